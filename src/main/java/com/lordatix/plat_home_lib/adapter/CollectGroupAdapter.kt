/*
 * Binds a fixed list of CollectGroupBean into RecyclerView rows inflated from
 * home_item_collect_group. Each row shows the head image, the name and one count line. Tapping a
 * row passes that row's bean to callback.onItemClick.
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
import com.lordatix.basekit.entity.CollectGroupBean
import com.lordatix.plat_home_lib.R

/**
 * 素材圈群组：头像、群名、商品数与推送数；点击交给 callback
 */
class CollectGroupAdapter(
    private val context: Context,
    private val list: List<CollectGroupBean>,
    private val callback: CollectGroupCallback<CollectGroupBean>
) : RecyclerView.Adapter<CollectGroupAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(context).inflate(R.layout.home_item_collect_group, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list[position]
        holder.name.text = bean.name
        // A null count shows as 0: goods_count null and group_push_count 12 give "商品 0 · 推送 12".
        holder.count.text = "商品 ${bean.goods_count ?: "0"} · 推送 ${bean.group_push_count ?: "0"}"
        Glide.with(context).load(bean.head_img).into(holder.head)
        // The listener captures the bean bound here, so a recycled holder reports the item it
        // currently shows.
        holder.itemView.setOnClickListener { callback.onItemClick(bean) }
    }

    override fun getItemCount(): Int = list.size

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val head: ImageView = view.findViewById(R.id.img_head)
        val name: TextView = view.findViewById(R.id.tv_group_name)
        val count: TextView = view.findViewById(R.id.tv_group_count)
    }
}
