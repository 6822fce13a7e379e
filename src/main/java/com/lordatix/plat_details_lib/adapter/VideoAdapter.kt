/*
 * Video entries of the material library, previewed by their cover picture and marked as playable.
 */
package com.lordatix.plat_details_lib.adapter

import com.lordatix.basekit.entity.MaterialVideoEntity

/**
 * 素材库的视频：封面
 */
class VideoAdapter(data: MutableList<MaterialVideoEntity>) : MediaPreviewAdapter<MaterialVideoEntity>(data) {

    override fun pictureOf(item: MaterialVideoEntity): String? = item.coverUrl

    override fun plays(): Boolean = true
}
