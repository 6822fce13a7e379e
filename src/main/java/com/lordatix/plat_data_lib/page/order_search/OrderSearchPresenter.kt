/*
 * Looks up orders by order number and hands the whole response to the view, or the error to
 * showMsg.
 */
package com.lordatix.plat_data_lib.page.order_search

import com.lordatix.basekit.entity.TbOrderDetailListResponse
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.ObserverOnNextListener
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.basemvp.BasePresenter
import com.lordatix.kotlinbase.observer.CommonObserver

class OrderSearchPresenter : BasePresenter<OrderSearchContract.View>(), OrderSearchContract.Presenter {

    /** The orders with the order number orderNo (tb-order-list by trade_id). */
    override fun queryOrder(orderNo: String) {
        val observer = CommonObserver(object : ObserverOnNextListener<TbOrderDetailListResponse> {
            override fun onNext(t: TbOrderDetailListResponse) {
                view?.showOrders(t)
            }

            override fun onError(e: Throwable) {
                view?.showMsg(e)
            }
        })
        // The number is sent as trade_id with page fixed at "1", so only the first page of matches
        // is fetched; addObserver then registers the observer with the presenter.
        ApiController.service.requestTbOrderDetailsList(mutableMapOf("trade_id" to orderNo, "page" to "1"))
            .compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData<TbOrderDetailListResponse>())
            .subscribe(observer)
        addObserver(observer)
    }
}
