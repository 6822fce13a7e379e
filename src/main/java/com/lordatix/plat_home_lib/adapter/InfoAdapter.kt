/*
 * Shows live-room messages as one TextView line per DdqLiveInfoListBean, taken from a list the
 * caller passes in. addItem appends to that same list object, so the caller's list grows too.
 */
package com.lordatix.plat_home_lib.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lordatix.basekit.entity.DdqLiveInfoListBean
import com.lordatix.plat_home_lib.R

/**
 * 直播间的消息流：一行一条“昵称 内容”
 */
class InfoAdapter(
    private val context: Context,
    private val list: ArrayList<DdqLiveInfoListBean>
) : RecyclerView.Adapter<InfoAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.tv_info)
    }

    /** Appends one message at the end. */
    fun addItem(bean: DdqLiveInfoListBean) {
        list.add(bean)
        // The new item sits at the last index: a list of three becomes four, and index 3 is
        // reported.
        notifyItemInserted(list.size - 1)
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.home_item_ddq_info, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list[position]
        // Null parts become empty: nickname null and content "hi" show " hi" with a leading space.
        holder.text.text = "${bean.nickname ?: ""} ${bean.content ?: ""}"
    }
}
