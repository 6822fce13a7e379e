/*
 * Click handlers for the red-envelope and first-order page. Convert checks the pasted text, the
 * click rate and Taobao authorization before calling the activity's presenter. Copy and share both
 * go through parsedResult to read the converted text.
 */
package com.lordatix.plat_tools_lib.page.red_envelope

import android.view.View
import android.widget.EditText
import com.lordatix.basekit.Constants
import com.lordatix.basekit.toast.ToastUtils
import com.lordatix.basekit.util.ClickFilterUtil
import com.lordatix.basekit.utinity.ClipboardUtils
import com.lordatix.kotlinbase.manager.TbAuthManager
import com.lordatix.netkit.ex.ApiClientHolder
import com.lordatix.plat_tools_lib.R
import com.lordatix.uikit.qmuidialog.AuthTipDialog
import com.lordatix.lib_share.ShareHelper
import constants.BundleKeys

/**
 * 立即转链：粘贴的文案过淘宝授权（同首单礼金页），签到红包或首单礼金按页面的模式转
 */
class ParseButtonClickListener(private val activity: RedEnvOrFirstOrderParseUrlActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val content = activity.findViewById<EditText>(R.id.edt_content).text.toString()
        if (content.isEmpty()) {
            ToastUtils.show("请先粘贴链接文案")
            return
        }
        // Checked after the empty-text test, so an empty tap returns before the filter is
        // consulted.
        if (ClickFilterUtil.isFastClick(v)) {
            return
        }
        // The page's IS_RED_ENV_PARSE_URL extra selects type "1". When it is absent or false, type
        // "2" is sent.
        val type = if (activity.intent.getBooleanExtra(Constants.IS_RED_ENV_PARSE_URL, false)) "1" else "2"
        val auth = TbAuthManager.tbAuthData
        // Unless ApiClientHolder exempts the user, conversion needs the auth state VALID and a
        // pid.
        if (!ApiClientHolder.getInstance().isTbAuthExempt() && (auth.tbParityAuthCode != BundleKeys.AuthState.VALID || !auth.tbParityHasPid)) {
            AuthTipDialog(activity).apply {
                // The tip dialog type follows the state: EXPIRED gives 3, VALID without a pid
                // gives 2, and anything else gives 1.
                setType(if (auth.tbParityAuthCode == BundleKeys.AuthState.EXPIRED) 3 else if (auth.tbParityAuthCode == BundleKeys.AuthState.VALID) 2 else 1) {}
                show()
            }
            return
        }
        activity.presenter?.parseUrl(content, type)
    }
}

/** 复制转链结果 */
class CopyClickListener(private val activity: RedEnvOrFirstOrderParseUrlActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Returns quietly here, because parsedResult has already shown the hint.
        val result = parsedResult(activity) ?: return
        ClipboardUtils.copyText(activity, result)
        ToastUtils.show("复制成功")
    }
}

/** 把转链结果分享到微信 */
class ShareWechatClickListener(private val activity: RedEnvOrFirstOrderParseUrlActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val result = parsedResult(activity) ?: return
        ShareHelper.getInstance().shareText(activity, 1, result)
    }
}

/** The converted text, or null (with a hint) before a conversion. */
private fun parsedResult(activity: RedEnvOrFirstOrderParseUrlActivity): String? {
    val result = activity.findViewById<EditText>(R.id.edt_parse_result).text.toString()
    if (result.isEmpty()) {
        ToastUtils.show("请先进行转链")
        return null
    }
    return result
}
