/*
 * Keeps the filter header, the order rows and the empty view together as items of one List<Any>,
 * instead of using the base adapter's own header and empty handling. Every change to the header,
 * the empty view, the flag or the rows calls rebuild, which lays them out in order and hands the
 * list to setNewData. getDefItemViewType tells the three kinds apart by reference, and
 * onCreateDefViewHolder wraps the stored header or empty view itself.
 */
package com.lordatix.plat_data_lib.adapter

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordatix.basekit.entity.TbOrderDetailListResponse
import com.lordatix.plat_data_lib.R

/**
 * 订单明细列表：首行是筛选栏（header），其后是订单；没有订单时（setHeaderAndEmpty(true)）在筛选栏下显示空视图
 */
class OrderDetailListAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.data_item_order_detail, ArrayList()) {

    private var header: View? = null
    private var empty: View? = null
    private var headerAndEmpty = false
    private val rows = ArrayList<TbOrderDetailListResponse.Data>()

    /**
     * Is 1 when a header is set, because rebuild then puts it at position 0 ahead of the orders.
     */
    val headerCount: Int
        get() = if (header != null) 1 else 0

    /** The filter bar, kept as this list's first row (see rebuild). */
    override fun addHeaderView(header: View): Int {
        this.header = header
        rebuild()
        // The header always sits at position 0, which is what this returns.
        return 0
    }

    override fun setEmptyView(emptyView: View) {
        empty = emptyView
        rebuild()
    }

    override fun setHeaderAndEmpty(headerAndEmpty: Boolean) {
        this.headerAndEmpty = headerAndEmpty
        rebuild()
    }

    /** Whether the header flows with grid spans; this list is linear, so it changes nothing here. */
    fun setHeaderViewAsFlow(asFlow: Boolean) {
    }

    fun setItemClickListener(listener: OnItemClickListener) {
        setOnItemClickListener(listener)
    }

    fun clear() {
        setData(ArrayList())
    }

    fun setData(list: List<TbOrderDetailListResponse.Data>) {
        rows.clear()
        rows.addAll(list)
        rebuild()
    }

    override fun addData(newData: Collection<Any>) {
        // Only order objects are kept; anything else in newData is dropped.
        newData.forEach { if (it is TbOrderDetailListResponse.Data) rows.add(it) }
        rebuild()
    }

    private fun rebuild() {
        val items = ArrayList<Any>()
        header?.let { items.add(it) }
        items.addAll(rows)
        // With a header set, no rows and headerAndEmpty false, only the header shows. With
        // headerAndEmpty true, the empty view follows the header.
        if (rows.isEmpty() && empty != null && (header == null || headerAndEmpty)) {
            items.add(empty!!)
        }
        setNewData(items)
    }

    override fun getDefItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item === header -> TYPE_HEADER
            item === empty -> TYPE_EMPTY
            else -> TYPE_ORDER
        }
    }

    /**
     * Header and empty items reuse the stored View, which is first removed from any previous
     * parent because a View may have only one parent. Order rows fall through to the base class.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = when (viewType) {
            TYPE_HEADER -> header
            TYPE_EMPTY -> empty
            else -> null
        } ?: return super.onCreateDefViewHolder(parent, viewType)
        (view.parent as? ViewGroup)?.removeView(view)
        return BaseViewHolder(view)
    }

    override fun convert(helper: BaseViewHolder, item: Any) {
        if (item !is TbOrderDetailListResponse.Data) {
            return
        }
        OrderDetailAdapter.bind(helper, item)
    }

    companion object {
        private const val TYPE_ORDER = 0
        private const val TYPE_HEADER = 1
        private const val TYPE_EMPTY = 2
    }
}
