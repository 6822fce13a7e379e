/*
 * Builds a row of radio buttons from a list of strings and shows one as selected at a time. Each
 * button's left compound drawable is a selected or unselected icon, scaled to three quarters of
 * its intrinsic size. populate clears rg_parent, sets the hint views, creates one button per
 * string and attaches the click listener to each. The listener does its own check bookkeeping
 * across all children. getSelectText reads back the checked button's text.
 */
package com.lordatix.plat_cloud_lib.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.lordatix.basekit.util.ClickFilterUtil
import com.lordatix.plat_cloud_lib.R
import kotlinx.android.synthetic.main.view_single_select.view.*

/**
 * @Description: 多选项-类似单选
 */
class SingleSelectView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_single_select, this)
    }

    // Clicks that ClickFilterUtil.isFastClick reports are ignored entirely. Every child of
    // rg_parent is cast to RadioButton, so only RadioButtons may be added to that group.
    private fun setListener(radioButton: RadioButton) {
        radioButton.setOnClickListener {
            if (!ClickFilterUtil.isFastClick(it)) {
                val count = rg_parent.childCount
                Log.e("HHHHHH", "initListener: count==" + count)
                if (count == 0) return@setOnClickListener
                for (j in 0 until count) {
                    val childAt = rg_parent.getChildAt(j) as RadioButton
                    childAt.isChecked = false
                    // Integer division scales the icon, so a 48x48 icon is drawn at 36x36.
                    // setCompoundDrawables uses these bounds as given, so they must be set first.
                    val drawable = resources.getDrawable(R.mipmap.icon_unselected)
                    drawable.setBounds(
                        0,
                        0,
                        drawable.minimumWidth * 3 / 4,
                        drawable.minimumHeight * 3 / 4
                    )
                    childAt.setCompoundDrawables(drawable, null, null, null)
                }
                (it as RadioButton).isChecked = true
                val drawable = resources.getDrawable(R.mipmap.icon_selected)
                drawable.setBounds(
                    0,
                    0,
                    drawable.minimumWidth * 3 / 4,
                    drawable.minimumHeight * 3 / 4
                )
                it.setCompoundDrawables(drawable, null, null, null)
            }
        }
    }

    // selectPosition is the index checked at first; a value outside the list's range leaves every
    // button unchecked. hintText becomes the TextView's text and hintCountText its hint, which
    // Android shows only while the text is empty.
    fun populate(
        hintText: String,
        selectData: List<String>,
        selectPosition: Int = 0,
        hintCountText: String = "只跟推有商品的朋友圈："
    ) {
        rg_parent.removeAllViews()
        tv_hint.text = hintText
        tv_hint.hint = hintCountText
        var i = 0
        selectData.forEach {
            val radioButton = RadioButton(context)
            radioButton.text = it
            radioButton.setTextSize(14f)
            radioButton.setTextColor(resources.getColor(R.color.color_17233d))
            // Removing the default button image leaves the compound drawable set below as the only
            // visible check indicator.
            radioButton.setButtonDrawable(null)
            val drawable = if (i == selectPosition) {
                radioButton.isChecked = true
                resources.getDrawable(R.mipmap.icon_selected)
            } else {
                radioButton.isChecked = false
                resources.getDrawable(R.mipmap.icon_unselected)
            }
            // Every button except the first gets a 40-pixel left margin, a raw pixel value, so the
            // row has no leading gap.
            if (i != 0) {
                val params = RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.leftMargin = 40
                radioButton.layoutParams = params
            }
            radioButton.compoundDrawablePadding = 6
            drawable.setBounds(
                0,
                0,
                drawable.minimumWidth * 3 / 4,
                drawable.minimumHeight * 3 / 4
            )

            radioButton.setCompoundDrawables(drawable, null, null, null)
            setListener(radioButton)
            rg_parent.addView(radioButton)
            ++i
        }
    }

    // Returns an empty string when the group has no children or none is checked. Otherwise it
    // returns the text of the first checked button by position.
    fun getSelectText(): String {
        val count = rg_parent.childCount
        if (count == 0) return ""
        var selectText = ""
        for (j in 0 until count) {
            val childAt = rg_parent.getChildAt(j) as RadioButton
            if (childAt.isChecked) {
                selectText = childAt.text.toString()
                break
            }
        }
        return selectText
    }
}
