/*
 * Sends pasted text to ClipboardService for parsing, and fetches a promotion link for a good
 * described by a map. Each result goes to one view callback and each failure to showMsg. The last
 * text sent for parsing is kept so the view can read it back through getParseContent.
 */
package com.lordatix.plat_tools_lib.page.parseurl

import api.ClipboardService
import com.alibaba.fastjson.JSON
import com.lordatix.basekit.entity.ParseClipboardEntity
import com.lordatix.basekit.entity.PrivilegeBean
import com.lordatix.basekit.string.EncodeUtils
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.ObserverOnNextListener
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.basemvp.BasePresenter
import com.lordatix.kotlinbase.observer.CommonObserver

/**
 * 解析转链：解析粘贴的文案，取淘宝商品的推广链接
 */
class ParseUrlPresenter : BasePresenter<ParseUrlContract.ParseUrlView>() {

    /** The content last sent to be parsed; the result's matches are replaced in it. */
    private var parseContent = ""

    fun getParseContent(): String = parseContent

    /** Parses content; isTbMillion asks the Taobao links as the 淘宝百万 plan's. */
    fun parseUrl(content: String, isTbMillion: Boolean) {
        // Stored before the request is made. getParseContent therefore returns the latest text
        // even before its result arrives, and the later of two overlapping calls.
        parseContent = content
        val params = HashMap<String, String>()
        params["content"] = content
        // is_tb_million is only ever sent as "1". When the flag is false the key is left out
        // rather than sent as "0".
        if (isTbMillion) {
            params["is_tb_million"] = "1"
        }
        val observer = CommonObserver(object : ObserverOnNextListener<ParseClipboardEntity> {
            override fun onNext(data: ParseClipboardEntity) {
                view?.onParseResult(data)
            }

            override fun onError(e: Throwable) {
                view?.showMsg(e)
            }
        })
        ClipboardService.parseClipboard(params)
                .compose(RxSchedulers.io_main())
                .subscribe(observer)
        // Handed to addObserver after subscribing, the same order getPrivilegeLink uses below.
        addObserver(observer)
    }

    fun getPrivilegeLink(map: MutableMap<String, Any>) {
        val observer = CommonObserver(object : ObserverOnNextListener<PrivilegeBean> {
            override fun onNext(data: PrivilegeBean) {
                view?.openPrivilegeLink(data)
            }

            override fun onError(e: Throwable) {
                view?.showMsg(e)
            }
        })
        // The map goes out as a fastjson string encoded by EncodeUtils in the first argument, with
        // "tools" and "app-android-example" as the other two.
        ApiController.service.requestPrivilege(EncodeUtils.encode(JSON.toJSONString(map)), "tools", "app-android-example")
                .flatMap(ApiController.judgeData<PrivilegeBean>())
                .compose(RxSchedulers.io_main())
                .subscribe(observer)
        addObserver(observer)
    }
}
