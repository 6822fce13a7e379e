/*
 * Fills one data_item_income grid cell for each DataIncomeEntity.
 */
package com.lordatix.plat_data_lib.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordatix.basekit.entity.DataIncomeEntity
import com.lordatix.plat_data_lib.R

/**
 * 业绩总览（isGoods：商品分析）的九宫格：数值、名称，订单数的格子另有单位与比率（退款率、违规率）
 */
class IncomeAdapter(data: List<DataIncomeEntity>, val isGoods: Boolean = false) :
    BaseQuickAdapter<DataIncomeEntity, BaseViewHolder>(R.layout.data_item_income, data) {

    override fun convert(helper: BaseViewHolder, item: DataIncomeEntity) {
        // unit is appended to num, so num 12 with unit 单 shows 12单. tv_rate is set to empty when
        // isHasRate is false, so a recycled cell keeps no old rate.
        helper.setText(R.id.tv_num, item.num + (item.unit ?: ""))
                .setText(R.id.tv_name, item.name)
                .setText(R.id.tv_rate, if (item.isHasRate) item.rate else "")
    }
}
