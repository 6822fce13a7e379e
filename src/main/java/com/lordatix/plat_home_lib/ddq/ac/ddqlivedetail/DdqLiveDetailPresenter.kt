/*
 * Drives the live room screen through DdqLiveDetailContract.View. Each request runs through RxJava
 * on io_main, is checked by ApiController.judgeData and is handed to a view callback. The live
 * requests take the ddq id from the view and send nothing when no view is attached. The message
 * feed polls by last_id and retries every 3 s while empty; lastMsgId is the only state kept
 * between calls. Follow and unfollow use a separate Flowable path that checks code 1 itself. Every
 * subscription is registered through addObserver.
 */
package com.lordatix.plat_home_lib.ddq.ac.ddqlivedetail

import com.alibaba.fastjson.JSON
import com.lordatix.basekit.string.EncodeUtils
import com.lordatix.basekit.entity.DdqLiveInfoListBean
import com.lordatix.basekit.entity.DdqShareLinkBean
import com.lordatix.basekit.entity.PrivilegeBean
import com.lordatix.basekit.bean.SimpleResponseEntity
import com.lordatix.basekit.entity.UserInfoResponseEntity
import com.lordatix.basekit.utinity.UserManager
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.ObserverOnNextListener
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.basemvp.BasePresenter
import com.lordatix.kotlinbase.observer.CommonObserver
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class DdqLiveDetailPresenter : BasePresenter<DdqLiveDetailContract.View>() {

    /** The id of the last feed message received; the next poll asks for those after it. */
    private var lastMsgId = "0"

    /**
     * Shared request path. Errors, including those raised by judgeData, go to view.showMsg, and
     * handle runs only when nothing failed.
     */
    private fun <T> request(source: Observable<com.lordatix.basekit.bean.ResponseModel<T>>, type: Class<T>, handle: (T) -> Unit) {
        val observer = CommonObserver(object : ObserverOnNextListener<T> {
            override fun onNext(t: T) {
                handle(t)
            }

            override fun onError(e: Throwable) {
                view?.showMsg(e)
            }
        })
        source.compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData(type))
            .subscribe(observer)
        addObserver(observer)
    }

    /** The logged-in user's info (user-info); nothing asked for a guest. */
    fun getUserInfo() {
        // Guests return at once, so onUserInfo never fires for them.
        if (!UserManager.getInstance().isLogin) return
        request(ApiController.service.getUserInfo(), UserInfoResponseEntity::class.java) { view?.onUserInfo(it) }
    }

    /** Tells the room what the user did (ddq-save-msg): entering, copying, a link, a push. */
    fun reportEvent(type: Int) {
        // With no view attached nothing is sent, and the response is ignored in every case through
        // the empty handler.
        val ddqId = view?.getDdqId() ?: return
        request(ApiController.service.saveDdqEntryInfo(mapOf("ddq_id" to ddqId, "type" to type)),
            SimpleResponseEntity::class.java) {}
    }

    /**
     * The messages after the last one received (ddq-msg); with none new it asks again 3 s later,
     * so the feed keeps coming.
     */
    fun getLiveInfoList() {
        val ddqId = view?.getDdqId() ?: return
        // last_id starts at "0" for the first poll and moves only when a batch arrives. A failed
        // request shows the error and schedules no retry, which ends the polling chain.
        addObserver(ApiController.service.getDdqLiveInfoList(mapOf("ddq_id" to ddqId, "last_id" to lastMsgId))
            .compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData<ArrayList<DdqLiveInfoListBean>>())
            .subscribe({ list ->
                if (list.isEmpty()) {
                    // For an empty batch, a 3-second timer calls this method again with the same
                    // lastMsgId, so polling continues until a batch arrives or a request fails.
                    addObserver(Observable.timer(3, TimeUnit.SECONDS)
                        .compose(RxSchedulers.io_main())
                        .subscribe { getLiveInfoList() })
                } else {
                    // A null id on the last message keeps the old cursor; ids 5, 6 and 7 move it
                    // from "0" to "7", so the next call sends last_id 7. Nothing here schedules
                    // another poll after a non-empty batch.
                    lastMsgId = list.last().id ?: lastMsgId
                    view?.onInfoList(list)
                }
            }, { view?.showMsg(it) }))
    }

    /** Likes the live (ddq-like). */
    fun clickZan() {
        val ddqId = view?.getDdqId() ?: return
        // Any error, including a judgeData failure, reports false, and no message is shown.
        addObserver(ApiController.service.DdqLiveDetailClickZan(mapOf("ddq_id" to ddqId))
            .compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData(SimpleResponseEntity::class.java))
            .subscribe({ view?.onZanRequested(true) }, { view?.onZanRequested(false) }))
    }

    fun follow(token: String?, uid: String?, type: String, remark: String) {
        // A null token or uid is sent as an empty string.
        val params = mutableMapOf("token" to (token ?: ""), "follow_user_uid" to (uid ?: ""), "type" to type)
        // An empty remark leaves the key out of the request entirely.
        if (remark.isNotEmpty()) params["remark"] = remark
        followRequest(ApiController.service.postFollow(params)) { view?.onFollowed() }
    }

    fun unfollow(token: String?, uid: String?) {
        val params = mutableMapOf("token" to (token ?: ""), "follow_user_uid" to (uid ?: ""))
        followRequest(ApiController.service.cancleFollow(params)) { view?.onUnfollowed() }
    }

    private fun followRequest(source: io.reactivex.Flowable<com.lordatix.basekit.entity.BaseResult<org.json.JSONObject>>, done: () -> Unit) {
        // Code 1 runs done. Other codes show msg, with a null msg shown as empty text, and
        // transport errors also go to showMsg.
        addObserver(source.compose(RxSchedulers.io_main_flowable())
            .subscribe({ if (it.code == 1) done() else view?.showMsg(it.msg ?: "") }, { view?.showMsg(it) }))
    }

    /** The goods' promotion privilege (get-privilege), params as JSON. */
    private fun privilege(params: HashMap<String, Any?>, onNext: (PrivilegeBean) -> Unit) {
        // The parameter map becomes one JSON string via fastjson, then passes through
        // EncodeUtils.encode, and is sent with the fixed "ddq" and "app-android" values.
        val p = EncodeUtils.encode(JSON.toJSONString(params))
        request(ApiController.service.requestPrivilege(p, "ddq", "app-android"), PrivilegeBean::class.java, onNext)
    }

    fun getPrivilege(params: HashMap<String, Any?>) {
        // Sends the same request as getSharePrivilege; only the view callback differs.
        privilege(params) { view?.onPrivilegeSelected(it) }
    }

    fun getSharePrivilege(params: HashMap<String, Any?>, isShare: Boolean) {
        privilege(params) { view?.onPrivilegeShare(it, isShare) }
    }

    /** The web link of the live with the token tpwd (ddq-link, type web). */
    fun getShareLink(tpwd: String?) {
        link(tpwd, "web") { view?.showShareDialog(it) }
    }

    /** The WeChat card link of the live with the token tpwd (ddq-link, type card). */
    fun getWechatCardLink(tpwd: String?) {
        link(tpwd, "card") { view?.showWechatCard(it) }
    }

    private fun link(tpwd: String?, type: String, onNext: (DdqShareLinkBean) -> Unit) {
        // With no view attached no request is sent, and a null tpwd is sent as an empty string.
        val ddqId = view?.getDdqId() ?: return
        request(ApiController.service.getDdqShareUrl(mapOf("ddq_id" to ddqId, "tpwd" to (tpwd ?: ""), "type" to type)),
            DdqShareLinkBean::class.java, onNext)
    }
}
