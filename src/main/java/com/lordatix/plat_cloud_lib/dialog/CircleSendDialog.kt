/*
 * Base for robot-posting dialogs: a subclass gives only the title and the endpoint. The content
 * argument is shown, and on tap of send the string and string-list arguments, content included,
 * are posted as one JSON body. Success toasts and dismisses; an error toasts its message and
 * leaves the dialog open.
 */
package com.lordatix.plat_cloud_lib.dialog

import android.widget.TextView
import com.lordatix.basekit.bean.ResponseModel
import com.lordatix.basekit.bean.SimpleResponseEntity
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.ObserverOnNextListener
import com.lordatix.kotlinbase.api.RequstBodyUtil
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.base.BaseDialogFragment
import com.lordatix.kotlinbase.observer.progress.ProgressObserver
import com.lordatix.plat_cloud_lib.R
import io.reactivex.Observable
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * 由机器人发朋友圈：显示要发的文案，确认后把参数里的文案、图片等交给机器人
 */
abstract class CircleSendDialog : BaseDialogFragment() {

    abstract fun title(): String

    abstract fun send(body: RequestBody): Observable<ResponseModel<SimpleResponseEntity>>

    override fun setContentId(): Int = R.layout.cloud_dialog_circle_send

    override fun initView() {
        val root = requireView()
        root.findViewById<TextView>(R.id.tv_title).text = title()
        root.findViewById<TextView>(R.id.tv_content).text = arguments?.getString("content") ?: ""
    }

    /** The arguments as the request's JSON: strings as they are, string lists (pictures) as arrays. */
    private fun body(): JSONObject {
        val json = JSONObject()
        // Without arguments an empty JSON object is sent.
        val args = arguments ?: return json
        for (key in args.keySet()) {
            // Values of other types, such as ints or booleans, are left out of the body.
            when (val value = args.get(key)) {
                is String -> json.put(key, value)
                is ArrayList<*> -> json.put(key, org.json.JSONArray(value.filterIsInstance<String>()))
            }
        }
        return json
    }

    override fun setListener() {
        requireView().findViewById<TextView>(R.id.tv_send).setOnClickListener {
            // The body is built afresh on each tap, and each tap starts its own request.
            send(RequstBodyUtil.getRequestBody(body()))
                .compose(RxSchedulers.io_main())
                .flatMap(ApiController.judgeData(SimpleResponseEntity::class.java))
                .subscribe(ProgressObserver(activity, object : ObserverOnNextListener<SimpleResponseEntity> {
                    override fun onNext(result: SimpleResponseEntity) {
                        t("已提交，机器人将为您发圈")
                        // Lets the dialog close even if the reply arrives after its state was
                        // saved.
                        dismissAllowingStateLoss()
                    }

                    override fun onError(e: Throwable) = t(e.message)
                }))
        }
    }
}
