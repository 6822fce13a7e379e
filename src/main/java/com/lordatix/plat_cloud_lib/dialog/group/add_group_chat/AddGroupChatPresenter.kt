/*
 * Sends one add request per addGroups call and reports success, or the error, to the view.
 */
package com.lordatix.plat_cloud_lib.dialog.group.add_group_chat

import com.lordatix.basekit.bean.SimpleResponseEntity
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.ObserverOnNextListener
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.basemvp.BasePresenter
import com.lordatix.kotlinbase.observer.CommonObserver

class AddGroupChatPresenter : BasePresenter<AddGroupChatContract.View>(), AddGroupChatContract.Presenter {

    /** Adds the chats (ids joined by ",") to the grouping. */
    override fun addGroups(groupingId: Int, groupIds: String) {
        // Held in a variable because the same observer is both subscribed and passed to
        // addObserver.
        val observer = CommonObserver(object : ObserverOnNextListener<SimpleResponseEntity> {
            override fun onNext(t: SimpleResponseEntity) {
                view?.onAddGroupChatSuccess()
            }

            override fun onError(e: Throwable) {
                view?.showMsg(e)
            }
        })
        // The grouping id is sent as a string, e.g. 12 as "12", next to the joined chat ids such
        // as "5,9".
        ApiController.service.addGroupToGrouping(hashMapOf("grouping_id" to groupingId.toString(), "group_ids" to groupIds))
            .compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData(SimpleResponseEntity::class.java))
            .subscribe(observer)
        addObserver(observer)
    }
}
