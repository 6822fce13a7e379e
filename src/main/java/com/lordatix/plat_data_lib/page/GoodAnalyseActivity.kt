/*
 * Shows analytics for one product: a product card, a grid of order totals, a pie chart of a
 * distribution and four tabbed list fragments. getNetworkData reads the goods id from the intent
 * and asks the presenter for the date tabs and the goods info. onResume, and the date, order-time
 * and filter callbacks through loadData, call requestData, which builds one parameter map from the
 * filter fields and starts every data request. Results return through the contract's show*
 * callbacks, which fill views and cache data for later redraws. Filter fields are read only when
 * the map is built, so callbacks must set them before loading.
 */
package com.lordatix.plat_data_lib.page

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.toColorInt
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.lordatix.basekit.bean.EventBusBean
import com.lordatix.basekit.entity.ChartEntity
import com.lordatix.basekit.entity.DataIncomeEntity
import com.lordatix.basekit.entity.DataSortEntity
import com.lordatix.basekit.entity.GoodsCategoryBean
import com.lordatix.basekit.entity.GoodsInfoAnalyseBean
import com.lordatix.basekit.entity.OrderDataSortEntity
import com.lordatix.basekit.entity.PieChartEntity
import com.lordatix.basekit.entity.PopEntity
import com.lordatix.basekit.entity.TbAuthEntity
import com.lordatix.basekit.entity.TbOrderDetailListResponse
import com.lordatix.basekit.entity.TbOrderTotalResponse
import com.lordatix.basekit.mvp.BaseApplication
import com.lordatix.basekit.util.ClickFilterUtil
import com.lordatix.basekit.util.FilterDataProvider
import com.lordatix.basekit.utinity.DecimalUtil
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.basekit.imageloader.ImageLoaderHelper
import com.lordatix.basekit.utinity.DensityUtil
import com.lordatix.basekit.toast.ToastUtils
import com.lordatix.kotlinbase.base.MvpBaseActivity
import com.lordatix.lib_alibc.AlibcHelper
import com.lordatix.netkit.config.TklConfigManager
import com.lordatix.plat_data_lib.R
import com.lordatix.plat_data_lib.adapter.ChartLegendAdapter
import com.lordatix.plat_data_lib.adapter.IncomeAdapter
import com.lordatix.plat_data_lib.bean.ChartLegendEntity
import com.lordatix.plat_data_lib.bean.TbOrderTotalListResponse
import com.lordatix.plat_data_lib.dialog.ChooseDateDialog
import com.lordatix.plat_data_lib.page.analyse_detail.GoodsAnalyseListFragment
import com.lordatix.plat_data_lib.page.analyse_detail.OrderDataSortListFrag
import com.lordatix.plat_data_lib.page.presenter.GoodAnalysePresenter
import com.lordatix.plat_data_lib.view.ChartStyles
import com.lordatix.plat_data_lib.view.DataFilterView
import com.lordatix.uikit.dialog.OrderTimeFilterPopup
import com.lordatix.uikit.LoadingHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.google.android.material.appbar.AppBarLayout
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker


import java.math.BigDecimal
import java.math.RoundingMode

import kotlin.math.abs

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import v1.GoodAnalyseContract

/**
 * 商品数据分析
 */
class GoodAnalyseActivity : MvpBaseActivity<GoodAnalysePresenter>(), GoodAnalyseContract.View, ScreenAutoTracker {

    /**
     * Last result of showGoodsInfo. The product-card click handler reads its gid to choose between
     * opening a web item page and the in-app goods detail.
     */
    private var goodsBean: GoodsInfoAnalyseBean? = null
    /**
     * True when the income grid shows all nine entries, false when it shows only the first three.
     * It is toggled by img_ext_statu and read whenever the shown list is rebuilt.
     */
    private var isExpand = false
    /**
     * Fragment now visible in frame_content. showFragment hides it before showing a different one.
     * It is null until the first showFragment call in initView.
     */
    private var currentFragment: Fragment? = null
    private var tbOrderTotalResponse: TbOrderTotalResponse? = null
    /**
     * Absolute AppBar scroll range and offset, written by the offset listener and 0 until its
     * first callback. The filter-show callback uses both to decide whether to collapse the bar and
     * how long to wait.
     */
    private var scrollRange = 0
    private var verticalOffset = 0
    /**
     * Last pie payload from the presenter, kept so the pie tab listener can switch between its
     * amount and list series without a new request.
     */
    private var pieChartEntity: PieChartEntity? = null

    /**
     * Custom date range picked in ChooseDateDialog. Empty means the selected date tab's dayType
     * applies. onDateSelected clears both, and updateTimeIndicator picks its calendar icon from
     * whether startTime is empty.
     */
    private var startTime = ""
    private var endTime = ""
    /**
     * Values from DataFilterView, sent as adzone_id, order_status, tb_order_type, order_type and
     * custom_id. The defaults are used until the filter callback first fires.
     */
    private var filterExtension = ""
    private var filterStatu = "0"
    private var filterSource = "0"
    private var filterType = "1"
    private var filterCustomId = ""
    /**
     * Id of the selected date tab, sent as day_type. It is replaced by onDateSelected.
     */
    private var dayType = "1"

