/*
 * Sends pasted text with a caller-chosen type and source to toolRedEnvelopeParseUrl. The converted
 * result goes to showParseResult, with a loading indicator around the call.
 */
package com.lordatix.plat_tools_lib.page.red_envelope

import com.lordatix.basekit.entity.ToolParseUrlBean
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.ObserverOnNextListener
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.basemvp.BasePresenter
import com.lordatix.kotlinbase.observer.CommonObserver

/**
 * 红包/首单礼金转链（taobaoapi/get-parse-tpwd）
 */
class ParseUrlPresenter : BasePresenter<RedEnvelopeContract.RedEnvelopeView>() {

    /** Converts the pasted content; type is the kind of conversion, source the tool asking. */
    fun parseUrl(content: String, type: String, source: String) {
        view?.showLoading()
        val observer = CommonObserver(object : ObserverOnNextListener<ToolParseUrlBean> {
            override fun onNext(data: ToolParseUrlBean) {
                // Loading is hidden on both paths, before the result or the error reaches the
                // view.
                view?.hideLoading()
                view?.showParseResult(data)
            }

            override fun onError(e: Throwable) {
                view?.hideLoading()
                view?.showMsg(e)
            }
        })
        // Unlike RedEnvOrFirstOrderParserUrlPresenter, source here is passed by the caller rather
        // than fixed.
        ApiController.service.toolRedEnvelopeParseUrl(mapOf("content" to content, "type" to type, "source" to source))
                .flatMap(ApiController.judgeData<ToolParseUrlBean>())
                .compose(RxSchedulers.io_main())
                .subscribe(observer)
        addObserver(observer)
    }
}
