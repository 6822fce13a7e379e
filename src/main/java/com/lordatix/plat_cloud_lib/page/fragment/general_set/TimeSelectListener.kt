package com.lordatix.plat_cloud_lib.page.fragment.general_set

import android.widget.TextView
import cn.addapp.pickers.picker.DateTimePicker

/** Writes the picked time of day into the text view as "HH:mm". */
class TimeSelectListener(private val textView: TextView) : DateTimePicker.OnTimePickListener {
    override fun onDateTimePicked(hour: String, minute: String) {
        textView.text = "$hour:$minute"
    }
}
