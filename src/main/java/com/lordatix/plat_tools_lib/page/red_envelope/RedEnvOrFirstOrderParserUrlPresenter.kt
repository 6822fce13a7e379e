/*
 * Converts pasted text through toolRedEnvelopeParseUrl with source fixed to "sdlj". The call is
 * wrapped in show and hide loading, and the result or error is passed to the view.
 */
package com.lordatix.plat_tools_lib.page.red_envelope

import com.lordatix.basekit.entity.ToolParseUrlBean
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.basemvp.BasePresenter

/**
 * 签到红包（type "1"）或首单礼金（type "2"）转链：get-parse-tpwd
 */
class RedEnvOrFirstOrderParserUrlPresenter : BasePresenter<RedEnvOrFirstOrderParseUrlContract.View>() {

    fun parseUrl(content: String, type: String) {
        view?.showLoading()
        addObserver(ApiController.service.toolRedEnvelopeParseUrl(mapOf("content" to content, "type" to type, "source" to "sdlj"))
                .flatMap(ApiController.judgeData<ToolParseUrlBean>())
                .compose(RxSchedulers.io_main())
                .subscribe({
                    // Hidden on both paths, before the view gets the result or the error.
                    view?.hideLoading()
                    view?.toolParseUrlResult(it)
                }, {
                    view?.hideLoading()
                    view?.showMsg(it)
                }))
    }
}
