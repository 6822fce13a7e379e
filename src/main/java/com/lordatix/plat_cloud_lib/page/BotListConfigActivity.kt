/*
 * Robot list screen routed at /cloud/bot/list. loadRobots fills BotAdapter. A send-status toggle,
 * a non-blank PID or an EventBus message with code 70006 each ends by calling loadRobots again, so
 * rows are rebuilt from the server's answer rather than edited locally. BotAdapter keeps this
 * activity so a grouping's add link can open the add-chats sheet through addGroupChats. The
 * right-hand title text opens RobotGeneralSettingActivity.
 */
package com.lordatix.plat_cloud_lib.page

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordatix.basekit.bean.EventBusBean
import com.lordatix.basekit.bean.SimpleResponseEntity
import com.lordatix.basekit.entity.cloud_send_order.BotListConfigBean
import com.lordatix.basekit.entity.cloud_send_order.CloudGroupBean
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.ObserverOnNextListener
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.base.BaseActivity
import com.lordatix.kotlinbase.observer.progress.ProgressObserver
import com.lordatix.plat_cloud_lib.R
import com.lordatix.plat_cloud_lib.dialog.PidSelectDialog
import com.lordatix.plat_cloud_lib.dialog.group.add_group_chat.AddGroupChatBottomDialogFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的机器人：机器人列表，发单开关（robot-update-send-status），推广位（robot-pid-set），向分组添加群聊，右上角进入通用设置
 */
@Route(path = "/cloud/bot/list")
class BotListConfigActivity : BaseActivity() {

    /**
     * Created with the activity, before onCreate; the adapter only stores the reference for later
     * clicks.
     */
    private val adapter = BotAdapter(this)

    override fun setContentId(): Int = R.layout.cloud_ac_bot_list

    override fun setTitleId(): Int = R.layout.base_title_layout

    override fun titleString(): String = "我的机器人"

    override fun initView() {
        super.initView()
        setBaseTitleRightText("通用设置", R.color.t_10)
        // Inside apply, adapter means the RecyclerView's own property, so the activity's field is
        // reached through this@BotListConfigActivity.
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@BotListConfigActivity.adapter
        }
        // Only tv_pid and tv_send_status are registered as clickable children, so any click that
        // is not tv_pid is the status toggle.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_pid) pickPid(adapter.getItem(position)) else switchSendStatus(adapter.getItem(position))
        }
        // The list loads once the views and listeners are ready.
        loadRobots()
    }

    override fun initEventBus(): Boolean = true

    /** Chats added to a grouping (70006): the list is read again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceiveMsg(bean: EventBusBean?) {
        // A null bean or any other code is ignored.
        if (bean?.code == 70006) {
            loadRobots()
        }
    }

    /** Opens the grouping's add-chats sheet with the robot's chats. */
    fun addGroupChats(robot: BotListConfigBean.ListBean, grouping: CloudGroupBean) {
        AddGroupChatBottomDialogFragment().apply {
            arguments = Bundle().apply {
                putString("groupingName", grouping.name)
                putInt("groupingId", grouping.id.toInt())
                // A null group_list gives an empty list, copied into an ArrayList so it can be put
                // as Serializable.
                putSerializable("groupList", ArrayList(robot.group_list.orEmpty()))
            }
        }.show(supportFragmentManager, "AddGroupChatBottomDialogFragment")
    }

    override fun clickBaseTitleRightText() {
        startActivity(Intent(this, RobotGeneralSettingActivity::class.java))
    }

    /**
     * Wraps a lambda as ObserverOnNextListener; errors are toasted with their message.
     */
    private fun <T> listener(next: (T) -> Unit) = object : ObserverOnNextListener<T> {
        override fun onNext(t: T) = next(t)

        override fun onError(e: Throwable) = t(e.message)
    }

    private fun loadRobots() {
        // No parameters are sent; on success setNewData replaces every row with the answer.
        ApiController.service.getRobotList(HashMap())
            .compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData<List<BotListConfigBean.ListBean>>())
            .subscribe(ProgressObserver(this, listener<List<BotListConfigBean.ListBean>> { adapter.setNewData(it) }))
    }

    /** The robot's PID, picked from the user's authorization; the list is then read back. */
    private fun pickPid(robot: BotListConfigBean.ListBean) {
        // The dialog opens on the robot's current pid.
        PidSelectDialog.newInstance(robot.pid).apply {
            setOnPidSelectListener { pid ->
                if (pid.isNotBlank()) {
                    // Posts the robot id as place_id with the chosen pid through
                    // saveBlackGroupSource; the list reloads only after that succeeds.
                    ApiController.service.saveBlackGroupSource(hashMapOf("place_id" to robot.id, "pid" to pid))
                        .compose(RxSchedulers.io_main())
                        .flatMap(ApiController.judgeData(SimpleResponseEntity::class.java))
                        .subscribe(ProgressObserver(this@BotListConfigActivity, listener<SimpleResponseEntity> { loadRobots() }))
                }
            }
        }.show(supportFragmentManager, "PidSelectDialog")
    }

    /** Pauses or resumes the robot's sending; the list is then read back. */
    private fun switchSendStatus(robot: BotListConfigBean.ListBean) {
        // Only the robot id is sent, no target state; the new state is read back by loadRobots.
        ApiController.service.rebotChangeSendOrderStatusSwitch(robot.id)
            .compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData(SimpleResponseEntity::class.java))
            .subscribe(ProgressObserver(this, listener<SimpleResponseEntity> { loadRobots() }))
    }

    class BotAdapter(private val page: BotListConfigActivity) : BaseQuickAdapter<BotListConfigBean.ListBean, BaseViewHolder>(R.layout.cloud_item_bot) {
        override fun convert(helper: BaseViewHolder, item: BotListConfigBean.ListBean) {
            // place_name is shown when not null, else nickname.
            helper.setText(R.id.tv_bot_name, item.place_name ?: item.nickname)
            helper.setText(R.id.tv_end_time, "到期时间：" + (item.end_time ?: ""))
            // Only "1" reads as sending; any other value, null included, reads as paused.
            helper.setText(R.id.tv_send_status, if (item.send_status == "1") "发单中" else "已暂停")
            // A null or empty pid shows "未设置".
            helper.setText(R.id.tv_pid, "推广位：" + (item.pid?.takeIf { it.isNotEmpty() } ?: "未设置"))
            // Registers both views so their clicks reach the activity's item-child listener.
            helper.addOnClickListener(R.id.tv_send_status, R.id.tv_pid)
            val groupings = helper.getView<LinearLayout>(R.id.layout_groupings)
            // Holders are reused, so the previous robot's grouping rows are cleared first.
            groupings.removeAllViews()
            // A null grouingList adds no rows.
            item.grouingList?.forEach { grouping ->
                val row = LayoutInflater.from(groupings.context).inflate(R.layout.cloud_item_bot_grouping, groupings, false)
                row.findViewById<TextView>(R.id.tv_grouping_name).text = grouping.name
                // The listener captures this item and grouping, and it is set again on each bind.
                row.findViewById<TextView>(R.id.tv_add_chat).setOnClickListener { page.addGroupChats(item, grouping) }
                groupings.addView(row)
            }
        }
    }
}
