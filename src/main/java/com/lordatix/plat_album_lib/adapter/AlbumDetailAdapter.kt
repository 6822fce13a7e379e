/*
 * Binds every AlbumDetailItem to one shared layout: the title is set for each item, and the goods
 * block is shown and filled only when the item carries goods.
 */
package com.lordatix.plat_album_lib.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordatix.basekit.imageloader.ImageLoader
import com.lordatix.basekit.imageloader.SuperDraweeView
import com.lordatix.plat_album_lib.R
import model.AlbumDetailItem

/**
 * The album detail's rows: a goods (picture, title, price after coupon, the owner's comment) or a
 * heading (its title alone).
 */
class AlbumDetailAdapter(data: List<AlbumDetailItem>) :
    BaseQuickAdapter<AlbumDetailItem, BaseViewHolder>(R.layout.album_item_detail_goods, data) {

    override fun convert(helper: BaseViewHolder, item: AlbumDetailItem) {
        val goods = item.getGoods()
        helper.setText(R.id.tv_goods_title, item.getTitle())
        // Visibility is set on every bind because a recycled holder may still show a previous
        // goods row.
        helper.getView<View>(R.id.layout_goods_info).visibility = if (goods == null) View.GONE else View.VISIBLE
        if (goods != null) {
            ImageLoader.loadImage(goods.getPic(), helper.getView<SuperDraweeView>(R.id.img_goods))
            // The coupon price is preferred; with neither price the text is a bare "¥".
            helper.setText(R.id.tv_price, "¥" + (goods.getCoupon_price() ?: goods.getPrice() ?: ""))
            helper.setText(R.id.tv_comment, goods.getComment() ?: "")
        }
    }
}
