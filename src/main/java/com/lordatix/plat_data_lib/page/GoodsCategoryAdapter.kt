/*
 * Builds one plain text tab per date bean for a MagicIndicator navigator; a tap reports the tab
 * index and that bean's id to GoodAnalyseActivity.
 */
package com.lordatix.plat_data_lib.page

import android.content.Context
import com.lordatix.basekit.entity.GoodsCategoryBean
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * 商品分析的日期标签：点选一个日期，页面按它的 day_type 重新加载
 */
class GoodsCategoryAdapter(private val dates: List<GoodsCategoryBean>, private val activity: GoodAnalyseActivity) :
    CommonNavigatorAdapter() {

    override fun getCount() = dates.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        return SimplePagerTitleView(context).apply {
            text = dates[index].name
            setOnClickListener { activity.onDateSelected(index, dates[index].id) }
        }
    }

    /**
     * Returning null leaves the navigator without an indicator under the tabs.
     */
    override fun getIndicator(context: Context): IPagerIndicator? = null
}
