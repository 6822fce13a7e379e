/*
 * Shows goods in a two-column grid, loaded page by page through the presenter, with
 * pull-to-refresh, load-more and a back-to-top button. Requests go out through
 * presenter.loadGoodsList and the results come back in showGoodsList, which merges each page into
 * goodsList, the list the adapter shares. Fragment arguments supply the grass flag and a session,
 * and the session's name is used only for click tracking. An item click posts a tracking event
 * over EventBus, then opens the goods detail screen.
 */
package com.lordatix.plat_home_lib.index.fragment.hotnotice

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import com.lordatix.basekit.bean.EventBusBean
import com.lordatix.basekit.callback.CollectGroupCallback
import com.lordatix.basekit.entity.HotNoticeBannerTimeBean
import com.lordatix.basekit.entity.HotNoticeGoodsBean
import com.lordatix.basekit.util.TrackUtil
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.kotlinbase.base.MvpBaseFragment
import com.lordatix.plat_home_lib.R
import com.lordatix.plat_home_lib.adapter.HotNoticeAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.recyclerview_content_layout.*
import org.greenrobot.eventbus.EventBus

class HotNoticeInnerFragment : MvpBaseFragment<HotNoticePresenter>(),
        DdqLiveListContract.View, CollectGroupCallback<HotNoticeGoodsBean> {
    private var session: HotNoticeBannerTimeBean.Session? = null

    /**
     * The adapter holds this same list instance, so it is changed in place and then followed by
     * notifyDataSetChanged rather than replaced.
     */
    private val goodsList = arrayListOf<HotNoticeGoodsBean>()
    /**
     * "1" turns grass mode on and any other value turns it off; initView falls back to "0" when
     * the argument is absent.
     */
    private var isGrass = "0"
    override fun getIndex(): String? {
        return arguments?.getString("index")
    }

    override fun initPresenter(): HotNoticePresenter {
        return HotNoticePresenter()
    }

    override fun getNetworkData() {
        super.getNetworkData()
        presenter?.loadGoodsList(page)

    }

    private fun setAdapter() {
        recyclerView.apply {
            val linearLayoutManager = GridLayoutManager(context,2)
            layoutManager = linearLayoutManager
            adapter = hotNoticeAdapter
        }
    }

    /**
     * The adapter reads isGrass only once, when it is created, which is the first access in
     * setAdapter, after initView has read the argument; updateFilter later changes the mode
     * through setGrass.
     */
    private val hotNoticeAdapter: HotNoticeAdapter by lazy {
        HotNoticeAdapter(context!!, isGrass == "1", goodsList, this)
    }


    override fun initView() {
        super.initView()
        isGrass = arguments?.getString("is_grass") ?: "0"
        session = arguments?.getSerializable("entity") as HotNoticeBannerTimeBean.Session?
        setAdapter()
        // scroll the list back to the first item
        img_back_top.setOnClickListener {
            val linearSmoothScroller = LinearSmoothScroller(activity)
            linearSmoothScroller.targetPosition = 0
            recyclerView.layoutManager?.startSmoothScroll(linearSmoothScroller)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun contentLayoutId(): Int {
        return R.layout.recyclerview_content_layout
    }

    override fun setListener() {
        super.setListener()
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Clearing the no-more-data flag lets load-more work again after an earlier load
                // reached the end.
                refreshLayout.setNoMoreData(false)
                presenter?.loadGoodsList(1)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // page only advances in showGoodsList when a non-empty page arrives, so a failed
                // or empty load-more asks for the same next page again.
                presenter?.loadGoodsList(page + 1)
            }
        })
    }

    override fun showMsg(e: Throwable) {
        super.showMsg(e)
        finishRefresh(this.refreshLayout,false)
    }

    override fun showGoodsList(list: ArrayList<HotNoticeGoodsBean>, page: Int) {
        finishRefresh(this.refreshLayout,true)
        img_back_top.visibility = View.VISIBLE
        // An empty first page shows the empty state and returns before showContent. An empty later
        // page only stops load-more and keeps the current items and page number, so if page 3
        // comes back empty, page stays 2.
        if (list.size == 0 && page == 1) {
            statusLayoutManager?.showEmptyData()
            return
        }
        if (list.size == 0 && page != 1) {
            refreshLayout.setNoMoreData(true)
        } else {
            // A first page replaces the list, and any later page is appended to it.
            if (page == 1) goodsList.clear()
            goodsList.addAll(list)
            hotNoticeAdapter.notifyDataSetChanged()
            this.page = page
        }
        showContent()
    }

    /**
     * The list reloads from page 1 only when isFresh is true; otherwise only the grass mode and
     * the session change.
     */
    fun updateFilter(isGrass: String, session: HotNoticeBannerTimeBean.Session, isFresh:Boolean) {
        this.isGrass = isGrass
        hotNoticeAdapter.setGrass(isGrass =="1")
        if (isFresh) {
            statusLayoutManager?.showLoading()
            refreshLayout.setNoMoreData(false)
            this.presenter?.loadGoodsList(1)
        }
        this.session = session
    }

    override fun onItemClick(bean: HotNoticeGoodsBean) {
        bean.run {
            sensorsEvent(this)
        }
        bean.goods_info.run {
            if (this != null) {
                NavigationUtils.openGoodsDetail(this@HotNoticeInnerFragment.activity, id, "", "hot")
            }
        }
    }

    private fun sensorsEvent(goodsBean: HotNoticeGoodsBean) {
        val prop = hashMapOf<String, String>()
        // A missing goods id or session name is sent as an empty string.
        prop["gid"] = goodsBean.goods_info?.id ?: ""
        prop["bkcc"] = session?.name ?: ""
        val event = TrackUtil.TrackEvents.buildEvent("bkygPageClick", "\u70b9\u51fb\u5546\u54c1", prop)
        val eventBusBean = EventBusBean(100000)
        eventBusBean.objects = event
        EventBus.getDefault().post(eventBusBean)
    }

    override fun onBannerTimeLoaded(hotNoticeBannerTimeBean: HotNoticeBannerTimeBean) {
    }
}
