/*
 * Date-range callback for OrderRankActivity: invoke forwards to applyDateRange, which writes the
 * range into the activity and refreshes it.
 */
package com.lordatix.plat_data_lib.page.order_rank

class DateRangeAction(private val activity: OrderRankActivity): (String, String) -> Unit {
    fun applyDateRange(startDate: String, endDate: String) {
        activity.startDate = startDate
        activity.endDate = endDate
        activity.rankType = "10"
        // The fixed rankType "10" and an index of -1, which matches no title position (positions
        // start at 0), stop any category tab counting as selected.
        activity.selectedTabIndex = -1
        activity.refreshData()
    }

    override fun invoke(startDate: String, endDate: String) {
        applyDateRange(startDate, endDate)
    }
}
