package com.lordatix.plat_data_lib.bean

/** One legend row of a pie chart: the slice's key and its share, e.g. "新用户", "40.0%". */
data class ChartLegendEntity(val key: String, val pct: String)
