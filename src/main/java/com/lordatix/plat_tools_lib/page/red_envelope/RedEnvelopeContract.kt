/*
 * Declares the result callback and the loading calls that the red_envelope ParseUrlPresenter makes
 * on its view while converting.
 */
package com.lordatix.plat_tools_lib.page.red_envelope

import com.lordatix.basekit.entity.ToolParseUrlBean
import com.lordatix.kotlinbase.basemvp.BaseContract

/**
 * 红包/首单礼金转链：粘贴的文案经 get-parse-tpwd 换成用户自己的链接与口令
 */
interface RedEnvelopeContract {

    interface RedEnvelopeView : BaseContract.BaseView {
        fun showParseResult(data: ToolParseUrlBean)

        fun showLoading()

        fun hideLoading()
    }
}
