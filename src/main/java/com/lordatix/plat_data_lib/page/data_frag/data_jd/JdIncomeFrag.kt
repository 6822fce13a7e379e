/*
 * Shows JD income for a chosen day tab or date range. initView wires the order list,
 * pull-to-refresh, the date dialog and the rank shortcut, then asks the presenter for the day
 * tabs. The first lazy load and every refresh reset the page counter to 1, which makes the
 * presenter fetch totals as well as the first page of orders. showOrders appends rows and advances
 * the counter while pages remain, and load-more requests whatever the counter holds. Failures
 * arrive in showMsg, which fails load-more and stops the refresh spinner.
 */
package com.lordatix.plat_data_lib.page.data_frag.data_jd

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.lordatix.basekit.entity.GoodsCategoryBean
import com.lordatix.basekit.entity.JdIncomeEntity
import com.lordatix.basekit.entity.TbOrderDetailListResponse
import com.lordatix.basekit.utinity.DecimalUtil
import com.lordatix.basekit.utinity.UserManager
import com.lordatix.kotlinbase.base.LazyLoadByKTFragment
import com.lordatix.plat_data_lib.R
import com.lordatix.plat_data_lib.adapter.OrderDetailAdapter
import com.lordatix.plat_data_lib.dialog.ChooseDateDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 业绩总览（京东）：日期标签或自定义日期范围（JdCategoryNavAdapter、JdDateRangeAction）下的汇总与订单
 */
class JdIncomeFrag : LazyLoadByKTFragment<JdIncomePresenter>(), JdIncomeContract.JdIncomeView {

    /**
     * Date filters read by params(); dayType starts at "1" and the custom range starts empty.
     */
    var startTime = ""
    var endTime = ""
    var dayType = "1"

    private val orders = ArrayList<TbOrderDetailListResponse.Data>()
    private val orderAdapter = OrderDetailAdapter(orders)

    override fun contentLayoutId() = R.layout.frag_data_income_jd

    override fun initPresenter() = JdIncomePresenter()

    override fun initView() {
        super.initView()
        showContent()
        val list = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = orderAdapter
        // Load-more asks for the current page counter, which showOrders has already moved to the
        // next page.
        orderAdapter.setOnLoadMoreListener({ presenter?.loadIncome(params(), page) }, list)
        // Pull-to-refresh restarts from page 1.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener { refreshDataOf() }
        requireView().findViewById<ImageView>(R.id.choose_date_img).setOnClickListener {
            val dialog = ChooseDateDialog()
            // The dialog opens on the current range, and its choice goes to JdDateRangeAction.
            dialog.arguments = Bundle().apply {
                putString("startTime", startTime)
                putString("endTime", endTime)
            }
            dialog.setOnDateSelectListener(JdDateRangeAction(this))
            dialog.show(childFragmentManager, "ChooseDateDialog")
        }
        // 商品排行: the JD rank page of the data route table, as the Taobao page's shortcut opens its own.
        requireView().findViewById<TextView>(R.id.tv_goods_rank).setOnClickListener {
            ARouter.getInstance().build("/data/order/rank_jd").navigation(activity)
        }
        // The tabs arrive through showCategoryTabs, which also highlights the first one.
        presenter?.loadCategories()
    }

    /**
     * Loads the totals and page 1 of orders.
     */
    override fun lazyLoad() {
        refreshDataOf()
    }

    override fun showMsg(e: Throwable) {
        super.showMsg(e)
        // Any failed request, totals or orders, marks load-more failed and stops the refresh
        // spinner.
        orderAdapter.loadMoreFail()
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
    }

    override fun showCategoryTabs(data: List<GoodsCategoryBean>) {
        val navigator = CommonNavigator(context)
        navigator.setAdapter(JdCategoryNavAdapter(data, this))
        requireView().findViewById<MagicIndicator>(R.id.time_indicator).setNavigator(navigator)
        // Only moves the highlight; it starts no load.
        onTimeIndicatorSelected(0)
    }

    fun onTimeIndicatorSelected(index: Int) {
        val indicator = requireView().findViewById<MagicIndicator>(R.id.time_indicator)
        // With no ViewPager attached, both calls are made by hand: onPageSelected picks the tab
        // and onPageScrolled at offset 0 settles the scroll position on it.
        indicator.onPageSelected(index)
        indicator.onPageScrolled(index, 0f, 0)
    }

    /** Reloads the totals and the first page of orders of the chosen dates (logged in only). */
    fun refreshDataOf() {
        // Logged-out users get no request, and the list keeps what it had.
        if (!UserManager.getInstance().isLogin) {
            return
        }
        // Page 1 also makes the presenter fetch the totals.
        page = 1
        presenter?.loadIncome(params(), page)
    }

    /**
     * An unset range is sent as empty strings, not left out.
     */
    private fun params() = hashMapOf("day_type" to dayType, "search_date_start" to startTime, "search_date_end" to endTime)

    override fun showOrderTotal(data: JdIncomeEntity) {
        requireView().findViewById<TextView>(R.id.tv_order_num).text = data.total.toString()
        // Null amounts are formatted as "0".
        requireView().findViewById<TextView>(R.id.tv_turnover).text = DecimalUtil.getNumAddW(data.totalPrice ?: "0", 2)
        requireView().findViewById<TextView>(R.id.tv_comm_amount).text = DecimalUtil.getNumAddW(data.totalPreFee ?: "0", 2)
    }

    override fun showOrders(data: List<TbOrderDetailListResponse.Data>, hasNext: Boolean) {
        // Page 1 replaces the rows; later pages append.
        if (page == 1) {
            orders.clear()
        }
        orders.addAll(data)
        orderAdapter.notifyDataSetChanged()
        // Example: with 3 pages, loading page 1 moves the counter to 2 and page 2 moves it to 3;
        // page 3 reports no next and ends load-more.
        if (hasNext) {
            page++
            orderAdapter.loadMoreComplete()
        } else {
            orderAdapter.loadMoreEnd()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
    }
}
