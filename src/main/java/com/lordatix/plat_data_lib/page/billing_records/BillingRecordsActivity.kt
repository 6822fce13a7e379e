/*
 * Pages through withdrawal records: initView loads page 1, and the adapter's load-more asks for
 * the page after the last one that loaded. Each result replaces the list on page 1 or appends
 * otherwise, ends load-more on an empty page, and shows the empty-state text whenever the adapter
 * holds no rows.
 */
package com.lordatix.plat_data_lib.page.billing_records

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordatix.basekit.entity.BillingRecordEntity
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.ObserverOnNextListener
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.base.BaseActivity
import com.lordatix.kotlinbase.observer.CommonObserver
import com.lordatix.plat_data_lib.R

/**
 * 提现记录（/data/billing/records）：the withdrawals of the high-commission income (settle-cash-list).
 */
@Route(path = "/data/billing/records")
class BillingRecordsActivity : BaseActivity() {
    /**
     * Starts with an empty list; rows come only from load().
     */
    private val adapter = object : BaseQuickAdapter<BillingRecordEntity.Record, BaseViewHolder>(R.layout.data_item_billing_record, ArrayList()) {
        override fun convert(helper: BaseViewHolder, item: BillingRecordEntity.Record) {
            helper.setText(R.id.tv_amount, item.amount)
            helper.setText(R.id.tv_time, item.createTime)
            helper.setText(R.id.tv_status, item.statusText)
        }
    }

    override fun setContentId() = R.layout.data_activity_billing_records

    override fun setTitleId() = R.layout.base_title_layout

    override fun titleString() = "提现记录"

    /** The last page loaded. */
    private var page = 1

    override fun initView() {
        super.initView()
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // Because page changes only on success, a failed load-more asks for the same page again
        // next time.
        adapter.setOnLoadMoreListener({ load(page + 1) }, list)
        load(1)
    }

    /** Loads page p of the records: the first replaces the list, the next ones add to it; an empty page ends it. */
    private fun load(p: Int) {
        ApiController.service.getBillingRecords(mutableMapOf("page" to "$p"))
            .compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData<BillingRecordEntity>())
            .subscribe(CommonObserver(object : ObserverOnNextListener<BillingRecordEntity> {
                override fun onNext(t: BillingRecordEntity) {
                    // A null list counts as an empty page.
                    val rows = t.list ?: ArrayList()
                    page = p
                    // Example: with pages 1 and 2 loaded, page is 2; load-more fetches 3 and
                    // appends it, and if page 3 is empty, loadMoreEnd stops further requests.
                    if (p == 1) adapter.setNewData(rows) else adapter.addData(rows)
                    if (rows.isEmpty()) adapter.loadMoreEnd() else adapter.loadMoreComplete()
                    // Checks the whole adapter, so an empty later page keeps the text hidden once
                    // rows exist.
                    findViewById<TextView>(R.id.status_text).visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
                }

                override fun onError(e: Throwable) {
                    // Re-arms load-more so the user can retry; a failed first load leaves the list
                    // as it was.
                    adapter.loadMoreComplete()
                }
            }))
    }
}
