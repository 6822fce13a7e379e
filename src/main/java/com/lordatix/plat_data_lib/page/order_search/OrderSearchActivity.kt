/*
 * Looks up orders by an order number the user types and lists the results. A tap on query_text
 * runs searchOrder, which checks the input and hands it to the presenter. The presenter answers
 * through the View contract by calling showOrders, which either fills the list adapter or shows a
 * status message in place of the list. initView attaches the adapter to the RecyclerView, and
 * showOrders later fills that same adapter.
 */
package com.lordatix.plat_data_lib.page.order_search

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.lordatix.basekit.entity.TbOrderDetailListResponse
import com.lordatix.kotlinbase.base.MvpBaseActivity
import com.lordatix.plat_data_lib.R
import com.lordatix.plat_data_lib.adapter.OrderDetailAdapter
import kotlinx.android.synthetic.main.order_search_layout.*

@Route(path = "/data/order/order_search")
class OrderSearchActivity: MvpBaseActivity<OrderSearchPresenter>(), OrderSearchContract.View {

    override fun initPresenter(): OrderSearchPresenter {
        return OrderSearchPresenter()
    }

    override fun setContentId(): Int {
        return R.layout.order_search_layout
    }

    override fun setTitleId(): Int {
        return R.layout.base_title_layout
    }

    override fun titleString(): String {
        return "订单查询"
    }

    // Created on first use and shared by initView and showOrders, so new results go into the
    // adapter the RecyclerView already displays.
    private val listAdapter by lazy {
        OrderDetailAdapter(arrayListOf())
    }

    private fun searchOrder() {
        val orderNo = order_num_edit.text.toString()
        // An empty field stops here with a toast, so no empty query reaches the presenter; text
        // made only of spaces is not caught.
        if (TextUtils.isEmpty(orderNo)) {
            t("请输入订单号查询")
            return
        }
        // If presenter is null, the safe call does nothing and no result ever arrives.
        presenter?.queryOrder(orderNo)
    }

    override fun showOrders(response: TbOrderDetailListResponse) {
        // A null list and an empty list both switch to the status layout, while only a non-empty
        // list shows the RecyclerView and replaces the adapter data.
        if (response.list != null && response.list.size > 0) {
            status_layout.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            listAdapter.setNewData(response.list)
        } else {
            status_layout.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            status_text.text = "没有查询到相关订单"
        }
    }

    override fun setListener() {
        super.setListener()
        query_text.setOnClickListener {
            searchOrder()
        }
    }

    override fun initView() {
        super.initView()
        showContent()
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
            listAdapter.isUseEmpty(true)
        }
    }


}
