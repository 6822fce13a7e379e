/*
 * Shows a list of group search results that the adapter only reads. onCreateViewHolder inflates
 * search_item_group, and Holder looks up the three views once per row. onBindViewHolder fills
 * those views and sets a row tap to pass the row's position and its PublishGroupBean to the
 * listener. Since the list is never changed here, its owner has to notify the adapter after
 * changing it.
 */
package com.lordatix.plat_search_lib.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lordatix.basekit.entity.PublishGroupBean
import com.lordatix.plat_search_lib.R

/**
 * 搜到的采集群：头像、群名、群主与跟推数；点行交给 listener 打开群页
 */
class SearchGroupAdapter(
    private val context: Context,
    private val list: List<PublishGroupBean>,
    private val listener: OnGroupClickListener
) : RecyclerView.Adapter<SearchGroupAdapter.Holder>() {

    interface OnGroupClickListener {
        fun openGroupDetail(position: Int, obj: PublishGroupBean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.search_item_group, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val group = list[position]
        // A null group_name falls back to name.
        holder.name.text = group.group_name ?: group.name
        // A missing nickname leaves an empty prefix and a missing count shows 0. For example,
        // nickname null with count 12 gives "  跟推 12".
        holder.info.text = "${group.nickname ?: ""}  跟推 ${group.group_push_count ?: "0"}"
        Glide.with(context).load(group.head_img).into(holder.avatar)
        // adapterPosition is read at tap time, so it reflects moves made after binding, while
        // group is the bean captured when the row was bound.
        holder.itemView.setOnClickListener { listener.openGroupDetail(holder.adapterPosition, group) }
    }

    override fun getItemCount(): Int = list.size

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.img_group_avatar)
        val name: TextView = view.findViewById(R.id.tv_group_name)
        val info: TextView = view.findViewById(R.id.tv_group_info)
    }
}
