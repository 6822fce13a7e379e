/*
 * Lists order rows. The binding lives in the companion's bind, so OrderDetailListAdapter can fill
 * the same data_item_order_detail layout for its order rows.
 */
package com.lordatix.plat_data_lib.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordatix.basekit.entity.TbOrderDetailListResponse
import com.lordatix.plat_data_lib.R

/**
 * 订单行列表（订单查询、业绩总览、商品分析）：每行一笔订单
 */
class OrderDetailAdapter(data: List<TbOrderDetailListResponse.Data>) :
    BaseQuickAdapter<TbOrderDetailListResponse.Data, BaseViewHolder>(R.layout.data_item_order_detail, data) {

    override fun convert(helper: BaseViewHolder, item: TbOrderDetailListResponse.Data) {
        bind(helper, item)
    }

    companion object {
        /** One order row of data_item_order_detail. */
        fun bind(helper: BaseViewHolder, item: TbOrderDetailListResponse.Data) {
            // Each text is a fixed label plus the raw field, so tradeId 123 shows 订单号：123. The
            // title and create time are shown as they come.
            helper.setText(R.id.tv_title, item.itemTitle)
                    .setText(R.id.tv_trade_id, "订单号：" + item.tradeId)
                    .setText(R.id.tv_price, "付款金额：¥" + item.alipayTotalPrice)
                    .setText(R.id.tv_fee, "预估佣金：¥" + item.totalCommissionFee)
                    .setText(R.id.tv_time, item.tkCreateTime)
        }
    }
}
