/*
 * Ends a failed conversion request. The loading indicator is hidden in every case, and API or
 * general errors display the received msg as a toast.
 */
package com.lordatix.uikit.cloud

import com.lordatix.netkit.converter.ConverterCallback
import com.lordatix.basekit.toast.ToastUtils
import com.lordatix.uikit.LoadingHelper

class MessageToastErrorCallback : ConverterCallback() {
    override fun onApiError(code: Int, msg: String) {
        LoadingHelper.hide()
        ToastUtils.show(msg)
    }

    override fun onError(code: Int, msg: String) {
        LoadingHelper.hide()
        ToastUtils.show(msg)
    }

    /**
     * No toast is shown for token errors.
     */
    override fun onTokenError() {
        LoadingHelper.hide()
    }
}
