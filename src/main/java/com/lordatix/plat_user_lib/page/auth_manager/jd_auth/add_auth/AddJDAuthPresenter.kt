/*
 * Checks the JD authorization form before any request: first the union id, then that key and
 * expiry are given together, then it parses the expiry into epoch seconds. The first failed check
 * shows its message and stops. Valid input goes to addEditJdAuth with trimmed values and the
 * view's entity id, and success calls onAuthSaved.
 */
package com.lordatix.plat_user_lib.page.auth_manager.jd_auth.add_auth

import com.lordatix.basekit.bean.SimpleResponseEntity
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.ObserverOnNextListener
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.basemvp.BasePresenter
import com.lordatix.kotlinbase.observer.CommonObserver
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Saves a JD authorization (jd-auth-edit): the union id is required; the key and its expiry
 * (yyyy-MM-dd) are given both or neither.
 */
class AddJDAuthPresenter : BasePresenter<AddJDAuthContract.View>() {

    fun saveJdAuth(unionId: String, key: String, expireTime: String) {
        if (unionId.isBlank()) {
            view?.showMsg("请填写unionId")
            return
        }
        // True when exactly one of the two is blank, for example a key with an empty expiry.
        if (key.isBlank() != expireTime.isBlank()) {
            view?.showMsg("授权key和授权key到期时间必须同时填写或同时不填")
            return
        }
        // Stays empty when both fields are blank, so the request then sends an empty key and an
        // empty expiry.
        var expire = ""
        if (expireTime.isNotBlank()) {
            try {
                // Parsed as midnight in the device's default time zone, then milliseconds divided
                // by 1000 give seconds. For example, a date one day after the epoch start in a UTC
                // zone gives 86400.
                expire = (SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(expireTime.trim())!!.time / 1000).toString()
            } catch (e: ParseException) {
                view?.showMsg("到期时间格式为 2024-01-31")
                return
            }
        }
        // An empty id when the view gives none, which the view contract uses for adding.
        val params = mutableMapOf("id" to (view?.getEntityId() ?: ""), "union_id" to unionId.trim(),
            "key" to key.trim(), "expire_time" to expire)
        val observer = CommonObserver(object : ObserverOnNextListener<SimpleResponseEntity> {
            override fun onNext(t: SimpleResponseEntity) {
                view?.onAuthSaved()
            }

            override fun onError(e: Throwable) {
                view?.showMsg(e)
            }
        })
        // A failed save reaches the view through showMsg and leaves the form open.
        ApiController.service.addEditJdAuth(params)
            .compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData(SimpleResponseEntity::class.java))
            .subscribe(observer)
        addObserver(observer)
    }
}
