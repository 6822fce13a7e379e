/*
 * Runs an order-data dashboard. The header shows income totals from the presenter, a row of time
 * titles sets the day filter, three order-type menus set the type filter, and a tab bar swaps
 * three child pages: detail, rank and analysis. The filter values live in orderType, dayType,
 * relationId, specialId and adzoneId. refresh() reloads this fragment's own totals and issue list
 * with those values, and postEvent() broadcasts the same values as EventOrderData over EventBus
 * for the child pages. EventBus codes sent from elsewhere toggle the password overlay and the
 * balance header. The fragment is registered with EventBus from initView until onDestroyView.
 */
package com.lordatix.plat_data_lib.page

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.lordatix.basekit.bean.EventBusBean
import com.lordatix.basekit.dialog.NormalTipDialogFragment6
import com.lordatix.basekit.entity.FoulOrderTotalEntity
import com.lordatix.basekit.entity.GoodsCategoryBean
import com.lordatix.basekit.mvp.BaseMvpFragment
import com.lordatix.basekit.utinity.DensityUtil
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.basekit.statuebar.StatusBarUtils
import com.lordatix.basekit.util.ClickFilterUtil
import com.lordatix.basekit.util.TrackUtil
import com.lordatix.basekit.utinity.NumberFormatUtil
import com.lordatix.basekit.utinity.PrefsUtils
import com.lordatix.basekit.utinity.UserManager
import com.lordatix.netkit.config.TklConfigManager
import com.lordatix.plat_data_lib.R
import com.lordatix.plat_data_lib.adapter.OrderDropMenuAdapter
import com.lordatix.plat_data_lib.bean.EventOrderData
import com.lordatix.plat_data_lib.bean.EventTop
import com.lordatix.basekit.entity.TbOrderDetailListResponse
import com.lordatix.basekit.entity.TbOrderTotalResponse
import com.lordatix.plat_data_lib.page.contract.IndexDataContract
import com.lordatix.plat_data_lib.page.presenter.IndexDataPresenter
import com.lordatix.plat_data_lib.utility.DataPwdManager
import com.lordatix.uikit.DataDashMenuFillterView
import com.lordatix.uikit.LoadingHelper
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.android.material.appbar.AppBarLayout
import kotlinx.android.synthetic.main.data_ac_data_dash_panel.*
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class DataDashPanelFragment : BaseMvpFragment<IndexDataPresenter>(), IndexDataContract.View {


    /**
     * Set by EventBus codes 70001 and 70003 and passed straight to switchPwdPanel, where true
     * hides the verify overlay.
     */
    private var pwdVerifySucess = false

    override fun getLayoutId(): Int {
        return R.layout.data_ac_data_dash_panel
    }

    private var currentFragment: Fragment? = null

    /**
     * The order must match fgList and the tab indices that switchTabByPosition and postEvent read.
     * Each text is also used as the tracking event label for its tab.
     */
    private val mTitles = arrayOf("订单明细", "订单排行", "订单分析")


    /**
     * Holds the latest result from onTbOrderTotal. initDropMenuIfNeed reads its topList, so until
     * the first result arrives the drop menu is filled with nothing.
     */
    private var tbOrderTotalResponse: TbOrderTotalResponse? = null

    private var topBean: TbOrderTotalResponse.TopListBean? = null

    /**
     * When config reports high commission, the filter row and push setting are hidden and the
     * balance header is shown instead. Otherwise the reverse happens.
     */
    fun initHigh() {
        if (TklConfigManager.getInstance().isHighCommission()) {
            layout_high_info.visibility = View.VISIBLE
            layout_fillter.visibility = View.GONE
            push_set_text.visibility = View.GONE
            // The balance text is written once straight away from whatever config is cached, then
            // written again when requestConfig's callback runs with fresh data.
            TklConfigManager.getInstance().requestConfig {
                tv_money.text = "可提现收益：${TklConfigManager.getInstance().getHighCommission()?.balance}元"
            }
            tv_money.text = "可提现收益：${TklConfigManager.getInstance().getHighCommission()?.balance}元"
        } else {
            layout_fillter.visibility = View.VISIBLE
            layout_high_info.visibility = View.GONE
            push_set_text.visibility = View.VISIBLE
        }
    }

    /**
     * Reads the locally stored password flag for the logged-in user's phone. When the flag is on,
     * the button reads 解密 with the unlocked icon; when it is off, the button reads 加密 with the
     * locked icon.
     */
    fun getAuthStatus() {
        var activate = PrefsUtils.isPwdEnabled(activity, UserManager.getInstance().userInfo.phone)
        pwd_text.text = if (activate) "解密" else "加密"
        var imgRes = if (activate) R.mipmap.data_ic_unlocked else R.mipmap.data_ic_locked
        val drawable: Drawable = resources.getDrawable(imgRes)
        pwd_text.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        // Leaves a 3 dp gap between the icon and the label.
        pwd_text.compoundDrawablePadding = DensityUtil.dp2px(context, 3)

        pwd_text.setOnClickListener {
            TrackUtil.TrackEvents.track("dataPageClick", if (activate) "解密" else "加密")
            // 加密 opens the set-password screen, 解密 the cancel screen.
            activity?.let { it.startActivity(DataSetPwdActivity.createIntent(it, activate)) }
        }
        // Inverts the flag for switchPwdPanel. An enabled password gives open=false, so the verify
        // overlay is shown. A disabled password gives open=true, so the overlay is removed from
        // view.
        switchPwdPanel(!activate)
    }

    fun refresh() {
        // The loading view is dismissed by onTbOrderTotal, onError or hideLoading. activity!!
        // throws if this runs while the fragment is detached.
        LoadingHelper.show(activity!!, "")
        refreshIssue();
        refreshTotal()
    }

    fun initPwd() {
        if (UserManager.getInstance().isLogin) {
            // getAuthStatus runs only through DataPwdManager's callback. When the user is logged
            // out, nothing is queried and the overlay keeps its current state.
            DataPwdManager.getInstance().queryPwdStatus({ getAuthStatus() }, activity!!,
                    UserManager.getInstance().userInfo.phone)
        }
    }

    fun refreshTotal() {
        // Sends the current filters with fixed trailing arguments. The foul count takes a null
        // relationId as an empty string.
        presenter.getTbOrderTotal(orderType, dayType, adzoneId, relationId, specialId, "5", "", "")
        presenter.getFoulOrderCount(dayType, orderType, relationId ?: "")
    }

    fun refreshIssue() {
        // Shows placeholders first, so old issue figures are not shown while the new list is
        // loading.
        clearUI()
        presenter.getIssueOrderList(orderType, dayType, adzoneId, relationId, specialId)
    }

    private val fgList: MutableList<Fragment> = mutableListOf()

    /**
     * Builds the time row from the presenter's category list, one title per item, and ignores a
     * null list. Tapping title i sets dayType to i+1, so the third title gives "3". It then tracks
     * the tap, moves the highlight, tells the child pages and reloads the totals.
     */
    private fun initCategoryNavigator(list: List<GoodsCategoryBean>?) {
        if (list == null) {
            return
        }
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return list.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = SimplePagerTitleView(context)
                titleView.text = list[index].name
                titleView.setOnClickListener {
                    dayType = (index + 1).toString()
                    sendOrderTypeEventMsg(titleView.text.toString(), orderType, dayType)
                    // The navigator is not attached to a pager, so the highlight has to be moved
                    // by hand.
                    time_indicator.onPageSelected(index)
                    postEvent()
                    refresh()
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        commonNavigator.isAdjustMode = false
        commonNavigator.isEnablePivotScroll = false
        commonNavigator.setiChooseIndex { }
        time_indicator.navigator = commonNavigator
    }

    override fun createPresenter(): IndexDataPresenter {
        return IndexDataPresenter()
    }

    /**
     * Stores the response for the drop menu, then fills each label. A null field turns into a null
     * string after ?.toString(), isEmpty treats that as empty, and the label shows "0.00"; for
     * example, totalPreFee null gives "0.00". Non-null amounts go through formatAmount, and the
     * count shows total as it is.
     */
    override fun onTbOrderTotal(data: TbOrderTotalResponse) {
        LoadingHelper.dismiss();
        tbOrderTotalResponse = data
        tv_pay_pre_income.text = if (TextUtils.isEmpty(data.totalPreFee?.toString())) "0.00" else NumberFormatUtil.formatAmount(data.totalPreFee?.toString())
        tv_clean_pre_income.text = if (TextUtils.isEmpty(data.totalFee?.toString())) "0.00" else NumberFormatUtil.formatAmount(data.totalFee?.toString())
        tv_youxiao_amount.text = if (TextUtils.isEmpty(data.totalPrice?.toString())) "0.00" else NumberFormatUtil.formatAmount(data.totalPrice?.toString())
        tv_youxiao_count.text = if (TextUtils.isEmpty(data.total.toString())) "0" else data.total.toString()
        tv_avgFee.text = if (TextUtils.isEmpty(data.avgFee?.toString())) "0.00" else NumberFormatUtil.formatAmount(data.avgFee?.toString())
        tv_avgPrice.text = if (TextUtils.isEmpty(data.avgPrice?.toString())) "0.00" else NumberFormatUtil.formatAmount(data.avgPrice?.toString())
        tv_totalSales.text = if (TextUtils.isEmpty(data.totalSales?.toString())) "0.00" else NumberFormatUtil.formatAmount(data.totalSales?.toString())
    }

    override fun initView(v: View?) {
        // The guard stops a second registration if initView runs again for a new view. The
        // matching unregister is in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Pads the top bar by the status bar height so its content starts below the status bar.
        top_bar_layout.setPadding(0, StatusBarUtils.getStatusBarHeight(activity!!.applicationContext), 0, 0)
        tv_money_tixian.setOnClickListener {
            if(!ClickFilterUtil.isFastClick(it))NavigationUtils.openWithdraw(activity)
        }
        // initPages must run before initTab, because initTab calls switchTabByPosition(0), which
        // reads fgList[0]. With the order reversed, that lookup would fail on an empty list.
        initPages()
        initTab()
        initMenu()
        initAppBarStatus()
        tv_clean_pre_income.setTextColor(resources.getColor(R.color.t_18))
        DataPageManager.init()
        // 业绩总览: the platforms' income pages DataPageManager holds; 订单查询: the data route table's order search.
        income_text.setOnClickListener { ARouter.getInstance().build("/data/income").navigation(activity) }
        order_search_text.setOnClickListener { ARouter.getInstance().build("/data/order/order_search").navigation(activity) }
        // Expands the app bar with animation, then hides the back-to-top button itself.
        img_back_top.setOnClickListener {
            app_bar.setExpanded(true, true)
            img_back_top.visibility = View.GONE
        }

        // Tapping the dim layer only hides it. The menus keep their selected and expanded flags
        // until clearMenu runs.
        layout_root_menu.setOnClickListener {
            layout_root_menu.visibility = View.GONE
        }

        // Applies the current filters: child pages get them through postEvent, and this fragment's
        // totals reload through refresh.
        tv_check.setOnClickListener {
            postEvent()
            refresh()
        }

        // 查看: the violation orders, 维权 banner: the refund orders, both of the current filters.
        tv_foul_detail.setOnClickListener {
            startActivity(OrderIssueListActivity.createIntent(activity!!, dayType, orderType, adzoneId, relationId, specialId, "5", "", "", true))
        }
        layout_issue.setOnClickListener {
            startActivity(OrderIssueListActivity.createIntent(activity!!, dayType, orderType, adzoneId, relationId, specialId, "4", "", ""))
        }

        ed_rid_type.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // relationId changes on every edit, but the new value takes effect only when
                // something later calls postEvent or refresh.
                relationId = s?.toString()?.trim() ?: ""
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        tv_all.setOnClickListener {
            // setText("") fires the watcher, so relationId is already empty by the time postEvent
            // and refresh read it.
            ed_rid_type.setText("")
            postEvent()
            refresh()
        }
        push_set_text.setOnClickListener {
        }

        img_settle_info.setOnClickListener {
            showSettleInfoDialog()
        }

        tv_desc.setOnClickListener {
            showSettleInfoDialog()
        }

        // The day types come back through onListResult, which builds the time row. Until the user
        // picks a time title, the first refresh uses the default dayType "1".
        presenter.loadDayTypes()
        refresh()
        initPwd()
        refreshData()
    }

    private fun refreshData() {
        // initHigh runs only after the config request answers.
        TklConfigManager.getInstance().requestConfig { initHigh() }
    }

    /**
     * Sends a tracking event with orderType, plus timecate when time is not empty. Any exception
     * thrown while building or sending the event is dropped, so it cannot escape from the click
     * handler.
     */
    private fun sendOrderTypeEventMsg(eventname: String, type: String, time: String) {
        try {
            val paramData = JSONObject()
            paramData.put("orderType", type)
            if (!TextUtils.isEmpty(time)) {
                paramData.put("timecate", time)
            }
            TrackUtil.TrackEvents.track("dataPageClick", eventname, paramData)
        } catch (e: Exception) {
        }
    }

    /**
     * An empty list hides the banner. Otherwise the banner shows the order count and the sums of
     * both string amounts, skipping blank values. For example, prices "1.5" and "2.5" add up to
     * 4.0, which is shown through formatDecimal("4.0"), and the count reads "2笔".
     */
    override fun onIssueListResult(list: List<TbOrderDetailListResponse.Data>) {
        if (list.isEmpty()) {
            layout_issue.visibility = View.GONE
            return
        }
        layout_issue.visibility = View.VISIBLE
        tv_total_issue.text = list.size.toString() + "笔"
        var totalCommissionFee = 0.0f
        var alipayTotalPrice = 0.0f
        list.forEach {
            if (it.totalCommissionFee.isNotEmpty()) {
                totalCommissionFee += it.totalCommissionFee.toFloat()
            }
            if (it.alipayTotalPrice.isNotEmpty()) {
                alipayTotalPrice += it.alipayTotalPrice.toFloat()
            }
        }
        tv_info.text = " 维权订单，涉及成交额${NumberFormatUtil.formatDecimal(alipayTotalPrice.toString())}元，佣金${NumberFormatUtil.formatDecimal(totalCommissionFee.toString())}元"
    }

    override fun hideLoading() {
        super.hideLoading()
        LoadingHelper.dismiss()
    }

    override fun onListResult(list: List<GoodsCategoryBean>) {
        initCategoryNavigator(list)
    }

    override fun onTbFoulOrderCountResult(data: FoulOrderTotalEntity) {
        // A total of zero or less hides the banner. A total of 3, for example, gives the text "有
        // 3笔 违规订单，…", and the "3笔" part is coloured.
        if (data.total <= 0) {
            rl_foul_order_parent.visibility = View.GONE
        } else {
            rl_foul_order_parent.visibility = View.VISIBLE
            val orderTipText = "有 ${data.total}笔 违规订单，冻结佣金${data.frozen_commission}元"
            val spannableString = SpannableString(orderTipText)
            setSpannableText(spannableString, data.total.toString() + "笔")
            tv_foul_order_content.text = spannableString
        }
    }

    /**
     * Colours the first match of descText. The caller builds both the text and descText from
     * data.total, so the match is present in the text.
     */
    private fun setSpannableText(spannableString: SpannableString, descText: String) {
        val spanFlag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE

        var startIndex = spannableString.indexOf(descText)

        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#1962DB")), startIndex, startIndex + descText.length, spanFlag)
    }

    override fun onError(e: Throwable?) {
        // Only dismisses the loading view. The labels keep their previous values.
        LoadingHelper.dismiss();
    }

    /**
     * Hides the current page when a different page is asked for, adds a page to layout_content the
     * first time it is shown, and otherwise just shows it again. Pages are hidden rather than
     * removed, so each one keeps its state between tab switches.
     */
    private fun showFragment(fragment: Fragment) {
        if (currentFragment != null && currentFragment != fragment) {
            var beginTransaction = childFragmentManager.beginTransaction()
            beginTransaction.hide(currentFragment!!)
            currentFragment = fragment
            if (!fragment.isAdded) {
                beginTransaction.add(R.id.layout_content, fragment).show(fragment).commit()
            } else {
                beginTransaction.show(fragment).commit()
            }
        } else {
            var beginTransaction = childFragmentManager.beginTransaction()
            currentFragment = fragment
            if (!fragment.isAdded) {
                beginTransaction.add(R.id.layout_content, fragment).show(fragment).commit()
            } else {
                beginTransaction.show(fragment).commit()
            }
        }
    }

    private fun initTab() {
        // Selects tab 0 and shows the detail page at once, so the content area is never empty
        // after initView.
        tab_layout.setTabData(mTitles)
        tab_layout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                switchTabByPosition(position)
            }

            override fun onTabReselect(position: Int) {
            }
        })
        tab_layout.currentTab = 0
        switchTabByPosition(0)
        currentFragment = orderDetailListFragment
    }

    /**
     * Makes sure the app bar has a Behavior whose DragCallback always allows dragging, reusing the
     * existing Behavior or installing a default one.
     */
    private fun initAppBarStatus() {
        val layoutParams = app_bar.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior
        if (behavior != null) {
            val appBarLayoutBehavior =
                    behavior as AppBarLayout.Behavior
            appBarLayoutBehavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    return true
                }
            })
            layoutParams.behavior = appBarLayoutBehavior

        } else {
            val appBarLayoutBehavior = AppBarLayout.Behavior()
            appBarLayoutBehavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    return true
                }
            })
            layoutParams.behavior = appBarLayoutBehavior
        }
    }

    // 下拉菜单首次展开时绑定列表，再按汇总数据中的排行填充或清空
    private fun initDropMenuIfNeed() {
        // The adapter and its click listener are bound while the adapter holds no data. Because
        // the last step below can empty the data again, this binding can run more than once.
        if (orderDropMenuAdapter.data.isEmpty()) {
            pid_rv.adapter = orderDropMenuAdapter
            pid_rv.layoutManager = LinearLayoutManager(activity!!)
            // Keeps the tapped ranking row and broadcasts the filters to the child pages.
            orderDropMenuAdapter.setOnItemClickListener { _, _, position ->
                topBean = orderDropMenuAdapter.data[position]
                postEvent()
            }
        }
        if (tbOrderTotalResponse != null) {
            if (!tbOrderTotalResponse!!.topList.isNullOrEmpty()) {
                orderDropMenuAdapter.setNewData(tbOrderTotalResponse!!.topList)
                return
            }
        }
        orderDropMenuAdapter.setNewData(null)
    }

    /**
     * open=true hides the overlay. open=false shows the overlay with a new DataVerifyPwdFragment
     * that replaces any earlier one. commitAllowingStateLoss lets this run from EventBus callbacks
     * that arrive after the state has been saved.
     */
    private fun switchPwdPanel(open: Boolean) {
        if (open) {
            frame_content.visibility = View.GONE
        } else {
            frame_content.visibility = View.VISIBLE
            childFragmentManager.beginTransaction()
                    .replace(R.id.frame_content, DataVerifyPwdFragment.newInstance()).commitAllowingStateLoss()
        }
    }

    /**
     * vip 订单
     */
    private var vipMenuIndex = 2

    /**
     * 渠道订单
     */
    private var channelMenuIndex = 1

    /**
     * 全部订单
     */
    private val allMenuIndex = 0

    /**
     * orderType takes the companion values ALL, CHANEL or VIP. dayType is "1" until a time title
     * sets it to that title's index plus one.
     */
    private var orderType: String = "1"
    private var dayType: String = "1"

    /**
     * Positions outside 0..2 show no page but still post the filters.
     */
    fun switchTabByPosition(position: Int) {
        TrackUtil.TrackEvents.track("dataPageClick", mTitles[position])
        when (position) {
            0 -> {
                showFragment(fgList[0])
            }
            1 -> {
                showFragment(fgList[1])
            }
            2 -> {
                showFragment(fgList[2])
            }
        }

        // Posts 100 ms later, on the thread this runs on, so the page transaction committed just
        // before has a chance to run before the filters are sent.
        Handler().postDelayed({ postEvent() }, 100)
    }

    private fun initPages() {
        // Clearing first keeps exactly three entries even if this runs again. The lazy fields mean
        // the same three instances are reused each time.
        fgList.clear()
        fgList.add(orderDetailListFragment)
        fgList.add(orderRankFragment)
        fgList.add(orderAnalyseFragment)
    }

    /**
     * Resets every menu, then marks only the matching one. An unknown index leaves all three
     * unselected.
     */
    fun switchMenu(index: Int) {
        clearMenu()
        if (index == allMenuIndex) {
            menu_all_order.setItemSelected(true)
        } else if (index == channelMenuIndex) {
            menu_channel_order.setItemSelected(true)
        } else if (index == vipMenuIndex) {
            menu_vip_order.setItemSelected(true)
        }
    }

    private fun clearUI() {
        // Dash placeholders stay in place until onIssueListResult fills the banner or hides it.
        tv_total_issue.text = "-笔"
        tv_info.text = " 维权订单，涉及成交额-元，佣金-元"
        layout_issue.visibility = View.GONE
    }

    private fun clearMenu() {
        // Hides the drop layer and sets all three menus to unselected and collapsed.
        layout_root_menu.visibility = View.GONE

        menu_all_order.setItemSelected(false)
        menu_channel_order.setItemSelected(false)
        menu_vip_order.setItemSelected(false)

        menu_all_order.setExpanded(false)
        menu_channel_order.setExpanded(false)
        menu_vip_order.setExpanded(false)
    }

    /**
     * Binds each menu to its index and orderType value. The page then starts with the all-orders
     * menu selected and day type "1".
     */
    private fun initMenu() {
        menu_all_order.setOnMenuListener(menuListener(allMenuIndex, ALL))
        menu_channel_order.setOnMenuListener(menuListener(channelMenuIndex, CHANEL))

        menu_vip_order.setOnMenuListener(menuListener(vipMenuIndex, VIP))
        dayType = "1"
        switchMenu(allMenuIndex)
    }

    /**
     * The menu view reports an open (onExpand) and a close; a tap on a menu not yet selected
     * (onDisabledClick) selects it, the same as a close.
     */
    private fun menuListener(index: Int, type: String) = object : DataDashMenuFillterView.OnMenuListener {
        // Opening a menu switches orderType straight away, before any apply. It then posts the tab
        // position, fills the ranking list and shows the layer.
        override fun onExpand() {
            orderType = type
            postTop(index)
            initDropMenuIfNeed()
            layout_root_menu.visibility = View.VISIBLE
        }

        override fun onCollapse() {
            switchMenu(index)
        }

        override fun onDisabledClick() {
            switchMenu(index)
        }
    }

    /**
     * Packs the current filters, plus the page type for the selected tab, into an event. Any tab
     * index other than 0 or 1 counts as analysis. This fragment also subscribes to EventOrderData,
     * so it receives its own post through onEventReceiveMsg.
     */
    private fun postEvent() {
        Log.e("xxxxxx","刷新数据33333")
        var data = EventOrderData(dayType, orderType, relationId, specialId, adzoneId)
        when (tab_layout.currentTab) {
            0 -> {
                data.currentType = EventOrderType.ORDER_DETAIL
            }
            1 -> {
                data.currentType = EventOrderType.ORDER_RANK
            }
            2 -> {
                data.currentType = EventOrderType.ORDER_ANALYSE
            }
            else -> {
                data.currentType = EventOrderType.ORDER_ANALYSE
            }

        }

        EventBus.getDefault().post(data)
    }

    private fun showSettleInfoDialog() {
        NormalTipDialogFragment6.newInstance().show(childFragmentManager, "NormalTipDialogFragment")
    }

    /**
     * lazy keeps one instance of each page, shared by fgList and showFragment for the life of the
     * fragment.
     */
    private val orderAnalyseFragment: Fragment by lazy {
        OrderAnalyseFragment()
    }

    private val orderRankFragment: Fragment by lazy {
        OrderRankFragment()
    }

    private val orderDetailListFragment: Fragment by lazy {
        OrderDetailListFragment()
    }

    private val orderDropMenuAdapter: OrderDropMenuAdapter by lazy {
        OrderDropMenuAdapter()
    }

    /**
     * These three are copied from EventOrderData events, including the fragment's own posts.
     */
    private var orderStatus: String? = ""
    private var terminalType: String? = ""
    private var tbOrderType: String? = ""
    /**
     * relationId follows the edit box. specialId and adzoneId keep their empty start values and
     * are passed along unchanged with every request and event.
     */
    private var relationId: String? = ""
    private var specialId: String? = ""
    private var adzoneId: String? = ""

    /**
     * Delivered on the main thread. A null event is ignored, and fields missing from the event
     * overwrite the stored values with null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceiveMsg(event: EventOrderData?) {
        if (event != null) {
            orderStatus = event.order_status
            terminalType = event.terminal_type
            tbOrderType = event.tb_order_type
        }
    }

    /**
     * Delivered on the main thread. Code 30000 rereads the password state, and 70001 hides the
     * overlay. Code 70003 applies boolValue to the overlay and then syncs the stored status for a
     * logged-in user. Codes 80000 and 80001 show or hide the balance header without touching the
     * filter row, 99999 reloads config, and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceiveMsg1(event: EventBusBean?) {
        if (event == null) return
        when (event.code) {
            30000 -> {
                initPwd()
            }
            35555 -> {
                initHigh()
            }
            70001 -> {
                pwdVerifySucess = true;
                switchPwdPanel(pwdVerifySucess);
            }
            70003 -> {
                pwdVerifySucess = event.boolValue
                switchPwdPanel(pwdVerifySucess);
                if (UserManager.getInstance().isLogin) {
                    DataPwdManager.getInstance().syncPwdStatus(activity!!, UserManager.getInstance().userInfo.phone)
                }
            }
            80000 -> {
                layout_high_info.visibility = View.VISIBLE
                tv_money.text = "可提现收益：${TklConfigManager.getInstance().getHighCommission()?.balance}元"
            }
            80001 -> {
                layout_high_info.visibility = View.GONE
            }
            99999 -> {
                refreshData()
            }
        }
    }

    private fun postTop(type: Int) {
        // The value sent is the tab index plus one, so the detail tab sends 1.
        EventBus.getDefault().post(EventTop(tab_layout.currentTab + 1))
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each time the fragment becomes visible again, initHigh runs at once from the cached
        // config and runs again after fresh config arrives through refreshData.
        if (!hidden) {
            refreshData()
            initHigh()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in initView, so a destroyed view stops receiving events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    companion object {
        /**
         * These become orderType in the menu listeners and are sent to the presenter and over
         * EventBus.
         */
        const val ALL = "1"
        const val CHANEL = "2"
        const val VIP = "3"

        fun createFragment(): Fragment {
            // The arguments bundle is empty.
            var bundle = Bundle()
            val fragment = DataDashPanelFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
