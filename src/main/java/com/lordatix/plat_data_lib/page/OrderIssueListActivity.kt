/*
 * Shows one page of order details in an MVP screen whose presenter does the fetching. Callers
 * build the launch Intent with createIntent, and initView reads those extras back into fields,
 * sets the title, wires the list and asks the presenter for data. The presenter answers through
 * onListResult or onListError, which update the adapter, the load-status view and the refresh
 * spinner. Pull-to-refresh and the retry button repeat the same request.
 */
package com.lordatix.plat_data_lib.page

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordatix.basekit.mvp.BaseMvpActivity
import com.lordatix.plat_data_lib.R
import com.lordatix.plat_data_lib.adapter.OrderDetailListAdapter
import com.lordatix.basekit.entity.TbOrderDetailListResponse
import com.lordatix.plat_data_lib.page.contract.OrderDetailsListContract
import com.lordatix.plat_data_lib.page.presenter.OrderDetailsListPresenter
import com.lordatix.uikit.dialog.BaseItemBean
import kotlinx.android.synthetic.main.data_issue_list.*

class OrderIssueListActivity : BaseMvpActivity<OrderDetailsListPresenter>(), OrderDetailsListContract.View {
    companion object {

        /**
         * Each argument goes under a fixed extra key that handleIntent reads back, so adzoneId
         * ("adzone_id") lands in adzigCampaignIdOne and relationId ("relation_id") lands in
         * adzigSpaceIdOne. isFoulOrder defaults to false, which selects the non-foul title.
         */
        fun createIntent(
            c: Context,
            day_type: String, order_type: String,
            adzoneId: String?,
            relationId: String?,
            adzigSpecialIdone: String?,
            searchType: String?,
            terminalType: String?,
            dataTypes: String?,
            isFoulOrder: Boolean = false
        ): Intent {

            return Intent(c, OrderIssueListActivity::class.java).apply {
                putExtra("day_type", day_type)
                putExtra("order_type", order_type)
                putExtra("adzone_id", adzoneId)
                putExtra("relation_id", relationId)
                putExtra("special_id", adzigSpecialIdone)
                putExtra("order_status", searchType)
                putExtra("terminal_type", terminalType)
                putExtra("tb_order_type", dataTypes)
                putExtra("isFoulOrder", isFoulOrder)
            }
        }
    }

    private var isFoulOrder: Boolean = false
    // handleIntent overwrites these, so each one is null when its extra was absent.
    private var dayType: String? = ""
    private var orderType: String? = ""
    private var orderStatus: String? = ""
    private var terminalType: String? = ""
    private var tbOrderType: String? = ""
    private var adzigCampaignIdOne: String? = ""
    private var adzigSpecialIdone: String? = ""
    private var adzigSpaceIdOne: String? = ""

    private val adapter: OrderDetailListAdapter by lazy {
        OrderDetailListAdapter()
    }

    // Always reloads the first page
    private fun loadList() {
        // dayType and orderType are forced non-null, so a launch without "day_type" or
        // "order_type" throws here. A null orderStatus is sent as an empty string, and the other
        // filters may be sent as null.
        presenter.requestList(
            1,
            false,
            dayType!!,
            orderType!!,
            adzigCampaignIdOne,
            adzigSpaceIdOne,
            adzigSpecialIdone,
            orderStatus ?: "",
            terminalType,
            tbOrderType
        )
    }


    // Stops the spinner so a failed pull does not keep spinning, and the failed view's retry calls
    // loadList again.
    override fun onListError() {
        refresh_layout_issue.finishRefresh()
        load_status_view.showFailed()
    }

    override fun getLayoutId(): Int = R.layout.data_issue_list

    override fun initView() {
        img_back_top.setOnClickListener { rv_list.smoothScrollToPosition(0) }
        top_bar.addLeftImageButton(R.mipmap.icon_sign_back, R.id.qmui_topbar_item_left_menu1).setOnClickListener { onBackPressed() }
        // This must run before the title is set and before loadList, because both read fields
        // filled from the Intent.
        handleIntent(intent)
        top_bar.setTitle(if (!isFoulOrder) "维权订单"
        else "违规订单")
        with(rv_list) {
            layoutManager = LinearLayoutManager(this@OrderIssueListActivity)
            adapter = this@OrderIssueListActivity.adapter
            isNestedScrollingEnabled = true
        }
        loadList()
        with(refresh_layout_issue) {
            // A pull sends the same page-1 request, so it replaces the list rather than appending
            // to it.
            setOnRefreshListener { loadList() }
        }
        load_status_view.setRetryClickListener { loadList() }

    }

    private fun handleIntent(intent: Intent) {
        dayType = intent.getStringExtra("day_type")
        orderType = intent.getStringExtra("order_type")
        adzigCampaignIdOne = intent.getStringExtra("adzone_id")
        adzigSpecialIdone = intent.getStringExtra("special_id")
        adzigSpaceIdOne = intent.getStringExtra("relation_id")
        orderStatus = intent.getStringExtra("order_status")
        terminalType = intent.getStringExtra("terminal_type")
        tbOrderType = intent.getStringExtra("tb_order_type")
        isFoulOrder = intent.getBooleanExtra("isFoulOrder", false)
    }

    override fun createPresenter(): OrderDetailsListPresenter {
        return OrderDetailsListPresenter()
    }

    // refresh, totalP and total are ignored, so every result replaces the whole adapter content,
    // even when it is empty.
    override fun onListResult(list: List<TbOrderDetailListResponse.Data>, refresh: Boolean, totalP: Int, total: Int) {
        if (list.isEmpty()) {
            load_status_view.empty()
        } else {
            load_status_view.success()
        }
        adapter.setNewData(list)
        refresh_layout_issue.finishRefresh()
    }

    /** The issue list has no filter bar, so no filter choices are asked for. */
    override fun onFilterItems(which: Int, items: List<BaseItemBean>, selected: String) {
    }
}
