/*
 * Shows the user's groups, lets them tick any number, choose immediate, queued or timed sending,
 * and posts one bill with the selected group ids. initView builds the list adapter and starts the
 * group request, and setListener wires the taps. selectType and the picker listener both write
 * selectedType and selectedTime, which send() reads. Each group row also lists source rooms;
 * removing one goes through a confirm dialog, then RemoveGroupRoomAction sends the request, and
 * SaveResultObserver edits that group's list and refreshes the adapter.
 */
package com.lordatix.plat_cloud_lib.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.addapp.pickers.picker.DateTimePicker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordatix.basekit.bean.SimpleResponseEntity
import com.lordatix.basekit.dialog.NormalHintVerticalDialog
import com.lordatix.basekit.entity.cloud_send_order.CloudGroupBean
import com.lordatix.basekit.entity.cloud_send_order.SourceRoom
import com.lordatix.basekit.toast.ToastUtils
import com.lordatix.basekit.utinity.ServerTimeUtils
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.ObserverOnNextListener
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.base.BaseDialogFragment
import com.lordatix.kotlinbase.observer.progress.ProgressObserver
import com.lordatix.plat_cloud_lib.R
import com.lordatix.plat_cloud_lib.bean.CloudGroupListResponse
import com.lordatix.uikit.CloudGroupSelecterView
import com.lordatix.uikit.CloudSelectView
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * 智能发单：选择机器人的分组，立即、排队或定时发送；分组里的跟发来源可移除
 */
class SendToGroupCloudDialog : BaseDialogFragment() {

    /**
     * These values go to the server as send_type; the picker listener writes the literal 4, which
     * must stay equal to SEND_TIMING.
     */
    companion object {
        /** 发送方式：立即、排队、定时 */
        const val SEND_NOW = 1
        const val SEND_QUEUE = 2
        const val SEND_TIMING = 4

        /** arguments: what to send (gid, ddqId, content…); loginType: the caller's code (10–20). */
        @JvmStatic
        fun newInstance(arguments: Bundle?, loginType: Int): SendToGroupCloudDialog {
            return SendToGroupCloudDialog().apply {
                // The caller's bundle is copied, so adding loginType does not change it, and a
                // null bundle becomes an empty one; loginType is later sent with the other
                // arguments because send() copies every Number value.
                this.arguments = Bundle(arguments ?: Bundle()).apply { putInt("loginType", loginType) }
            }
        }
    }

    /**
     * Holds a timed send's time only; it stays empty for immediate and queued sends.
     */
    var selectedTime = ""
    var selectedType = SEND_NOW
    /**
     * These views are nullable because initView assigns them, and setListener uses ?. on them, so
     * taps on them are wired only if initView ran first.
     */
    var immediateSelectView: CloudSelectView? = null
    var otherSelectView: CloudSelectView? = null
    var timingSelectView: CloudSelectView? = null
    var adapter: GroupAdapter? = null

    override fun setContentId(): Int = R.layout.cloud_dialog_send_to_group

