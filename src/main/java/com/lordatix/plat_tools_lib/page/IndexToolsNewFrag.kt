/*
 * Shows a three-column grid of tool menu entries under an ad banner, both filled by ToolsPresenter
 * through the ToolsContract.IView callbacks setMenuData and setAdData. The menu is requested once
 * from lazyLoad, while ads are requested from onResume for as long as no ad has been stored. A
 * menu tap either runs one of the fixed actions in handleJumpOrigin (jump_type "1") or hands
 * jump_param to RouteHelper, asking for login first when need_login is "1". A banner tap uses its
 * position to look up adData, so adData and the banner's image list must stay in the same order.
 */
package com.lordatix.plat_tools_lib.page

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lordatix.basekit.entity.ToolsMenuEntity
import com.lordatix.basekit.entity.ToolsResourceListBean
import com.lordatix.basekit.toast.ToastUtils
import com.lordatix.basekit.util.TrackUtil
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.basekit.utinity.RouteHelper
import com.lordatix.basekit.utinity.UserManager
import com.lordatix.kotlinbase.base.LazyLoadByKTFragment
import com.lordatix.kotlinbase.manager.AppBgConfifManager
import com.lordatix.kotlinbase.manager.TbAuthManager
import com.lordatix.netkit.ex.ApiClientHolder
import com.lordatix.plat_tools_lib.R
import com.lordatix.plat_tools_lib.adapter.ToolsMenuAdapter
import com.lordatix.plat_tools_lib.page.presenter.ToolsPresenter
import com.lordatix.plat_tools_lib.page.queryCoupon.QueryCouponActivity
import com.lordatix.plat_tools_lib.page.red_envelope.FirstOrderParseUrlActivity
import com.lordatix.uikit.LoadingHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import constants.BundleKeys
import contract.ToolsContract
import kotlinx.android.synthetic.main.frag_index_tools_new.*
import org.json.JSONObject

