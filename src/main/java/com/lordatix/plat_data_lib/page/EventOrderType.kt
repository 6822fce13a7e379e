/*
 * Tab keys, declared in the order detail, rank, analyse.
 */
package com.lordatix.plat_data_lib.page

/**
 * 数据看板的三个标签页：订单明细、订单排行、订单分析。EventOrderData 按它交给对应的页面
 */
enum class EventOrderType {
    ORDER_DETAIL, ORDER_RANK, ORDER_ANALYSE
}
