/*
 * searchUser runs the list request through io_main and judgeData, then hands the list and the
 * requested page to the view. follow and cancelFollow both go through send, which checks the
 * response code itself. The row index is carried through to the success callback. Every failure
 * path goes to fail, which dismisses the shared loading dialog and shows the message.
 */
package com.lordatix.plat_search_lib.search.searchuser

import com.lordatix.basekit.entity.BaseResult
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.basemvp.BasePresenter
import com.lordatix.uikit.LoadingHelper
import io.reactivex.Flowable
import org.json.JSONObject

/**
 * 搜用户（search-user，一页 PAGE_SIZE 个）；关注 / 取消关注（album-post-follow[-cancel]），
 * 成功后告诉视图是第几行
 */
class SearchUserPresenter : BasePresenter<SearchUserContract.View>() {

    fun searchUser(keyword: String, leader: Int, group: Int, page: Int) {
        // leader and group are sent unchanged as is_leader and is_group, next to the fixed
        // PAGE_SIZE.
        val params = mapOf<String, Any>("keyword" to keyword, "is_leader" to leader, "is_group" to group,
            "page" to page, "page_size" to PAGE_SIZE)
        addObserver(ApiController.service.getUserSearchList(params)
            .compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData())
            .subscribe({ view?.showUserList(it, page) }, { view?.showMsg(it) }))
    }

    /** type "1" follows a user; remark goes with it as given */
    fun follow(token: String?, id: String, type: String, remark: String, index: Int) {
        // A null token is sent as an empty string.
        val params = mutableMapOf("token" to (token ?: ""), "follow_user_uid" to id, "type" to type, "remark" to remark)
        send(ApiController.service.postFollow(params)) { view?.onFollowSuccess(index) }
    }

    fun cancelFollow(token: String?, id: String, index: Int) {
        val params = mutableMapOf("token" to (token ?: ""), "follow_user_uid" to id)
        // Uses the same send path as follow, so it is judged by the same code check.
        send(ApiController.service.cancleFollow(params)) { view?.onUnfollowSuccess(index) }
    }

    /** Code 1 is success; any other answer or failure closes the loading dialog with its message. */
    private fun send(call: Flowable<BaseResult<JSONObject>>, success: () -> Unit) {
        // The call is a Flowable, so the Flowable variant of the scheduler transformer is used.
        addObserver(call.compose(RxSchedulers.io_main_flowable())
            .subscribe({
                if (it.code == 1) success() else fail(it.msg)
            }, { fail(it.message) }))
    }

    private fun fail(msg: String?) {
        LoadingHelper.dismiss()
        // A null message shows an empty text.
        view?.showMsg(msg ?: "")
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
