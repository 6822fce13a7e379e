/*
 * Drives a tools home screen: a fixed grid of tool shortcuts, two marketing images, a configurable
 * activity image, a resource list with a banner, and red-packet and bot panels. refresh asks the
 * presenter for the tools config, the marketing list and the resource list. The presenter answers
 * through onConfigResult, onListResult and onResourceList, which store config, canJump and adData
 * for the click handlers to read later. Link conversion starts in toActivity or a GOODS_DETAIL
 * click, then covertActivity shows a loading indicator and calls the presenter.
 * onCovertActivityResult or onError then dismisses that indicator.
 */
package com.lordatix.plat_tools_lib.page

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lordatix.basekit.constant.KConstant
import com.lordatix.basekit.constant.TaoBaoService
import com.lordatix.basekit.entity.TbActivityPrivilege
import com.lordatix.basekit.entity.TklConfigBean
import com.lordatix.basekit.entity.ToolMenuEntity
import com.lordatix.basekit.entity.ToolMenuType
import com.lordatix.basekit.entity.ToolResourceType
import com.lordatix.basekit.entity.ToolsConfigBean
import com.lordatix.basekit.entity.ToolsMarkingListBean
import com.lordatix.basekit.entity.ToolsResourceListBean
import com.lordatix.basekit.event.EventTracker
import com.lordatix.basekit.mvp.BaseMvpFragment
import com.lordatix.basekit.text.TextFormatter
import com.lordatix.basekit.util.LogUtils
import com.lordatix.basekit.utinity.DateUtil
import com.lordatix.basekit.utinity.DisplayUtil
import com.lordatix.basekit.utinity.IntentNavigator
import com.lordatix.basekit.utinity.UserInfoManager
import com.lordatix.netkit.config.QueenManager
import com.lordatix.plat_tools_lib.R
import com.lordatix.plat_tools_lib.adapter.ToolMenuAdapter
import com.lordatix.plat_tools_lib.adapter.ToolsReourceListAdapter
import com.lordatix.plat_tools_lib.page.contract.IndexToolsContract
import com.lordatix.plat_tools_lib.page.presenter.IndexToolsPresenter
import com.lordatix.uikit.GlideRoundTransform
import com.lordatix.uikit.LoadingUtil
import com.lordatix.uikit.dialog.ToolsCovertDialogFragment
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.tools_fg_index_home_tools.*
import org.json.JSONObject

class IndexToolsFragment : BaseMvpFragment<IndexToolsPresenter>(), IndexToolsContract.View {
    /**
     * Banner entries from the last non-empty onResourceList, read by banner position in the banner
     * listener; an empty result leaves the previous list in place.
     */
    private var adData: List<ToolsResourceListBean>? = null
    private val resourceAdapter by lazy {
        ToolsReourceListAdapter(arrayListOf())
    }
    /**
     * Read once in initBot from QueenManager, so later config refreshes do not update it.
     */
    private var robot: TklConfigBean.Robot? = null
    private var canJump: Boolean = false
    private var config: ToolsConfigBean? = null
    /**
     * Remembered by covertActivity so onCovertActivityResult can pass it to the dialog, because
     * the presenter callback returns only the result and the title.
     */
    private var activityId: String = ""
    fun handleArguments() {

    }

