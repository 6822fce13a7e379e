/*
 * Builds a three-page tab screen: a ViewPager holds the yesterday, today and tomorrow list
 * fragments, and a magic-indicator CommonNavigator shows the tab titles. initView calls setupTabs,
 * which creates the fragments and titles in matching order, binds the navigator to the pager and
 * opens on the middle page. Tapping a title switches the page and posts an EventBus code for that
 * tab, which the list fragments listen for. It then posts two tracking events through
 * trackDdqClick.
 */
package com.lordatix.plat_home_lib.ddq.frag.ddq

import adapter.TabFragmentAdapter
import android.content.Context
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import com.lordatix.basekit.bean.EventBusBean
import com.lordatix.basekit.util.TrackUtil
import com.lordatix.basekit.utinity.DensityUtil
import com.lordatix.kotlinbase.base.BaseFragment
import com.lordatix.plat_home_lib.R
import com.lordatix.plat_home_lib.ddq.frag.livelist.TodayFragment
import com.lordatix.plat_home_lib.ddq.frag.livelist.TomorrowFragment
import com.lordatix.plat_home_lib.ddq.frag.livelist.YesterdayFragment
import kotlinx.android.synthetic.main.ddq_fragment_layout.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.HXLinePagerIndicator
import net.lucode.hackware.magicindicator.ext.titles.ScaleTransitionPagerTitleView
import org.greenrobot.eventbus.EventBus

class DdqFragment : BaseFragment() {

    override fun contentLayoutId(): Int {
        return R.layout.ddq_fragment_layout
    }

    override fun initView() {
        super.initView()
        setupTabs()
    }

    private fun setupTabs() {
        // Both adapters address pages by index, so this order must match the titles array below.
        val fragmentList = ArrayList<Fragment>()
        fragmentList.add(YesterdayFragment())
        fragmentList.add(TodayFragment())
        fragmentList.add(TomorrowFragment())

        val titles = arrayOf("昨日直播", "今日直播", "明日预告")
        // The pages go through childFragmentManager so that they follow this fragment's lifecycle.
        viewpager.adapter = TabFragmentAdapter(childFragmentManager, fragmentList, titles.asList())

        val commonNavigator = CommonNavigator(activity)
        commonNavigator.adapter = NavigatorAdapter(titles, this)
        // Adjust mode spreads the three titles evenly across the indicator width instead of
        // letting them scroll.
        commonNavigator.isAdjustMode = true
        magic_indicator.navigator = commonNavigator
        // Forwards page scrolls and selections from the pager to the indicator, so the line and
        // the title colours follow swipes as well as taps.
        ViewPagerHelper.bind(magic_indicator, viewpager)
        // Index 1 is TodayFragment, so the screen opens on today's list.
        viewpager.currentItem = 1
    }

    /**
     * A nested class with no link to an outer instance, so it takes the fragment explicitly to
     * reach its resources and pager from click handlers.
     */
    private class NavigatorAdapter(private val titles: Array<String>, private val fragment: DdqFragment) : CommonNavigatorAdapter() {

        override fun getCount(): Int {
            return titles.size
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            return HXLinePagerIndicator(context).apply {
                mode = 2
                lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
                lineWidth = UIUtil.dip2px(context, 16.0).toFloat()
                roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
                startInterpolator = AccelerateInterpolator()
                endInterpolator = DecelerateInterpolator(2.0f)
            }
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            return ScaleTransitionPagerTitleView(context).apply {
                // A minScale of 1 means unselected titles are not shrunk, so only the colour
                // changes between states.
                minScale = 1f
                text = titles[index]
                textSize = 15f
                setPadding(DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, 0), DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, 0))
                normalColor = fragment.resources.getColor(R.color.t_15)
                selectedColor = fragment.resources.getColor(R.color.t_10)
                setOnClickListener {
                    // The page switches first. Then a code is picked by index: 0 posts 11001, 1
                    // posts 11002 and any other index posts 11003. TomorrowFragment reloads when
                    // it receives 11003.
                    fragment.viewpager.currentItem = index
                    when (index) {
                        0 -> {
                            EventBus.getDefault().post(EventBusBean(11001))
                        }
                        1 -> {
                            EventBus.getDefault().post(EventBusBean(11002))
                        }
                        else -> {
                            EventBus.getDefault().post(EventBusBean(11003))
                        }
                    }
                    // Sends one generic event and one with the tapped title appended, e.g. index 2
                    // gives "哚哚抢_明日预告".
                    fragment.trackDdqClick("ddqlist", "哚哚抢")
                    fragment.trackDdqClick("ddqlist", "哚哚抢_${titles[index]}")
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Posts a tracking event over the event bus
    private fun trackDdqClick(eventDesc: String, eventName: String) {
        // Uses code 100000, the same code TomorrowFragment posts its item-tap tracking with.
        val bean = EventBusBean(100000)
        bean.setObjects(TrackUtil.TrackEvents.buildEvent(eventDesc, eventName))
        EventBus.getDefault().post(bean)
    }
}
