/*
 * Renders every order analysis section as the same title and content pair. convert builds text
 * lines from the fields that match the item's itemType, joins them with newlines, and takes the
 * title from TITLES, the goods title or a computed user total. getDefItemViewType reports
 * itemType, so each section type gets its own view holders.
 */
package com.lordatix.plat_data_lib.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordatix.plat_data_lib.R
import com.lordatix.plat_data_lib.bean.OrderAnalyseMultEntity
import com.lordatix.plat_data_lib.bean.TbOrderTotalListResponse

/**
 * 订单分析的各行（OrderAnalyseMultEntity 的类型）：趋势表、成交平台、客单价、订单来源、TOP、
 * 推荐标题、推荐商品、用户分布；每行一个标题和逐项的文字
 */
class OrderAnalyseAdapter(data: List<OrderAnalyseMultEntity>) :
        BaseQuickAdapter<OrderAnalyseMultEntity, BaseViewHolder>(R.layout.data_item_analyse, data) {

    override fun getDefItemViewType(position: Int): Int {
        // A position with no item falls back to type 0.
        return getItem(position)?.itemType ?: 0
    }

    override fun convert(helper: BaseViewHolder, item: OrderAnalyseMultEntity) {
        val lines: List<String> = when (item.itemType) {
            OrderAnalyseMultEntity.TREND -> item.tableList.orEmpty().map { "${it.name}：${it.total}单，¥${it.pay_amount}" }
            OrderAnalyseMultEntity.DEAL_PLAT -> counts(item.terminalType)
            OrderAnalyseMultEntity.PRICE -> item.onePrice.orEmpty().map { "${it.from}-${it.to}元：${it.doc_count}单" }
            OrderAnalyseMultEntity.RESOURCE -> counts(item.orderType)
            // percent is rounded to one decimal in the default locale, so 12.345 shows as 12.3%.
            OrderAnalyseMultEntity.TOP -> item.topList.orEmpty().map { "${it.name}：${it.total}单（${String.format("%.1f", it.percent)}%）" }
            // The price line is always present; the labels line is added only when rankDatasLabels
            // is non-null and non-empty.
            OrderAnalyseMultEntity.GOODS -> listOfNotNull("¥${item.goods?.price}", item.goods?.rankDatasLabels?.takeIf { it.isNotEmpty() })
            OrderAnalyseMultEntity.USER_DIS -> item.pieChartEntity?.list.orEmpty().map { "${it.key}：${it.doc_count}人" }
            else -> emptyList()
        }
        val title = when (item.itemType) {
            OrderAnalyseMultEntity.GOODS -> item.goods?.title ?: ""
            // The total sums doc_count over the list, so counts 30 and 70 give 共100人; a missing
            // list gives 0.
            OrderAnalyseMultEntity.USER_DIS -> "用户分布（共${item.pieChartEntity?.list.orEmpty().sumOf { it.doc_count }}人）"
            else -> TITLES[item.itemType] ?: ""
        }
        helper.setText(R.id.tv_title, title)
                .setText(R.id.tv_content, lines.joinToString("\n"))
    }

    private fun counts(list: List<TbOrderTotalListResponse.TypeBean>?) =
            list.orEmpty().map { "${it.key}：${it.doc_count}单" }

    companion object {
        private val TITLES = mapOf(
                OrderAnalyseMultEntity.TREND to "订单趋势",
                OrderAnalyseMultEntity.DEAL_PLAT to "成交平台占比",
                OrderAnalyseMultEntity.PRICE to "客单价分布",
                OrderAnalyseMultEntity.RESOURCE to "订单来源",
                OrderAnalyseMultEntity.TOP to "成交TOP",
                OrderAnalyseMultEntity.TITLE to "为你推荐")
    }
}
