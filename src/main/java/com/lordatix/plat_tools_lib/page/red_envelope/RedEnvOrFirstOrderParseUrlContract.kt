/*
 * Declares the result callback and the loading calls that RedEnvOrFirstOrderParserUrlPresenter
 * makes on its view.
 */
package com.lordatix.plat_tools_lib.page.red_envelope

import com.lordatix.basekit.entity.ToolParseUrlBean
import com.lordatix.kotlinbase.basemvp.BaseContract

/**
 * 签到红包或首单礼金转链
 */
interface RedEnvOrFirstOrderParseUrlContract {
    interface View : BaseContract.BaseView {
        fun toolParseUrlResult(data: ToolParseUrlBean)

        fun showLoading()

        fun hideLoading()
    }
}
