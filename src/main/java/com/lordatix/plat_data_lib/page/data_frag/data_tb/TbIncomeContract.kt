/*
 * Callbacks the Taobao income presenter makes on its fragment: day tabs, totals, order rows,
 * authorizations, red-packet data, and a loading indicator the presenter toggles around the totals
 * request.
 */
package com.lordatix.plat_data_lib.page.data_frag.data_tb

import com.lordatix.basekit.entity.GoodsCategoryBean
import com.lordatix.basekit.entity.RedPackEntity
import com.lordatix.basekit.entity.TbAuthEntity
import com.lordatix.basekit.entity.TbOrderDetailListResponse
import com.lordatix.basekit.entity.TbOrderTotalResponse
import com.lordatix.kotlinbase.basemvp.BaseContract

/**
 * 业绩总览（淘宝）：日期标签、汇总、订单列表、淘宝授权（推广位）、红包
 */
interface TbIncomeContract {

    interface TbIncomeView : BaseContract.BaseView {
        fun showCategoryTabs(data: List<GoodsCategoryBean>)
        fun showOrderTotal(data: TbOrderTotalResponse)
        fun showOrderDetails(data: List<TbOrderDetailListResponse.Data>)
        fun showAuthData(data: List<TbAuthEntity>)
        fun showRedPacket(data: RedPackEntity)
        fun showLoading()
        fun hideLoading()
    }
}
