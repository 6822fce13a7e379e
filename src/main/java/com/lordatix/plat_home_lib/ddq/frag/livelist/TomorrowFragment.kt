/*
 * Shows the tomorrow list page as an MVP fragment. Its LiveListPresenter loads the live list and
 * reports back through onLiveListLoaded or showMsg. Loads start from getNetworkData, from
 * pull-to-refresh and from the 11003 event that DdqFragment posts on a tab tap. Results are copied
 * into tomorrowList, which the lazily built LiveListAdapter reads directly. Tapping an item posts
 * a tracking event and opens DdqLiveDetailActivity with that item.
 */
package com.lordatix.plat_home_lib.ddq.frag.livelist

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordatix.basekit.bean.EventBusBean
import com.lordatix.basekit.entity.DdqLiveListBean
import com.lordatix.basekit.util.TrackUtil
import com.lordatix.kotlinbase.base.MvpBaseFragment
import com.lordatix.plat_home_lib.R
import com.lordatix.plat_home_lib.adapter.LiveListAdapter
import com.lordatix.plat_home_lib.ddq.ac.ddqlivedetail.DdqLiveDetailActivity
import kotlinx.android.synthetic.main.recyclerview_content_layout.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TomorrowFragment : MvpBaseFragment<LiveListPresenter>(), LiveListContract.ContractView, LiveListAdapter.OnItemClickListener {

    /**
     * The adapter holds this same list instance, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private val tomorrowList = ArrayList<DdqLiveListBean.Data>()

    override fun getPageType(): Int {
        return 2
    }

    override fun contentLayoutId(): Int {
        return R.layout.recyclerview_content_layout
    }

    override fun getNetworkData() {
        super.getNetworkData()
        presenter?.loadLiveList()
    }

    override fun initEventBus(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        setAdapter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initPresenter(): LiveListPresenter {
        return LiveListPresenter()
    }

    override fun setListener() {
        super.setListener()
        // Paging is off; a pull only repeats the full load.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener {
            presenter?.loadLiveList()
        }
    }

    override fun showMsg(e: Throwable) {
        super.showMsg(e)
        // Ends the refresh as failed so the spinner stops when loading errors.
        finishRefresh(refreshLayout, false)
    }

    override fun onLiveListLoaded(ddqLiveListBean: DdqLiveListBean) {
        finishRefresh(refreshLayout, true)
        // When data is null the previous items are kept; if there were none, the empty state below
        // shows.
        if (ddqLiveListBean.data != null) {
            tomorrowList.clear()
            tomorrowList.addAll(ddqLiveListBean.data)
        }
        if (tomorrowList.size == 0) {
            // An empty list shows the blank image and review notice, with the reload text hidden.
            statusLayoutManager?.showEmptyData(R.mipmap.icon_status_blank, "直播商品审核中")
            statusLayoutManager?.showOrHideEmptyReloadText(false)
        } else {
            tomorrowAdapter.notifyDataSetChanged()
            showContent()
        }
    }

    override fun onItemClick(index: Int, status: Int) {
        // The index is an adapter position into tomorrowList, which the adapter displays.
        val data = tomorrowList[index]
        val bean = EventBusBean(100000)
        bean.setObjects(TrackUtil.TrackEvents.buildEvent("ddqZbDetail", "哚哚抢爆品直播", "id", data.id))
        EventBus.getDefault().post(bean)
        val intent = Intent(context, DdqLiveDetailActivity::class.java)
        intent.putExtra("bean", data)
        intent.putExtra("status", status)
        // Passes the adapter's current watch count along with the item and its status.
        intent.putExtra("watchNum", tomorrowAdapter.watchCount)
        startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceiveMsg(eventBusBean: EventBusBean) {
        // Reacts only to 11003, the code posted when the third tab title is tapped.
        if (eventBusBean.code == 11003) {
            onRetry()
        }
    }

    /**
     * Lazy, so context is first read in setAdapter after the view exists; context!! throws if the
     * fragment is detached at that point.
     */
    private val tomorrowAdapter by lazy {
        LiveListAdapter(context!!, 1, tomorrowList, this)
    }

    private fun setAdapter() {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = tomorrowAdapter
    }

}
