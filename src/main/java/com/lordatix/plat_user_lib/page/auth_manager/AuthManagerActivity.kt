/*
 * Shows this user's authorizations for three platforms (Taobao, JD, PDD), lets them start a new
 * authorization or open the list for each, and lets them quit the high-commission mode on the
 * Taobao row. Each onResume asks the presenter to reload, and the presenter answers through
 * onAuthDataLoaded, which redraws all three rows and the top tip. For Taobao and PDD, the first
 * authorize tap asks the presenter for a URL. onTbAuthUrlReceived or onPddAuthUrlReceived then
 * caches that URL and opens TbAuthActivity, so later taps open it at once. Results posted on
 * EventBus open a list page only when the last tap was an authorize tap.
 */
package com.lordatix.plat_user_lib.page.auth_manager

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lordatix.basekit.bean.EventBusBean
import com.lordatix.basekit.entity.AllAuthBean
import com.lordatix.basekit.util.ClickFilterUtil
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.kotlinbase.base.MvpBaseActivity
import com.lordatix.netkit.ex.ApiClientHolder
import com.lordatix.netkit.ex.HighCommissionRepository
import com.lordatix.plat_user_lib.R
import com.lordatix.plat_user_lib.page.TbAuthActivity
import com.lordatix.uikit.AuthView
import com.lordatix.uikit.LoadingHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import constants.BundleKeys
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

