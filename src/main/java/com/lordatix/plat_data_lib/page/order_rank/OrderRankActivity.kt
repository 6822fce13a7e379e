/*
 * Shows one ranking list and reloads it when the day tab or the date range changes. initView picks
 * the adapter from the rankType extra, wires the tabs and the range dialog through the overridable
 * navigatorAdapter and dateRangeAction, then calls refreshData. refreshData brings the tab
 * highlight and date icon in line with the state fields and calls loadRank, whose answer returns
 * through onGoodsListResult or onShopListResult. Subclasses change the request by overriding
 * loadRank.
 */
package com.lordatix.plat_data_lib.page.order_rank

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lordatix.basekit.mvp.BaseMvpActivity
import com.lordatix.basekit.util.ClickFilterUtil
import com.lordatix.plat_data_lib.R
import com.lordatix.plat_data_lib.adapter.OrderRankGoodsListAdapter
import com.lordatix.plat_data_lib.adapter.OrderRankShopListAdapter
import com.lordatix.plat_data_lib.bean.OrderGoodsRankTopBean1
import com.lordatix.plat_data_lib.bean.OrderShopRankTopBean
import com.lordatix.plat_data_lib.dialog.ChooseDateDialog
import com.lordatix.plat_data_lib.page.JumpItemValueUtils
import com.lordatix.plat_data_lib.page.contract.OrderRankContract
import com.lordatix.plat_data_lib.page.presenter.IndexDataPresenter
import com.lordatix.plat_data_lib.page.presenter.OrderRankPresenter
import com.lordatix.uikit.topbar.QMUITopBar
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 排行页（/data/order/rank）：extra "rankType" 1 推广位、2 店铺、3 渠道、4 商品。The date tabs
 * (CategoryNavigatorAdapter) and the date range (DateRangeAction) set the day type [rankType]
 * ("10": the range) and reload; shops are ranked for "2", goods otherwise.
 */
@Route(path = "/data/order/rank")
open class OrderRankActivity : BaseMvpActivity<OrderRankPresenter>(), OrderRankContract.View {
    /**
     * The ends of the chosen range are passed to the dialog as its starting values and sent
     * unchanged as start_time and end_time on each load; both are empty until a range is picked.
     */
    var startDate = ""
    var endDate = ""
    var rankType = "1"
    /**
     * Tab to highlight on refresh; a negative value leaves the indicator untouched.
     */
    var selectedTabIndex = 0

    /**
     * Titles keyed by the rankType extra: "3" gives 渠道排行, and a value not in the map falls back to
     * 订单排行.
     */
    private val titles = mapOf("1" to "推广位排行", "2" to "店铺排行", "3" to "渠道排行", "4" to "商品排行")
    private lateinit var list: RecyclerView

    /**
     * Read from the intent on each access; with no extra it is "4", which gives the goods adapter
     * and the title 商品排行.
     */
    protected val pageType: String get() = intent.getStringExtra("rankType") ?: "4"

    override fun getLayoutId() = R.layout.data_activity_order_rank

    override fun createPresenter() = OrderRankPresenter()

    override fun initView() {
        val topBar: QMUITopBar = findViewById(R.id.top_bar)
        topBar.setTitle(titles[pageType] ?: "订单排行")
        topBar.addLeftImageButton(R.mipmap.icon_sign_back, R.id.qmui_topbar_item_left_menu1).setOnClickListener { finish() }
        list = findViewById(R.id.recyclerView)
        list.layoutManager = LinearLayoutManager(this)
        // Only the goods adapter gets a click handler, and a tapped row opens the item page by its
        // itemId.
        if (pageType == "2") {
            list.adapter = OrderRankShopListAdapter()
        } else {
            val adapter = OrderRankGoodsListAdapter()
            adapter.setOnGoodsClickListener { JumpItemValueUtils.getInstance().jumpNewPage(this, it.itemId) }
            list.adapter = adapter
        }
        val navigator = CommonNavigator(this)
        navigator.setAdjustMode(false)
        navigator.setAdapter(navigatorAdapter())
        findViewById<MagicIndicator>(R.id.time_indicator).setNavigator(navigator)
        findViewById<ImageView>(R.id.choose_date_img).setOnClickListener {
            // A tap that isFastClick(it, 300) reports as fast is ignored, so quick repeats don't
            // open a second dialog.
            if (!ClickFilterUtil.isFastClick(it, 300)) {
                val dialog = ChooseDateDialog()
                dialog.arguments = Bundle().apply {
                    putString("startTime", startDate)
                    putString("endTime", endDate)
                }
                dialog.setOnDateSelectListener(dateRangeAction())
                dialog.show(supportFragmentManager, "ChooseDateDialog")
            }
        }
        refreshData()
    }

    protected open fun navigatorAdapter(): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter =
            CategoryNavigatorAdapter(IndexDataPresenter.dayTypes(), this)

    protected open fun dateRangeAction(): (String, String) -> Unit = DateRangeAction(this)

    fun refreshData() {
        if (selectedTabIndex >= 0) {
            findViewById<MagicIndicator>(R.id.time_indicator).onPageSelected(selectedTabIndex)
        }
        // An empty start date means no range and shows data_2; any range shows data_3.
        findViewById<ImageView>(R.id.choose_date_img).setImageResource(if (startDate.isEmpty()) R.drawable.data_2 else R.drawable.data_3)
        loadRank()
    }

    /** Asks for the list of the chosen dates: shops for "2", goods otherwise. */
    protected open fun loadRank() {
        // The sort type is fixed at "1" and rankType goes as the day type; empty range dates are
        // sent as they are.
        presenter.getRankList(pageType == "2", "1", rankType, startDate, endDate)
    }

    /**
     * The safe cast drops goods results when the shop adapter is in place.
     */
    override fun onGoodsListResult(list: List<OrderGoodsRankTopBean1>) {
        (this.list.adapter as? OrderRankGoodsListAdapter)?.setNewData(list)
    }

    override fun onShopListResult(list: List<OrderShopRankTopBean>) {
        (this.list.adapter as? OrderRankShopListAdapter)?.setNewData(list)
    }
}
