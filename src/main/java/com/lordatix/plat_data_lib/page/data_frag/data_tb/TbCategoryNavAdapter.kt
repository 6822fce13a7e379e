/*
 * Supplies the category tab strip for a CommonNavigator: one scaling title per entry in
 * categories, plus a rounded line indicator. Tapping a title writes into the owning TbIncomeFrag.
 * It clears startTime and endTime, sets dayType to that category's id, moves the time indicator to
 * the tapped index and reloads data. The fragment is shared mutable state, and refreshDataOf runs
 * last so it sees the new fields.
 */
package com.lordatix.plat_data_lib.page.data_frag.data_tb

import android.content.Context
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.lordatix.basekit.entity.GoodsCategoryBean
import com.lordatix.basekit.utinity.DensityUtil
import com.lordatix.plat_data_lib.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.HXLinePagerIndicator
import net.lucode.hackware.magicindicator.ext.titles.ScaleTransitionPagerTitleView

class TbCategoryNavAdapter(
    private val categories: List<GoodsCategoryBean>,
    private val frag: TbIncomeFrag
) : CommonNavigatorAdapter() {

    /**
     * The title count, and so the valid indices 0..size-1, follow the list given at construction;
     * an empty list shows no titles.
     */
    override fun getCount() = categories.size

    override fun getIndicator(context: Context): IPagerIndicator {
        return HXLinePagerIndicator(context).apply {
            mode = 2
            lineHeight = 0.toFloat()
            lineWidth = UIUtil.dip2px(context, 16.0).toFloat()
            roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
            startInterpolator = AccelerateInterpolator()
            endInterpolator = DecelerateInterpolator(2.0f)
        }
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        return ScaleTransitionPagerTitleView(context).apply {
            // A minScale of 1 keeps unselected titles from shrinking.
            minScale = 1f
            text = categories[index].name
            textSize = 13.0f
            setPadding(
                DensityUtil.dp2px(12),
                DensityUtil.dp2px(0),
                DensityUtil.dp2px(12),
                DensityUtil.dp2px(0)
            )

            normalColor = frag.resources.getColor(R.color.color_a6cfff)
            selectedColor = frag.resources.getColor(R.color.color_fff)
            setOnClickListener {
                // Any earlier custom range set by TbDateRangeAction is cleared before the category
                // id becomes dayType.
                frag.startTime = ""
                frag.endTime = ""
                frag.dayType = categories[index].id
                frag.onTimeIndicatorSelected(index)
                frag.refreshDataOf()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }
}
