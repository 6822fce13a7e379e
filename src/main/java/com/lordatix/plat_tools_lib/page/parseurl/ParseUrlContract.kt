/*
 * Declares the two callbacks ParseUrlPresenter uses on its view: the parse result of pasted text,
 * which may be null, and the promotion link to open.
 */
package com.lordatix.plat_tools_lib.page.parseurl

import com.lordatix.basekit.entity.ParseClipboardEntity
import com.lordatix.basekit.entity.PrivilegeBean
import com.lordatix.kotlinbase.basemvp.BaseContract

/**
 * 解析转链：粘贴的文案按平台解析（get-parse-content），淘宝商品可再取推广链接（get-privilege）
 */
interface ParseUrlContract {

    interface ParseUrlView : BaseContract.BaseView {
        fun onParseResult(parseUrlBean: ParseClipboardEntity?)

        fun openPrivilegeLink(data: PrivilegeBean)
    }
}
