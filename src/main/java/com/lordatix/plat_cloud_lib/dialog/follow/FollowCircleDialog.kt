/*
 * Fills FollowSourceDialog with official circles: each entry becomes a Source, preselected when
 * is_follow is 1; a null list gives no rows, and saving goes to saveFollowCircleSource.
 */
package com.lordatix.plat_cloud_lib.dialog.follow

import com.lordatix.basekit.entity.cloud_send_order.FollowCircleEntityList
import com.lordatix.kotlinbase.api.ApiController
import okhttp3.RequestBody

/**
 * 跟发官方朋友圈：勾选机器人要跟发的官方朋友圈（collect-circle-list / save-circle-follow-source）
 */
class FollowCircleDialog : FollowSourceDialog() {

    override fun title() = "跟发官方朋友圈"

    override fun loadSources() = ApiController.service.getOfficalFollowCircleSource()
        .flatMap(ApiController.judgeData(FollowCircleEntityList::class.java))
        .map { circles -> circles.list.orEmpty().map { FollowSourceDialog.Source(it.id, it.name, it.is_follow == 1) } }

    override fun saveSources(body: RequestBody) = ApiController.service.saveFollowCircleSource(body)
}
