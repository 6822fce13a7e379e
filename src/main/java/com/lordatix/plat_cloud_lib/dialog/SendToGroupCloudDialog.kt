package com.lordatix.plat_cloud_lib.dialog

import cn.addapp.pickers.picker.DateTimePicker
import com.lordatix.basekit.bean.SimpleResponseEntity
import com.lordatix.basekit.dialog.NormalHintVerticalDialog
import com.lordatix.basekit.entity.cloud_send_order.CloudGroupBean
import com.lordatix.basekit.entity.cloud_send_order.SourceRoom
import com.lordatix.basekit.toast.ToastUtils
import com.lordatix.basekit.utinity.ServerTimeUtils
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.ObserverOnNextListener
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.observer.progress.ProgressObserver
import com.lordatix.plat_cloud_lib.bean.CloudGroupListResponse
import java.util.Date
import kotlin.jvm.internal.Ref

class SendToGroupCloudDialog {

    class DateTimePickListener(
        private val year: Int,
        private val monthInYear: Int,
        private val dialog: SendToGroupCloudDialog
    ) : DateTimePicker.OnMonthDayTimePickListener {

        override fun onDateTimePicked(month: String?, day: String?, hour: String?, minute: String?) {
            try {
                var currentYear = year
                // When the current month is 12 and month "1" is picked, the time falls in the next
                // year, so the year is raised by one.
                if (monthInYear == 12 && month == "1") {
                    currentYear += 1
                }
                dialog.selectedTime = "$currentYear-$month-$day $hour:$minute:00"
                // compareTo returns 1 only for a strictly later time, so the current moment itself
                // is rejected and selectedTime is cleared.
                if (ServerTimeUtils.stringToDate(dialog.selectedTime).compareTo(Date()) == 1) {//1为之后的时间
                    dialog.selectedType = 4
                    dialog.timingSelectView?.setSelectedState(true)
                    dialog.immediateSelectView?.setSelectedState(false)
                    dialog.otherSelectView?.setSelectedState(false)
                } else {
                    ToastUtils.show("选中的时间必须大于当前时间")
                    dialog.selectedTime = ""
                }
            } catch (e: Exception) {
            }
        }
    }

    //移除成功后从列表中去掉该店铺并刷新
    class SaveResultObserver(val dialog: SendToGroupCloudDialog, val item: CloudGroupBean, val room: SourceRoom) : ObserverOnNextListener<SimpleResponseEntity> {
        override fun onNext(baseBean: SimpleResponseEntity) {
            dialog.showToast("保存成功")
            item.source_room?.let {
                // The room is matched by id, not room_id, and only the first match is removed. The
                // list changes only after the server reports success.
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
            // The confirmation closes before the request starts, so the progress observer is what
            // shows the request running.
            dialogFragment.dismiss()
            HashMap<String, String>()
                    .apply {
                        // A null place_id, room_id or room_type is sent as an empty string.
                        this["place_id"] = item.place_id ?: ""
                        this["group_id"] = item.id
                        this["room_id"] = room.room_id ?: ""
                        this["version"] = "3.0"
                        this["room_type"] = room.room_type ?: ""
                        this["id"] = room.id
                    }
                    .also { dt ->
                        ApiController.getService()
                                .removeGroupCloudGroup(dt)
                                .compose(RxSchedulers.io_main())
                                .flatMap(ApiController.judgeData(SimpleResponseEntity::class.java))
                                .subscribe(ProgressObserver(dialog.activity, SaveResultObserver(dialog, item, room)))
                    }
        }
    }

    /**
     * The Ref lets this callback be built before the dialog is assigned. A null element makes this
     * a no-op.
     */
    class GroupSelectCallback(private val dialogRef: Ref.ObjectRef<SendOrderManageDialog>) : SendOrderManageDialog.GroupListCallback {
        override fun onGroupListChanged(groupList: List<CloudGroupListResponse.UserGroupListBean>) {
            dialogRef.element?.dismiss()
        }
    }

    class GroupSelectV3Callback(private val dialogRef: Ref.ObjectRef<SendOrderManageDialogV3>) : SendOrderManageDialogV3.GroupListCallback {
        override fun onGroupListChanged(groupList: List<CloudGroupListResponse.UserGroupListBean>) {
            dialogRef.element?.dismiss()
        }
    }

}
