/*
 * Shows goods for one theme in a two-column staggered grid, fetched page by page through the
 * presenter. initView reads themeId from the arguments, and every request uses it. lazyLoad and
 * pull-to-refresh request page 1, and the adapter's load-more requests the next page. The
 * presenter answers through showGoods, which replaces the list on page 1 and appends otherwise. An
 * EventBus subscriber switches pull-to-refresh on or off, and a scroll listener shows the
 * back-to-top button once the grid is scrolled far enough.
 */
package com.lordatix.plat_home_lib.index.fragment.hot_topic

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.lordatix.basekit.bean.EventBusBean
import com.lordatix.basekit.entity.RecommendGoodsBaseBean
import com.lordatix.basekit.utinity.GridSpacingItemDecoration
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.kotlinbase.base.LazyLoadByKTFragment
import com.lordatix.plat_home_lib.R
import com.lordatix.plat_home_lib.adapter.HomeRecommendAdapter
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.lordatix.basekit.util.TrackUtil
import kotlinx.android.synthetic.main.frag_hot_topic_goods.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class IndexHotTopicFrag : LazyLoadByKTFragment<IndexHotTopicPresenter>(), IndexHotTopicContract.View, ScreenAutoTracker {

    override fun getScreenUrl(): String {
        return "bi_home/topic"
    }

    /**
     * Stays empty if the arguments carry no "themeId", and requests are still sent with the empty
     * value.
     */
    private var themeId = ""

    /**
     * Built on first access, then shared by the click, load-more and showGoods paths.
     */
    private val homeRecommendAdapter: HomeRecommendAdapter by lazy { HomeRecommendAdapter(null) }


    override fun initPresenter(): IndexHotTopicPresenter {
        return IndexHotTopicPresenter()
    }


    override fun contentLayoutId(): Int {
        return R.layout.frag_hot_topic_goods
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: EventBusBean) {
        when (event.code) {
            // Only this code is handled; boolValue turns pull-to-refresh on or off, and the safe
            // call skips it when the synthetic view is null.
            98009 -> {
                val canRefresh = event.boolValue
                refresh_layout?.setEnabled(canRefresh)
            }
        }
    }

    override fun initEventBus(): Boolean {
        return true
    }

    override fun initView() {
        themeId = arguments?.getString("themeId") ?: ""
        super.initView()
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.layoutManager = layoutManager
        // Adds the spacing only when no decoration is attached, so a second initView on the same
        // RecyclerView doesn't double the gaps.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(GridSpacingItemDecoration(activity, 8))
        }
        img_back_top.setOnClickListener {
            recyclerView.scrollToPosition(0)
            // Besides scrolling, posts code 30002 so other subscribers can react.
            EventBus.getDefault().post(EventBusBean(30002))
        }
        refresh_layout.setOnRefreshListener { refreshLayout ->
            page = 1
            presenter?.getThemeGoods(themeId, page)
        }
        recyclerView.adapter = homeRecommendAdapter
        homeRecommendAdapter.setOnItemClickListener { _, _, position: Int ->
            TrackUtil.lastClickPath = "home/topic"
           NavigationUtils.openGoodsDetail(
                activity, homeRecommendAdapter.getData().get(position)?.id ?: "0",
                homeRecommendAdapter.getItem(position)?.rankDatasLabels ?: "", "indexRec"
            )
        }
        recyclerView.addOnScrollListener(ScrollListener(layoutManager, this))
        homeRecommendAdapter.setOnLoadMoreListener( {
            // The page is increased before the request, so after page 1 a load-more asks for page
            // 2 and showGoods appends it.
            page += 1
            presenter?.getThemeGoods(themeId, page)
        }, recyclerView)
    }


    override fun showGoods(data: List<RecommendGoodsBaseBean>) {
        showContent()
        if (page == 1) {
            refresh_layout.finishRefresh()
            homeRecommendAdapter.setNewData(data)
        } else {
            homeRecommendAdapter.addData(data)
            homeRecommendAdapter.loadMoreComplete()
        }
        // An empty page ends load-more for any page; on page 1 it also clears the grid through
        // setNewData.
        if (data.isEmpty()) {
            homeRecommendAdapter.loadMoreEnd()
        }
    }


    override fun getTrackProperties(): JSONObject? {
        return null
    }

    override fun lazyLoad() {
        // A recreated view reloads from page 1, which replaces the goods the adapter still holds.
        page = 1
        presenter?.getThemeGoods(themeId, page)
    }

    private class ScrollListener(
        private val manager: StaggeredGridLayoutManager,
        private val frag: IndexHotTopicFrag
    ) : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
        }

        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int
        ) {
            super.onScrolled(recyclerView, dx, dy)
            val lastItems = IntArray(2)
            manager?.findLastVisibleItemPositions(lastItems)
            // lastItems gets the last visible position of each of the two spans, but only the
            // second span is checked: position 11 shows the button and 10 hides it.
            if (lastItems[1] > 10) frag.img_back_top.visibility = View.VISIBLE else frag.img_back_top.visibility = View.GONE
        }

    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
