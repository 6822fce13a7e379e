/*
 * Shows one ranking table: setData replaces the rows of an adapter whose item layout prints name,
 * order count, amount and total.
 */
package com.lordatix.plat_data_lib.page.analyse_detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordatix.basekit.entity.DataSortEntity
import com.lordatix.plat_data_lib.R

/**
 * 商品分析的一张表：推广数据（按日，参数 type 0）、推广位排行（1）或渠道排行（2）的各行
 */
class OrderDataSortListFrag : Fragment() {

    private val rows = ArrayList<DataSortEntity>()
    private val adapter = object : BaseQuickAdapter<DataSortEntity, BaseViewHolder>(R.layout.data_item_sort, rows) {
        override fun convert(helper: BaseViewHolder, item: DataSortEntity) {
            // For doc_count 12 and pay_amount 34.5 the row reads "12单" and "¥34.5"; total is shown
            // as given.
            helper.setText(R.id.tv_name, item.name)
                    .setText(R.id.tv_count, "${item.doc_count}单")
                    .setText(R.id.tv_amount, "¥${item.pay_amount}")
                    .setText(R.id.tv_total, item.total)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = inflater.inflate(R.layout.data_fg_sort_list, container, false) as RecyclerView
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        return list
    }

    fun setData(list: List<DataSortEntity>) {
        // Copied before clearing, so passing in the very list this fragment holds does not end
        // with an empty table.
        val copy = ArrayList(list)
        rows.clear()
        rows.addAll(copy)
        adapter.notifyDataSetChanged()
    }
}
