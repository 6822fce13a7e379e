/*
 * Binds a fixed list of CollectGroupGoodsListEntity into home_item_collect_group_goods rows
 * showing picture, title, price, coupon, sales and group name. Tapping a row sends only the goods
 * id to callback.onItemClick, not the whole entity.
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
import com.lordatix.basekit.entity.CollectGroupGoodsEntity.CollectGroupGoodsListEntity
import com.lordatix.plat_home_lib.R

/**
 * 素材圈群组商品：图、标题、券后价、券、销量、所在群；点击把商品 id 交给 callback
 */
class GoodsAdapter(
    private val context: Context,
    private val list: List<CollectGroupGoodsListEntity>,
    private val callback: CollectGroupCallback<String>
) : RecyclerView.Adapter<GoodsAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(context).inflate(R.layout.home_item_collect_group_goods, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val goods = list[position]
        holder.title.text = goods.title
        // Labels come from string templates: price 19.9, coupon_amount 5 and sales 300 show
        // "¥19.9", "券 5元" and "已售 300".
        holder.price.text = "¥${goods.price}"
        holder.coupon.text = "券 ${goods.coupon_amount}元"
        holder.sales.text = "已售 ${goods.sales}"
        holder.group.text = goods.group_name
        Glide.with(context).load(goods.main_pic).into(holder.pic)
        // The id is read from the entity bound here, so a recycled holder reports the goods it
        // currently shows.
        holder.itemView.setOnClickListener { callback.onItemClick(goods.id) }
    }

    override fun getItemCount(): Int = list.size

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val pic: ImageView = view.findViewById(R.id.img_goods)
        val title: TextView = view.findViewById(R.id.tv_title)
        val price: TextView = view.findViewById(R.id.tv_price)
        val coupon: TextView = view.findViewById(R.id.tv_coupon)
        val sales: TextView = view.findViewById(R.id.tv_sales)
        val group: TextView = view.findViewById(R.id.tv_group_name)
    }
}
