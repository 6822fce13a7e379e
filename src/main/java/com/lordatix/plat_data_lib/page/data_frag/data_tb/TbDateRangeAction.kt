/*
 * Stores a chosen start and end time on TbIncomeFrag with dayType "10", passes -1 as the indicator
 * index, which no category title uses, then reloads data.
 */
package com.lordatix.plat_data_lib.page.data_frag.data_tb

class TbDateRangeAction(private val frag : TbIncomeFrag): (String, String) -> Unit {

    override fun invoke(startTime: String, endTime: String) {
        onRangeSelected(startTime, endTime)
    }

    private fun onRangeSelected(startTime: String, endTime: String) {
        frag.startTime = startTime
        frag.endTime = endTime
        frag.dayType = "10"
        frag.onTimeIndicatorSelected(-1)
        frag.refreshDataOf()
    }
}
