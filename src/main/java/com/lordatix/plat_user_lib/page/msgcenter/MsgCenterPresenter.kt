/*
 * Loads message pages through one helper and reports refreshes and further pages separately. page
 * holds the last page delivered and changes only when a load gives a list. Marking one message
 * read ignores the answer, while marking all reports whether the server code was 1.
 */
package com.lordatix.plat_user_lib.page.msgcenter

import com.lordatix.basekit.entity.UserMsgListBean
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.basemvp.BasePresenter

/**
 * 消息中心：消息列表按页加载，读一条、全部已读
 */
class MsgCenterPresenter : BasePresenter<MsgCenterContract.MsgCenterView>() {

    /**
     * Starts at 1 and is reset to 1 by each refresh.
     */
    private var page = 1

    fun refreshMsgList() {
        load(1) { list ->
            page = 1
            view?.onMsgListRefreshed(list)
        }
    }

    fun loadMoreMsgList() {
        // A failed load (null) leaves page unchanged, so the next call asks for the same page
        // again. An empty list still advances it.
        load(page + 1) { list ->
            if (list != null) page++
            view?.onMsgListLoaded(list)
        }
    }

    private fun load(page: Int, onList: (java.util.ArrayList<UserMsgListBean>?) -> Unit) {
        val params = hashMapOf<String, Any>("page" to page, "page_size" to PAGE_SIZE)
        addObserver(ApiController.service.getUserMsgCenterList(params)
                .compose(RxSchedulers.io_main())
                .flatMap(ApiController.judgeData<java.util.ArrayList<UserMsgListBean>>())
                .subscribe({ onList(it) }, { onList(null) }))
    }

    /** Marks message id (of type) read; the screen has marked it already. */
    fun readMsg(id: String?, type: String?) {
        val params = hashMapOf<String, Any>("id" to (id ?: ""), "type" to (type ?: ""))
        addObserver(ApiController.service.setUserMsgRead(params)
                .compose(RxSchedulers.io_main())
                .subscribe({}, { it.printStackTrace() }))
    }

    fun readAllMsg() {
        val params = hashMapOf<String, Any>("all" to 1)
        addObserver(ApiController.service.setUserMsgRead(params)
                .compose(RxSchedulers.io_main())
                .subscribe({ view?.onClearReadResult(it.code == 1) }, { view?.onClearReadResult(false) }))
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}