@Route(path = "/user/auth/manager")
class AuthManagerActivity : MvpBaseActivity<AuthManagerPresenter>(), AuthManagerContract.AuthManagerContractView,
    ScreenAutoTracker {

    /**
     * An empty string means the URL has not been fetched yet. It is filled by
     * onPddAuthUrlReceived, and nothing in this class clears it while the activity lives.
     */
    private var pddAuthUrl = ""
    private var tbAuthUrl = ""
    // Only auth results started from this page lead on to the matching list page
    private var isFromCurrentPage = false

    override fun getScreenUrl(): String {
        return "bi_authorization"
    }

    override fun getTrackProperties(): JSONObject? {
        return null
    }

    override fun hideLoading() {
        LoadingHelper.dismiss()
    }

    override fun initEventBus(): Boolean {
        return true
    }

    override fun showLoading() {
        LoadingHelper.show(this,"")
    }

    override fun setContentId(): Int {
        return R.layout.activity_auth_manager1
    }

    override fun titleString(): String {
        return "授权管理"
    }

    override fun setTitleId(): Int {
        return R.layout.base_title_layout
    }

    override fun initPresenter(): AuthManagerPresenter {
        return AuthManagerPresenter()
    }

    override fun initView() {
        super.initView()
        showContent()
        // Only the Taobao row gets true and a trailing lambda, which opens the high-commission
        // intro. The JD and PDD rows pass false and no lambda.
        findViewById<AuthView>(R.id.tb_auth).setupAuth(R.mipmap.icon_tb, "淘宝联盟授权", getString(R.string.auth_tb_hint), true) {
            NavigationUtils.openHighIntro()
        }
        findViewById<AuthView>(R.id.jd_auth).setupAuth(R.mipmap.icon_jd, "京东联盟授权", getString(R.string.auth_jd_hint), false)
        findViewById<AuthView>(R.id.pdd_auth).setupAuth(R.mipmap.icon_pdd, "多多进宝授权", getString(R.string.auth_pdd_hint), false)
    }

    override fun setListener() {
        super.setListener()

        // This hides the tip only until the next load, because onAuthDataLoaded sets the tip's
        // visibility again on every resume.
        findViewById<AppCompatImageView>(R.id.img_close_high).setOnClickListener {
            findViewById<View>(R.id.user_layout_high_top_tip).visibility = View.GONE
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<AppCompatTextView>(R.id.tv_high_c_intro).setOnClickListener {
            if (!ClickFilterUtil.isFastClick(it)) {
                NavigationUtils.openHighIntro()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<AuthView>(R.id.tb_auth).setQuitHighCommListener {
            // onResult ignores isSuccess. The client holder is refreshed and the list reloaded
            // whether the quit succeeded or not, and refresh() is called before loadAuthList().
            HighCommissionRepository.getInstance().quitHighCommission(false, object : HighCommissionRepository.RefreshListener {
                override fun onResult(isSuccess: Boolean) {
                    ApiClientHolder.getInstance().refresh()
                    presenter?.loadAuthList()
                }

            })
        }

        // The first lambda starts authorization and sets the flag, so the resulting event can lead
        // on. The second opens the list and clears the flag, so a later event from that path is
        // ignored.
        findViewById<AuthView>(R.id.tb_auth).setAuthListeners({
            isFromCurrentPage = true
            if (tbAuthUrl.isEmpty()){
                presenter?.requestTbAuthUrl()
            } else {
                startActivity(TbAuthActivity.newIntent(this, Bundle().apply {
                    putString("bundle_key_address", tbAuthUrl)
                    putString(BundleKeys.TITLE, "淘宝授权")
                }))
            }
        }, {
            isFromCurrentPage = false
            NavigationUtils.toTbAuthList()
        })

        findViewById<AuthView>(R.id.jd_auth).setAuthListeners({
            isFromCurrentPage = true
            NavigationUtils.toJdAuth(null)
        }, {
            isFromCurrentPage = false
            NavigationUtils.toJdAuthList()
        })

        findViewById<AuthView>(R.id.pdd_auth).setAuthListeners({
            isFromCurrentPage = true
            if (pddAuthUrl.isEmpty()){
                presenter?.requestPddAuthUrl()
            } else {
                startActivity(TbAuthActivity.newIntent(this, Bundle().apply {
                    putString("bundle_key_address", pddAuthUrl)
                    putString(BundleKeys.TITLE, "拼多多授权")
                }))
            }
        }, {
            isFromCurrentPage = false
            NavigationUtils.toPddAuthList()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        LoadingHelper.dismiss()
    }

    /**
     * Reloading on every resume means coming back from an auth page or a list page shows updated
     * counts and tips.
     */
    override fun onResume() {
        super.onResume()
        presenter?.loadAuthList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEventBus(eventBusBean: EventBusBean) {
        // Each code opens one list page: 99998 opens PDD, 99999 opens Taobao with type "1", and
        // 99997 opens JD. Any other code does nothing.
        if (isFromCurrentPage) {
            if (99998 == eventBusBean.code) {
                NavigationUtils.toPddAuthList()
            } else if (99999 == eventBusBean.code) {
                NavigationUtils.toTbAuthListWithType("1")
            } else if (99997 == eventBusBean.code) {
                NavigationUtils.toJdAuthList()
            }

        }
    }

    /**
     * For example, a jd_list of 3 items with jd_status "0" shows "已设置3个授权" plus errorTip, while
     * status "1" passes an empty tip. A null or empty list hides the row's info.
     */
    override fun onAuthDataLoaded(bean: AllAuthBean) {
        val errorTip = "授权或PID有异常"
        val jdList = bean.jd_list
        if (jdList.isNullOrEmpty()) {
            findViewById<AuthView>(R.id.jd_auth).setShowAuthInfo(false)
        } else {
            findViewById<AuthView>(R.id.jd_auth).setShowAuthInfo(true)
            findViewById<AuthView>(R.id.jd_auth).setAuthSummary("已设置${jdList.size}个授权", if (bean.jd_status == "1") "" else errorTip)
        }

        val pddList = bean.pdd_list
        if (pddList.isNullOrEmpty()) {
            findViewById<AuthView>(R.id.pdd_auth).setShowAuthInfo(false)
        } else {
            findViewById<AuthView>(R.id.pdd_auth).setShowAuthInfo(true)
            findViewById<AuthView>(R.id.pdd_auth).setAuthSummary("已设置${pddList.size}个授权", if (bean.pdd_status == "1") "" else errorTip)
        }

        // JD and PDD are drawn before this check, so they update in both modes. In high-commission
        // mode the early return skips tb_list entirely and keeps the tip hidden.
        if (ApiClientHolder.getInstance().isHighCommission()) {
            findViewById<View>(R.id.user_layout_high_top_tip).visibility = View.GONE
            val highCInfo = ApiClientHolder.getInstance().getTklConfig().high_commission
            // Each field missing from the config, or a missing high_commission object, falls back
            // to an empty string.
            findViewById<AuthView>(R.id.tb_auth).showHighCommInfo(highCInfo?.head_img ?: "", highCInfo?.taobao_user_nick ?: "", highCInfo?.relation_id ?: "")
            return
        }

        val tbList = bean.tb_list
        if (tbList.isNullOrEmpty()) {
            findViewById<AuthView>(R.id.tb_auth).setShowAuthInfo(false)
            findViewById<View>(R.id.user_layout_high_top_tip).visibility = View.GONE
        } else {
            // The top tip is visible only outside high-commission mode, and only when at least one
            // Taobao authorization exists.
            findViewById<View>(R.id.user_layout_high_top_tip).visibility = View.VISIBLE
            findViewById<AuthView>(R.id.tb_auth).setShowAuthInfo(true)
            findViewById<AuthView>(R.id.tb_auth).setAuthSummary("已设置${tbList.size}个授权", if (bean.tb_status == "1") "" else errorTip)
        }
    }

    override fun onTbAuthUrlReceived(url: String) {
        // Caching the URL lets the next Taobao authorize tap skip requestTbAuthUrl and open the
        // page directly. The page still opens this time.
        tbAuthUrl = url
        startActivity(TbAuthActivity.newIntent(this, Bundle().apply {
            putString("bundle_key_address", url)
            putString(BundleKeys.TITLE, "淘宝授权")
        }))
    }

    override fun onPddAuthUrlReceived(url: String) {
        // Same flow as Taobao: cache the URL for later taps, then open the shared auth page with
        // the PDD title.
        pddAuthUrl = url
        startActivity(TbAuthActivity.newIntent(this, Bundle().apply {
            putString("bundle_key_address", url)
            putString(BundleKeys.TITLE, "拼多多授权")
        }))
    }
}
