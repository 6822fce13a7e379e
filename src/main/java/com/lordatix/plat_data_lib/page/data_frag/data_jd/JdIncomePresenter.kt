/*
 * Feeds JdIncomeFrag: the day tabs come from IndexDataPresenter's shared day-type list, and
 * loadIncome fetches the totals on page 1 only plus the requested page of orders. Any failure is
 * passed to the view's showMsg.
 */
package com.lordatix.plat_data_lib.page.data_frag.data_jd

import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.basemvp.BasePresenter
import com.lordatix.plat_data_lib.net.DataApi
import com.lordatix.plat_data_lib.page.presenter.IndexDataPresenter

class JdIncomePresenter : BasePresenter<JdIncomeContract.JdIncomeView>() {

    private val onError: (Throwable) -> Unit = { view?.showMsg(it) }

    fun loadCategories() {
        view?.showCategoryTabs(IndexDataPresenter.dayTypes())
    }

    /** The totals (jd-order-total) and a page of the orders (jd-order-list) of the dates. */
    fun loadIncome(params: HashMap<String, String>, page: Int) {
        if (page == 1) {
            DataApi.subscribe(this, ApiController.service.getJdIncomeData(params), onError) {
                view?.showOrderTotal(it)
            }
        }
        // Copied so the caller's map never gains a page key.
        val query = HashMap(params)
        query["page"] = page.toString()
        DataApi.subscribe(this, ApiController.service.getJdOrderData(query), onError) {
            // More pages follow while page is below total_page: page 2 of 3 gives true, page 3 of
            // 3 false.
            view?.showOrders(it.list.orEmpty(), page < it.total_page)
        }
    }
}
