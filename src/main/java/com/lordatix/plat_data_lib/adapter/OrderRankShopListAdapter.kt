/*
 * Shows ranked shops in data_item_rank rows; commission is not displayed.
 */
package com.lordatix.plat_data_lib.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordatix.plat_data_lib.R
import com.lordatix.plat_data_lib.bean.OrderShopRankTopBean

/**
 * 店铺排行：名次、店铺、订单量、成交额
 */
class OrderRankShopListAdapter : BaseQuickAdapter<OrderShopRankTopBean, BaseViewHolder>(R.layout.data_item_rank, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: OrderShopRankTopBean) {
        // The rank is the position plus one, and total_num and total_price get a 单 suffix and a ¥
        // prefix, so 5 and 99 show as 5单 and ¥99.
        helper.setText(R.id.tv_rank, (helper.adapterPosition + 1).toString())
                .setText(R.id.tv_title, item.shop_name)
                .setText(R.id.tv_num, item.total_num + "单")
                .setText(R.id.tv_price, "¥" + item.total_price)
    }
}
