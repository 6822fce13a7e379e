/*
 * Shows the summary's ranking as numbered rows in the shared data_item_rank layout.
 */
package com.lordatix.plat_data_lib.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordatix.basekit.entity.TbOrderTotalResponse
import com.lordatix.plat_data_lib.R

/**
 * 看板订单菜单的下拉列表：汇总里的推广位/渠道排行（名称、订单数）
 */
class OrderDropMenuAdapter : BaseQuickAdapter<TbOrderTotalResponse.TopListBean, BaseViewHolder>(R.layout.data_item_rank, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: TbOrderTotalResponse.TopListBean) {
        // The rank is the adapter position plus one. tv_price is blanked because this list has no
        // amount; a value of 8 shows as 8单.
        helper.setText(R.id.tv_rank, (helper.adapterPosition + 1).toString())
                .setText(R.id.tv_title, item.key)
                .setText(R.id.tv_num, item.value + "单")
                .setText(R.id.tv_price, "")
    }
}
