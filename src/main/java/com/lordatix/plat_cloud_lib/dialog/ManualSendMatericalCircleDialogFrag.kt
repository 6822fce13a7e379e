/*
 * The same dialog and endpoint as SendOrderWechatCircleDialog; only the title differs.
 */
package com.lordatix.plat_cloud_lib.dialog

import com.lordatix.kotlinbase.api.ApiController
import okhttp3.RequestBody

/**
 * 手动发圈：把一条素材圈内容交给机器人发到朋友圈（send-circle）
 */
class ManualSendMatericalCircleDialogFrag : CircleSendDialog() {

    override fun title() = "手动发素材圈"

    override fun send(body: RequestBody) = ApiController.service.autoSendWechatCircle(body)
}
