/*
 * Handles a failed conversion by hiding the loading indicator. API and general errors also toast a
 * fixed failure message regardless of code and msg.
 */
package com.lordatix.uikit.cloud

import com.lordatix.netkit.converter.ConverterCallback
import com.lordatix.basekit.toast.ToastUtils
import com.lordatix.uikit.LoadingHelper

class TokenAuthErrorCallback : ConverterCallback() {
    override fun onApiError(code: Int, msg: String) {
        LoadingHelper.hide()
        ToastUtils.show("转链失败，请检查授权是否异常")
    }

    override fun onError(code: Int, msg: String) {
        LoadingHelper.hide()
        ToastUtils.show("转链失败，请检查授权是否异常")
    }

    /**
     * Only the indicator is hidden here; the token error gets no message.
     */
    override fun onTokenError() {
        LoadingHelper.hide()
    }
}
