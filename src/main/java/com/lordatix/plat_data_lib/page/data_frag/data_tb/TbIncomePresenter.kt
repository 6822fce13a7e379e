/*
 * Loads the parts of the Taobao income page, each request on its own and answered through its own
 * view callback. Only the totals request shows the loading indicator, but the shared error handler
 * hides it for any failed request before showing the message.
 */
package com.lordatix.plat_data_lib.page.data_frag.data_tb

import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.basemvp.BasePresenter
import com.lordatix.plat_data_lib.net.DataApi
import com.lordatix.plat_data_lib.page.presenter.IndexDataPresenter

class TbIncomePresenter : BasePresenter<TbIncomeContract.TbIncomeView>() {

    private val onError: (Throwable) -> Unit = {
        view?.hideLoading()
        view?.showMsg(it)
    }

    fun loadCategories() {
        view?.showCategoryTabs(IndexDataPresenter.dayTypes())
    }

    /** The totals of the filters (tb-order-total). */
    fun loadOrderTotal(params: HashMap<String, String>) {
        view?.showLoading()
        DataApi.subscribe(this, ApiController.service.requestTbOrderTotal(params), onError) {
            view?.hideLoading()
            view?.showOrderTotal(it)
        }
    }

    /** A page of the filters' orders (tb-order-list). */
    fun loadGoodsList(params: HashMap<String, String>) {
        // A null list is shown as empty; paging and filters come from the caller's map.
        DataApi.subscribe(this, ApiController.service.requestTbOrderDetailsList(params), onError) {
            view?.showOrderDetails(it.list.orEmpty())
        }
    }

    /** The user's Taobao authorizations with their promotion positions (tb-auth-list). */
    fun loadTbAuth() {
        // Sends no parameters.
        DataApi.subscribe(this, ApiController.service.getTbAuthList(HashMap()), onError) {
            view?.showAuthData(it)
        }
    }

    fun getRedEnvelopeData() {
        DataApi.subscribe(this, ApiController.service.getRedEnvelopeData(), onError) {
            view?.showRedPacket(it)
        }
    }
}
