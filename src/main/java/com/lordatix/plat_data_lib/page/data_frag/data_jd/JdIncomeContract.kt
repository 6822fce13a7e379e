/*
 * Callbacks the JD income presenter makes on its fragment: day tabs, totals, and one page of
 * orders with whether more follow.
 */
package com.lordatix.plat_data_lib.page.data_frag.data_jd

import com.lordatix.basekit.entity.GoodsCategoryBean
import com.lordatix.basekit.entity.JdIncomeEntity
import com.lordatix.basekit.entity.TbOrderDetailListResponse
import com.lordatix.kotlinbase.basemvp.BaseContract

/**
 * 业绩总览（京东）：日期标签、汇总、订单列表
 */
interface JdIncomeContract {

    interface JdIncomeView : BaseContract.BaseView {
        fun showCategoryTabs(data: List<GoodsCategoryBean>)
        fun showOrderTotal(data: JdIncomeEntity)
        fun showOrders(data: List<TbOrderDetailListResponse.Data>, hasNext: Boolean)
    }
}
