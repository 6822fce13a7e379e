/*
 * Shows a paged list of groups matching the hosting SearchActivity's keyword, with three sort tabs
 * above it. initView sets status-bar padding, the tab strip, the adapter and the first load, in
 * that order. Tab clicks and pull-to-refresh store a sort index and call setData, which asks the
 * presenter for page 1; load-more asks for page + 1. Results come back through onGroupsLoaded,
 * which replaces or extends groupList, shared with the adapter, and only then moves the page
 * counter forward.
 */
package com.lordatix.plat_search_lib.search.searchgroup

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.lordatix.basekit.entity.FocusListBean
import com.lordatix.basekit.entity.PublishGroupBean
import com.lordatix.basekit.statuebar.StatusBarUtils
import com.lordatix.basekit.utinity.DensityUtil
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.kotlinbase.base.MvpBaseFragment
import com.lordatix.plat_search_lib.R
import com.lordatix.plat_search_lib.SearchActivity
import com.lordatix.plat_search_lib.adapter.SearchGroupAdapter
import kotlinx.android.synthetic.main.search_fragment_search_result_group.*
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.HXLinePagerIndicator
import net.lucode.hackware.magicindicator.ext.titles.ScaleTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * @description: 搜索结果采集群
 **/
class SearchResultGroupFragment : MvpBaseFragment<SearchResultGroupPresenter>(),
    DdqLiveListContract.DdqLiveListView, SearchGroupAdapter.OnGroupClickListener {
    /**
     * Assigned in initView by casting the host activity, so setData and load-more must not run
     * before initView or this lateinit read throws.
     */
    private lateinit var searchActivity: SearchActivity

    override fun contentLayoutId(): Int = R.layout.search_fragment_search_result_group

    override fun initPresenter(): SearchResultGroupPresenter =
        SearchResultGroupPresenter()

    /**
     * Index of the selected tab, 0 to 2, sent to the presenter as the sort order.
     */
    private var sort = 0

    /**
     * Lazy, so it is built on first use even though groupList is declared below it; it needs an
     * attached fragment because of context!!, and it holds the same groupList instance that later
     * code mutates before each notifyDataSetChanged.
     */
    private val searchGroupAdapter by lazy { SearchGroupAdapter(context!!, groupList, this) }
    private val groupList = ArrayList<PublishGroupBean>()

    /**
     * Empties the list and moves the tabs back to the first one with sort 0, but starts no load
     * and leaves page unchanged; it always returns true.
     */
    fun resetGroupList(): Boolean {
        groupList.clear()
        searchGroupAdapter.notifyDataSetChanged()
        // With no pager attached, calling onPageSelected and then onPageScrolled with offset 0
        // moves the title highlight and the indicator line straight onto tab 0.
        magic_indicator.onPageSelected(0)
        magic_indicator.onPageScrolled(0, 0.0f, 0)
        sort = 0
        return true
    }

    override fun initView() {
        super.initView()
        searchActivity = activity as SearchActivity
        // Top padding equal to the status bar height keeps the content below it.
        search_result_v_top.setPadding(0, StatusBarUtils.getStatusBarHeight(activity?.applicationContext), 0, 0)
        showContent()
        setupIndicator()
        setAdapter()
        setData()
    }

    override fun isCleanBaseBac(): Boolean = true

    private fun setupIndicator() {
        // Each title's position in this array is the sort value sent when it is clicked.
        val ss = arrayOf("跟推人数", "今日商品数", "2小时销量")

        val commonNavigator = CommonNavigator(activity)
        commonNavigator.setAdapter(TabAdapter(ss, this))
        magic_indicator.setNavigator(commonNavigator)
    }


    private fun setAdapter() {
        recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = searchGroupAdapter
    }

    /**
     * A nested class, not an inner one, so it takes the fragment explicitly to reach its views,
     * resources and sort.
     */
    class TabAdapter(
        private val titles: Array<String>,
        private val fragment: SearchResultGroupFragment
    ) :
        CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return titles.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val commonPagerTitleView: ScaleTransitionPagerTitleView =
                ScaleTransitionPagerTitleView(context)
            commonPagerTitleView.minScale = 1.0f
            commonPagerTitleView.text = titles[index]
            commonPagerTitleView.textSize = 15.0f
            commonPagerTitleView.setPadding(
                DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, 0), DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, 0)
            )
            commonPagerTitleView.normalColor = fragment.resources.getColor(R.color.t_15)
            commonPagerTitleView.selectedColor = fragment.resources.getColor(R.color.t_10)
            // Clicking, for example, the third title moves the indicator to index 2, sets sort to
            // 2 and reloads from page 1.
            commonPagerTitleView.setOnClickListener {
                fragment.magic_indicator.onPageSelected(index)
                fragment.magic_indicator.onPageScrolled(index, 0.0f, 0)
                fragment.sort = index
                fragment.setData()
            }
            return commonPagerTitleView

        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = HXLinePagerIndicator(context)
            indicator.mode = 2
            indicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
            indicator.lineWidth = UIUtil.dip2px(context, 16.0).toFloat()
            indicator.roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
            indicator.startInterpolator = AccelerateInterpolator()
            indicator.setEndInterpolator(DecelerateInterpolator(2.0f))
            return indicator
        }
    }

    /**
     * Always restarts from page 1; onGroupsLoaded sets page again once results arrive.
     */
    fun setData() {
        page = 1
        presenter?.loadGroupList(searchActivity.searchBean?.keyWords, sort, page)
    }

    override fun setListener() {
        super.setListener()

        //刷新加载
        refreshLayout.setOnRefreshLoadMoreListener(object : com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {
            override fun onRefresh(refresh: com.scwang.smart.refresh.layout.api.RefreshLayout) {
                // Clears the no-more-data flag so load-more works again after a refresh.
                refreshLayout.setNoMoreData(false)
                setData()
            }

            override fun onLoadMore(refresh: com.scwang.smart.refresh.layout.api.RefreshLayout) {
                // Asks for the next page without changing page. With page 3 loaded this requests
                // 4; if 4 comes back empty, page stays 3.
                presenter?.loadGroupList(searchActivity.searchBean?.keyWords, sort, page + 1)
            }

        })
    }

    /**
     * There are three cases: an empty first page shows the empty message, an empty later page
     * stops load-more, and any non-empty page is shown.
     */
    override fun onGroupsLoaded(list: ArrayList<PublishGroupBean>, page: Int) {
        finishRefresh(refreshLayout, true)
        if (page == 1 && list.size == 0) {
            groupList.clear()
            searchGroupAdapter.notifyDataSetChanged()
            empty_data_layout11.visibility = View.VISIBLE
            empty_data_text11.text = "未搜索到相关采集群"
        } else {
            empty_data_layout11.visibility = View.GONE
            // The existing list is kept; only further load-more is turned off.
            if (page != 1 && list.size == 0) {
                refreshLayout.setNoMoreData(true)
            } else {
                // A first page replaces the list, while a later page is added to the end.
                if (page == 1) {
                    groupList.clear()
                }
                groupList.addAll(list)
                searchGroupAdapter.notifyDataSetChanged()
                this.page = page
            }
            showContent()
        }
    }


    /**
     * Only id, group_name, user_id and head_img are taken from the clicked row; every other field
     * of the detail object is blank, zero, "0" or null, and the id is also passed as
     * collection_group_id.
     */
    override fun openGroupDetail(position: Int, obj: PublishGroupBean) {
        var group = FocusListBean.CollectGroup(
            obj.id,
            "",
            "",
            obj.group_name,
            "",
            obj.user_id,
            obj.head_img,
            0,
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "0",
            null,
            null,
            null
        )
        val bundle = Bundle()
        bundle.putParcelable("group", group)
        bundle.putString("collection_group_id", obj.id)

        NavigationUtils.toCollectGroupDetail(activity, bundle)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
