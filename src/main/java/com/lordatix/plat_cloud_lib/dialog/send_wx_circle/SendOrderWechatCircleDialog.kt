/*
 * Gives CircleSendDialog its title and points send at autoSendWechatCircle, the endpoint
 * ManualSendMatericalCircleDialogFrag also uses.
 */
package com.lordatix.plat_cloud_lib.dialog.send_wx_circle

import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.plat_cloud_lib.dialog.CircleSendDialog
import okhttp3.RequestBody

/**
 * 一键发圈：机器人把推广文案与图片发到微信朋友圈（send-circle）
 */
class SendOrderWechatCircleDialog : CircleSendDialog() {

    override fun title() = "一键发朋友圈"

    override fun send(body: RequestBody) = ApiController.service.autoSendWechatCircle(body)
}
