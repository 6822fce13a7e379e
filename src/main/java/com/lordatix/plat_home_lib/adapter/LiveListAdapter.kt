/*
 * Lists live rows from a fixed list; each row has a picture, title, status text, price, watch
 * count and like count. status is fixed for the whole adapter, so every row shows the same kind of
 * status text. watchCount is shared by all rows and changes through updatePv. Tapping a row
 * reports its position and the adapter's status to listener.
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
import com.lordatix.basekit.entity.DdqLiveListBean
import com.lordatix.basekit.imageloader.ImageLoaderHelper
import com.lordatix.basekit.utinity.TimeUtils
import com.lordatix.plat_home_lib.R

/**
 * 咚咚抢直播列表的一行：商品、开播时间或状态、观看人数与点赞数。status 是点进直播间时的状态：
 * 0 直播中，1 即将直播，2 已结束
 */
class LiveListAdapter(
    private val context: Context,
    private val status: Int,
    private val list: List<DdqLiveListBean.Data>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(index: Int, status: Int)
    }

    /** How many watch the lives (the list's pv), handed to the live room. */
    var watchCount = "0"
        /**
         * Only updatePv writes this value.
         */
        private set

    /** The watch count pv of the list (ddqId "": counted over the whole list, the only count it has). */
    fun updatePv(ddqId: String, pv: String?) {
        // A null pv resets the shared count to "0". Every row is then rebound, so all rows show
        // the new value.
        watchCount = pv ?: "0"
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list.size

    /**
     * The anonymous holder keeps no view references, so each bind looks up its views by id through
     * show.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.home_item_ddq_live, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = list[position]
        val item = holder.itemView
        val pic = item.findViewById<ImageView>(R.id.img_goods)
        Glide.with(pic).load(ImageLoaderHelper.getImageUrl(bean.main_pic)).into(pic)
        item.show(R.id.tv_goods_title, bean.d_title ?: "")
        // 0 shows a fixed text, 1 shows the start time formatted by TimeUtils.formatStartTime, and
        // any other value shows the ended text.
        item.show(R.id.tv_live_status, when (status) {
            0 -> "直播中"
            1 -> TimeUtils.formatStartTime(bean.start_time)
            else -> "已结束"
        })
        // A null price shows just "¥".
        item.show(R.id.tv_goods_price, "¥" + (bean.price ?: ""))
        item.show(R.id.tv_watch_num, context.getString(R.string.ddq_watch_num, watchCount))
        item.show(R.id.tv_like_num, context.getString(R.string.ddq_like_num, bean.like_num ?: "0"))
        // adapterPosition is read at tap time rather than bind time, so the reported index follows
        // later moves of the row.
        item.setOnClickListener { listener.onItemClick(holder.adapterPosition, status) }
    }

    private fun View.show(id: Int, text: String) {
        findViewById<TextView>(id).text = text
    }
}
