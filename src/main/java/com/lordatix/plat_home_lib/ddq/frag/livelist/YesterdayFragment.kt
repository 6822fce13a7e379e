/*
 * Shows a pull-to-refresh list of lives loaded by LiveListPresenter and opens a detail screen for
 * a tapped item. The first network load and each pull-to-refresh both call loadLiveList. The
 * presenter answers through onLiveListLoaded or showMsg, and each of these ends the refresh
 * animation. yesterdayList is the one list shared by the adapter and the click handler, so it is
 * refilled in place rather than replaced.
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

open class YesterdayFragment : MvpBaseFragment<LiveListPresenter>(), LiveListContract.ContractView, LiveListAdapter.OnItemClickListener {

    private val yesterdayList = ArrayList<DdqLiveListBean.Data>()
    /**
     * Built on first access in setAdapter during initView, so the fragment must be attached by
     * then or context!! throws; liveStatus() is read once here, so an override applies only from
     * creation on.
     */
    private val yesterdayAdapter by lazy { LiveListAdapter(context!!, liveStatus(), yesterdayList, this) }

    override fun getPageType(): Int {
        return 1
    }

    /** The status a tapped live opens the room with: 2, over. */
    protected open fun liveStatus(): Int {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventReceiveMsg(eventBusBean: EventBusBean) {
        // Any other event code is ignored.
        if (eventBusBean.code == 11001) {
            onRetry()
        }
    }

    private fun setAdapter() {
        val linearLayoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = yesterdayAdapter
    }

    override fun initPresenter(): LiveListPresenter {
        return LiveListPresenter()
    }

    override fun setListener() {
        super.setListener()
        // Paging is off; each refresh replaces the whole list.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener {
            presenter?.loadLiveList()
        }
    }

    override fun onLiveListLoaded(ddqLiveListBean: DdqLiveListBean) {
        finishRefresh(refreshLayout, true)
        // On null data the old items stay, so the empty state appears only if the list was already
        // empty.
        if (ddqLiveListBean.data != null) {
            yesterdayList.clear()
            yesterdayList.addAll(ddqLiveListBean.data)
            yesterdayAdapter.updatePv("", ddqLiveListBean.pv)
        }
        // For example, a first load whose data is empty shows the blank icon with the no-live
        // text, and the reload text is hidden.
        if (yesterdayList.size == 0) {
            statusLayoutManager?.showEmptyData(R.mipmap.icon_status_blank, "暂无直播")
            statusLayoutManager?.showOrHideEmptyReloadText(false)
        } else {
            // The adapter is refreshed only when items exist; an empty list switches to the status
            // layout instead.
            yesterdayAdapter.notifyDataSetChanged()
            showContent()
        }
    }

    override fun showMsg(e: Throwable) {
        super.showMsg(e)
        finishRefresh(refreshLayout, false)
    }

    override fun onItemClick(index: Int, status: Int) {
        // The index is used directly against yesterdayList, so it must match the adapter's current
        // data.
        val data = yesterdayList[index]
        val eventBusBean = EventBusBean(100000)
        eventBusBean.objects = TrackUtil.TrackEvents.buildEvent("ddqZbDetail",
                "咚咚抢爆品直播", "id", data.id)
        // The tracking event is posted before the detail activity starts.
        EventBus.getDefault().post(eventBusBean)
        val intent = Intent(context, DdqLiveDetailActivity::class.java)
        intent.putExtra("bean", data)
        intent.putExtra("status", status)
        // The adapter's watch count is read at tap time and passed along.
        intent.putExtra("watchNum", yesterdayAdapter.watchCount)
        startActivity(intent)
    }
}
