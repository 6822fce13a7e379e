/*
 * A collapsible filter panel: tapping 筛选 toggles a vertical panel holding one row per entry of
 * options plus the promotion-position row. Each option is a TextView whose id is stored in
 * selected under its row's key. Every change to the choices or to the positions goes through
 * build(), which recreates all rows so the chosen id in each row is drawn red. Choices are handed
 * to the filter callback only when 确定 is tapped. Callers supply positions with setExtensionData
 * and restore or clear choices with setFilterValues and resetFilter.
 */
package com.lordatix.plat_data_lib.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lordatix.basekit.entity.TbAuthEntity

/**
 * 数据页的筛选：“筛选”按钮展开面板（订单类型、订单来源、订单状态、推广位），“确定”把所选值交给
 * setDataFilterCallBack（推广位 id、类型、来源、状态、组合 id）。高佣模式下没有推广位一行。
 */
class DataFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Holds the rows made by build(). The panel itself stays in this view; only its children are
     * replaced.
     */
    private val panel = LinearLayout(context)
    /**
     * Kept as one object across rebuilds, so the visibility set by setHighCommStatu survives each
     * build().
     */
    private val extensionRow = LinearLayout(context)
    /**
     * Chosen id for each row key (the row labels in the companion). It is read when 确定 is tapped.
     */
    private val selected = HashMap<String, String>()
    /**
     * Linked, so rows appear in insertion order: type, source, status. build() adds the promotion
     * row after them.
     */
    private val options = LinkedHashMap<String, List<Pair<String, String>>>()
    /**
     * Promotion positions as id to name pairs; the empty id stands for all.
     */
    private var extensions = listOf("" to "全部")
    /**
     * When false, tapping 筛选 only fires the show callback and leaves the panel closed, so the host
     * decides when to call showFilter.
     */
    private var immediatelyShow = true
    private var onFilter: ((String, String, String, String, String) -> Unit)? = null
    private var onShow: (() -> Unit)? = null
    private var onHide: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        options[TYPE] = listOf("1" to "全部订单", "2" to "渠道订单", "3" to "会员订单")
        options[SOURCE] = listOf("0" to "全部", "1" to "淘宝", "2" to "天猫")
        options[STATUS] = listOf("0" to "全部", "12" to "已付款", "14" to "已收货", "3" to "已结算", "13" to "已失效")
        addView(TextView(context).apply {
            text = "筛选"
            setPadding(20, 16, 20, 16)
            setOnClickListener { if (panel.visibility == View.VISIBLE) hideFilter() else openFilter() }
        })
        panel.orientation = VERTICAL
        panel.visibility = View.GONE
        addView(panel)
        // Builds the rows at construction, so the panel has content before any data arrives.
        resetFilter()
    }

    fun initData() {
        resetFilter()
    }

    fun setImmediatelyShow(show: Boolean) {
        immediatelyShow = show
    }

    /** High commission: the plan's own positions, so no promotion position choice. */
    fun setHighCommStatu(highComm: Boolean) {
        extensionRow.visibility = if (highComm) View.GONE else View.VISIBLE
    }

    fun setDataFilterCallBack(callback: (String, String, String, String, String) -> Unit) {
        onFilter = callback
    }

    fun setDataFilterShowCallBack(callback: () -> Unit) {
        onShow = callback
    }

    fun setDataFilterHideCallBack(callback: () -> Unit) {
        onHide = callback
    }

    /** The promotion positions (adzone id and name) of the user's Taobao authorizations. */
    fun setExtensionData(data: List<TbAuthEntity>) {
        // The first entry has an empty id, matching resetFilter's default position.
        val list = arrayListOf("" to "全部")
        data.forEach { auth ->
            auth.pid_data.orEmpty().forEach {
                // Entries that are not maps are skipped. A missing key's value becomes the text
                // "null" through toString.
                val pid = it as? Map<*, *> ?: return@forEach
                list.add(pid["adzone_id"].toString() to pid["adzone_name"].toString())
            }
        }
        extensions = list
        build()
    }

    /**
     * Order here is extension, source, status, type, unlike the callback's order of extension,
     * type, source, status.
     */
    fun setFilterValues(extension: String, source: String, status: String, type: String) {
        selected[EXTENSION] = extension
        selected[SOURCE] = source
        selected[STATUS] = status
        selected[TYPE] = type
        build()
    }

    fun resetFilter() {
        setFilterValues("", "0", "0", "1")
    }

    fun showFilter() {
        panel.visibility = View.VISIBLE
    }

    fun hideFilter() {
        if (panel.visibility == View.VISIBLE) {
            panel.visibility = View.GONE
            // Fires only when the panel was open, so repeated hides report once.
            onHide?.invoke()
        }
    }

    private fun openFilter() {
        if (immediatelyShow) {
            showFilter()
        }
        // Fires even when immediatelyShow is false and the panel stays closed.
        onShow?.invoke()
    }

    private fun build() {
        // Clearing the panel first also detaches extensionRow, which must have no parent before it
        // is added again below.
        panel.removeAllViews()
        options.forEach { (key, values) -> panel.addView(row(key, values, LinearLayout(context))) }
        extensionRow.removeAllViews()
        panel.addView(row(EXTENSION, extensions, extensionRow))
        panel.addView(TextView(context).apply {
            text = "确定"
            setPadding(20, 16, 20, 16)
            setOnClickListener {
                // Callback order is position, type, source, status, then an empty last id. The
                // fallbacks equal the resetFilter defaults.
                onFilter?.invoke(selected[EXTENSION] ?: "", selected[TYPE] ?: "1", selected[SOURCE] ?: "0",
                        selected[STATUS] ?: "0", "")
            }
        })
    }

    private fun row(key: String, values: List<Pair<String, String>>, row: LinearLayout): LinearLayout {
        row.orientation = HORIZONTAL
        row.addView(TextView(context).apply { text = key })
        values.forEach { (id, name) ->
            row.addView(TextView(context).apply {
                text = name
                setPadding(16, 8, 16, 8)
                setTextColor(if (selected[key] == id) Color.RED else Color.DKGRAY)
                setOnClickListener {
                    // Rebuilds every row so the new choice turns red and the old one grey; for
                    // example, tapping 天猫 sets the source to "2".
                    selected[key] = id
                    build()
                }
            })
        }
        return row
    }

    companion object {
        private const val TYPE = "订单类型"
        private const val SOURCE = "订单来源"
        private const val STATUS = "订单状态"
        private const val EXTENSION = "推广位"
    }
}
