/*
 * Specializes CircleSendDialog for sending an official material to the friend circle: it supplies
 * the dialog title and sends the prepared request body through sureSendFriendCircle.
 */
package com.lordatix.plat_collector_lib.dialog.send_friend_circle

import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.plat_cloud_lib.dialog.CircleSendDialog
import okhttp3.RequestBody

/**
 * 发官方素材到朋友圈：机器人跟发这条官方素材（save-follow-official-circle）
 */
class SendFriendCircleDialogFragment : CircleSendDialog() {

    override fun title() = "发到朋友圈"

    override fun send(body: RequestBody) = ApiController.service.sureSendFriendCircle(body)
}
