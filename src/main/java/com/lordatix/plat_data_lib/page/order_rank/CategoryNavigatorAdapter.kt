/*
 * Builds the tab strip for OrderRankActivity, with one title for each category in data and a
 * rounded line indicator under the selected title. Tapping a title clears the activity's date
 * range, sets rankType to that category's id and selectedTabIndex to its position, then calls
 * refreshData. DateRangeAction writes the same fields the other way round, so choosing a category
 * and choosing a date range replace each other on the shared activity state.
 */
package com.lordatix.plat_data_lib.page.order_rank

import android.content.Context
import android.util.Log
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.lordatix.basekit.entity.GoodsCategoryBean
import com.lordatix.basekit.utinity.DensityUtil
import com.lordatix.plat_data_lib.R
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.HXLinePagerIndicator
import net.lucode.hackware.magicindicator.ext.titles.ScaleTransitionPagerTitleView

class CategoryNavigatorAdapter(
    val data: List<GoodsCategoryBean>,
    val activity: OrderRankActivity,
) : CommonNavigatorAdapter() {
    /**
     * The number of tabs equals the list size, so an empty list gives a navigator with no titles.
     */
    override fun getCount(): Int {
        return data.size
    }

    override fun getIndicator(context: Context): IPagerIndicator {

        val indicator = HXLinePagerIndicator(context).apply {
            mode = 2
            lineHeight = 0f
            // Width and corner radius are given in dp and converted to pixels, so a 16dp line has
            // the same physical size on every screen density.
            lineWidth = UIUtil.dip2px(context, 16.0).toFloat()
            roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
            startInterpolator = AccelerateInterpolator()
            endInterpolator = DecelerateInterpolator(2.0f)
        }
        return indicator
    }

    /**
     * index must be a valid position in data, because the list is read both when the title is
     * built and again inside the click listener.
     */
    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val commonPagerTitleView = ScaleTransitionPagerTitleView(context).apply {
            // With a minScale of 1 the title stays the same size when unselected, so only the
            // colour change marks the selected tab.
            minScale = 1f
            text = data[index].name
            textSize = 13f
            setPadding(
                DensityUtil.dp2px(12),
                DensityUtil.dp2px(0),
                DensityUtil.dp2px(12),
                DensityUtil.dp2px(0)
            )
            normalColor = activity.resources.getColor(R.color.color_a6cfff)
            selectedColor = activity.resources.getColor(R.color.color_fff)
            Log.e("xxxxs", "getTitleView: $index")

            setOnClickListener {
                // Clearing both dates drops any range set by DateRangeAction, so the refresh
                // filters by the tapped category alone.
                activity.startDate = ""
                activity.endDate = ""
                activity.rankType = data[index].id
                activity.selectedTabIndex = index
                activity.refreshData()
            }
        }

        return commonPagerTitleView
    }
}
