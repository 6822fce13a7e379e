/*
 * Binds promotion goods rows with a checkbox, image, title and price. The checkbox writes its
 * state back into the item, and the delete and row taps go to the callbacks stored by
 * setItemListeners.
 */
package com.lordatix.plat_tools_lib.adapter

import android.widget.CheckBox
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordatix.basekit.entity.PromotionEntity
import com.lordatix.plat_tools_lib.R

/**
 * 推广总结的商品：勾选（下架的不可选）、图、标题、券后价；删除与点开交给 setItemListeners 的回调
 */
class PromotionAdapter(data: MutableList<PromotionEntity>) :
    BaseQuickAdapter<PromotionEntity, BaseViewHolder>(R.layout.tools_item_promotion, data) {

    /**
     * Both callbacks stay null until setItemListeners is called. Taps before that do nothing.
     */
    private var onDelete: ((Int, PromotionEntity?) -> Unit)? = null
    private var onOpen: ((PromotionEntity) -> Unit)? = null

    /** onDelete gets the position and goods of a tapped 删除, onOpen the goods of a tapped row. */
    fun setItemListeners(onDelete: (Int, PromotionEntity?) -> Unit, onOpen: (PromotionEntity) -> Unit) {
        this.onDelete = onDelete
        this.onOpen = onOpen
    }

    override fun convert(helper: BaseViewHolder, item: PromotionEntity) {
        helper.setText(R.id.tv_title, item.title ?: "")
        helper.setText(R.id.tv_price, "券后¥${item.price ?: ""}")
        val check = helper.getView<CheckBox>(R.id.cb_select)
        check.isChecked = item.isSelect
        // Only is_offline "1" disables the checkbox. Null or any other value leaves it enabled.
        check.isEnabled = item.is_offline != "1"
        // The new state is written back into the item, so it survives rebinding of the recycled
        // row.
        check.setOnClickListener { item.isSelect = check.isChecked }
        val pic = helper.getView<ImageView>(R.id.img_pic)
        Glide.with(pic).load(item.main_pic).into(pic)
        // The position is read at tap time, so it reflects moves made after binding.
        helper.getView<android.view.View>(R.id.tv_delete).setOnClickListener { onDelete?.invoke(helper.adapterPosition, item) }
        helper.itemView.setOnClickListener { onOpen?.invoke(item) }
    }
}
