/*
 * Shows an income dashboard of order totals, nine summary cards and a paged order list for the
 * logged-in user, and reloads them whenever a filter changes. Filters come from the date tabs, the
 * date dialog, the payment-time popup, the filter view and EventBus events, and all of them are
 * kept in fields on the fragment. refreshData reads those fields into request maps for the
 * presenter. The presenter answers through the show* callbacks, which refill incomeData, goodsData
 * and the page counter. initView must run before loadCommissionConfig's callback, because that
 * callback reaches the lateinit auth views created from the empty view.
 */
package com.lordatix.plat_data_lib.page.data_frag.data_tb

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lordatix.basekit.bean.EventBusBean
import com.lordatix.basekit.dialog.NormalTipDialogFragment6
import com.lordatix.basekit.dialog.NormalTipDialogFragment8
import com.lordatix.basekit.dialog.TaxesDialog
import com.lordatix.basekit.entity.DataIncomeEntity
import com.lordatix.basekit.entity.GoodsCategoryBean
import com.lordatix.basekit.entity.PopEntity
import com.lordatix.basekit.entity.RedPackEntity
import com.lordatix.basekit.entity.TbAuthEntity
import com.lordatix.basekit.entity.TbOrderDetailListResponse
import com.lordatix.basekit.entity.TbOrderTotalResponse
import com.lordatix.basekit.sp.SpHelper
import com.lordatix.basekit.utinity.DensityUtil
import com.lordatix.basekit.util.ClickFilterUtil
import com.lordatix.basekit.util.FilterDataProvider
import com.lordatix.basekit.utinity.DecimalUtil
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.basekit.utinity.UserManager
import com.lordatix.kotlinbase.base.LazyLoadByKTFragment
import com.lordatix.netkit.config.TklConfigManager
import com.lordatix.plat_data_lib.R
import com.lordatix.plat_data_lib.adapter.IncomeAdapter
import com.lordatix.plat_data_lib.adapter.OrderDetailAdapter
import com.lordatix.plat_data_lib.dialog.ChooseDateDialog
import com.lordatix.plat_data_lib.page.GoodAnalyseActivity
import com.lordatix.plat_data_lib.page.TargetDescActivity
import com.lordatix.plat_data_lib.view.DataFilterView
import com.lordatix.uikit.LoadingHelper
import com.lordatix.uikit.dialog.OrderTimeFilterPopup
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.JsonObject
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import kotlin.math.abs

/**
 * Acts as the presenter's view through the TbIncomeView callbacks, and reports its screen name and
 * properties to Sensors through ScreenAutoTracker.
 */
class TbIncomeFrag : LazyLoadByKTFragment<TbIncomePresenter>(), TbIncomeContract.TbIncomeView,ScreenAutoTracker{
    /**
     * Holds absolute values written by the AppBarLayout offset listener in setListener.
     */
    private var scrollRange = 0
    private var verticalOffset = 0
    /**
     * When true all nine cards are shown; when false only the first three (the order-count row)
     * are shown.
     */
    private var isExpand = false
    /**
     * Set by a NEED_LOGIN event that arrives while logged in; setCanLoadData uses it to refresh
     * once and then clears it.
     */
    private var isChangeUserAccount=false
    private lateinit var tbDesc: TextView
    /**
     * incomeData always holds the full card list, and incomeShowData is the adapter's own list.
     * Any change to incomeShowData needs notifyDataSetChanged (or a fresh setAdapter) before the
     * grid shows it.
     */
    private val incomeData= ArrayList<DataIncomeEntity>()
    private val incomeShowData= ArrayList<DataIncomeEntity>()
    private val incomeAdapter= IncomeAdapter(incomeShowData)

    /**
     * While this list is empty and the account is not high-commission, each refreshData asks the
     * presenter to reload it.
     */
    private var authData = ArrayList<TbAuthEntity>()
    var startTime=""
    var endTime=""
    /**
     * These filter values go out unchanged as request parameters. They start as "", "0", "0" and
     * "1", and resetIncomeData restores these defaults except filterCustomId.
     */
    private var filterExtension=""
    private var filterStatu= "0"
    private var filterSource= "0"
    private var filterType= "1"
    private var filterCustomId=""

    var dayType="1"//日期条件id
    private var checkType=""//付款时间查询id
    /**
     * Only the FILTER_PARAMS_CHANGE event sets this. The filter view callback clears it when the
     * chosen type is not "3".
     */
    private var relationId=""

    /**
     * When false, onResume does nothing; setCanLoadData is the only place that changes it.
     */
    private var isCanLoadData = true
    private lateinit var bindTbAuth: Button

