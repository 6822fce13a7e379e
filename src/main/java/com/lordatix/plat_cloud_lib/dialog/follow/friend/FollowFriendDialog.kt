/*
 * Fills FollowSourceDialog with the user's friends: the list request sends no parameters, each
 * friend becomes a Source named by nickname and preselected when is_follow is 1, and saving goes
 * to saveFollowFriendSource.
 */
package com.lordatix.plat_cloud_lib.dialog.follow.friend

import com.lordatix.basekit.entity.cloud_send_order.FollowFriendEntity
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.plat_cloud_lib.dialog.follow.FollowSourceDialog
import okhttp3.RequestBody

/**
 * 跟发好友朋友圈：勾选机器人要跟发朋友圈的微信好友（friend-list / save-cloud-bill-friend）
 */
class FollowFriendDialog : FollowSourceDialog() {

    override fun title() = "跟发好友朋友圈"

    override fun loadSources() = ApiController.service.getFollowCircleFriendSource(HashMap())
        .flatMap(ApiController.judgeData<List<FollowFriendEntity>>())
        .map { friends -> friends.map { FollowSourceDialog.Source(it.id, it.nickname, it.is_follow == 1) } }

    override fun saveSources(body: RequestBody) = ApiController.service.saveFollowFriendSource(body)
}
