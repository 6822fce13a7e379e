/*
 * Fills a marker with the x-axis label and the values of two series at the highlighted position,
 * each prefixed by its label, then centres it above the point. The labels default to "订单量" and
 * "佣金" but are mutable properties.
 */
package com.github.mikephil.charting.mark

import android.content.Context
import android.widget.TextView
import com.lordatix.uikit.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import java.math.BigDecimal
import java.math.RoundingMode

/*2个标签markview 描述*/
class TwoLableMarkView(val xData: List<String>, val firstData: List<Entry>, val secondData: List<Entry>,
                       var firstLable:String="订单量",var twoLable:String="佣金",context: Context) : MarkerView(context, R.layout.view_twolable_mark) {
    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        if (e != null) {
            val x = e.x.toInt()
            findViewById<TextView>(R.id.tvTime).text =xData[x]

            // Values are read from firstData and secondData at index x, not from the highlighted
            // entry, so both lists must cover every x. For example, 4.5 gives 450%100=50 and is
            // rounded to two places, while 4.0 prints as 4.
            if ((firstData[x].y * 100).toInt() % 100 == 0) {
                findViewById<TextView>(R.id.tvContent1).text =firstLable+" "+  BigDecimal(firstData[x].y.toInt())
            } else {
                var arv = BigDecimal(firstData[x].y.toDouble()).setScale(2, RoundingMode.HALF_UP).toFloat()
                findViewById<TextView>(R.id.tvContent1).text =firstLable+" "+ arv
            }
            if ((secondData[x].y * 100).toInt() % 100 == 0) {
                findViewById<TextView>(R.id.tvContent2).text =twoLable+" "+ BigDecimal(secondData[x].y.toInt())
            } else {
                var arv = BigDecimal(secondData[x].y.toDouble()).setScale(2, RoundingMode.HALF_UP).toFloat()
                findViewById<TextView>(R.id.tvContent2).text = twoLable+" "+arv
            }
        }
        super.refreshContent(e, highlight)
    }
    override fun getOffset(): MPPointF {
        // Shifts the marker left by half its width and up by its full height, so its bottom centre
        // sits on the highlighted point.
        return MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }
}
