/*
 * Binds a fixed list of HotNoticeGoodsBean into home_item_hot_notice_goods cells, reading picture,
 * title, price and description from each bean's goods_info. isGrass decides whether the
 * description line shows; setGrass changes it and rebinds every cell. Tapping a cell passes the
 * whole bean to callback.onItemClick.
 */
package com.lordatix.plat_home_lib.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lordatix.basekit.callback.CollectGroupCallback
import com.lordatix.basekit.entity.HotNoticeGoodsBean
import com.lordatix.basekit.imageloader.ImageLoaderHelper
import com.lordatix.plat_home_lib.R

/**
 * 爆款预告的商品格子；种草模式下多显示一行推荐语
 */
class HotNoticeAdapter(
    private val context: Context,
    private var isGrass: Boolean,
    private val list: List<HotNoticeGoodsBean>,
    private val callback: CollectGroupCallback<HotNoticeGoodsBean>
) : RecyclerView.Adapter<HotNoticeAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val pic: ImageView = view.findViewById(R.id.img_goods)
        val title: TextView = view.findViewById(R.id.tv_goods_title)
        val price: TextView = view.findViewById(R.id.tv_goods_price)
        val desc: TextView = view.findViewById(R.id.tv_goods_desc)
    }

    fun setGrass(isGrass: Boolean) {
        this.isGrass = isGrass
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.home_item_hot_notice_goods, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list[position]
        val goods = bean.goods_info
        Glide.with(holder.pic).load(ImageLoaderHelper.getImageUrl(goods?.main_pic)).into(holder.pic)
        // The elvis chain falls back only on null. A null d_title uses title, and both null give
        // "", but an empty d_title is shown as it is.
        holder.title.text = goods?.d_title ?: goods?.title ?: ""
        // A null price, or a missing goods_info, leaves the price blank rather than showing a bare
        // "¥".
        holder.price.text = if (goods?.price == null) "" else "¥" + goods.price
        holder.desc.text = goods?.desc ?: ""
        // The line shows only when isGrass is true and desc is neither null nor empty. Otherwise
        // it is GONE, though its text is still set.
        holder.desc.visibility = if (isGrass && !goods?.desc.isNullOrEmpty()) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { callback.onItemClick(bean) }
    }
}
