/*
 * Lists official materials in a single layout. Type "0" shows its content as text, and any other
 * type is treated as a picture whose content is the image URL. Every row also shows the shared
 * head image.
 */
package com.lordatix.plat_collector_lib.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.lordatix.basekit.entity.SpecialMaterialEntity
import com.lordatix.basekit.imageloader.ImageLoader
import com.lordatix.plat_collector_lib.R

/**
 * 官方素材：文案（type "0"）或图片（"1"），带群头像
 */
class MaterialAdapter(val items: MutableList<SpecialMaterialEntity>) :
    BaseQuickAdapter<SpecialMaterialEntity, BaseViewHolder>(R.layout.collector_item_special_material, items) {

    private var headImage: String? = null

    /**
     * Refreshes every row, since each row shows the head image.
     */
    fun setHeadImage(url: String?) {
        headImage = url
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: SpecialMaterialEntity) {
        // Any type but "0" is bound as a picture, so "1" and any other value both load content as
        // an image URL.
        val text = item.type == "0"
        helper.setText(R.id.tv_content, if (text) item.content else "")
        // Text rows hide the picture and picture rows clear and hide the text, so a recycled row
        // never shows the other kind's view.
        helper.getView<View>(R.id.tv_content).visibility = if (text) View.VISIBLE else View.GONE
        val picture = helper.getView<SimpleDraweeView>(R.id.img)
        picture.visibility = if (text) View.GONE else View.VISIBLE
        if (!text) {
            ImageLoader.loadImage(item.content, picture)
        }
        ImageLoader.loadImage(headImage, helper.getView(R.id.img_head))
    }
}
