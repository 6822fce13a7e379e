/*
 * Base of the material grids: subclasses say which picture an item has and whether items play.
 * convert loads that picture with Glide, shows the play mark for playing kinds, and reports taps
 * by position to the listener set with setOnPreviewClick.
 */
package com.lordatix.plat_details_lib.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordatix.basekit.imageloader.ImageLoaderHelper
import com.lordatix.plat_details_lib.R

/**
 * 素材库的图片或视频格子：显示其图片（视频为封面），点一个打开浏览（从这一个开始）
 */
abstract class MediaPreviewAdapter<T>(data: MutableList<T>) : BaseQuickAdapter<T, BaseViewHolder>(R.layout.details_item_material_media, data) {

    private var onPreviewClick: ((Int) -> Unit)? = null

    fun setOnPreviewClick(listener: (Int) -> Unit) {
        onPreviewClick = listener
    }

    fun setData(data: MutableList<T>) {
        setNewData(data)
    }

    /** The picture the item shows. */
    protected abstract fun pictureOf(item: T): String?

    /** Whether the item plays (a video), which puts a play mark on it. */
    protected abstract fun plays(): Boolean

    override fun convert(helper: BaseViewHolder, item: T) {
        val image = helper.getView<ImageView>(R.id.img_material)
        Glide.with(image).load(ImageLoaderHelper.getImageUrl(pictureOf(item))).into(image)
        // plays() takes no item, so the mark is the same for every cell of one adapter.
        helper.getView<ImageView>(R.id.img_play).visibility = if (plays()) android.view.View.VISIBLE else android.view.View.GONE
        // The position is read at click time, not at bind, so it stays correct after items move.
        image.setOnClickListener { onPreviewClick?.invoke(helper.adapterPosition) }
    }
}
