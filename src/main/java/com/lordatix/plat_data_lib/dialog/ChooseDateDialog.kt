/*
 * Lets the user type a start and end date and reports the confirmed range. Both fields are
 * prefilled from the startTime and endTime arguments. Confirming parses them; a bad range shows a
 * toast and keeps the dialog open, otherwise both listeners are notified and the dialog is
 * dismissed.
 */
package com.lordatix.plat_data_lib.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.lordatix.basekit.toast.ToastUtils
import com.lordatix.plat_data_lib.R
import java.time.LocalDate

/**
 * 自定义日期范围：开始、结束日期（yyyy-MM-dd，参数 startTime/endTime 为初值），确定后回调
 */
class ChooseDateDialog : DialogFragment() {

    interface ChooseDateCallback {
        fun choose(statu: Boolean, start: String, end: String)
    }

    private var onDateSelect: ((String, String) -> Unit)? = null
    private var chooseDateCallback: ChooseDateCallback? = null

    fun setOnDateSelectListener(listener: (String, String) -> Unit) {
        onDateSelect = listener
    }

    fun setChooseDateCallback(callback: ChooseDateCallback) {
        chooseDateCallback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.data_dialog_choose_date, container, false)
        val start = view.findViewById<EditText>(R.id.ed_start_date)
        val end = view.findViewById<EditText>(R.id.ed_end_date)
        start.setText(arguments?.getString("startTime") ?: "")
        end.setText(arguments?.getString("endTime") ?: "")
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            // Cancel reaches only ChooseDateCallback, with false and empty strings; the lambda
            // listener is not told.
            chooseDateCallback?.choose(false, "", "")
            dismiss()
        }
        view.findViewById<View>(R.id.tv_sure).setOnClickListener {
            val from = parse(start.text.toString())
            val to = parse(end.text.toString())
            // A start equal to the end passes; only an unparsable field or a start after the end
            // is rejected.
            if (from == null || to == null || from.isAfter(to)) {
                ToastUtils.show("请选择正确的日期范围")
                return@setOnClickListener
            }
            // LocalDate.toString prints ISO yyyy-MM-dd, so the values passed on are the trimmed
            // input in that form.
            onDateSelect?.invoke(from.toString(), to.toString())
            chooseDateCallback?.choose(true, from.toString(), to.toString())
            dismiss()
        }
        return view
    }

    private fun parse(text: String): LocalDate? = try {
        // ISO parsing needs a four-digit year and a two-digit month and day. Malformed text throws
        // DateTimeParseException, a RuntimeException, and becomes null.
        LocalDate.parse(text.trim())
    } catch (e: RuntimeException) {
        null
    }
}
