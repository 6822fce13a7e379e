/*
 * Reports a tracking event by posting a JSONObject to biMaidianAndCallBack and scheduling it with
 * RxSchedulers.io_main(). It reports the result back through plain Kotlin callbacks.
 */
package com.lordatix.kotlinbase.basemvp

import android.util.Log
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.ObserverOnNextListener
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.observer.CommonObserver
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

object BIMaiDianUtil {

    private fun getRequestBody(obj: JSONObject): RequestBody {
        // Sends the whole JSONObject as its string form in a UTF-8 JSON body.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString())
    }

    /**
     * 上报BI埋点事件，上报成功时回调 callBack，出错时回调 errorCallBack
     * @param jsonObject
     * @param callBack
     */
    fun sendBIEventMsg(jsonObject: JSONObject,
                       callBack: (() -> Unit),
                       errorCallBack: (() -> Unit) = {}) {
        // Logs the full payload at error level on every call.
        Log.e("bi====biMaidian===", jsonObject.toString())
        ApiController.service
                .biMaidianAndCallBack(getRequestBody(jsonObject))
                .compose(RxSchedulers.io_main())
                .subscribe(CommonObserver(object : ObserverOnNextListener<Boolean> {
                    // errorCallBack defaults to a no-op.
                    override fun onError(e: Throwable) {
                        errorCallBack.invoke()
                    }

                    override fun onNext(isSuccess: Boolean) {
                        // callBack runs only on true; a false result calls neither callback.
                        if (isSuccess) {
                            callBack.invoke()
                        }
                    }

                }))
    }


}
