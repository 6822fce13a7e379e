/*
 * Shows a two-column staggered grid of goods that it loads page by page through its presenter. The
 * presenter reads getSort and getFilterMap and returns results to onGoodsLoaded, which fills the
 * shared goodsList and advances page. Pull-to-refresh reloads page 1, load-more asks for page + 1,
 * and an EventBus message changes the sort and reloads. A back-to-top button appears once the grid
 * is scrolled far enough.
 */
package com.lordatix.plat_home_lib.material_circle.collect_group

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.lordatix.basekit.bean.EventBusBean
import com.lordatix.basekit.callback.CollectGroupCallback
import com.lordatix.basekit.entity.CollectGroupBean
import com.lordatix.basekit.entity.CollectGroupGoodsEntity.CollectGroupGoodsListEntity
import com.lordatix.basekit.utinity.GridSpacingItemDecoration
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.kotlinbase.base.MvpBaseFragment
import com.lordatix.plat_home_lib.R
import com.lordatix.plat_home_lib.adapter.GoodsAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.collect_group_goods_content_layout.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.HashMap

class CollectGroupGoodsFragment : MvpBaseFragment<CollectGroupPresenter2>(), CollectGroupContract.View2,
    CollectGroupCallback<String> {

    private lateinit var goodsAdapter: GoodsAdapter
    /**
     * Returned by getSort; starts at 2 and is replaced by the event's intValue when the sort
     * changes.
     */
    private var sort: Int = 2
    /**
     * The adapter holds this same list, so it is changed in place and then notifyDataSetChanged is
     * called.
     */
    private val goodsList = ArrayList<CollectGroupGoodsListEntity>()

    override fun contentLayoutId() = R.layout.collect_group_goods_content_layout

    override fun initEventBus() = true

    override fun initView() {
        super.initView()
        setAdapter()
        presenter?.getGoodsList(1, false)
    }

    /**
     * Runs on the main thread; any other code, or a null bean, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceiveMsg(bean: EventBusBean?) {
        // 98005: the sort order was changed
        if (bean != null && bean.code == 98005) {
            sort = bean.intValue
            presenter?.getGoodsList(1, true)
        }
    }

    private fun setAdapter() {
        // context!! throws if the fragment is not attached.
        goodsAdapter = GoodsAdapter(context!!, goodsList,  this)
        recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.adapter = goodsAdapter
        // Checked so that calling setAdapter again does not stack a second spacing decoration.
        if (recyclerView.itemDecorationCount == 0)
            recyclerView.addItemDecoration(GridSpacingItemDecoration(activity, 8))
    }

    override fun onItemClick(t: String) {
        NavigationUtils.openGoodsDetail(activity!!, t, "", false, "")
    }

    override fun setListener() {
        super.setListener()
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh starts again at page 1, so the no-more-data state from an earlier load
                // is cleared.
                refreshLayout.setNoMoreData(false)
                presenter?.getGoodsList(1, false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // page only advances in onGoodsLoaded when items arrive, so an empty page is
                // requested again on the next load-more.
                presenter?.getGoodsList(page + 1, false)
            }
        })

        img_back_top.setOnClickListener {
            recyclerView.scrollToPosition(0)
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Sized 2 to match the grid's two spans; index 1 holds the first visible position
                // in the second column.
                val positions = IntArray(2)
                val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
                layoutManager.findFirstVisibleItemPositions(positions)
                // For example, position 11 shows the button and 10 hides it.
                if (positions[1] > 10)
                    img_back_top.visibility = View.VISIBLE
                else
                    img_back_top.visibility = View.GONE
            }
        })
    }

    override fun initPresenter() = CollectGroupPresenter2()

    override fun getSort(): Int = sort

    /**
     * Page 1 empty shows the empty state; a later page empty only marks no more data; page 1 with
     * items replaces the list; a later page with items is appended.
     */
    override fun onGoodsLoaded(t: ArrayList<CollectGroupGoodsListEntity>, currentPage: Int) {
        finishRefresh(refreshLayout, true)
        // Page 1 with no items shows the empty state; the list and page stay untouched.
        if (currentPage == 1 && t.isEmpty())
            statusLayoutManager?.showEmptyData()
        else {
            if (currentPage != 1 && t.isEmpty()) {
                refreshLayout.setNoMoreData(true)
            } else {
                if (currentPage == 1)
                    goodsList.clear()
                goodsList.addAll(t)
                page = currentPage
                goodsAdapter.notifyDataSetChanged()
            }
            showContent()
        }
    }

    /**
     * This screen loads no groups.
     */
    override fun onGroupsLoaded(t: ArrayList<CollectGroupBean>, showFirstGroup: Boolean) {
        // do nothing here
    }

    override fun getFilterMap(): MutableMap<String, String> {
        // The filter map is always a new, empty map.
        return HashMap()
    }
}
