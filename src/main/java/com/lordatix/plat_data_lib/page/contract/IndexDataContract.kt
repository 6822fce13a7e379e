/*
 * Callbacks a dashboard presenter makes on its view, one per result: totals, a list of order rows,
 * the date categories and the violation count.
 */
package com.lordatix.plat_data_lib.page.contract

import com.lordatix.basekit.entity.FoulOrderTotalEntity
import com.lordatix.basekit.entity.GoodsCategoryBean
import com.lordatix.basekit.entity.TbOrderDetailListResponse
import com.lordatix.basekit.entity.TbOrderTotalResponse
import com.lordatix.basekit.mvp.MvpView

/**
 * 数据看板：汇总、维权订单、违规订单、日期标签
 */
interface IndexDataContract {
    interface View : MvpView {
        fun onTbOrderTotal(data: TbOrderTotalResponse)
        fun onIssueListResult(list: List<TbOrderDetailListResponse.Data>)
        fun onListResult(list: List<GoodsCategoryBean>)
        fun onTbFoulOrderCountResult(data: FoulOrderTotalEntity)
    }
}
