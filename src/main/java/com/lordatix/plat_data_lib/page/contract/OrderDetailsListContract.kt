/*
 * Callbacks for a paged order list and its filter options; each page tells the view whether more
 * follow, plus page and row totals.
 */
package com.lordatix.plat_data_lib.page.contract

import com.lordatix.basekit.entity.TbOrderDetailListResponse
import com.lordatix.basekit.mvp.MvpView
import com.lordatix.uikit.dialog.BaseItemBean

/**
 * 订单明细：一页订单；筛选栏三项的选项
 */
interface OrderDetailsListContract {
    interface View : MvpView {
        fun onListResult(list: List<TbOrderDetailListResponse.Data>, hasNext: Boolean, totalPage: Int, total: Int)
        fun onListError()
        /**
         * which tells the filters apart; selected is the current choice.
         */
        fun onFilterItems(which: Int, items: List<BaseItemBean>, selected: String)
    }
}
