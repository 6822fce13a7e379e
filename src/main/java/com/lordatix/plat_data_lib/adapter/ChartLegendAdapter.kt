/*
 * Binds each legend entry into a data_item_chart_legend row, putting key in tv_key and the already
 * formatted pct string in tv_pct unchanged.
 */
package com.lordatix.plat_data_lib.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordatix.plat_data_lib.R
import com.lordatix.plat_data_lib.bean.ChartLegendEntity

/**
 * 饼图图例：每项的名称与占比
 */
class ChartLegendAdapter(data: List<ChartLegendEntity>) :
    BaseQuickAdapter<ChartLegendEntity, BaseViewHolder>(R.layout.data_item_chart_legend, data) {

    override fun convert(helper: BaseViewHolder, item: ChartLegendEntity) {
        helper.setText(R.id.tv_key, item.key).setText(R.id.tv_pct, item.pct)
    }
}
