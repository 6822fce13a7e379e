/*
 * Declares the order-search view, which receives the order list response, and the presenter, which
 * takes the order number to look up.
 */
package com.lordatix.plat_data_lib.page.order_search

import com.lordatix.basekit.entity.TbOrderDetailListResponse
import com.lordatix.kotlinbase.basemvp.BaseContract

/**
 * 订单查询：按订单号查订单
 */
interface OrderSearchContract {

    interface View : BaseContract.BaseView {
        fun showOrders(response: TbOrderDetailListResponse)
    }

    interface Presenter : BaseContract.BasePresenter {
        fun queryOrder(orderNo: String)
    }
}
