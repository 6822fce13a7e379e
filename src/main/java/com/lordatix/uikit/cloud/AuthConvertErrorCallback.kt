/*
 * Closes out a failed conversion request by hiding the shared loading indicator. API and general
 * errors also show one fixed failure toast and ignore code and msg.
 */
package com.lordatix.uikit.cloud

import com.lordatix.netkit.converter.ConverterCallback
import com.lordatix.basekit.toast.ToastUtils
import com.lordatix.uikit.LoadingHelper

class AuthConvertErrorCallback : ConverterCallback() {
    override fun onApiError(code: Int, msg: String) {
        LoadingHelper.hide()
        ToastUtils.show("转链失败，请检查授权是否异常")
    }

    override fun onError(code: Int, msg: String) {
        LoadingHelper.hide()
        ToastUtils.show("转链失败，请检查授权是否异常")
    }

    /**
     * A token error only hides the indicator and shows no toast.
     */
    override fun onTokenError() {
        LoadingHelper.hide()
    }
}
