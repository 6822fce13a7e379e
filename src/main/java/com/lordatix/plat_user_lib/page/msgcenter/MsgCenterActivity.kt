/*
 * Shows the user's messages in a paged, pull-to-refresh list and sends each tapped message to its
 * target screen. getNetworkData asks the presenter for the first page. The presenter replies
 * through onMsgListRefreshed, which replaces the data or shows an empty or error status, and
 * through onMsgListLoaded, which appends a page or ends paging. Tapping a row marks it read, both
 * locally and through the presenter, and then picks a destination. The title's right text opens a
 * confirm dialog that calls readAllMsg, and onClearReadResult then marks the loaded items read.
 */
package com.lordatix.plat_user_lib.page.msgcenter

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.lordatix.basekit.dialog.NormalTipDialogFragment3
import com.lordatix.basekit.entity.PushMsgBean
import com.lordatix.basekit.entity.TklConfigBean
import com.lordatix.basekit.entity.UserMsgListBean
import com.lordatix.basekit.toast.ToastUtils
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.basekit.utinity.RouteHelper
import com.lordatix.kotlinbase.base.MvpBaseActivity
import com.lordatix.netkit.ex.ApiClientHolder
import com.lordatix.plat_user_lib.R
import com.lordatix.plat_user_lib.adapter.MsgAdapter
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import kotlinx.android.synthetic.main.activity_msg_center.*
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.json.JSONObject
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * @Description: 消息中心
 */
@Route(path = "/user/msg/center")
class MsgCenterActivity : MvpBaseActivity<MsgCenterPresenter>(), MsgCenterContract.MsgCenterView, MsgAdapter.MsgAdapterListener, ScreenAutoTracker {

    override fun initPresenter(): MsgCenterPresenter = MsgCenterPresenter()

    override fun setContentId(): Int = R.layout.activity_msg_center

    override fun setTitleId()= R.layout.base_title_layout

    override fun getNetworkData() {
        super.getNetworkData()
        // The loading status stays up until onMsgListRefreshed swaps it for content, an empty
        // state or an error state.
        statusLayoutManager?.showLoading()
        presenter?.refreshMsgList()
    }

    override fun setListener() {
        super.setListener()
        refreshLayout.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter?.loadMoreMsgList()
            }