    /**
     * Holds every page loaded so far. showOrderDetails clears it only when page is 1.
     */
    private var goodsData=ArrayList<TbOrderDetailListResponse.Data>()
    private var orderDetailAdapter= OrderDetailAdapter(goodsData)

    private val orderTimeFilterData = ArrayList<PopEntity>()
    /**
     * Built on first access with a reference to orderTimeFilterData, so initView fills that list
     * before it first touches the popup.
     */
    private val popOrderTimeFilterDialog : OrderTimeFilterPopup by lazy {
        OrderTimeFilterPopup(orderTimeFilterData,context)
    }

    private val wxApi: IWXAPI by lazy { WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID") }

    /**
     * Mirrors the tabs shown in time_indicator. A tab's list index is its indicator position,
     * which FILTER_PARAMS_CHANGE uses to find the tab for a dayType.
     */
    var selectDateData = arrayListOf<GoodsCategoryBean>()



    override fun contentLayoutId()= R.layout.frag_data_income_tb

    override fun initPresenter()= TbIncomePresenter()

    /**
     * The commission config is reloaded on every call. Only when loading is allowed and the user
     * is logged in does it show the tax dialog and then either swap the login panel for the order
     * list and refresh, or refresh once after an account change. The early return keeps a refresh
     * from running twice.
     */
    fun setCanLoadData(mCanLoadData:Boolean){
        isCanLoadData=mCanLoadData
        loadCommissionConfig()
        if(isCanLoadData&&UserManager.getInstance().isLogin()){
            showTaxesDialog()
            if(getView()?.findViewById<NestedScrollView>(R.id.no_login_parent)?.getVisibility()==View.VISIBLE){
                getView()?.findViewById<RecyclerView>(R.id.recyclerView)?.setVisibility(View.VISIBLE)
                getView()?.findViewById<NestedScrollView>(R.id.no_login_parent)?.setVisibility(View.GONE)
                refreshData()
                return
            }else if(isChangeUserAccount){
                refreshData()
                isChangeUserAccount=false
            }
        }
    }


    /**
     * requestConfig answers asynchronously. The callback writes the withdrawable balance and, for
     * a high-commission account, shows that panel and requests the red-envelope data that comes
     * back in showRedPacket. It always hides the auth prompt for high-commission accounts and
     * passes the status to the filter view. The prompt views are lateinit, so this callback must
     * not fire before initView.
     */
    private fun loadCommissionConfig() {
        TklConfigManager.getInstance()
            .requestConfig {
                    val highCommission = TklConfigManager.getInstance().getHighCommission()
                    getView()?.findViewById<TextView>(R.id.tv_high_comm_amount)?.setText("可提现：${highCommission?.getBalance()}元")
                    if (TklConfigManager.getInstance().isHighCommission()) {
                        getView()?.findViewById<RelativeLayout>(R.id.high_commission_parent)?.setVisibility(
                            View.VISIBLE
                        )
                        presenter?.getRedEnvelopeData()
                    }else{
                        getView()?.findViewById<RelativeLayout>(R.id.high_commission_parent)?.setVisibility(
                            View.GONE
                        )
                    }
                    setAuthViewVisible(!TklConfigManager.getInstance().isHighCommission())
                    getView()?.findViewById<DataFilterView>(R.id.dataFilterView)?.setHighCommStatu(
                        TklConfigManager.getInstance().isHighCommission()
                    )
            }
    }

    /**
     * Puts the dashboard back to zeros and default filters, hides and resets the filter view, and
     * rebuilds the nine placeholder cards. dayType, startTime, endTime, checkType, relationId and
     * filterCustomId are left untouched.
     */
    private fun resetIncomeData(){
        incomeData.clear()
        incomeShowData.clear()
        getView()?.findViewById<DataFilterView>(R.id.dataFilterView)?.hideFilter()
        getView()?.findViewById<DataFilterView>(R.id.dataFilterView)?.resetFilter()
        filterStatu="0"
        filterType="1"
        filterSource="0"
        filterExtension=""
        getView()?.findViewById<TextView>(R.id.tv_comm_amount)?.setText("0")
        getView()?.findViewById<TextView>(R.id.tv_turnover)?.setText("0")
        getView()?.findViewById<TextView>(R.id.tv_order_num)?.setText("0")
        // The three order-count cards use the longer constructor with an extra value and a unit.
        // The six amount cards use the two-argument form.
        incomeData.add(DataIncomeEntity("0","全部订单","0","笔",true))
        incomeData.add(DataIncomeEntity("0","退款订单","0","笔",true))
        incomeData.add(DataIncomeEntity("0","违规订单","0","笔",true))
        incomeData.add(DataIncomeEntity("0","全部佣金"))
        incomeData.add(DataIncomeEntity("0","退款佣金"))
        incomeData.add(DataIncomeEntity("0","违规佣金"))
        incomeData.add(DataIncomeEntity("0","全部成交金额"))
        incomeData.add(DataIncomeEntity("0","退款成交金额"))
        incomeData.add(DataIncomeEntity("0","违规成交金额"))

        // incomeData was just filled with nine entries, so the 0..3 slice always exists here.
        if(isExpand){
            incomeShowData.addAll(incomeData)
            getView()?.findViewById<ImageView>(R.id.img_ext_statu)?.setImageResource(R.mipmap.ic_data_up)
        }else{
            incomeShowData.addAll(incomeData.subList(0,3))
            getView()?.findViewById<ImageView>(R.id.img_ext_statu)?.setImageResource(R.mipmap.ic_data_bottom)
        }

        // Three columns make the collapsed view exactly one row. A new layout manager and
        // setAdapter on every reset make the grid rebind to the refilled list.
        val gridLayoutManager= GridLayoutManager(context,3,RecyclerView.VERTICAL,false)
        getView()?.findViewById<RecyclerView>(R.id.recyclerViewAmount)?.setLayoutManager(gridLayoutManager)
        getView()?.findViewById<RecyclerView>(R.id.recyclerViewAmount)?.setAdapter(incomeAdapter)
    }

    /**
     * Sets up the views in order: the placeholder cards, the popup data before the popup is first
     * built, the category tabs request (answered in showCategoryTabs) and the order list with its
     * empty view.
     */
    override fun initView() {
        super.initView()

        showContent()

        resetIncomeData()

        orderTimeFilterData.addAll(FilterDataProvider.getOrderTimeFilterData())
        popOrderTimeFilterDialog.setBgRes(R.drawable.bg_pop_window1)

        //业绩总览分类
        presenter?.loadCategories()

        // The !! makes this throw if the fragment has no view yet, so initView relies on being
        // called after the view exists.
        Glide.with(this).load(R.mipmap.img_mini_process).into(getView()?.findViewById(R.id.img_mini_process)!!)

        var linearLayoutManager= LinearLayoutManager(context,RecyclerView.VERTICAL,false)
        getView()?.findViewById<RecyclerView>(R.id.recyclerView)?.setLayoutManager(linearLayoutManager)
        getView()?.findViewById<RecyclerView>(R.id.recyclerView)?.setAdapter(orderDetailAdapter)
        orderDetailAdapter.setEnableLoadMore(true)

        // The empty view is inflated once. Its button and description are kept in fields so
        // setAuthViewVisible can toggle them later.
        val emptyView = LayoutInflater.from(context).inflate(R.layout.empty_data_order, null)
        bindTbAuth=emptyView.findViewById(R.id.btn_bind_tb_auth)
        tbDesc=emptyView.findViewById(R.id.tv_desc)
        bindTbAuth.setOnClickListener{
            if(!ClickFilterUtil.isFastClick(it)){
                NavigationUtils.toAuthorize(context)
            }
        }
        getView()?.findViewById<AppCompatTextView>(R.id.tv_order_time_filter)?.text=
            "付款时间"
        orderDetailAdapter.emptyView=emptyView

        // Opens goods analysis for the tapped order's itemId, with the date range the list was
        // loaded with.
        orderDetailAdapter.setOnItemClickListener { adapter, view, position ->
           if(!ClickFilterUtil.isFastClick(view)){
                val item = orderDetailAdapter.getItem(position)
                if(item!=null){
                    val intent = Intent(activity, GoodAnalyseActivity::class.java)
                    intent.putExtra("goodsId", item.itemId)
                    intent.putExtra("startTime", startTime)
                    intent.putExtra("endTime", endTime)
                    startActivity(intent)
                }

            }
        }

        getView()?.findViewById<DataFilterView>(R.id.dataFilterView)?.initData()

    }

    override fun lazyLoad() {
    }


    override fun initEventBus()= true

    /**
     * Wires every control. Each handler either opens another screen or dialog, or changes filter
     * fields and then calls refreshData.
     */
    override fun setListener() {
        super.setListener()

        getView()?.findViewById<TextView>(R.id.tv_red_envelope_sum)?.setOnClickListener{
            if (!ClickFilterUtil.isFastClick(it))run {
                NormalTipDialogFragment8.newInstance()
                        .show(childFragmentManager, "NormalTipDialogFragment")
            }
        }

        // The spinner started here is stopped in showOrderDetails or showMsg.
        getView()?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnRefreshListener {
            refreshData()
        }

        //小程序
        getView()?.findViewById<ImageView>(R.id.img_mini_process)?.setOnClickListener{
            if (!ClickFilterUtil.isFastClick(it,300))run {
                val req = WXLaunchMiniProgram.Req()
                req.userName = "YOUR_MINI_PROGRAM_ID" // 填小程序原始id
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                wxApi.sendReq(req)
            }
        }
        //付款时间筛选
        getView()?.findViewById<LinearLayout>(R.id.order_time_filter_parent)?.setOnClickListener{
            if(!ClickFilterUtil.isFastClick(it,300))run {
                val offset = DensityUtil.dp2px(context,15)
                popOrderTimeFilterDialog.showAsDropDown(getView()?.findViewById(R.id.order_time_filter_parent), offset, 0)
            }
        }

        // Stores the chosen id as the check_type parameter and shows its label before reloading.
        popOrderTimeFilterDialog.setOnItemSelect {
            checkType=it.id
            getView()?.findViewById<AppCompatTextView>(R.id.tv_order_time_filter)?.text=it.value
            refreshData()
        }


        //筛选条件
        getView()?.findViewById<DataFilterView>(R.id.dataFilterView)?.setDataFilterCallBack{ extension,type,source,status,customName->
            filterExtension=extension
            filterType=type
            filterSource=source
            filterStatu=status
            filterCustomId=customName
            if(filterType!="3"&&relationId.length>0){
                relationId=""
            }
            refreshData()
            getView()?.findViewById<DataFilterView>(R.id.dataFilterView)?.hideFilter()
        }
        // The mini-program image is hidden while the filter panel is open and shown again when it
        // closes.
        getView()?.findViewById<DataFilterView>(R.id.dataFilterView)?.setDataFilterShowCallBack{
            getView()?.findViewById<ImageView>(R.id.img_mini_process)?.setVisibility(View.GONE)

        }
        getView()?.findViewById<DataFilterView>(R.id.dataFilterView)?.setDataFilterHideCallBack{
            getView()?.findViewById<ImageView>(R.id.img_mini_process)?.setVisibility(View.VISIBLE)

        }

        //选择时间
        getView()?.findViewById<ImageView>(R.id.choose_date_img)?.setOnClickListener{
           if(!ClickFilterUtil.isFastClick(it, 300)){
                // The dialog opens on the current range. The selection comes back through
                // TbDateRangeAction, built around this fragment.
                var chooseDateDialog= ChooseDateDialog()
                var bundle= Bundle()
                bundle.putString("startTime",startTime)
                bundle.putString("endTime",endTime)
                chooseDateDialog.arguments=bundle
                chooseDateDialog.setOnDateSelectListener(TbDateRangeAction(this))
                chooseDateDialog.show(childFragmentManager,"ChooseDateDialog")
            }
        }

        //展开
        getView()?.findViewById<ImageView>(R.id.img_ext_statu)?.setOnClickListener{
            if(!ClickFilterUtil.isFastClick(it, 300)){
                // Rebuilds the shown list from incomeData on each toggle. The size check keeps
                // subList from throwing if incomeData ever holds fewer than three cards.
                incomeShowData.clear()
                isExpand=!isExpand
                if(isExpand){
                    incomeShowData.addAll(incomeData)
                    getView()?.findViewById<ImageView>(R.id.img_ext_statu)?.setImageResource(R.mipmap.ic_data_up)
                }else{
                    if(incomeData.size>3) incomeShowData.addAll(incomeData.subList(0,3))
                    else incomeShowData.addAll(incomeData)

                    getView()?.findViewById<ImageView>(R.id.img_ext_statu)?.setImageResource(R.mipmap.ic_data_bottom)
                }
                incomeAdapter.notifyDataSetChanged()
            }

        }

        //部分商品标记Tag,默认使用元素内容ViewContent
        getView()?.findViewById<TextView>(R.id.tv_goods_rank)?.setTag("bi_incomeGoodsRank")
        //部分商品标记Id,默认使用元素标签ViewId
        SensorsDataAPI.sharedInstance().setViewID(getView()?.findViewById<TextView>(R.id.tv_goods_rank), "bi_incomeGoodsRank")

        getView()?.findViewById<TextView>(R.id.tv_shop_rank)?.setTag("bi_incomeShopRank")
        SensorsDataAPI.sharedInstance().setViewID(getView()?.findViewById<TextView>(R.id.tv_shop_rank), "bi_incomeShopRank")

        getView()?.findViewById<TextView>(R.id.tv_extension_rank)?.setTag("bi_incomePromotionRank")
        SensorsDataAPI.sharedInstance().setViewID(getView()?.findViewById<TextView>(R.id.tv_extension_rank), "bi_incomePromotionRank")

        getView()?.findViewById<TextView>(R.id.tv_channel_rank)?.setTag("bi_incomeChannelRank")
        SensorsDataAPI.sharedInstance().setViewID(getView()?.findViewById<TextView>(R.id.tv_channel_rank), "bi_incomeChannelRank")

        // Each rank label opens the rank page with its own fixed id string.
        getView()?.findViewById<TextView>(R.id.tv_goods_rank)?.setOnClickListener{
            if(!ClickFilterUtil.isFastClick(it)) NavigationUtils.openRankPage("4")
        }

        getView()?.findViewById<TextView>(R.id.tv_shop_rank)?.setOnClickListener{
            if(!ClickFilterUtil.isFastClick(it))NavigationUtils.openRankPage("2")
        }
        getView()?.findViewById<TextView>(R.id.tv_extension_rank)?.setOnClickListener{
            if(!ClickFilterUtil.isFastClick(it))NavigationUtils.openRankPage("1")
        }
        getView()?.findViewById<TextView>(R.id.tv_channel_rank)?.setOnClickListener{
            if(!ClickFilterUtil.isFastClick(it))NavigationUtils.openRankPage("3")
        }

        // Load-more asks for the current page. showOrderDetails advances page only after a full
        // page arrives.
        orderDetailAdapter.setOnLoadMoreListener({ requestGoodsList() }, getView()?.findViewById(R.id.recyclerView))

        // Both values are stored as absolute numbers, because the offset is zero or negative as
        // the bar collapses.
        getView()?.findViewById<AppBarLayout>(R.id.appBar)?.addOnOffsetChangedListener { appBarLayout, verticalOffset1 ->

            verticalOffset = abs(verticalOffset1)
            scrollRange = abs(appBarLayout.totalScrollRange)
        }

        getView()?.findViewById<Button>(R.id.btn_login)?.setOnClickListener{
            if(!ClickFilterUtil.isFastClick(it))NavigationUtils.toLogin(context, null)
        }

        getView()?.findViewById<LinearLayout>(R.id.ll_withdraw)?.setOnClickListener{
            if(!ClickFilterUtil.isFastClick(it))NavigationUtils.openWithdraw(activity)
        }

        getView()?.findViewById<ImageView>(R.id.img_quest)?.setOnClickListener{
            if(!ClickFilterUtil.isFastClick(it)){
                startActivity(Intent(context,TargetDescActivity::class.java))
            }

        }
    }

    private fun isScrollEnded(scrollRange: Int, verticalOffset: Int): Boolean {
        if (verticalOffset == 0) return true
        return scrollRange > verticalOffset
    }

    private fun setAppBarScrollEnabled(isScroll: Boolean) {
        val childAt = getView()?.findViewById<AppBarLayout>(R.id.appBar)?.getChildAt(0) ?: return
        val layoutParams = childAt.layoutParams as AppBarLayout.LayoutParams
        if (isScroll) {
            // scroll | snap
            layoutParams.scrollFlags = 17
            childAt.layoutParams = layoutParams
        } else {
            layoutParams.scrollFlags = 0
        }
        childAt.layoutParams = layoutParams
    }

    /**
     * Does nothing while logged out. It first reloads auth data if it is missing, then requests
     * the totals with the current filters. It then resets page to 1 and requests the first list
     * page, so showOrderDetails replaces the list instead of appending to it.
     */
    private fun refreshData() {
        if (!UserManager.getInstance().isLogin){
            return
        }
        if (authData.isNullOrEmpty()&& !TklConfigManager.getInstance().isHighCommission()) {
            presenter?.loadTbAuth()
        }
        //业绩
        val params1 = HashMap<String, String>()
        params1["day_type"] = dayType
        params1["tb_order_type"] = filterSource
        params1["adzone_id"] = filterExtension
        params1["order_status"] = filterStatu
        params1["order_type"] = filterType
        params1["search_date_start"] = startTime
        params1["search_date_end"] = endTime
        params1["check_type"] = checkType
        params1["relation_id"] = relationId
        params1["custom_id"] = filterCustomId
        presenter?.loadOrderTotal(params1)

        //订单列表
        page = 1
        requestGoodsList()

    }

    /**
     * Sends the same ten filter keys as the totals request, plus page. Load-more and refreshData
     * therefore share every filter, and differ only in the page number.
     */
    private fun requestGoodsList() {
        val params = HashMap<String, String>()
        params["page"] = page.toString()
        params["day_type"] = dayType
        params["tb_order_type"] = filterSource
        params["adzone_id"] = filterExtension
        params["order_status"] = filterStatu
        params["order_type"] = filterType
        params["search_date_start"] = startTime
        params["search_date_end"] = endTime
        params["check_type"] = checkType
        params["relation_id"] = relationId
        params["custom_id"] = filterCustomId
        Log.e("WWWWWW","refreshlist: "+params)
        presenter?.loadGoodsList(params)
    }

    /**
     * Event codes compared against EventBusBean.code in handleEvent. Codes not listed here are
     * ignored.
     */
    private val NEED_LOGIN = 30000
    private val CHANGE_COMM_CONFIG = 35555
    private val FILTER_PARAMS_CHANGE = 98003
    private val BIND_ACCOUNT_FINISH =98008
    private var isEventBusChange=false
    /**
     * Delivered on the main thread, so every branch can touch views directly. Each handled branch
     * returns at its end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(eventBusBean: EventBusBean){
        when(eventBusBean.code){
            // Reloads the commission config either way. When logged out it clears auth, shows the
            // login panel and zeroes the cards. When logged in it drops the account-bound filters,
            // clears authData so the next refreshData reloads it, and flags the change so
            // setCanLoadData refreshes once.
            NEED_LOGIN->{
                loadCommissionConfig()
                if(!UserManager.getInstance().isLogin()){
                    authData.clear()
                    getView()?.findViewById<RecyclerView>(R.id.recyclerView)?.setVisibility(View.GONE)
                    getView()?.findViewById<NestedScrollView>(R.id.no_login_parent)?.setVisibility(View.VISIBLE)
                    resetIncomeData()
                    incomeAdapter.notifyDataSetChanged()
                }else{
                    filterExtension=""
                    filterCustomId=""
                    isChangeUserAccount=true
                    authData.clear()
                }
                return
            }
            CHANGE_COMM_CONFIG->{
                loadCommissionConfig()
                return
            }
            // Takes a full filter set from the event and applies it directly. The payload must be
            // a JsonObject holding all eight keys as strings, because a missing key makes get
            // return null before asString runs. filterCustomId and checkType keep their current
            // values.
            FILTER_PARAMS_CHANGE->{
                isEventBusChange=true
                //筛选条件变化:直接设置参数,刷新数据
                val jsonObject = eventBusBean.objects as JsonObject
                dayType = jsonObject["dayType"].asString
                startTime = jsonObject["startTime"].asString
                endTime = jsonObject["endTime"].asString
                filterExtension = jsonObject["filterExtension"].asString
                filterSource = jsonObject["filterSource"].asString
                filterType = jsonObject["filterType"].asString
                filterStatu = jsonObject["filterStatu"].asString
                relationId = jsonObject["relationId"].asString

                getView()?.findViewById<DataFilterView>(R.id.dataFilterView)?.setFilterValues(filterExtension,filterSource,filterStatu,filterType)
                // dayType "10" selects no tab, and index -1 is passed to the indicator. Otherwise
                // the position of each tab whose id matches is sent. For example, tab ids "1",
                // "2", "7" with dayType "7" give updateTimeIndicator(2). With no match the
                // indicator is left as it was.
                if(dayType == "10"){
                    updateTimeIndicator(-1)
                }else{
                    var index=0
                    selectDateData.forEach {
                        if(it.id==dayType) {
                            updateTimeIndicator(index)
                        }
                        index++
                    }
                }

                refreshData()

                return
            }
            // Only clears the account-bound filters and reloads auth data, which reaches the
            // filter view through showAuthData. Totals and the list are not refreshed here.
            BIND_ACCOUNT_FINISH->{
                filterExtension = ""
                filterCustomId = ""
                presenter?.loadTbAuth()
                return
            }
        }
    }
    /**
     * The calendar icon shows whether a custom startTime is set. Calling both onPageSelected and
     * onPageScrolled with offset 0 moves the indicator highlight straight to the position.
     */
    private fun updateTimeIndicator(position:Int) {
        getView()?.findViewById<ImageView>(R.id.choose_date_img)?.setImageResource(if(TextUtils.isEmpty(startTime)) R.drawable.data_2 else R.drawable.data_3)
        getView()?.findViewById<MagicIndicator>(R.id.time_indicator)?.onPageSelected(position)
        getView()?.findViewById<MagicIndicator>(R.id.time_indicator)?.onPageScrolled(position, 0f, 0)
    }
    /**
     * INVISIBLE rather than GONE, so the empty view keeps its layout when the prompt is hidden.
     */
    private fun setAuthViewVisible(visible: Boolean) {
        if (visible) {
            bindTbAuth.visibility=View.VISIBLE
            tbDesc.visibility=View.VISIBLE
        } else {
            bindTbAuth.visibility=View.INVISIBLE
            tbDesc.visibility=View.INVISIBLE
        }
    }
    private fun showNormalTipDialog(){
        val dialog = NormalTipDialogFragment6.newInstance()

        dialog.show(childFragmentManager, "NormalTipDialogFragment")
    }
    /**
     * The stored flag defaults to true when absent. The dialog appears only when that flag is true
     * and the account is high-commission, and nothing in this class writes the flag.
     */
    private fun showTaxesDialog(){
        var isNotity = SpHelper.get(
                context, "appName",
                "data_high_comm_desc",
                true
        ) as Boolean
        if(isNotity){
            if(TklConfigManager.getInstance().isHighCommission()){
                TaxesDialog().show(childFragmentManager,"TaxesDialog")
            }
        }

    }


    /**
     * Keeps a copy of the tabs for index lookups, builds a non-stretched navigator that doesn't
     * rescroll around the selected tab, and highlights the first tab.
     */
    override fun showCategoryTabs(data: List<GoodsCategoryBean>) {
        selectDateData.clear()
        selectDateData.addAll(data)
        var commonNavigator=CommonNavigator(context)
        commonNavigator.setReselectWhenLayout(false)
        commonNavigator.setAdapter(TbCategoryNavAdapter(data,this))
        commonNavigator.setAdjustMode(false)
        commonNavigator.setEnablePivotScroll(false)
        commonNavigator.setiChooseIndex{
        }
        getView()?.findViewById<MagicIndicator>(R.id.time_indicator)?.setNavigator(commonNavigator)
        updateTimeIndicator(0)
    }


    /**
     * Fills the three header figures and rebuilds all nine cards from the response. Null counts
     * become 0 and null amounts become "0". The shown slice then follows isExpand, as in
     * resetIncomeData.
     */
    override fun showOrderTotal(data: TbOrderTotalResponse) {
        getView()?.findViewById<TextView>(R.id.tv_comm_amount)?.setText(DecimalUtil.getNumAddW(data.totalPreFee?:"0", 2))
        getView()?.findViewById<TextView>(R.id.tv_turnover)?.setText(DecimalUtil.getNumAddW(data.totalPrice?:"0", 2))
        getView()?.findViewById<TextView>(R.id.tv_order_num)?.setText(DecimalUtil.getNumAddW(data.total.toString(), 2))

        incomeData.clear()
        incomeShowData.clear()

        incomeData.add(DataIncomeEntity(DecimalUtil.formatCount(data.allTotal?.toInt()?:0),"全部订单","0","笔",true))
        // Rates are multiplied by 100 as doubles. For example, 0.07 becomes 7.000000000000001, so
        // the string goes through formatDecimal with 2 places and trimTrailingZeros before "%" is
        // added.
        incomeData.add(DataIncomeEntity(DecimalUtil.formatCount(data.refundTotal?.toInt()?:0),"退款订单",DecimalUtil.trimTrailingZeros(DecimalUtil.formatDecimal("${data.refundRate.toDouble()*100}", 2, ""))+"%","笔",true))
        incomeData.add(DataIncomeEntity(DecimalUtil.formatCount(data.foulTotal?.toInt()?:0),"违规订单",DecimalUtil.trimTrailingZeros(DecimalUtil.formatDecimal("${data.foulRate.toDouble()*100}", 2, ""))+"%","笔",true))
        incomeData.add(DataIncomeEntity(DecimalUtil.getNumAddW(data.allTotalPreFee?:"0", 2),"全部佣金"))
        incomeData.add(DataIncomeEntity(DecimalUtil.getNumAddW(data.refundPreFee?:"0", 2),"退款佣金"))
        incomeData.add(DataIncomeEntity(DecimalUtil.getNumAddW(data.foulPreFee?:"0", 2),"违规佣金"))
        incomeData.add(DataIncomeEntity(DecimalUtil.getNumAddW(data.allTotalPrice?:"0", 2),"全部成交金额"))
        incomeData.add(DataIncomeEntity(DecimalUtil.getNumAddW(data.refundPrice?:"0", 2),"退款成交金额"))
        incomeData.add(DataIncomeEntity(DecimalUtil.getNumAddW(data.foulPrice?:"0", 2),"违规成交金额"))
        if(isExpand){
            incomeShowData.addAll(incomeData)
            getView()?.findViewById<ImageView>(R.id.img_ext_statu)?.setImageResource(R.mipmap.ic_data_up)
        }else{
            incomeShowData.addAll(incomeData.subList(0,3))
            getView()?.findViewById<ImageView>(R.id.img_ext_statu)?.setImageResource(R.mipmap.ic_data_bottom)
        }
        incomeAdapter.notifyDataSetChanged()
    }

    /**
     * Page 1 replaces the list and later pages append. A batch under 10 items ends load-more and
     * leaves page as it is. A full batch advances page for the next request. For example, page 1
     * with 10 items sets page to 2, and then 4 items on page 2 end paging.
     */
    override fun showOrderDetails(data: List<TbOrderDetailListResponse.Data>) {

        Log.e("xxxx","onGoodsOrderList: ")
        synchronized(goodsData){
            if(page == 1) goodsData.clear()

            goodsData.addAll(data)
            orderDetailAdapter.notifyDataSetChanged()
            if(data.size<10){
                orderDetailAdapter.loadMoreComplete()
                orderDetailAdapter.loadMoreEnd()
            }else{
                page++
                orderDetailAdapter.loadMoreComplete()
            }
            // finishRefresh runs only while a pull-to-refresh is in progress, so load-more results
            // leave the header alone.
            if(getView()?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.getState() != RefreshState.None){
                getView()?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
            }

        }

    }

    /**
     * After the base class reports the error, the adapter's load-more is marked failed so it can
     * be retried, and any pull-to-refresh spinner is stopped.
     */
    override fun showMsg(throwable: Throwable) {
        super.showMsg(throwable)
        orderDetailAdapter.loadMoreFail()
        val refreshLayout=getView()?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        refreshLayout?.finishRefresh()?:return
    }
    /**
     * Replaces the stored auth list. An empty result posts event 980013. The list also becomes the
     * filter view's extension choices.
     */
    override fun showAuthData(data: List<TbAuthEntity>) {
        authData.clear()
        authData.addAll(data)
        if (authData.isNullOrEmpty()) {
            EventBus.getDefault().post(EventBusBean(980013))
        }
        getView()?.findViewById<DataFilterView>(R.id.dataFilterView)?.setExtensionData(data)
    }


    /**
     * Screen name reported to Sensors. No extra track properties are sent.
     */
    override fun getScreenUrl(): String ="bi_income"

    override fun getTrackProperties(): JSONObject? = null

    override fun showLoading() {
        LoadingHelper.show(activity,"")
    }

    override fun hideLoading() {
        LoadingHelper.dismiss()
    }

    override fun showRedPacket(data: RedPackEntity) {
        val amountStr= DecimalUtil.trimTrailingZeros(data.red_packet_amount)
        if(amountStr!="0"){
            getView()?.findViewById<TextView>(R.id.tv_red_envelope_sum)?.setText("红包：${amountStr} 元")
            getView()?.findViewById<TextView>(R.id.tv_red_envelope_sum)?.visibility=View.VISIBLE
            if(data.show_withdrawal=="1"){
                getView()?.findViewById<TextView>(R.id.tv_red_envelope)?.setText("(红包：${amountStr} 元)")
                getView()?.findViewById<TextView>(R.id.tv_red_envelope)?.visibility=View.VISIBLE
            }else{
                getView()?.findViewById<TextView>(R.id.tv_red_envelope)?.visibility=View.GONE
            }
            return

        }
        getView()?.findViewById<TextView>(R.id.tv_red_envelope)?.visibility=View.GONE
        getView()?.findViewById<TextView>(R.id.tv_red_envelope_sum)?.visibility=View.GONE

    }

    /**
     * Dismisses any loading dialog still showing, so it does not outlive the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        LoadingHelper.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Skipped until setCanLoadData allows loading. When logged in it shows the list and reloads
     * the config. When logged out it shows the login panel, hides the high-commission panel and
     * zeroes the cards, and the refreshData that follows then returns without requesting anything.
     */
    override fun onResume() {
        super.onResume()
        if(!isCanLoadData){
            return
        }
        if(UserManager.getInstance().isLogin()){
            getView()?.findViewById<RecyclerView>(R.id.recyclerView)?.setVisibility(View.VISIBLE)
            getView()?.findViewById<NestedScrollView>(R.id.no_login_parent)?.setVisibility(View.GONE)
            loadCommissionConfig()
        }else{
            getView()?.findViewById<RecyclerView>(R.id.recyclerView)?.setVisibility(View.GONE)
            getView()?.findViewById<NestedScrollView>(R.id.no_login_parent)?.setVisibility(View.VISIBLE)
            getView()?.findViewById<RelativeLayout>(R.id.high_commission_parent)?.setVisibility(View.GONE)
            resetIncomeData()
        }
        refreshData()
    }

    /** A date tab or a custom range (index -1) was chosen: the indicator follows it. */
    fun onTimeIndicatorSelected(index: Int) {
        updateTimeIndicator(index)
    }

    /** Reloads the totals and the first page of orders for the chosen dates. */
    fun refreshDataOf() {
        refreshData()
    }
}