    /**
     * The index order here matches fragList and the tab positions. Each title is also copied into
     * tv_tab_msg_desc when its tab is selected.
     */
    private val tabTitles = arrayOf("推广数据", "推广位排行", "渠道排行", "订单明细")
    /**
     * Pie switch positions: 0 draws the amount series and 1 draws the list series.
     */
    private val pieChartTitles = arrayOf("按成交额", "按订单量")
    /**
     * Selects which pie series showPieChart draws. It starts true, so the list series is used, and
     * initCharts hides the switch that could change it.
     */
    private var isOrderNum = true
    /**
     * Cached auth entries. requestData asks for them again only while this list is empty and
     * high-commission mode is off.
     */
    private val authData = ArrayList<TbAuthEntity>()

    /**
     * incomeData always holds the nine entries built last. incomeShowData is the list given to
     * incomeAdapter; it is cleared and refilled in place, and then notifyDataSetChanged must be
     * called.
     */
    private val incomeData = arrayListOf<DataIncomeEntity>()
    private val incomeShowData = ArrayList<DataIncomeEntity>()
    private val incomeAdapter = IncomeAdapter(incomeShowData, true)
    /**
     * The first three fragments share one class. The "type" argument set in initView (0, 1 or 2)
     * tells them apart.
     */
    private val promotionDataFrag by lazy { OrderDataSortListFrag() }
    private val promotionRankDataFrag by lazy { OrderDataSortListFrag() }
    private val channelRankDataFrag by lazy { OrderDataSortListFrag() }
    private val orderDetailDataFrag by lazy { GoodsAnalyseListFragment() }

    /**
     * goodsId comes from the intent and is sent as goodsid. gid comes from the goods info and is
     * used to open the in-app detail page.
     */
    private var goodsId = ""
    private var gid = ""
    /**
     * The order of entries equals the tab positions, so fragList[position] is the fragment for a
     * selected tab.
     */
    private val fragList by lazy { ArrayList<Fragment>() }
    /**
     * A rank fragment is added only when its tab is first shown. Data that arrived earlier is
     * pushed from the tab listener the first time, and these flags stop that from repeating.
     */
    private var isFirstShowPromotionRank = true
    private var isFirstShowChannelRank = true

    /**
     * Cached ranking lists from showOrderDataSort, kept for rank fragments that are not yet added.
     */
    private val promotionRankData = mutableListOf<DataSortEntity>()

    /**
     * Stays true until showGoodsInfo runs. loadData uses it to show the full-page loading state at
     * first and a loading dialog afterwards.
     */
    private var isFirstLoad = true
    private val channelRankData = mutableListOf<DataSortEntity>()

    /**
     * Id of the chosen order-time option, sent as check_type. It stays empty until the popup
     * reports a selection.
     */
    private var checkType = ""
    /**
     * Options for the order-time popup. initView fills this list before it first touches the lazy
     * popup, so the popup is created after the options exist.
     */
    private val orderTimeFilterData = arrayListOf<PopEntity>()
    private val popOrderTimeFilterDialog by lazy {
        OrderTimeFilterPopup(orderTimeFilterData, this)
    }

    /**
     * Applies the shared ChartStyles setup to both charts. It hides the pie switch, so the pie
     * stays on the default order-count series.
     */
    private fun initCharts() {
        ChartStyles.initLineChart(findViewById<LineChart>(R.id.line_chart))
        val pieChart = findViewById<PieChart>(R.id.pie_chart)
        ChartStyles.initPieChart(pieChart)
        findViewById<TextView>(R.id.tv_pie_chart_desc).text = "用户订单数分布"
        findViewById<PieChart>(R.id.pie_chart).setCenterTextSize(10f)
        findViewById<SegmentTabLayout>(R.id.tab_pie_layout).visibility = View.GONE
    }

