/*
 * Displays a price across two text views: the first holds the integer part with one decimal digit,
 * and the second, styled separately, holds the second decimal digit. The constructor inflates
 * view_price into this layout, then reads sizes and colors from the price_view attributes and
 * applies them. setPrice splits each string it is given into those two views and sets the weight
 * of the first one.
 */
package com.lordatix.uikit

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView

/**
 * 价格显示
 */
class PriceView(context: Context,attrs : AttributeSet) : LinearLayout(context,attrs) {

    private var tvPrice1: AppCompatTextView? = null
    private var tvPrice2: AppCompatTextView? = null

    init {
        val view = LayoutInflater.from(getContext()).inflate(R.layout.view_price,this)
        val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.price_view)
        // Sizes are read as integers, with defaults of 16 and 14, and are later applied through
        // setTextSize(float), which uses sp units.
        val price1TextSize = obtainStyledAttributes.getInteger(R.styleable.price_view_price1_text_size,16)
        val price2TextSize = obtainStyledAttributes.getInteger(R.styleable.price_view_price2_text_size,14)
        val price1TextColor = obtainStyledAttributes.getColor(R.styleable.price_view_price1_text_color,0xFFFF4343.toInt())
        // If no second color is set, the second view uses the first view's color.
        val price2TextColor = obtainStyledAttributes.getColor(R.styleable.price_view_price2_text_color,price1TextColor)
        // The TypedArray is recycled only after every attribute has been read, because it must not
        // be used after recycle.
        obtainStyledAttributes.recycle()
        Log.d("gggg","xxx" + price1TextSize +price2TextSize)

        tvPrice1 = view.findViewById(R.id.tv_price1)
        tvPrice2 = view.findViewById(R.id.tv_price2)
        tvPrice1?.setTextColor(price1TextColor)
        tvPrice2?.setTextColor(price2TextColor)
        tvPrice1?.setTextSize(price1TextSize*1f)
        tvPrice2?.setTextSize(price2TextSize*1f)
    }

    fun setPrice(num : String,isBold : Boolean = true) {
        try {
            val s = num.split(".")
            // For "12.345", s is ["12","345"], so the first view shows "12.3" and the second shows
            // "4", and the "5" is dropped. Inputs "12.3" and "12" take the else branch.
            if (s.size > 1 && s[1].length >= 2){
                val p1 = s[0]
                val p2 = s[1].substring(0, 1)
                tvPrice1?.text = "$p1.$p2"
                val p3 = s[1].substring(1,2)
                tvPrice2?.text = p3
                // This is set back to VISIBLE because an earlier call that reached the else branch
                // may have hidden it.
                tvPrice2?.visibility = View.VISIBLE
            }else {
                // With one or no decimal digits, the whole string goes in the first view
                // unchanged.
                tvPrice1?.text = num
                tvPrice2?.visibility = View.GONE
            }

            val bold = Typeface.create(
                Typeface.DEFAULT,
                Typeface.BOLD
            )
            // A normal typeface is set back when isBold is false, so a reused view does not stay
            // bold after an earlier bold call.
            if(isBold){
                tvPrice1?.setTypeface(bold)
            } else {
                tvPrice1?.setTypeface(Typeface.DEFAULT)
            }
        } catch (e: Exception) {

        }
    }
}