class IndexToolsNewFrag : LazyLoadByKTFragment<ToolsPresenter>(), ToolsContract.IView,
    ScreenAutoTracker {

    /**
     * Reports this screen to the analytics SDK as "bi_tool", with no extra properties.
     */
    override fun getScreenUrl(): String = "bi_tool"
    override fun getTrackProperties(): JSONObject? {
        return null
    }

    /**
     * Kept in the same order as the image URLs given to the banner, so a banner position maps back
     * to its bean; while empty, onResume keeps requesting ads.
     */
    private val adData = arrayListOf<ToolsResourceListBean>()
    private val menuData = arrayListOf<ToolsMenuEntity>()
    /**
     * Built over the menuData list itself, so changing menuData and notifying the adapter is what
     * refreshes the grid.
     */
    private val adapter: ToolsMenuAdapter by lazy { ToolsMenuAdapter(menuData) }


    override fun contentLayoutId(): Int = R.layout.frag_index_tools_new

    override fun initPresenter(): ToolsPresenter = ToolsPresenter()

    override fun initView() {
        super.initView()
        recyclerView.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        // Both login branches resolve the target the same way. For example, need_login "1" while
        // logged out opens only the login page. A missing jump_origin becomes "0", which matches
        // no case in handleJumpOrigin, so nothing happens. A jump_type other than "1" with a null
        // jump_param also does nothing.
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.getData()[position] as ToolsMenuEntity
            if (bean.need_login == "1") {
                if (UserManager.getInstance().isLogin()) {
                    if (bean.jump_type == "1") {
                        handleJumpOrigin(bean.jump_origin ?: "0")
                    } else {
                        if (bean.jump_param != null) {
                            RouteHelper.getInstance().route(activity, bean.jump_param)
                        }
                    }
                } else {
                    NavigationUtils.toLogin(activity, null)
                }
            } else {
                if (bean.jump_type == "1") {
                    handleJumpOrigin(bean.jump_origin ?: "0")
                } else {
                    if (bean.jump_param != null) {
                        RouteHelper.getInstance().route(activity, bean.jump_param)
                    }
                }
            }

        }


        // The callback receives the tapped position. An ad with an empty value is ignored, and one
        // with is_login "1" sends a logged-out user to login instead. Routing errors are printed
        // and swallowed, so a bad value does not crash the page.
        adBanner.setBannerListener {
            adData[it]?.apply {
                if (!TextUtils.isEmpty(value)) {
                    if (null != this.is_login && TextUtils.equals("1", this.is_login) && !UserManager.getInstance().isLogin()) {
                        NavigationUtils.toLogin(activity, null)
                    } else {
                        try {
                            RouteHelper.getInstance().route(activity, this.value)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

            }
        }

        updateTopBackground()
    }

    /**
     * Only the menu is loaded here; ad loading is driven by onResume.
     */
    override fun lazyLoad() {
        presenter?.loadToolsMenu()
    }

    /**
     * Maps the codes "1" to "9" to fixed destinations and ignores any other code. Codes "4", "8"
     * and "9" navigate without sending a tracking event.
     */
    fun handleJumpOrigin(jumpOrigin : String){
        when(jumpOrigin){
            "1" -> {
                trackToolsClick("解析/转链")
                NavigationUtils.toLinkParse()
            }
            "2" -> {
                trackToolsClick("查优惠券")
                startActivity(Intent(context, QueryCouponActivity::class.java))
            }
            "3" -> {
                trackToolsClick("首单礼金")
                startActivity(
                    Intent(
                        activity,
                        FirstOrderParseUrlActivity::class.java
                    )
                )
            }
            "4" -> {
                val robot = ApiClientHolder.getInstance().getRobot()
                // A robot count of zero or less, or no robot data at all, opens the robot setup
                // page; for example, all_total 3 opens the robot list.
                if (robot == null || robot.all_total<=0) {
                    NavigationUtils.openRobotPage(activity)
                } else {
                    NavigationUtils.toRobotList(activity)
                }
            }
            "5" -> {
                trackToolsClick("查看全部营销活动")
                NavigationUtils.toMarketingActivities(activity)
            }
            "6" -> {
                trackToolsClick("饿了么")
                // Users exempt from the auth check go straight in. Everyone else needs a VALID
                // auth code and a non-empty PID; an EXPIRED code and any other state each show
                // their own toast.
                if(ApiClientHolder.getInstance().isTbAuthExempt()){
                    startActivity(ElemeToolsActivity.createIntent(requireActivity()))
                }else{
                    val authStatus = TbAuthManager.tbAuthData
                    if(authStatus.tbParityAuthCode==BundleKeys.AuthState.VALID){
                        if(authStatus.tbParityAuthPid.isNotEmpty()){
                            startActivity(ElemeToolsActivity.createIntent(requireActivity()))
                        }else{
                            ToastUtils.show("请先设置PID")
                        }
                    }else if(authStatus.tbParityAuthCode==BundleKeys.AuthState.EXPIRED){
                        ToastUtils.show("您的淘宝授权已过期，请及时更新")
                    }else{
                        ToastUtils.show("请先授权")
                    }
                }
            }
            "7" -> {
                trackToolsClick("淘礼金")
                NavigationUtils.toTaoLiJin(activity)
            }
            "8" -> {
                NavigationUtils.toToolPage("")
            }
            "9" -> {
                NavigationUtils.toOtherToolPage()
            }
        }
    }

    //跟踪点击工具箱
    private fun trackToolsClick(name : String){
        // Every tracked tap is sent under the single event "toolsClick", with the tool label as
        // its value.
        TrackUtil.TrackEvents.track("toolsClick", name)
    }

    /**
     * Hides the banner when the list is empty. The stored ads are replaced rather than appended,
     * and their image URLs are passed in the same order.
     */
    override fun setAdData(data: List<ToolsResourceListBean>) {
        if (data.isNullOrEmpty()) {
            adBanner.visibility = View.GONE
        } else {
            adBanner.visibility = View.VISIBLE
        }
        adData.clear()
        adData.addAll(data)
        val list = arrayListOf<String>()
        for (ad in data) {
            list.add(ad.image)
        }
        adBanner.setData(list)

    }

    /**
     * Appends to menuData without clearing it, so entries from an earlier call stay in the grid.
     */
    override fun setMenuData(data: List<ToolsMenuEntity>) {
        showContent()
        menuData.addAll(data)
        adapter.notifyDataSetChanged()
    }

    override fun showLoading() {
        LoadingHelper.show(activity, "")
    }

    override fun hideLoading() {
        LoadingHelper.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // If the server returns no ads, adData stays empty and the request repeats on every
        // resume.
        if (adData.isNullOrEmpty()) {
            presenter?.loadAdData()
        }
    }

    /**
     * 设置顶部背景
     */
    private fun updateTopBackground(){
        // A fixed colour is used unless the switch is "1" and a URL is set; in that case Glide
        // loads the URL center-cropped into top_bg_img.
        if(AppBgConfifManager.getInstance().getToolBgSwitch().equals("1")){
            // 开关开启
            val toolTopBgUrl = AppBgConfifManager.getInstance().getToolTopBgUrl()
            if(TextUtils.isEmpty(toolTopBgUrl)){
                top_bg_img.setBackgroundColor(Color.parseColor("#f1f5ff"))
            }else{
                Glide.with(requireContext()).load(toolTopBgUrl).apply(RequestOptions().centerCrop()).into(top_bg_img)
            }
        }else{
            // 开关关闭,用默认值
            top_bg_img.setBackgroundColor(Color.parseColor("#f1f5ff"))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
