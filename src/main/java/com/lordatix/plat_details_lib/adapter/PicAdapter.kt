/*
 * Grid of plain picture URLs: each string is its own picture, with no play mark.
 */
package com.lordatix.plat_details_lib.adapter

/**
 * 素材库的图片
 */
class PicAdapter(data: MutableList<String>) : MediaPreviewAdapter<String>(data) {

    override fun pictureOf(item: String): String? = item

    override fun plays(): Boolean = false
}
