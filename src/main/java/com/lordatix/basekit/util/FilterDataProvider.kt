package com.lordatix.basekit.util

import com.lordatix.basekit.entity.PopEntity

/**
 * The order time choices of the data pages' time filter: the id is sent as check_type.
 */
object FilterDataProvider {

    @JvmStatic
    fun getOrderTimeFilterData(): List<PopEntity> = listOf(
        PopEntity("1", "付款时间"),
        PopEntity("2", "结算时间")
    )
}
