/*
 * Rejects a blank PID with a prompt, otherwise builds the request from the trimmed PID and remark
 * plus the two ids the view supplies and sends it through RxSchedulers.io_main. judgeData turns
 * the response into either onSaveSuccess or an error passed to showMsg.
 */
package com.lordatix.plat_user_lib.page.auth_manager.tb_auth.add

import com.lordatix.basekit.bean.SimpleResponseEntity
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.ObserverOnNextListener
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.basemvp.BasePresenter
import com.lordatix.kotlinbase.observer.CommonObserver

/**
 * Saves a Taobao PID (tb-pid-create) under the view's authorization: a new one, or the one being
 * edited.
 */
class AddTbExtensionPresenter : BasePresenter<AddTbExtensionContract.View>() {

    fun savePid(remark: String, pid: String) {
        // Whitespace alone counts as blank, so nothing is sent for "   ".
        if (pid.isBlank()) {
            view?.showMsg("请输入PID")
            return
        }
        // With no view attached both ids become empty strings. Both text fields are trimmed, so "
        // mm_1 " goes out as "mm_1".
        val params = mutableMapOf("id" to (view?.getSavePidId() ?: ""), "auth_id" to (view?.getAuthId() ?: ""),
            "pid" to pid.trim(), "remark" to remark.trim())
        val observer = CommonObserver(object : ObserverOnNextListener<SimpleResponseEntity> {
            override fun onNext(t: SimpleResponseEntity) {
                view?.onSaveSuccess()
            }

            override fun onError(e: Throwable) {
                view?.showMsg(e)
            }
        })
        ApiController.service.addEditTbExtension(params)
            .compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData(SimpleResponseEntity::class.java))
            .subscribe(observer)
        addObserver(observer)
    }
}
