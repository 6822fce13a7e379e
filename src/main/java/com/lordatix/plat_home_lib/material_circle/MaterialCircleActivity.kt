/*
 * Hosts two list pages, groups and goods, in a ViewPager2 switched only by a tab bar, with one
 * shared sort bar above them. sorts keeps a separate sort value for each tab, indexed by the
 * current tab. Choosing a sort updates that slot, recolors the three sort labels and posts an
 * EventBus event carrying the tab's code from sortCodes, with the sort in intValue.
 */
package com.lordatix.plat_home_lib.material_circle

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.listener.OnTabSelectListener
import com.lordatix.basekit.bean.EventBusBean
import com.lordatix.kotlinbase.base.BaseActivity
import com.lordatix.plat_home_lib.R
import com.lordatix.plat_home_lib.material_circle.collect_group.CollectGroupGoodsFragment
import com.lordatix.plat_home_lib.material_circle.collect_group.CollectGroupInnerFragment
import kotlinx.android.synthetic.main.home_activity_material_circle.*
import org.greenrobot.eventbus.EventBus

/**
 * 素材圈：群组 / 商品两页，排序条对当前页生效
 */
@Route(path = "/home/material_circlr")
class MaterialCircleActivity : BaseActivity() {

    /** 页序：0 群组，1 商品 */
    private val titles = arrayOf("群组", "商品")

    /** 每页当前的排序（群组默认 3，商品默认 2，与两个列表的默认一致）及其排序事件码 */
    private val sorts = intArrayOf(3, 2)
    /**
     * Index 0 is the group page and index 1 the goods page; this must stay aligned with titles and
     * sorts.
     */
    private val sortCodes = intArrayOf(98004, 98005)

    override fun setContentId(): Int = R.layout.home_activity_material_circle

    override fun setTitleId(): Int = R.layout.base_title_layout1

    override fun titleString(): String = "素材圈"

    override fun initView() {
        super.initView()
        tab_layout.setTabData(titles)
        view_pager.adapter = object : FragmentStateAdapter(this) {
            // Position 0 is the group fragment and any other position is the goods fragment,
            // matching the order of titles.
            override fun createFragment(position: Int): Fragment =
                if (position == 0) CollectGroupInnerFragment() else CollectGroupGoodsFragment()

            override fun getItemCount(): Int = titles.size
        }
        // 只由标签切页，排序条跟着标签走
        view_pager.isUserInputEnabled = false
        // At start the current tab is 0 and sorts[0] is 3, so the "all" label is marked.
        showSort()
    }

    override fun setListener() {
        super.setListener()
        tab_layout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                view_pager.setCurrentItem(position, false)
                showSort()
            }

            override fun onTabReselect(position: Int) {}
        })
        tv_sort_all.setOnClickListener { chooseSort(3) }
        tv_sort_new.setOnClickListener { chooseSort(1) }
        tv_sort_hot.setOnClickListener { chooseSort(2) }
    }

    /** 选中排序：记下并通知当前页的列表重新加载 */
    private fun chooseSort(sort: Int) {
        val tab = tab_layout.currentTab
        // Re-tapping the current sort sends no event and the list is not reloaded. For example, on
        // the goods tab sorts[1] is 2, so tapping hot is ignored. Tapping new stores 1 and posts
        // code 98005 with intValue 1.
        if (sorts[tab] == sort) return
        sorts[tab] = sort
        showSort()
        val bean = EventBusBean(sortCodes[tab])
        bean.intValue = sort
        EventBus.getDefault().post(bean)
    }

    private fun showSort() {
        val sort = sorts[tab_layout.currentTab]
        mark(tv_sort_all, sort == 3)
        mark(tv_sort_new, sort == 1)
        mark(tv_sort_hot, sort == 2)
    }

    private fun mark(view: TextView, selected: Boolean) {
        view.setTextColor(resources.getColor(if (selected) R.color.t_10 else R.color.t_12))
    }
}