    companion object {
        /**
         * The arguments bundle is empty, so handleArguments has nothing to read.
         */
        fun newInstance(): Fragment {
            val fragment = IndexToolsFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(v: View?) {
        handleArguments()
        // The status bar uses light (non-dark) font icons while this screen is shown.
        activity?.let { ImmersionBar.with(it).statusBarDarkFont(false).init() }

        layout_more_activity.setOnClickListener {
            toMore()
        }
        img_tkl.setOnClickListener {
            IntentNavigator.toTklPage(requireContext())
        }
        img_eleme.setOnClickListener {
            toEleme()
        }
        img_1212.setOnClickListener {
            toDouble12()
        }
        setToolMenuAdapter()
        img_search.setOnClickListener {
            sendEventMsg("点击拆淘宝商品")
            IntentNavigator.toToolPage(requireContext(), 0, "")
        }
        rv_resource.layoutManager = LinearLayoutManager(context)
        rv_resource.adapter = resourceAdapter

        // initRed and initBot attach listeners before refresh, so the panels respond as soon as
        // data shows them.
        initRed()
        initBot()
        refresh()

        // Resource clicks dispatch on item.type: MARK_PACK passes the item image, DTK_NATIVE
        // passes an empty image, and GOODS_DETAIL converts only when the high-commission config
        // holds a pid; any other type or a missing pid does nothing.
        resourceAdapter.setOnItemClickListener { _, _, position ->
            val item = resourceAdapter.getItem(position) ?: return@setOnItemClickListener
            sendEventMsgMap("点击拆商品", "", "ID", "${item.image}")
            when (item.type) {
                ToolResourceType.MARK_PACK -> {
                    IntentNavigator.bottomToTop(requireContext(), 1, item.link, item.image)
                }
                ToolResourceType.GOODS_DETAIL -> {
                    QueenManager.getInstance().getHighCommission()?.pid?.let { pid ->
                        covertActivity(item.id, pid, "")
                    }
                }
                ToolResourceType.DTK_NATIVE -> {
                    IntentNavigator.bottomToTop(requireContext(), 1, item.link, "")
                }
            }
        }
        ad_banner.setBannerListener {
            // getOrNull drops a click whose position is past the stored list, for example if the
            // banner still shows more pages than adData holds.
            val data = this.adData?.getOrNull(it) ?: return@setBannerListener
            when (data.type) {
                ToolResourceType.MARK_PACK -> {
                    IntentNavigator.bottomToTop(requireContext(), 1, data.link, data.image)

                }
                ToolResourceType.GOODS_DETAIL -> {
                    QueenManager.getInstance().getHighCommission()?.pid?.let { pid ->
                        covertActivity(data.id, pid, "")
                    }
                }
                ToolResourceType.DTK_NATIVE -> {
                    IntentNavigator.bottomToTop(requireContext(), 1, data.link, "")
                }
            }
        }
    }

    private fun setToolMenuAdapter() {
        // Each entry pairs a drawable with a ToolMenuType, and the click handler maps the type to
        // a tool page index from 0 to 4 and an event ID from "1" to "5".
        val parseUrl = ToolMenuEntity(R.drawable.tool_1, ToolMenuType.PARSE_URL)
        val queryCoupon = ToolMenuEntity(R.drawable.tool_2, ToolMenuType.QUERY_COUPON)
        val todayPromotion = ToolMenuEntity(R.drawable.tool_3, ToolMenuType.TODAY_PROMOTION)
        // The red envelope entry is built but not shown in the menu
        ToolMenuEntity(R.drawable.tool_4, ToolMenuType.RED_ENVELOPE)
        // Four entries in a three-column grid give one full row and a second row with a single
        // item.
        val data = listOf(
            parseUrl,
            queryCoupon,
            todayPromotion,
            ToolMenuEntity(R.drawable.tool_5, ToolMenuType.FIRST_ORDER)
        )
        val layoutManager =
            GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        tool_menu_recycler.layoutManager = layoutManager
        val myAdapter = ToolMenuAdapter(data)
        tool_menu_recycler.adapter = myAdapter
        myAdapter.setOnItemClickListener { _, _, position ->
            when (data[position].type) {
                ToolMenuType.PARSE_URL -> {
                    sendEventMsgMap("点击拆商品", "", "ID", "1")
                    IntentNavigator.toToolPage(requireContext(), 0, "")
                }
                ToolMenuType.QUERY_COUPON -> {
                    sendEventMsgMap("点击拆商品", "", "ID", "2")
                    IntentNavigator.toToolPage(requireContext(), 1, "")
                }
                ToolMenuType.TODAY_PROMOTION -> {
                    sendEventMsgMap("点击拆商品", "", "ID", "3")
                    IntentNavigator.toToolPage(requireContext(), 2, "")
                }
                ToolMenuType.RED_ENVELOPE -> {
                    sendEventMsgMap("点击拆商品", "", "ID", "4")
                    IntentNavigator.toToolPage(requireContext(), 3, "")
                }
                ToolMenuType.FIRST_ORDER -> {
                    sendEventMsgMap("点击拆商品", "", "ID", "5")
                    IntentNavigator.toToolPage(requireContext(), 4, "")
                }
                else -> {

                }
            }
        }
        // Waits 200 ms so the grid has been measured and its item views exist before they are
        // resized; views not yet created at that point keep their width.
        tool_menu_recycler.postDelayed(
            {
                val gridWidth = tool_menu_recycler?.measuredWidth ?: 0
                if (gridWidth > 0) {
                    // Each item gets 80% of a third of the grid width, e.g. a 1080 px grid gives
                    // 1080 * 0.8 / 3 = 288 px per item.
                    val gridItemWidth = (gridWidth * 0.8 / 3).toInt()
                    for (position in 0 until layoutManager.itemCount) {
                        layoutManager.findViewByPosition(position)?.apply {
                            layoutParams.width = gridItemWidth
                            requestLayout()
                        }
                    }
                }
            }, 200
        )
    }

    override fun buildPresenter(): IndexToolsPresenter {
        return IndexToolsPresenter()
    }

    /**
     * Refreshing on every resume, in initView and whenever the page becomes visible can trigger
     * the same three requests more than once in a row.
     */
    override fun onResume() {
        super.onResume()
        refresh()
    }

    override fun getLayoutId(): Int {
        return R.layout.tools_fg_index_home_tools
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            refresh()
        }
    }

    fun refresh() {
        refreshRed()
        mPresenter?.getToolsConfig(context)
        context?.let {
            mPresenter?.getMarkingList(it)
        }
        context?.let {
            mPresenter?.getResourceList(it)
        }
    }

    fun refreshRed() {
        // The UI update runs in the callback, after QueenManager has reloaded its config, so
        // refreshRedUI reads fresh super-red data.
        QueenManager.getInstance().refreshConfig {
            refreshRedUI()
        }
    }

    fun refreshRedUI() {
        // The panel is shown only when a super-red config exists and its switch equals 1; every
        // other case hides it.
        if (QueenManager.getInstance().getSuperRed() != null) {
            val red = QueenManager.getInstance().getSuperRed()!!
            if (red.switch == 1) {
                super_red.visibility = View.VISIBLE
                super_red.setData(
                    QueenManager.getInstance().getSuperRed(),
                    UserInfoManager.getInstance().isLogin()
                )
                return
            }
        }
        super_red.visibility = View.GONE
    }

    private fun sendEventMsg(name: String) {
        EventTracker.onEvent("toolsClick", name)
    }

    private fun sendEventMsgMap(eventDesc: String, eventName: String, paramKey: String, paramValue: String) {
        EventTracker.onEventWithParams(eventDesc, eventName, JSONObject().put(paramKey, paramValue))
    }

    /**
     * 进入更多营销活动
     */
    fun toMore() {
        sendEventMsg("查看全部营销活动")
        if (activity != null) {
            IntentNavigator.toMoreActivity(activity)
        }
    }

    /**
     * 进入饿了么工具，需先登录并完成淘宝授权
     */
    fun toEleme() {
        // Login is checked first. High-commission mode skips the Taobao authorization check.
        // Otherwise AUTHORIZED or EXPIRING status also needs a non-empty user PID, EXPIRED shows a
        // renewal toast, and any other status asks for authorization.
        if (UserInfoManager.getInstance().isLogin()) {
            if (QueenManager.getInstance().isHighCommission()) {
                startActivity(ElemeToolsActivity.newIntent(activity!!))
            } else if (UserInfoManager.getInstance().getAuthStatus() == TaoBaoService.AUTHORIZED
                || UserInfoManager.getInstance().getAuthStatus() == TaoBaoService.EXPIRING
            ) {
                if (!TextUtils.isEmpty(UserInfoManager.getInstance().getPid())) {
                    startActivity(ElemeToolsActivity.newIntent(activity!!))
                } else {
                    showToast("请先设置PID")
                }
            } else if (UserInfoManager.getInstance().getAuthStatus() == TaoBaoService.EXPIRED) {
                showToast("您的淘宝授权已过期，请及时更新")
            } else {
                showToast("请先授权")
            }
        } else {
            toLogin()
        }
    }

    fun totLJ() {
        if (UserInfoManager.getInstance().isLogin()) {
            IntentNavigator.toTlj(activity!!)
        } else {
            toLogin()
        }
    }

    fun toLogin() {
        IntentNavigator.toLogin(activity!!, null)
    }

    override fun showToast(message: String?) {
        LogUtils.showToast(message)
    }

    /**
     * The first item uses index 0 and its picture, the second uses index 1 with an empty picture;
     * a one-item list clears img2 and its click listener.
     */
    override fun onListResult(list: List<ToolsMarkingListBean>) {
        // Both images use a GlideRoundTransform built from 50 dp.
        if (list.isNotEmpty()) {
            Glide.with(this)
                .load(list[0].pic)
                .transform(GlideRoundTransform(DisplayUtil.dp2px(50), 0))
                .into(img1)
            img1.setOnClickListener {
                IntentNavigator.bottomToTop(requireContext(), 0, list[0].name, list[0].pic)
            }
            if (list.size >= 2) {
                Glide.with(this)
                    .load(list[1].pic)
                    .transform(GlideRoundTransform(DisplayUtil.dp2px(50), 0))
                    .into(img2)
                img2.setOnClickListener {
                    IntentNavigator.bottomToTop(requireContext(), 1, list[1].name, "")
                }
            } else {
                // Glide's clear cancels any pending load into img2 and releases what it showed, so
                // a stale second image does not remain.
                Glide.with(this).clear(img2)
                img2.setOnClickListener(null)
            }
        } else {
            // An empty list clears both images and their click listeners.
            Glide.with(this).clear(img1)
            Glide.with(this).clear(img2)
            img1.setImageBitmap(null)
            img2.setImageBitmap(null)
            img1.setOnClickListener(null)
            img2.setOnClickListener(null)
        }
    }

    override fun onConfigResult(config: ToolsConfigBean?) {
        this.config = config
        if (config != null) {
            if (config.tool_switch != null && config.tool_switch == "1") {
                img_1212.isClickable = true
                canJump = true
            } else if (config.tool_switch != null && config.tool_switch == "0") {
                img_1212.isClickable = true
                canJump = false
            } else {
                img_1212.isClickable = false
            }
            val requestManager = Glide.with(this)
            // The placeholder is shown until the activity image loads
            val options = RequestOptions().placeholder(com.lordatix.basekit.R.mipmap.ic_goods_placeholder)
            requestManager
                .load(config.tool_pic)
                .apply(options)
                .into(img_1212)
        }
    }

    /**
     * 进入双12
     */
    fun toDouble12() {
        // Nothing happens before the first config arrives. need_login "1" requires login, "0"
        // opens jump_address directly, and any other value shows click_notice.
        if (config != null) {
            if (canJump) {
                if (TextUtils.equals(config!!.need_login, "1")) {
                    if (UserInfoManager.getInstance().isLogin()) {
                        toH5(activity!!, "活动", config!!.jump_address)
                    } else {
                        toLogin()
                    }
                } else if (TextUtils.equals(config!!.need_login, "0")) {
                    toH5(activity!!, "活动", config!!.jump_address)
                } else {
                    LogUtils.showToast(config!!.click_notice)
                }
            } else {
                LogUtils.showToast(config!!.click_notice)
            }
        }
    }

    fun initBot(){
        robot = QueenManager.getInstance().getRobot()
        // Both branches attach the same click handler; they differ only in whether the bot view is
        // flagged as having a positive all_total.
        if (robot!=null){
            bot_info_view.setBotInfo(robot!!.all_total > 0,robot)
            bot_info_view.setOnClickListener {
                val user = UserInfoManager.getInstance().getUserInfo(requireContext())
                // The bot page URL carries the stored user's token and user_id with from=panda,
                // whether or not the user is logged in.
                toH5(requireActivity(),"淘宝隐藏优惠券","${KConstant.BOT_URL}?token=${user.token}&user_id=${user.user_id}&from=panda")
            }
        }else{
            bot_info_view.setBotInfo(false,robot)
            bot_info_view.setOnClickListener {
                val user = UserInfoManager.getInstance().getUserInfo(requireContext())
                toH5(requireActivity(),"淘宝隐藏优惠券","${KConstant.BOT_URL}?token=${user.token}&user_id=${user.user_id}&from=panda")
            }
        }
    }

    fun initRed() {
        // The invite and balance links append the stored token without checking login, while the
        // brand link below requires login and otherwise opens the login page.
        super_red.setOnInviteClickListener {
            toH5(
                requireActivity(),
                "邀约领现金",
                "${KConstant.INVATITE_URL}?token=${UserInfoManager.getInstance().getUserInfo(requireContext()).token}"
            )
        }

        super_red.setOnBrandClickListener {
            if (UserInfoManager.getInstance().isLogin()){
            val user = UserInfoManager.getInstance().getUserInfo(requireContext())
            toH5(
                requireActivity(),
                "大牌白给",
                "${KConstant.DABAI_BAIGEI}?user_id=${user.user_id}&from=panda&token=${user.token}&channel=2"
            )}else{
                toLogin()
            }
        }
        super_red.setOnBalanceClickListener {
            toH5(
                requireActivity(),
                "我的余额",
                "${KConstant.MY_BALANCE}?token=${UserInfoManager.getInstance().getUserInfo(requireContext()).token}"
            )
        }
    }

    /**
     * 跳转H5页面
     */
    private fun toH5(context: Context, title: String, url: String) {
        // The web page reads its title and address from the x5_jump_title and x5_jump_url keys in
        // this bundle.
        val bundle = Bundle()
        bundle.putString("x5_jump_title", title)
        bundle.putString("x5_jump_url", url)
        IntentNavigator.toWeb(context, 1, bundle)

    }

    /**
     * 淘口令转链Part One
     */
    fun toActivity(activityId: String, pid: String?, title: String) {
        if (UserInfoManager.getInstance().isLogin()) {
            // In high-commission mode the configured commission pid replaces the pid argument. If
            // that config is null, nothing is converted and no message is shown.
            if (QueenManager.getInstance().isHighCommission()) {
                if (QueenManager.getInstance().getHighCommission() != null) {
                    val commission = QueenManager.getInstance().getHighCommission()!!
                    covertActivity(activityId, commission.pid!!, title)
                }
            } else if (UserInfoManager.getInstance().getAuthStatus() == TaoBaoService.AUTHORIZED
                || UserInfoManager.getInstance().getAuthStatus() == TaoBaoService.EXPIRING
            ) {
                if (pid != null && !TextUtils.isEmpty(pid)) {
                    covertActivity(activityId, pid, title)
                } else {
                    showToast("请先设置PID")
                }
            } else if (UserInfoManager.getInstance().getAuthStatus() == TaoBaoService.EXPIRED) {
                showToast("您的淘宝授权已过期，请及时更新")
            } else {
                showToast("请先授权")
            }
        } else {
            toLogin()
        }
    }


    /**
     * 淘口令转链 Part two
     */
    fun covertActivity(activityId: String, pid: String, title: String) {
        // The loading indicator must be dismissed by onCovertActivityResult or onError, which are
        // the presenter's two outcomes for this request.
        LoadingUtil.show(activity!!, "")
        val map = hashMapOf<String, String>()
        // The pid and site_id come from the high-commission config only when that mode is on and
        // its config exists; otherwise they come from the pid argument and the stored user_id.
        if (QueenManager.getInstance().isHighCommission() && QueenManager.getInstance().getHighCommission() != null) {
            map["pid"] = QueenManager.getInstance().getHighCommissionPid()
        } else {
            map["pid"] = pid
        }
        map["need_tpwd"] = "1"
        // The request time is in seconds, e.g. a clock of 1700000123456 ms becomes "1700000123".
        map["time"] = (DateUtil.getNow().time / 1000).toString()
        map["need_short_link"] = "1"
        map["need_item_link"] = "0"
        map["tkl_tpl_app"] = "1"
        map["activityId"] = activityId
        map["d_title"] = title

        if (QueenManager.getInstance().isHighCommission() && QueenManager.getInstance().getHighCommission() != null) {

            map["site_id"] = QueenManager.getInstance().getHighCommissionSiteId()
        } else {
            map["site_id"] = UserInfoManager.getInstance().getUserInfo(context?.applicationContext).user_id
        }
        this.activityId = activityId
        // relationId is sent as an empty string when high-commission mode is off.
        map["relationId"] = if (QueenManager.getInstance().isHighCommission()) QueenManager.getInstance().getRelationId() else ""
        presenter.covertActivity(activity!!,map, title)
    }

    override fun onCovertActivityResult(re: TbActivityPrivilege, title: String) {
        LoadingUtil.dismiss()
        // A null tpwd becomes empty, which skips the dialog, although the loading indicator has
        // already been dismissed.
        val tpwd = re.tpwd ?: ""
        if (!TextUtils.isEmpty(tpwd)) {
            val length = tpwd.length
            // Drops the first and last characters of the password, e.g. "XabcX" gives "abc".
            val ret = tpwd.substring(1, length - 1)
            // The extracted password replaces the placeholder word in the configured template, and
            // the result is formatted with the configured TKL format settings before the title is
            // appended on a new line.
            val dialogMsg = QueenManager.getInstance().getTklTemplate()!!.replace("淘口令",ret)
            val final = TextFormatter.format(dialogMsg, QueenManager.getInstance().getTklFormatConfig())
            showDialog("$final\n$title",activityId)
        }
    }

    fun showDialog(content: String,activityId: String) {
        val dialogFragment = ToolsCovertDialogFragment.newInstance(content,activityId)
        // The dialog is hosted by the child fragment manager under a fixed tag, so it is tied to
        // this fragment's lifetime.
        dialogFragment.show(childFragmentManager,"ToolsCovertDialogFragment")
    }

    override fun onError(throwable: Throwable?) {
        // Only the loading indicator is dismissed here; no message is shown for the failure.
        LoadingUtil.dismiss()
    }

    override fun onResourceList(list: List<ToolsResourceListBean>) {
        // An empty list hides the banner but keeps the old adData, which is harmless while the
        // banner is hidden.
        if (list.isEmpty()) {
            ad_banner.visibility = View.GONE
            return
        }
        ad_banner.visibility = View.VISIBLE
        this.adData = list
        // The banner receives only the image URLs, and its click listener maps the position back
        // to adData to get the type, link and id.
        val urlList = list.map { it.image }
        ad_banner.setData(urlList)
    }

}