            override fun onRefresh(refresh: RefreshLayout) {
                // This clears the no-more-data flag that an empty page sets in onMsgListLoaded, so
                // load-more works again after a refresh.
                refreshLayout.setNoMoreData(false)
                presenter?.refreshMsgList()
            }
        })
    }

    /**
     * The adapter is built on first use, which is initRecyclerView during initView, and the same
     * instance is reused after that.
     */
    private val adapterLazy = lazy {MsgAdapter(this,this)}

    private val msgCenterAdapter
        get() = adapterLazy.value

    override fun initView() {
        super.initView()
        setBaseTitleRightText("一键已读",R.color.color_1962db)
        initRecyclerView()
    }

    private fun initRecyclerView(){
        with(recyclerView) {
            layoutManager = LinearLayoutManager(this@MsgCenterActivity)
            adapter = msgCenterAdapter
        }
    }

    /**
     * A null list means the request failed, so load-more finishes as failed and the user can pull
     * again. An empty list means there are no more pages. Any other list is appended.
     */
    override fun onMsgListLoaded(list: java.util.ArrayList<UserMsgListBean>?) {
        if (list != null) {
            if (list.isEmpty()) {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }else{
                msgCenterAdapter.addData(list)
                refreshLayout.finishLoadMore(true)
            }
        }else{
            refreshLayout.finishLoadMore(false)
        }

    }

    /**
     * Refreshing replaces all rows through setData. An empty result shows the blank status without
     * reload text, and null shows the error status.
     */
    override fun onMsgListRefreshed(list: java.util.ArrayList<UserMsgListBean>?) {
        if (list != null) {
            if (list.isEmpty()){
                finishRefresh(refreshLayout, false)
                statusLayoutManager?.showEmptyData(R.mipmap.icon_status_blank,"暂无消息")
                statusLayoutManager?.showOrHideEmptyReloadText(false)
            }else{
                finishRefresh(refreshLayout, true)
                showContent()
                msgCenterAdapter.setData(list)
            }
        }else{
            finishRefresh(refreshLayout, false)
            statusLayoutManager?.showError()
        }
    }

    override fun clickBaseTitleRightText() {
        showClearDialog()
    }

    override fun titleString() = "消息中心"

    override fun onItemClick(index: Int) {
        val dataBean = msgCenterAdapter.getItem(index)
        presenter?.readMsg(dataBean.id, dataBean.type)
        // The read flag is set right after readMsg is sent, without waiting for its result, so the
        // row redraws as read at once.
        dataBean.user_read  = "1"
        msgCenterAdapter.notifyItemChanged(index)
        // A non-empty jump string wins over jump_type. It is parsed as PushMsgBean JSON, and any
        // exception from parsing or routing is only printed.
        if (!TextUtils.isEmpty(dataBean.jump)) {
            try {
                val pushMsgBean = JSON.parseObject(dataBean.jump, PushMsgBean::class.java)
                // For these two paths the robot config is fetched first. Routing happens only when
                // robot.all_total is above 0. A null robot counts as 0 and leads to the robot page
                // instead.
                if (TextUtils.equals(pushMsgBean.path, "openbotlist") || TextUtils.equals(pushMsgBean.path, "cloudorderhome")) {
                    ApiClientHolder.getInstance().fetchTklConfig(object :ApiClientHolder.TklConfigCallback{
                        override fun onConfig(config: TklConfigBean) {
                            val robot = config.robot
                            // these pages need at least one robot, otherwise redirect
                            if ((robot?.all_total ?: 0) > 0){
                                RouteHelper.getInstance()
                                        .route(applicationContext, pushMsgBean)
                            }else{
                                NavigationUtils.openRobotPage(this@MsgCenterActivity)
                            }

                        }

                    })
                } else {
                    RouteHelper.getInstance()
                            .route(applicationContext, pushMsgBean)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            // Without jump, jump_type "1" opens the feedback detail for TYPE_FK messages and the
            // message detail otherwise. "2" opens a web page with the item's title and url. Any
            // other value only marks the item read.
            if (TextUtils.equals(dataBean.jump_type, "1")) {
                if (TextUtils.equals(UserMsgListBean.TYPE_FK, dataBean.type)) {
                    NavigationUtils.toFeedbackDetail(dataBean.id, dataBean.source)
                } else {
                    NavigationUtils.toMsgDetail(dataBean.id, dataBean.type)
                }
            } else if (TextUtils.equals(dataBean.jump_type, "2")) {
                val bundle = Bundle()
                bundle.putString("x5_jump_title", dataBean.title)
                bundle.putString("x5_jump_url", dataBean.url)
                NavigationUtils.toWebPage(this, 1, bundle)
            }
        }
    }

    override fun onClearReadResult(isSuccess: Boolean) {
        if (isSuccess){
            // Only rows already loaded into the adapter are flagged; pages loaded later carry the
            // server's read state.
            for (dataBean in msgCenterAdapter.getDataList()) {
                dataBean.user_read = "1"
            }
            msgCenterAdapter.notifyDataSetChanged()
            ToastUtils.show("清除成功")
        }else{
            ToastUtils.show("清除失败")
        }
    }

   fun showClearDialog() {
       val fragment = NormalTipDialogFragment3.newInstance("提示", "确定将全部消息设为已读吗？")
       fragment.setSearchClickListener(View.OnClickListener {
            // The dialog closes before the request starts, and the result arrives in
            // onClearReadResult.
            fragment.dismiss()
           presenter?.readAllMsg()
       })
        fragment.show(supportFragmentManager, "NormalTipDialogFragment")
    }

    /**
     * This string is the screen name that ScreenAutoTracker reports for this page.
     */
    override fun getScreenUrl() = "bi_messageCenter"

    override fun getTrackProperties(): JSONObject? {
        return null
    }
}
