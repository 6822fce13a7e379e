/*
 * Shows CloudGroupBean chats as selector views; each bean's select flag holds the choice, so
 * getData() afterwards returns the list with the user's selections.
 */
package com.lordatix.plat_cloud_lib.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lordatix.basekit.entity.cloud_send_order.CloudGroupBean
import com.lordatix.plat_cloud_lib.R
import com.lordatix.uikit.CloudGroupSelecterView

/**
 * 群聊列表：点选切换选中
 */
class GroupChatAdapter(private val context: Context?) : RecyclerView.Adapter<GroupChatAdapter.Holder>() {

    /**
     * Null until setData, and the item count is 0 meanwhile.
     */
    private var data: List<CloudGroupBean>? = null

    class Holder(val view: CloudGroupSelecterView) : RecyclerView.ViewHolder(view)

    fun setData(list: List<CloudGroupBean>?) {
        data = list
        notifyDataSetChanged()
    }

    fun getData(): List<CloudGroupBean>? = data

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context ?: parent.context).inflate(R.layout.cloud_item_group_chat, parent, false) as CloudGroupSelecterView)

    override fun getItemCount(): Int = data?.size ?: 0

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // onBindViewHolder is only called for positions below getItemCount, which is 0 while data
        // is null.
        val item = data!![position]
        holder.view.setTitleText(item.name, R.mipmap.ic_group_default)
        holder.view.setSelectedState(item.select)
        holder.view.setOnClickListener {
            // The bean and the view are flipped directly, with no adapter notification.
            item.select = !item.select
            holder.view.setSelectedState(item.select)
        }
    }
}