    override fun initView() {
        // requireView throws if the view is not created yet, so this must run after the layout is
        // inflated.
        val root = requireView()
        immediateSelectView = root.findViewById(R.id.immediate_select_view)
        otherSelectView = root.findViewById(R.id.other_select_view)
        timingSelectView = root.findViewById(R.id.timing_select_view)
        adapter = GroupAdapter(this)
        root.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            // The qualified this is needed because inside apply a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@SendToGroupCloudDialog.adapter
        }
        loadGroups()
    }

    override fun setListener() {
        val root = requireView()
        root.findViewById<View>(R.id.img_close).setOnClickListener { dismiss() }
        immediateSelectView?.setOnClickListener { selectType(SEND_NOW) }
        otherSelectView?.setOnClickListener { selectType(SEND_QUEUE) }
        // Tapping timing opens the picker rather than calling selectType, so the timed state is
        // set only after a future time is picked.
        timingSelectView?.setOnClickListener { pickTime() }
        root.findViewById<View>(R.id.tv_send).setOnClickListener { send() }
    }

    fun showToast(msg: String) {
        ToastUtils.show(msg)
    }

    private fun selectType(type: Int) {
        selectedType = type
        // Clearing the time means switching from timed to immediate or queued does not send an old
        // time.
        selectedTime = ""
        immediateSelectView?.setSelectedState(type == SEND_NOW)
        otherSelectView?.setSelectedState(type == SEND_QUEUE)
        timingSelectView?.setSelectedState(type == SEND_TIMING)
    }

    private fun pickTime() {
        val now = Calendar.getInstance()
        DateTimePicker(requireActivity(), DateTimePicker.MONTH_DAY, DateTimePicker.HOUR_24).apply {
            // The picker shows only month and day, so the current year and 1-based month
            // (Calendar.MONTH counts from 0) are passed for the listener to work out the year.
            setOnDateTimePickListener(DateTimePickListener(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, this@SendToGroupCloudDialog))
        }.show()
    }

    private fun loadGroups() {
        ApiController.service
                .getAllGrouping(HashMap())
                .compose(RxSchedulers.io_main())
                .flatMap(ApiController.judgeData<ArrayList<com.lordatix.basekit.entity.AllGroupingBean>>())
                .subscribe(ProgressObserver(activity, object : ObserverOnNextListener<ArrayList<com.lordatix.basekit.entity.AllGroupingBean>> {
                    override fun onNext(t: ArrayList<com.lordatix.basekit.entity.AllGroupingBean>) {
                        // The fetched list replaces the adapter data; each bean's select flag
                        // starts as the server returned it.
                        adapter?.setNewData(ArrayList<CloudGroupBean>(t))
                    }

                    override fun onError(e: Throwable) {
                        showToast(e.message ?: "")
                    }
                }))
    }

    private fun send() {
        // Only groups ticked in the list count; a null adapter gives an empty list and the
        // warning.
        val groups = adapter?.data?.filter { it.select }.orEmpty()
        if (groups.isEmpty()) {
            showToast("请选择要发送的分组")
            return
        }
        val params = HashMap<String, Any>()
        val args = arguments ?: Bundle()
        // Only String and Number values are copied. For example, arguments {gid:"5", ddqId:12,
        // flag:true} give gid, ddqId and loginType, and flag is dropped.
        for (key in args.keySet()) {
            (args.get(key) as? String ?: args.get(key) as? Number)?.let { params[key] = it }
        }
        // Two groups with ids 3 and 7 give "3,7". These keys are set after the loop, so they
        // overwrite any argument with the same name.
        params["group_ids"] = groups.joinToString(",") { it.id }
        params["send_type"] = selectedType
        params["send_time"] = selectedTime
        ApiController.service
                .addPostCloudBill(params)
                .compose(RxSchedulers.io_main())
                .flatMap(ApiController.judgeEmptyData(SimpleResponseEntity::class.java))
                .subscribe(ProgressObserver(activity, object : ObserverOnNextListener<SimpleResponseEntity> {
                    override fun onNext(t: SimpleResponseEntity) {
                        // The toast reads selectedType when the response arrives, not when send
                        // was tapped.
                        showToast(if (selectedType == SEND_TIMING) "已设置定时发送" else "发送成功")
                        dismissAllowingStateLoss()
                    }

                    override fun onError(e: Throwable) {
                        showToast(e.message ?: "")
                    }
                }))
    }

    /** 分组列表：点选分组，分组下的跟发来源可移除 */
    class GroupAdapter(private val dialog: SendToGroupCloudDialog) : BaseQuickAdapter<CloudGroupBean, BaseViewHolder>(R.layout.cloud_item_send_group) {
        /**
         * Rows are recycled, so each bind replaces the click listener and clears the room
         * container before adding rows, which prevents rooms from an earlier bind from piling up.
         */
        override fun convert(helper: BaseViewHolder, item: CloudGroupBean) {
            val selectView = helper.getView<CloudGroupSelecterView>(R.id.group_select_view)
            selectView.setTitleText(item.name, R.mipmap.ic_group_default)
            selectView.setSelectedState(item.select)
            selectView.setOnClickListener {
                // Toggling the bean's flag is what send() reads; the view is updated directly,
                // without notifying the adapter.
                item.select = !item.select
                selectView.setSelectedState(item.select)
            }
            val rooms = helper.getView<LinearLayout>(R.id.layout_rooms)
            rooms.removeAllViews()
            item.source_room?.forEach { room ->
                val row = LayoutInflater.from(rooms.context).inflate(R.layout.cloud_item_send_group_room, rooms, false)
                row.findViewById<TextView>(R.id.tv_room_name).text = room.name
                row.findViewById<View>(R.id.tv_remove).setOnClickListener {
                    // Confirming runs RemoveGroupRoomAction; the confirm dialog is hosted by this
                    // dialog's child fragment manager.
                    val confirm = NormalHintVerticalDialog.create(content = "确定移除跟发来源“${room.name}”吗？", confirmText = "确定")
                    confirm.setListeners(confirmCallBack = RemoveGroupRoomAction(confirm, item, room, dialog))
                    confirm.show(dialog.childFragmentManager, "RemoveGroupRoom")
                }
                rooms.addView(row)
            }
        }
    }

    /**
     * The year and month are captured when the picker opens, not when a time is chosen.
     */
    class DateTimePickListener(
        private val year: Int,
        private val monthInYear: Int,
        private val dialog: SendToGroupCloudDialog
    ) : DateTimePicker.OnMonthDayTimePickListener {

        override fun onDateTimePicked(month: String?, day: String?, hour: String?, minute: String?) {
            try {
                var currentYear = year
                // If the picker opened in December of year Y and month 1 is picked, the time is
                // taken as January of Y+1.
                if (monthInYear == 12 && month == "1") {
                    currentYear += 1
                }
                dialog.selectedTime = "$currentYear-$month-$day $hour:$minute:00"
                // Date.compareTo returns 1 only for a strictly later time, so a time equal to now
                // is rejected too.
                if (ServerTimeUtils.stringToDate(dialog.selectedTime).compareTo(Date()) == 1) {//1为之后的时间
                    dialog.selectedType = 4
                    dialog.timingSelectView?.setSelectedState(true)
                    dialog.immediateSelectView?.setSelectedState(false)
                    dialog.otherSelectView?.setSelectedState(false)
                } else {
                    ToastUtils.show("选中的时间必须大于当前时间")
                    // Only the time is cleared; selectedType keeps its previous value.
                    dialog.selectedTime = ""
                }
            } catch (e: Exception) {
            }
        }
    }

    //移除成功后从列表中去掉该店铺并刷新
    class SaveResultObserver(val dialog: SendToGroupCloudDialog, val item: CloudGroupBean, val room: SourceRoom) : ObserverOnNextListener<SimpleResponseEntity> {
        /**
         * On success, the room with the same id is removed from the group's own list, and
         * notifyDataSetChanged rebinds every row, so convert rebuilds the room rows without it.
         */
        override fun onNext(baseBean: SimpleResponseEntity) {
            dialog.showToast("保存成功")
            item.source_room?.let {
                // Matching by id finds the entry even if it is not the same object as room.
                val v = it.find { v -> v.id == room.id }
                v?.let { x -> it.remove(x) }
            }
            dialog.adapter?.notifyDataSetChanged()
        }

        override fun onError(e: Throwable) {
            dialog.showToast(e.message ?: "")
        }
    }

    //移除分组中的店铺
    class RemoveGroupRoomAction(val dialogFragment: NormalHintVerticalDialog, val item: CloudGroupBean, val room: SourceRoom, val dialog: SendToGroupCloudDialog) : () -> Unit {
        override fun invoke() {
            // The confirm dialog is closed before the request starts; ProgressObserver shows its
            // own progress, tied to this dialog's activity.
            dialogFragment.dismiss()
            HashMap<String, String>()
                    .apply {
                        // Null place, room or room type values are sent as empty strings. id is
                        // the source entry's own id, which is separate from room_id.
                        this["place_id"] = item.place_id ?: ""
                        this["group_id"] = item.id
                        this["room_id"] = room.room_id ?: ""
                        this["version"] = "3.0"
                        this["room_type"] = room.room_type ?: ""
                        this["id"] = room.id
                    }
                    .also { dt ->
                        ApiController.service
                                .removeGroupCloudGroup(dt)
                                .compose(RxSchedulers.io_main())
                                .flatMap(ApiController.judgeData(SimpleResponseEntity::class.java))
                                .subscribe(ProgressObserver(dialog.activity, SaveResultObserver(dialog, item, room)))
                    }
        }
    }

    /**
     * Closes whatever dialog the Ref holds when the group list changes. The new list is ignored,
     * and a null element does nothing.
     */
    class GroupSelectCallback(private val dialogRef: Ref.ObjectRef<SendOrderManageDialog>) : SendOrderManageDialog.GroupListCallback {
        override fun onGroupListChanged(groupList: List<CloudGroupListResponse.UserGroupListBean>) {
            dialogRef.element?.dismiss()
        }
    }

    /**
     * Does the same for the V3 dialog: the list is ignored, and the dialog in the Ref is dismissed
     * if it is set.
     */
    class GroupSelectV3Callback(private val dialogRef: Ref.ObjectRef<SendOrderManageDialogV3>) : SendOrderManageDialogV3.GroupListCallback {
        override fun onGroupListChanged(groupList: List<CloudGroupListResponse.UserGroupListBean>) {
            dialogRef.element?.dismiss()
        }
    }

}
