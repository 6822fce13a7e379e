/*
 * Shows the fixed TITLES as a row of tabs inflated from first_order_item_tab. A tapped tab reports
 * its position to the callback, and the owner says which tab is highlighted through selectTab. The
 * item count is TITLES.size, so the positions are 0 and 1.
 */
package com.lordatix.plat_firstorder_lib.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lordatix.basekit.callback.CollectGroupCallback
import com.lordatix.plat_firstorder_lib.R

/**
 * 首单礼金页的两个标签（单页、单品口令）：点击把标签位置交给 callback，selectTab 高亮当前标签
 */
class FirstOrderAdapter(private val context: Context?, private val callback: CollectGroupCallback<Int>) :
    RecyclerView.Adapter<FirstOrderAdapter.TabHolder>() {

    companion object {
        /** The tab titles, in the order of the pages. */
        val TITLES = listOf("单页", "单品口令")
    }

    /**
     * Position of the highlighted tab; it starts at 0, the first title.
     */
    private var selected = 0

    /** Highlights the tab of page position. */
    fun selectTab(position: Int) {
        selected = position
        // Rebinds every row, because both the old highlighted tab and the new one change.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabHolder {
        // Uses the parent's context when no context was passed to the constructor.
        val view = LayoutInflater.from(context ?: parent.context).inflate(R.layout.first_order_item_tab, parent, false)
        return TabHolder(view)
    }

    override fun onBindViewHolder(holder: TabHolder, position: Int) {
        holder.title.text = TITLES[position]
        // Drives the highlight through the view's selected state; a selectTab position outside
        // 0..1 leaves no tab highlighted.
        holder.title.isSelected = position == selected
        holder.itemView.setOnClickListener { callback.onItemClick(position) }
    }

    override fun getItemCount(): Int = TITLES.size

    class TabHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_tab)
    }
}
