package com.lordatix.plat_data_lib.bean

/**
 * 回到顶部：pos 1 订单明细，2 订单排行，3 订单分析
 */
class EventTop(val pos: Int)
