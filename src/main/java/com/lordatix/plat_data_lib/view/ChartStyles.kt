package com.lordatix.plat_data_lib.view

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart

/**
 * 数据页图表的统一样式
 */
object ChartStyles {

    fun initLineChart(chart: LineChart) {
        chart.setNoDataText("暂无数据")
    }

    /** Slices are drawn as shares of the whole. */
    fun initPieChart(chart: PieChart) {
        chart.setUsePercentValues(true)
    }
}
