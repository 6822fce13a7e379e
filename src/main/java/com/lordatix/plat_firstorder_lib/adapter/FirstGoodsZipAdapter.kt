/*
 * Binds each collection entity into a first_goods_item_zip row through BaseQuickAdapter's convert.
 * The delete view hands its bound entity to the listener set last, and does nothing before
 * setItemClickListener has been called.
 */
package com.lordatix.plat_firstorder_lib.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordatix.basekit.entity.FirstGoodsZipListEntity
import com.lordatix.basekit.utinity.PriceUtils
import com.lordatix.plat_firstorder_lib.R

/**
 * 礼金合集的商品：标题、券后价和删除按钮；删除按钮把该商品交给 OnItemClickListener
 */
class FirstGoodsZipAdapter(data: List<FirstGoodsZipListEntity>) :
    BaseQuickAdapter<FirstGoodsZipListEntity, BaseViewHolder>(R.layout.first_goods_item_zip, data) {

    interface OnItemClickListener {
        fun onItemClick(entity: FirstGoodsZipListEntity?)
    }

    private var itemClickListener: OnItemClickListener? = null

    fun setItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: FirstGoodsZipListEntity) {
        helper.setText(R.id.tv_title, item.d_title)
        // The price text is the result of PriceUtils.calculate on yuanjia and quan_jine, turned
        // into a string, formatted by PriceUtils.formatAmount and prefixed with 券后¥.
        helper.setText(R.id.tv_price, "券后¥" + PriceUtils.formatAmount(PriceUtils.calculate(item.yuanjia, item.quan_jine).toString()))
        // The listener is read when the click happens, so a listener set after the rows were bound
        // still gets the clicks.
        helper.getView<android.view.View>(R.id.tv_delete).setOnClickListener { itemClickListener?.onItemClick(item) }
    }
}
