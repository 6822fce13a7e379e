/*
 * A popup list with one row per PopEntity, showing each item's value. A tap on a row dismisses the
 * popup, then passes the item to the callback if one is set. The content view is built in init, so
 * setBgRes works right after construction.
 */
package com.lordatix.uikit.dialog

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.lordatix.basekit.entity.PopEntity

/**
 * 订单时间筛选的下拉框：每项一行，点选后关闭并回调所选项
 */
class OrderTimeFilterPopup(private val items: List<PopEntity>, private val context: Context?) :
    PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    private var onItemSelect: ((PopEntity) -> Unit)? = null

    init {
        // Makes the popup focusable and accept outside touches, so it takes input and can close
        // when the user taps outside it.
        isFocusable = true
        isOutsideTouchable = true
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        for (item in items) {
            val row = TextView(context)
            row.text = item.value
            row.setPadding(30, 20, 30, 20)
            row.setOnClickListener {
                dismiss()
                onItemSelect?.invoke(item)
            }
            list.addView(row)
        }
        contentView = list
    }

    fun setBgRes(res: Int) {
        contentView.setBackgroundResource(res)
    }

    fun setOnItemSelect(callback: (PopEntity) -> Unit) {
        onItemSelect = callback
    }
}
