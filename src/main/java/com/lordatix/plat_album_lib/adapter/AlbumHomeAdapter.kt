/*
 * Binds one AlbumDetailListBean per row, reading everything straight off the bean; the adapter
 * keeps no state of its own.
 */
package com.lordatix.plat_album_lib.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordatix.basekit.entity.AlbumDetailListBean
import com.lordatix.basekit.imageloader.ImageLoader
import com.lordatix.basekit.imageloader.SuperDraweeView
import com.lordatix.plat_album_lib.R

/**
 * The album home's rows: an album's cover (its first goods), title, owner and goods count.
 */
class AlbumHomeAdapter(data: List<AlbumDetailListBean>) :
    BaseQuickAdapter<AlbumDetailListBean, BaseViewHolder>(R.layout.album_item_home, data) {

    override fun convert(helper: BaseViewHolder, item: AlbumDetailListBean) {
        // An empty goods list passes a null picture to ImageLoader instead of failing.
        ImageLoader.loadImage(item.getGoods_list().firstOrNull()?.getPic(), helper.getView<SuperDraweeView>(R.id.img_album_cover))
        helper.setText(R.id.tv_album_title, item.getTitle())
        // A missing user_info leaves the owner blank.
        helper.setText(R.id.tv_album_owner, item.getUser_info()?.getNickname() ?: "")
        // E.g. all_num 12 reads "共12款".
        helper.setText(R.id.tv_album_count, "共" + item.getAll_num() + "款")
    }
}
