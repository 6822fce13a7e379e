/*
 * Shows live material posts from an internal list that grows only through addItems. Each row has
 * the anchor logo and either a text view or a media view. Type "1" is text with a copy button,
 * while "2" and "3" are media with preview and download. Open and end words show fixed text
 * instead of content. Copy and download taps call listener.onActionClick with event type 1 or 2
 * and the row's position. Media taps call onPreviewClick with the bound bean.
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
import com.lordatix.plat_home_lib.R

/**
 * 直播素材，主播（logo 头像）一条条发出：开场白（name）、文字（type 1，可复制）、图片（2）与视频（3，
 * 可预览、下载），最后是结束语
 */
class MaterialAdapter(
    private val context: Context,
    private val logo: String?,
    private val name: String?,
    private val listener: Listener
) : RecyclerView.Adapter<MaterialAdapter.Holder>() {

    interface Listener {
        /** eventType 1: copy the text; 2: download the media. position in the list. */
        fun onActionClick(eventType: Int, position: Int, v: View)

        fun onPreviewClick(bean: DdqLiveListBean.LiveMaterial)
    }

    /**
     * Owned by this adapter and never handed out, so rows change only by appending.
     */
    private val list = ArrayList<DdqLiveListBean.LiveMaterial>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val logo = view.findViewById<ImageView>(R.id.img_logo)
        val text = view.findViewById<TextView>(R.id.tv_content)
        val media = view.findViewById<ImageView>(R.id.img_content)
        val copy = view.findViewById<View>(R.id.tv_copy)
        val download = view.findViewById<View>(R.id.tv_download)
    }

    fun addItems(items: List<DdqLiveListBean.LiveMaterial>) {
        val start = list.size
        list.addAll(items)
        // Only the new range is notified: with 3 rows and 2 added, start is 3 and count is 2.
        notifyItemRangeInserted(start, items.size)
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.home_item_ddq_material, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list[position]
        Glide.with(holder.logo).load(ImageLoaderHelper.getImageUrl(logo)).into(holder.logo)
        // Any type other than "2" or "3", including null and "1", is treated as text.
        val media = bean.type == "2" || bean.type == "3"
        holder.text.visibility = if (media) View.GONE else View.VISIBLE
        holder.media.visibility = if (media) View.VISIBLE else View.GONE
        // The copy button shows only for type "1", so a text row of any other type has none.
        holder.copy.visibility = if (bean.type == "1") View.VISIBLE else View.GONE
        holder.download.visibility = if (media) View.VISIBLE else View.GONE
        // Open and end words are checked before the type. Such an item gets its fixed text even
        // when its type is a media one, though in that case the text view is hidden.
        when {
            bean.isOpenWord -> holder.text.text = name ?: ""
            bean.isEndWord -> holder.text.text = context.getString(R.string.ddq_end_words)
            // Type "3" loads thumb_url, and type "2" loads content as the image address.
            media -> Glide.with(holder.media)
                .load(ImageLoaderHelper.getImageUrl(if (bean.type == "3") bean.thumb_url else bean.content))
                .into(holder.media)
            else -> holder.text.text = bean.content ?: ""
        }
        holder.media.setOnClickListener { listener.onPreviewClick(bean) }
        // adapterPosition is read at tap time, so the reported position follows the row if it
        // moves.
        holder.copy.setOnClickListener { listener.onActionClick(1, holder.adapterPosition, it) }
        holder.download.setOnClickListener { listener.onActionClick(2, holder.adapterPosition, it) }
    }
}