    /**
     * Puts the summary numbers and the nine income entries back to zero placeholders and closes
     * and resets the filter view. The entries come in three groups of three: orders, commission
     * and transaction amount. With the 3-column grid, the collapsed state shows exactly the order
     * row.
     */
    private fun resetIncomeData() {
        incomeData.clear()
        incomeShowData.clear()
        findViewById<DataFilterView>(R.id.dataFilterView).run {
            hideFilter()
            resetFilter()
        }
        findViewById<TextView>(R.id.tv_comm_amount).text = "0"
        findViewById<TextView>(R.id.tv_turnover).text = "0"
        findViewById<TextView>(R.id.tv_order_num).text = "0"
        incomeData.add(DataIncomeEntity("0", "全部订单", "0", "笔", true))
        incomeData.add(DataIncomeEntity("0", "退款订单", "0", "笔", true))
        incomeData.add(DataIncomeEntity("0", "违规订单", "0", "笔", true))
        incomeData.add(DataIncomeEntity("0", "全部佣金"))
        incomeData.add(DataIncomeEntity("0", "退款佣金"))
        incomeData.add(DataIncomeEntity("0", "违规佣金"))
        incomeData.add(DataIncomeEntity("0", "全部成交金额"))
        incomeData.add(DataIncomeEntity("0", "退款成交金额"))
        incomeData.add(DataIncomeEntity("0", "违规成交金额"))

        if (isExpand) {
            incomeShowData.addAll(incomeData)
            findViewById<ImageView>(R.id.img_ext_statu).setImageResource(R.mipmap.ic_data_up)
        } else {
            // subList(0, 3) needs at least three entries, which holds because nine were just
            // added.
            incomeShowData.addAll(incomeData.subList(0, 3))
            findViewById<ImageView>(R.id.img_ext_statu).setImageResource(R.mipmap.ic_data_bottom)
        }
        val layoutManager = GridLayoutManager(this@GoodAnalyseActivity, 3, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerViewAmount).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recyclerViewAmount).adapter = incomeAdapter

    }

    /**
     * Wires both segment tabs. The main tabs swap the fragment shown in frame_content and its
     * title.
     */
    private fun initTabs() {
        findViewById<SegmentTabLayout>(R.id.tab_layout).setTabData(tabTitles)
        findViewById<SegmentTabLayout>(R.id.tab_layout).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                showFragment(fragList[position])
                findViewById<TextView>(R.id.tv_tab_msg_desc).text = tabTitles[position]
                // A rank fragment added by showFragment may not report isAdded until its
                // transaction runs. The data push is therefore retried after 100 ms. If the
                // fragment is still not added, the flag stays true and the next selection of that
                // tab tries again.
                if (isFirstShowPromotionRank || isFirstShowChannelRank) {
                    findViewById<SegmentTabLayout>(R.id.tab_layout).postDelayed({
                        if (isFirstShowPromotionRank && position == 1 && promotionRankDataFrag.isAdded) {
                            isFirstShowPromotionRank = false
                            promotionRankDataFrag.setData(promotionRankData)
                        }
                        if (isFirstShowChannelRank && position == 2 && channelRankDataFrag.isAdded) {
                            isFirstShowChannelRank = false
                            channelRankDataFrag.setData(channelRankData)
                        }
                    }, 100)
                }
            }

            override fun onTabReselect(position: Int) {

            }
        })

        findViewById<SegmentTabLayout>(R.id.tab_pie_layout).setTabData(pieChartTitles)
        findViewById<SegmentTabLayout>(R.id.tab_pie_layout).setOnTabSelectListener(object : OnTabSelectListener {
            // Setting isOrderNum here also makes later showPieChart calls keep the chosen series.
            // Nothing redraws until a pie payload has been cached.
            override fun onTabSelect(position: Int) {
                if (position == 0) {
                    isOrderNum = false
                    pieChartEntity?.let {
                        findViewById<PieChart>(R.id.pie_chart).setCenterText("用户分布统计")
                        setupPieChart(it.amount)
                    }
                } else {
                    isOrderNum = true
                    pieChartEntity?.let {
                        findViewById<PieChart>(R.id.pie_chart).setCenterText("用户分布统计")
                        setupPieChart(it.list)
                    }
                }
            }

            override fun onTabReselect(position: Int) {

            }
        })
    }

    /**
     * Returns false only when the bar is fully collapsed (offset ≥ range). For example, with range
     * 400: offset 0 or 100 gives true, and offset 400 gives false.
     */
    private fun shouldCollapseAppBar(scrollRange: Int, verticalOffset: Int): Boolean {
        if (verticalOffset == 0) {
            return true
        }
        return scrollRange > verticalOffset
    }

    /**
     * Prepends the label and colours only the value part. For example, label "佣金" with value "5%"
     * gives "佣金5%", and the span covers indices 2 to 4.
     */
    private fun buildColoredText(value: String, style: String): SpannableString {
        val content = StringBuilder(style).append(value)
        return SpannableString(content).apply {
            setSpan(
                    ForegroundColorSpan("#17233D".toColorInt()),
                    style.length,
                    content.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Drives the MagicIndicator directly with a selected page and a zero scroll offset, since no
     * ViewPager feeds it. It also refreshes the calendar icon from the current startTime.
     */
    private fun updateTimeIndicator(index: Int) {
        findViewById<ImageView>(R.id.choose_date_img).setImageResource(
                if (TextUtils.isEmpty(startTime)) R.drawable.data_2 else R.drawable.data_3
        )
        findViewById<MagicIndicator>(R.id.time_indicator1).onPageSelected(index)
        findViewById<MagicIndicator>(R.id.time_indicator1).onPageScrolled(index, 0f, 0)
    }

    /**
     * Fragments are hidden and shown, never replaced, so each one keeps its state between tabs. A
     * fragment is added to frame_content only the first time it is shown.
     */
    private fun showFragment(toFragment: Fragment) {
        val current: Fragment? = this.currentFragment
        if (current != null && current != toFragment) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.hide(this.currentFragment!!)
            this.currentFragment = toFragment
            if (!toFragment.isAdded) {
                transaction.add(R.id.frame_content, toFragment).show(toFragment).commit()
            } else {
                transaction.show(toFragment).commit()
            }

            return
        }

        // Reached when nothing is current yet or the target is already current. It only adds or
        // re-shows the target.
        val transaction = supportFragmentManager.beginTransaction()
        this.currentFragment = toFragment
        if (!toFragment.isAdded) {
            transaction.add(R.id.frame_content, toFragment).show(toFragment).commit()
        } else {
            transaction.show(toFragment).commit()
        }

    }

    /**
     * Converts counts to percentages of their sum, builds legend rows and slices, and installs the
     * data. For example, counts 3, 1 and 0 give a total of 4, so the slices are 75.0% and 25.0%,
     * and the zero entry is skipped from both the legend and the pie.
     */
    private fun setupPieChart(list: List<ChartEntity>) {
        val entries = ArrayList<PieEntry>()
        val legendList = ArrayList<ChartLegendEntity>()
        var total = 0f
        list.forEach { total += it.doc_count.toFloat() }

        if (total > 0) {
            list.forEach {
                val percentage = it.doc_count.toFloat() / total * 100
                if (percentage > 0) {
                    // The legend shows the percentage rounded half-up to one decimal: 1 of 3 gives
                    // 33.333…, shown as 33.3%. The slice itself keeps the unrounded percentage.
                    val value = BigDecimal(percentage.toDouble()).setScale(1, RoundingMode.HALF_UP).toFloat()
                    legendList.add(ChartLegendEntity(it.key, "$value%"))
                    // Slices below 10% after rounding get no label text to avoid crowding; they
                    // still appear in the legend. For example, 9.96 rounds to 10.0 and keeps its
                    // label, while 9.94 rounds to 9.9 and loses it.
                    if (value < 10) {
                        entries.add(PieEntry(percentage, ""))
                    } else {
                        entries.add(PieEntry(percentage, it.key))
                    }
                }
            }

            // Horizontal grid, so the span count is the number of legend rows, capped at 5. Seven
            // entries give 5 rows in 2 columns. The span is forced to 1 when the legend is empty,
            // because a span count must be at least 1.
            val count = if (legendList.size < 5) legendList.size else 5
            val gridLayoutManager = GridLayoutManager(this@GoodAnalyseActivity, if (count == 0) 1 else count,
                    GridLayoutManager.HORIZONTAL, false)
            findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager = gridLayoutManager
            findViewById<RecyclerView>(R.id.recyclerView)?.adapter = ChartLegendAdapter(legendList)

            val dataSet = PieDataSet(entries, "")
            val colorArray = ArrayList<Int>()
            // Adds the same nine colours ten times (90 entries). Slice colours therefore repeat in
            // a cycle of nine.
            for (index in 1..10) {
                colorArray.add("#F96B66".toColorInt())
                colorArray.add("#8C8DFB".toColorInt())
                colorArray.add("#2ED3BF".toColorInt())
                colorArray.add("#FFA023".toColorInt())
                colorArray.add("#217CF8".toColorInt())
                colorArray.add("#805345".toColorInt())
                colorArray.add("#7133BE".toColorInt())
                colorArray.add("#FD0004".toColorInt())
                colorArray.add("#597D8E".toColorInt())
            }
            dataSet.setColors(colorArray)
            val pieData = PieData(dataSet)
            // The entries already hold percentage numbers, so the formatter only formats them and
            // adds the percent sign.
            pieData.setValueFormatter(PercentFormatter())
            pieData.setValueTextSize(10f)
            pieData.setDrawValues(true)
            pieData.setValueTextColor(Color.WHITE)
            findViewById<PieChart>(R.id.pie_chart).data = pieData
            findViewById<PieChart>(R.id.pie_chart).invalidate()
        } else {
            findViewById<LinearLayout>(R.id.no_data).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.chart_parent).visibility = View.GONE
        }
    }

    /**
     * Every key is always sent; unset filters go as empty strings or their defaults. One map feeds
     * the total, pie and ranking requests and the detail fragment's refresh, so all four use the
     * same filters.
     */
    private fun requestData() {
        val map = HashMap<String, String>()
        map["goodsid"] = goodsId
        map["day_type"] = dayType
        map["tb_order_type"] = filterSource
        map["adzone_id"] = filterExtension
        map["order_status"] = filterStatu
        map["order_type"] = filterType
        map["search_date_start"] = startTime
        map["search_date_end"] = endTime
        map["check_type"] = checkType
        map["custom_id"] = filterCustomId
        presenter?.loadOrderTotal(map)
        presenter?.loadPieChartData(map)
        presenter?.loadOrderDataSort(map)
        orderDetailDataFrag.refreshData(map)

        // The auth list is requested only while none is cached and high-commission mode is off. An
        // empty response therefore leads to another request on the next load.
        if (authData.isEmpty() && !TklConfigManager.getInstance().isHighCommission()) {
            presenter?.loadTbAuthList()
        }
    }

    /**
     * Builds the date-tab navigator from the presenter's list. A null list leaves the indicator
     * unchanged. The first tab is marked selected without loading data; the date tab adapter
     * reports selections through onDateSelected.
     */
    private fun initGoodsCategoryIndicator(dataList: List<GoodsCategoryBean>?) {
        if (dataList == null) return
        val commonNavigator = CommonNavigator(this)
        commonNavigator.setReselectWhenLayout(false)
        val scaleAdapter = GoodsCategoryAdapter(dataList, this)
        commonNavigator.adapter = scaleAdapter
        commonNavigator.isAdjustMode = false
        commonNavigator.isEnablePivotScroll = false
        commonNavigator.setiChooseIndex { }
        findViewById<MagicIndicator>(R.id.time_indicator1).navigator = commonNavigator
        updateTimeIndicator(0)
    }

    /**
     * Returning true opts this screen into EventBus registration, so handleEvent receives posted
     * events.
     */
    protected override fun initEventBus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread. Only an event whose code is 98008 reloads the auth list; all other
     * codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: EventBusBean) {
        if (event.code == 98008) {
            presenter?.loadTbAuthList()
        }
    }

    /**
     * Tabs and charts are set up before the fragments are registered in tab order. The first
     * fragment is shown immediately, so a current fragment exists before any tab callback.
     */
    override fun initView() {
        super.initView()
        initTabs()
        initCharts()

        val bundle1 = Bundle()
        bundle1.putInt("type", 0)
        promotionDataFrag.arguments = bundle1
        fragList.add(promotionDataFrag)
        val bundle2 = Bundle()
        bundle2.putInt("type", 1)
        promotionRankDataFrag.arguments = bundle2
        fragList.add(promotionRankDataFrag)
        val bundle3 = Bundle()
        bundle3.putInt("type", 2)
        channelRankDataFrag.arguments = bundle3
        fragList.add(channelRankDataFrag)
        // The detail fragment gets goodsid as an argument. It also receives the full map on each
        // refreshData call from requestData.
        val detailBundle = Bundle()
        detailBundle.putString("goodsid", goodsId)
        orderDetailDataFrag.arguments = detailBundle
        fragList.add(orderDetailDataFrag)
        showFragment(promotionDataFrag)

        // The filter panel starts hidden and is opened only through the show callback below.
        // High-commission mode is passed in so the panel can adapt its options.
        findViewById<DataFilterView>(R.id.dataFilterView).setImmediatelyShow(false)
        findViewById<DataFilterView>(R.id.dataFilterView).setHighCommStatu(TklConfigManager.getInstance().isHighCommission())
        resetIncomeData()
        // Fills the options before the popup is first created on the next line.
        orderTimeFilterData.addAll(FilterDataProvider.getOrderTimeFilterData())
        popOrderTimeFilterDialog.setBgRes(R.drawable.bg_pop_window1)
        findViewById<AppCompatTextView>(R.id.tv_order_time_filter).text = "付款时间"
    }

    override fun setListener() {
        super.setListener()
        // Without a gid, the product opens as a web item page. Ids containing "-" use a different
        // URL pattern from plain ids. With a gid, the in-app goods detail opens instead.
        findViewById<RelativeLayout>(R.id.good_parent).setOnClickListener { v ->
            if (ClickFilterUtil.isFastClick(v)) {
                return@setOnClickListener
            }
            if (goodsBean?.goods_info?.gid.isNullOrEmpty()) {
                if (goodsId.contains("-")) {
                    AlibcHelper.getInstance().openUrl(this@GoodAnalyseActivity, "https://uland.taobao.com/item/edetail?id=$goodsId")
                } else {
                    AlibcHelper.getInstance().openUrl(this@GoodAnalyseActivity, "https://item.taobao.com/item.htm?id=$goodsId")
                }
            } else {
                NavigationUtils.openGoodsDetail(this@GoodAnalyseActivity, gid, "", false, "")
            }
        }
        findViewById<AppCompatTextView>(R.id.tv_parse_url).setOnClickListener {
            NavigationUtils.openGoodsDetail(BaseApplication.getContext(), gid, "", false, "")
        }
        findViewById<LinearLayout>(R.id.order_time_filter_parent).setOnClickListener { v ->
            if (ClickFilterUtil.isFastClick(v, 300)) {
                return@setOnClickListener
            }
            // The popup drops down under the order-time row, shifted 15 dp to the right.
            val xOffset = DensityUtil.dp2px(this@GoodAnalyseActivity, 15)
            popOrderTimeFilterDialog
                .showAsDropDown(findViewById<LinearLayout>(R.id.order_time_filter_parent), xOffset, 0)
        }
        // Stores the option id before reloading, because requestData reads checkType when it
        // builds the map.
        popOrderTimeFilterDialog.setOnItemSelect {
            checkType = it.id
            findViewById<AppCompatTextView>(R.id.tv_order_time_filter).text = it.value
            loadData(isFirstLoad)
        }
        // All five filter fields are stored before loadData, so the new request uses them. The
        // panel is closed afterwards.
        findViewById<DataFilterView>(R.id.dataFilterView).setDataFilterCallBack { extension, type, source, status, customid ->
            filterExtension = extension
            filterType = type
            filterSource = source
            filterStatu = status
            filterCustomId = customid
            loadData(isFirstLoad)
            findViewById<DataFilterView>(R.id.dataFilterView).hideFilter()
        }
        // The bar is collapsed before the filter opens. The wait scales with how far the bar still
        // has to move.
        findViewById<DataFilterView>(R.id.dataFilterView).setDataFilterShowCallBack {
            if (shouldCollapseAppBar(scrollRange, verticalOffset)) {
                findViewById<AppBarLayout>(R.id.appBar).setExpanded(false, true)
                // Wait for the remaining collapse animation before showing the filter
                val delay = (300 * (1 - verticalOffset.toFloat() / scrollRange)).toLong()
                findViewById<DataFilterView>(R.id.dataFilterView).postDelayed({
                    findViewById<DataFilterView>(R.id.dataFilterView).showFilter()
                }, delay)
            } else {
                findViewById<AppBarLayout>(R.id.appBar).setExpanded(false, true)
                findViewById<DataFilterView>(R.id.dataFilterView).showFilter()
            }
        }
        // AppBar offsets are zero or negative, so they are stored as absolute values to compare
        // with the range.
        findViewById<AppBarLayout>(R.id.appBar).addOnOffsetChangedListener { layout, verticalOffset ->
            this@GoodAnalyseActivity.verticalOffset = abs(verticalOffset)
            scrollRange = abs(layout.totalScrollRange)
        }
        // The dialog opens on the current custom range. Only a confirmed choice (statu true)
        // stores the new dates, reloads and switches the indicator and icon to the custom-range
        // state.
        findViewById<ImageView>(R.id.choose_date_img).setOnClickListener { view ->
            if (ClickFilterUtil.isFastClick(view, 300)) {
                return@setOnClickListener
            }
            val dialog = ChooseDateDialog()
            val bundle = Bundle()
            bundle.putString("startTime", startTime)
            bundle.putString("endTime", endTime)
            dialog.arguments = bundle
            dialog.setChooseDateCallback(object : ChooseDateDialog.ChooseDateCallback {
                override fun choose(statu: Boolean, start: String, end: String) {
                    if (statu) {
                        startTime = start
                        endTime = end
                        loadData(isFirstLoad)
                        updateTimeIndicator(0)
                    }
                }

            })
            dialog.show(supportFragmentManager, "ChooseDateDialog")
        }
        // Rebuilds the shown list from the cached nine entries without a request. This works the
        // same before and after totals arrive.
        findViewById<ImageView>(R.id.img_ext_statu).setOnClickListener { v ->
            if (ClickFilterUtil.isFastClick(v, 300)) {
                return@setOnClickListener
            }
            incomeShowData.clear()
            isExpand = !isExpand
            if (isExpand) {
                incomeShowData.addAll(incomeData)
                findViewById<ImageView>(R.id.img_ext_statu).setImageResource(R.mipmap.ic_data_up)
            } else {
                incomeShowData.addAll(incomeData.subList(0, 3))
                findViewById<ImageView>(R.id.img_ext_statu).setImageResource(R.mipmap.ic_data_bottom)
            }
            incomeAdapter.notifyDataSetChanged()
        }
        // Opens the screen that explains the metrics.
        findViewById<ImageView>(R.id.img_quest).setOnClickListener { v ->
            if (ClickFilterUtil.isFastClick(v)) {
                return@setOnClickListener
            }
            startActivity(Intent(this@GoodAnalyseActivity, TargetDescActivity::class.java))
        }
    }

    /**
     * The first load uses the page's loading state, which showGoodsInfo clears through
     * showContent. Later loads use a dialog that the show* callbacks dismiss.
     */
    fun loadData(isFirst: Boolean) {
        if (isFirst) {
            statusLayoutManager?.showLoading()
        } else {
            LoadingHelper.show(this@GoodAnalyseActivity, "")
        }
        requestData()
    }

    /**
     * Caches the payload, then draws the series chosen by isOrderNum. An empty chosen series shows
     * the no-data view, even if the other series has data.
     */
    override fun showPieChart(data: PieChartEntity) {
        pieChartEntity = data
        if (isOrderNum && data.list.isNotEmpty()) {
            findViewById<LinearLayout>(R.id.no_data).visibility = View.GONE
            findViewById<LinearLayout>(R.id.chart_parent).visibility = View.VISIBLE
            findViewById<PieChart>(R.id.pie_chart).setCenterText("用户订单数分布")
            setupPieChart(data.list)
        } else if (!isOrderNum && data.amount.isNotEmpty()) {
            findViewById<LinearLayout>(R.id.no_data).visibility = View.GONE
            findViewById<LinearLayout>(R.id.chart_parent).visibility = View.VISIBLE
            findViewById<PieChart>(R.id.pie_chart).setCenterText("用户订单数分布")
            setupPieChart(data.amount)
        } else {
            findViewById<LinearLayout>(R.id.no_data).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.chart_parent).visibility = View.GONE
        }
    }

    /**
     * Marks the first load as done, so later loads use the dialog. An item flagged invalid
     * (is_invalid() == 1) hides the product card and shows a toast. Its gid and order summary are
     * still applied below.
     */
    override fun showGoodsInfo(data: GoodsInfoAnalyseBean) {
        showContent()
        goodsBean = data
        isFirstLoad = false
        if (goodsBean?.goods_info?.is_invalid() == 1) {
            findViewById<RelativeLayout>(R.id.good_parent).visibility = View.GONE
            ToastUtils.show("该商品已从淘宝下架或未参加淘宝客推广")
        } else {
            findViewById<RelativeLayout>(R.id.good_parent).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.tv_goods_name).text = data.goods_info.d_title
            findViewById<AppCompatTextView>(R.id.tv_price).text = buildColoredText("￥${data.goods_info.price}", "券后价")
            findViewById<AppCompatTextView>(R.id.tv_brokerage).text = buildColoredText("${data.goods_info.commission_rate}%", "佣金")

            if (data.goods_info.coupon_amount.isNullOrEmpty()) {
                findViewById<AppCompatTextView>(R.id.tv_coupon).visibility = View.GONE
            } else {
                findViewById<AppCompatTextView>(R.id.tv_coupon).text = buildColoredText("${data.goods_info.coupon_amount}元", "券")
            }

            findViewById<SimpleDraweeView>(R.id.img_goods).load(ImageLoaderHelper.getImageUrl(data.goods_info.main_pic)) {
                placeholder(R.mipmap.ic_goods_placeholder)
            }
            // Goods type 1, 2 and 3 each get their own shop label and icon. Any other value falls
            // through to the last label.
            when (data.goods_info.goods_type) {
                1 -> {
                    findViewById<AppCompatTextView>(R.id.tv_shop_name).text = "淘宝"
                    findViewById<AppCompatImageView>(R.id.img_shop).load(R.mipmap.ic_tb)
                }

                2 -> {
                    findViewById<AppCompatTextView>(R.id.tv_shop_name).text = "天猫"
                    findViewById<AppCompatImageView>(R.id.img_shop).load(R.mipmap.ic_tmall)
                }

                3 -> {
                    findViewById<AppCompatTextView>(R.id.tv_shop_name).text = "天猫超市"
                    findViewById<AppCompatImageView>(R.id.img_shop).load(R.mipmap.ic_maochao)
                }

                else -> {
                    findViewById<AppCompatTextView>(R.id.tv_shop_name).text = "天猫国际"
                    findViewById<AppCompatImageView>(R.id.img_shop).load(R.mipmap.ic_tm_i)
                }
            }
            // Without a gid there is no in-app detail page, so the status and open-detail views
            // are hidden.
            if (data.goods_info.gid.isNullOrEmpty()) {
                findViewById<AppCompatTextView>(R.id.tv_status).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.tv_parse_url).visibility = View.GONE
            } else {
                findViewById<AppCompatTextView>(R.id.tv_status).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.tv_parse_url).visibility = View.VISIBLE
            }
        }
        // Assigned in both branches. The click handlers read this value to open the in-app detail.
        gid = data.goods_info.gid
        findViewById<TextView>(R.id.tv_total_money).text = "￥${data.order_info.pay_amount}"
        findViewById<TextView>(R.id.tv_total_brokerage).text = "￥${data.order_info.commission_amount}"
        findViewById<TextView>(R.id.tv_order_count).text = "${data.order_info.count}"
        findViewById<TextView>(R.id.tv_average_custom).text = "￥${data.order_info.avg_amount}"
        findViewById<TextView>(R.id.tv_average_brokerage).text = "￥${data.order_info.avg_commission}"
        // The description is hidden only when the count is exactly the string "0". Its text is
        // still written either way.
        if (data.refund.doc_count == "0") {
            findViewById<AppCompatTextView>(R.id.tv_goods_desc).visibility = View.GONE
        }
        findViewById<AppCompatTextView>(R.id.tv_goods_desc).text = "共有${data.refund.doc_count}笔维权订单，付款金额${data.refund.pay_amount}元，佣金${data.refund.commission_amount}元"
    }

    override fun titleString(): String {
        return "商品分析"
    }

    override fun setTitleId(): Int {
        return R.layout.base_title_layout
    }

    override fun setContentId(): Int {
        return R.layout.data_goods_analyse_detail
    }

    override fun initPresenter(): GoodAnalysePresenter {
        return GoodAnalysePresenter()
    }

    /**
     * 获取加载的数据
     */
    override fun getNetworkData() {
        super.getNetworkData()
        // The id is read before the presenter calls that need it. A missing extra becomes an empty
        // string.
        goodsId = intent.getStringExtra("goodsId") ?: ""

        presenter?.loadDateList()
        presenter?.loadGoodsInfo(goodsId)
    }

    override fun onResume() {
        super.onResume()
        // Every resume, including the first, repeats all requests with the current filters. No
        // loading indicator is shown for these reloads.
        requestData()
    }

    override fun showTbAuthList(authData: List<TbAuthEntity>) {
        // An empty response keeps the previous cache. A non-empty one clears the chosen promotion
        // slot and custom id before handing the entries to the filter view. No reload follows, so
        // the cleared values apply from the next request.
        if (authData.isEmpty()) return
        this.authData.clear()
        this.authData.addAll(authData)
        if (this.authData.isNotEmpty()) {
            filterExtension = ""
            filterCustomId = ""
            findViewById<DataFilterView>(R.id.dataFilterView).setExtensionData(authData)
        }
    }

    /**
     * Dismisses the loading dialog and rebuilds all nine entries in the order used by
     * resetIncomeData. The shown subset then follows isExpand.
     */
    override fun showOrderTotal(response: TbOrderTotalResponse) {
        LoadingHelper.dismiss()
        findViewById<TextView>(R.id.tv_comm_amount).text = DecimalUtil.getNumAddW(response.totalPreFee ?: "0", 2)
        findViewById<TextView>(R.id.tv_turnover).text = DecimalUtil.getNumAddW(response.totalPrice ?: "0", 2)
        findViewById<TextView>(R.id.tv_order_num).text = DecimalUtil.getNumAddW(response.total.toString(), 2)
        incomeData.clear()
        incomeShowData.clear()
        // Count fields are parsed with Integer.parseInt, so they must be integer strings. A null
        // count becomes "0", while a non-numeric value throws NumberFormatException.
        incomeData.add(DataIncomeEntity(DecimalUtil.formatCount(Integer.parseInt(response.allTotal ?: "0")), "全部订单", "0", "笔", true))
        DecimalUtil.trimTrailingZeros(DecimalUtil.formatDecimal((response.refundRate.toDouble() * 100).toString(), 2, ""))
        // The rate is multiplied by 100 before formatting. For example, 0.125 becomes 12.5, which
        // is then formatted with 2 as the digits argument and given a percent sign.
        val re = "${DecimalUtil.trimTrailingZeros(DecimalUtil.formatDecimal((response.refundRate.toDouble() * 100).toString(), 2, ""))}%"
        incomeData.add(DataIncomeEntity(DecimalUtil.formatCount(Integer.parseInt(response.refundTotal ?: "0")), "退款订单", re, "笔", true))
        val wr = "${DecimalUtil.trimTrailingZeros(DecimalUtil.formatDecimal((response.foulRate.toDouble() * 100).toString(), 2, ""))}%"
        incomeData.add(DataIncomeEntity(DecimalUtil.formatCount(Integer.parseInt(response.foulTotal ?: "0")), "违规订单", wr, "笔", true))
        incomeData.add(DataIncomeEntity(DecimalUtil.getNumAddW(response.allTotalPreFee ?: "0", 2), "全部佣金"))
        incomeData.add(DataIncomeEntity(DecimalUtil.getNumAddW(response.refundPreFee ?: "0", 2), "退款佣金"))
        incomeData.add(DataIncomeEntity(DecimalUtil.getNumAddW(response.foulPreFee ?: "0", 2), "违规佣金"))
        incomeData.add(DataIncomeEntity(DecimalUtil.getNumAddW(response.allTotalPrice ?: "0", 2), "全部成交金额"))
        incomeData.add(DataIncomeEntity(DecimalUtil.getNumAddW(response.refundPrice ?: "0", 2), "退款成交金额"))
        incomeData.add(DataIncomeEntity(DecimalUtil.getNumAddW(response.foulPrice ?: "0", 2), "违规成交金额"))

        if (isExpand) {
            incomeShowData.addAll(incomeData)
            findViewById<ImageView>(R.id.img_ext_statu).setImageResource(R.mipmap.ic_data_up)
        } else {
            incomeShowData.addAll(incomeData.subList(0, 3))
            findViewById<ImageView>(R.id.img_ext_statu).setImageResource(R.mipmap.ic_data_bottom)
        }
        incomeAdapter.notifyDataSetChanged()
    }

    override fun showOrderDetailList(data: List<TbOrderDetailListResponse.Data>) {
        showContent()
    }

    /**
     * A null response or table gives an empty list. The view switches back to the first tab and
     * shows promotionDataFrag with the new rows.
     */
    override fun showOrderTotalList(response: TbOrderTotalListResponse?) {
        LoadingHelper.dismiss()
        val list = ArrayList<DataSortEntity>()
        response?.let {
            it.tableList?.forEach { data ->
                list.add(DataSortEntity(data.name, data.doc_count, data.pay_amount, data.total))
            }
        }
        promotionDataFrag.setData(list)
        findViewById<SegmentTabLayout>(R.id.tab_layout).setCurrentTab(0)
        showFragment(promotionDataFrag)
        findViewById<TextView>(R.id.tv_tab_msg_desc).text = tabTitles[0]
    }

    /**
     * Replaces both cached rankings. Only fragments already added get the data now; the others
     * receive it the first time their tab is selected.
     */
    override fun showOrderDataSort(data: OrderDataSortEntity) {
        LoadingHelper.dismiss()
        promotionRankData.clear()
        promotionRankData.addAll(data.pid_list)
        channelRankData.clear()
        channelRankData.addAll(data.relation_list)
        if (promotionRankDataFrag.isAdded) {
            promotionRankDataFrag.setData(promotionRankData)
        }
        if (channelRankDataFrag.isAdded) {
            channelRankDataFrag.setData(channelRankData)
        }
    }

    override fun onTbAuthInvalid() {
        // Clears both loading states before leaving for the auth page.
        showContent()
        LoadingHelper.dismiss()
        // Opens the auth page after the presenter reports no valid Taobao authorisation.
        NavigationUtils.openAuthPage(this)
    }

    override fun showDateList(dateList: List<GoodsCategoryBean>) {
        // Rebuilding the indicator resets the selection to the first date tab.
        initGoodsCategoryIndicator(dateList)
    }

    override fun getTrackProperties(): JSONObject? {
        // No extra properties are sent with screen tracking.
        return null
    }

    override fun getScreenUrl(): String {
        // Fixed screen name reported to the analytics SDK.
        return "bi_goodsAnalyse"
    }

    /** A date tab (GoodsCategoryAdapter): its day type replaces any custom range. */
    fun onDateSelected(index: Int, id: String) {
        // Clearing startTime also switches the calendar icon back when updateTimeIndicator runs.
        startTime = ""
        endTime = ""
        dayType = id
        updateTimeIndicator(index)
        loadData(isFirstLoad)
    }
}
