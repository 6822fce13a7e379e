/*
 * Shows ranked goods in data_item_rank rows and passes a tapped row on as its goods object.
 */
package com.lordatix.plat_data_lib.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordatix.plat_data_lib.R
import com.lordatix.plat_data_lib.bean.OrderGoodsRankTopBean1

/**
 * 商品排行：名次、标题、订单量、成交额；点一行交给 setOnGoodsClickListener 给的监听
 */
class OrderRankGoodsListAdapter : BaseQuickAdapter<OrderGoodsRankTopBean1, BaseViewHolder>(R.layout.data_item_rank, ArrayList()) {

    fun setOnGoodsClickListener(listener: (OrderGoodsRankTopBean1) -> Unit) {
        // The position is mapped back to its item; when getItem gives null, as for an out-of-range
        // position, the listener is skipped.
        setOnItemClickListener { _, _, position -> getItem(position)?.let(listener) }
    }

    override fun convert(helper: BaseViewHolder, item: OrderGoodsRankTopBean1) {
        // The rank is the position plus one, so the first row shows 1.
        helper.setText(R.id.tv_rank, (helper.adapterPosition + 1).toString())
                .setText(R.id.tv_title, item.title)
                .setText(R.id.tv_num, item.total_num + "单")
                .setText(R.id.tv_price, "¥" + item.total_price)
    }
}
