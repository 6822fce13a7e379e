/*
 * Shows a marker with a time label and one labelled value, centred above the touched chart point.
 * refreshContent picks part of the x-axis string according to status. It then prints the y value
 * as a whole number or a rounded decimal, depending on the label. getOffset positions the drawn
 * view.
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

/*1个标签markview 描述    status 1当日 0 历史*/
class OneLableMarkView(val xData: List<String>, val lable: String, val status: Int, context: Context) :
    MarkerView(context, R.layout.view_onelable_mark) {
    override fun refreshContent(e: Entry?, highlight: Highlight?) {

        if (e != null) {
            // The entry's x is used as an index into xData, so it must be a whole-number position
            // inside that list.
            val x = e.x.toInt()
            // When status is 1, the text is taken from index 11 to the end; otherwise it is taken
            // from index 5 up to 11. A string shorter than the needed length throws
            // StringIndexOutOfBoundsException.
            val time =
                if (status == 1) {
                    xData[x].substring(11) //当日
                } else { //历史
                    xData[x].substring(5, 11)
                }

            findViewById<TextView>(R.id.tvTime).text = time

            var result=0
            // For "券后价" the tenths digit is tested; for other labels, two decimal digits are
            // tested. For example, y=12.5 gives 125%10=5 and is rounded, while y=3.004 gives
            // 300%100=0 and prints as 3.
            if (lable=="券后价")  result= (e.y * 10).toInt() % 10 else result=(e.y * 100).toInt() % 100

            if (result ==0) {
                if (lable=="佣金比例"){
                    findViewById<TextView>(R.id.tvContent).text =lable+" "+e.y.toInt() + "%"
                }else{
                    findViewById<TextView>(R.id.tvContent).text =lable+" "+e.y.toInt()
                }
            } else {
                var arv = BigDecimal(e.y.toDouble()).setScale(if (lable != "券后价") 2 else 1, RoundingMode.HALF_UP).toFloat()
                if (lable=="佣金比例"){
                    findViewById<TextView>(R.id.tvContent).text =lable +" "+ arv +"%"
                }else{
                    findViewById<TextView>(R.id.tvContent).text =lable+" "+ arv
                }
            }
        }
        super.refreshContent(e, highlight)
    }
    override fun getOffset(): MPPointF {
        return MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }
}
