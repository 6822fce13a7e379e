/*
 * Loads the sections of the goods-analysis screen, one request per section. Each answer goes to
 * its own view method, and every failure goes to the shared onError lambda, which calls showMsg.
 * The date tabs come from IndexDataPresenter.dayTypes without a request.
 */
package com.lordatix.plat_data_lib.page.presenter

import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.basemvp.BasePresenter
import com.lordatix.plat_data_lib.net.DataApi
import v1.GoodAnalyseContract

/**
 * 商品分析：商品信息（tb-analyse-goods-info）、汇总（tb-order-total）、用户分布、推广位与渠道排行
 * （tb-order-spread-list）、淘宝授权（tb-auth-list），均按商品与筛选条件
 */
class GoodAnalysePresenter : BasePresenter<GoodAnalyseContract.View>() {

    private val onError: (Throwable) -> Unit = { view?.showMsg(it) }

    /**
     * Answers at once from the fixed tab list, with no request.
     */
    fun loadDateList() {
        view?.showDateList(IndexDataPresenter.dayTypes())
    }

    fun loadGoodsInfo(goodsId: String) {
        // The id is sent under the key goodsid.
        DataApi.subscribe(this, ApiController.service.getGoodsInfoAnalyseData(hashMapOf("goodsid" to goodsId)), onError) {
            view?.showGoodsInfo(it)
        }
    }

    /** The totals and the day rows (推广数据) of the goods' orders. */
    fun loadOrderTotal(params: HashMap<String, String>) {
        // Two independent requests use the same params. The totals and the day list can arrive in
        // either order, and one failing does not stop the other.
        DataApi.subscribe(this, ApiController.service.requestTbOrderTotal(params), onError) {
            view?.showOrderTotal(it)
        }
        DataApi.subscribe(this, DataApi.service.getOrderTotalList(params), onError) {
            view?.showOrderTotalList(it)
        }
    }

    fun loadPieChartData(params: HashMap<String, String>) {
        DataApi.subscribe(this, ApiController.service.getUserDistribution(params), onError) {
            view?.showPieChart(it)
        }
    }

    fun loadOrderDataSort(params: HashMap<String, String>) {
        DataApi.subscribe(this, ApiController.service.getOrderDataSortList(params), onError) {
            view?.showOrderDataSort(it)
        }
    }

    /** The user's Taobao authorizations; none means the promotion data needs an authorization first. */
    fun loadTbAuthList() {
        DataApi.subscribe(this, ApiController.service.getTbAuthList(HashMap()), onError) {
            if (it.isEmpty()) view?.onTbAuthInvalid() else view?.showTbAuthList(it)
        }
    }
}
