/*
 * Shows the introduction page for the newbie support plan and starts the join flow from it.
 * initView wires the top bar, the join button and the agreement texts, which setupAgreementText
 * fills with orange or blue phrases and tappable links opened through openWebPage. Joining runs
 * through the presenter: login is checked first, then an auth token is fetched if no auth URL is
 * known, and onTokenReceived or onAuthorizeRequested hands back to authorize. EventBus messages
 * can trigger an account reset or a security dialog. Each onResume fetches the red-envelope status
 * to show or hide a banner, and onPause disposes that request.
 */
package com.lordatix.plat_user_lib.page.personal

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lordatix.basekit.bean.EventBusBean
import com.lordatix.basekit.entity.RedEnvelopeEntity
import com.lordatix.basekit.entity.UserTbAuthBean
import com.lordatix.basekit.mvp.BaseMvpActivity
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.basekit.utinity.UserManager
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.netkit.ex.HighCommissionRepository
import com.lordatix.netkit.ex.ApiClientHolder
import com.lordatix.plat_user_lib.R
import com.lordatix.plat_user_lib.page.TbAuthActivity
import com.lordatix.plat_user_lib.page.personal.presenter.HighCIntroPresenter
import com.lordatix.uikit.topbar.QMUITopBar
import com.lordatix.uikit.qmuidialog.SecurityDialogBuilder
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import contract.HighCIntroContract
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 新手扶持计划 简介页
 */
@Route(path = "/user/high/desc")
class UserHighCIntroActivity : BaseMvpActivity<HighCIntroPresenter>(), HighCIntroContract.IHighCIntroView, ScreenAutoTracker {

    /**
     * Callback from the view contract; it sends the user straight back into the presenter's
     * authorize step for this activity.
     */
    override fun onAuthorizeRequested() {
        presenter?.authorize(this)
    }

    /**
     * Screen name that the analytics SDK's auto-tracker records for this page.
     */
    override fun getScreenUrl(): String {
        return "bi_newbieSupportProgram"
    }

    /**
     * No extra properties are attached to the screen-view event.
     */
    override fun getTrackProperties(): JSONObject? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.user_ac_high_c_info
    }

    /**
     * Runs once the layout from getLayoutId is set, so every findViewById here assumes those ids
     * exist in that layout.
     */
    override fun initView() {
        findViewById<QMUITopBar>(R.id.top_bar).setTitle("优品汇新手扶持计划")
        // Gives the join button a fixed analytics view id, so its clicks are reported under that
        // id.
        SensorsDataAPI.sharedInstance().setViewID(findViewById<LinearLayout>(R.id.tv_join),"bi_joinNewbieSurPro")
        // finish comes first, and the click is tracked after it.
        findViewById<QMUITopBar>(R.id.top_bar).addBackButton().setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        findViewById<LinearLayout>(R.id.tv_join).setOnClickListener {
            checkLoginAndJoin()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        setupAgreementText()

    }

    /**
     * Each span's end is its start plus the highlighted phrase's length, so a phrase and its
     * number must change together. The phrase must also stay inside its text, because indexOf
     * gives -1 when it is missing and setSpan rejects a negative start.
     */
    private fun setupAgreementText() {
        val text = "淘宝联盟每月20日，会结算前一个月确认收货订单产生的佣金，新手计划的佣金在淘宝联盟扣除技术服务费和渠道服务费后结算到新手计划总账户，我们将在每月21日进行订单核算和佣金结算，预估在21日18点左右结算完成并发放到您的账户余额，您即可以进行提现。"

        // 设置橙色文字
        val spannableString1 = SpannableStringBuilder(text)
        // The settlement day phrase has 5 characters, so for a start of s the span covers s to s+5
        // exclusive.
        spannableString1.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF6600")),
            text.indexOf("每月20日"),
            text.indexOf("每月20日") + 5,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // This order-month phrase is 10 characters long, hence +10.
        spannableString1.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF6600")),
            text.indexOf("前一个月确认收货订单"),
            text.indexOf("前一个月确认收货订单") + 10,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString1.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF6600")),
            text.indexOf("每月21日"),
            text.indexOf("每月21日") + 5,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The time phrase counts its two digits as characters: 1, 8 and three Chinese characters
        // give 5.
        spannableString1.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF6600")),
            text.indexOf("18点左右"),
            text.indexOf("18点左右") + 5,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        findViewById<AppCompatTextView>(R.id.yongjin_text1).text = spannableString1

        // Only the first line of the two "no settlement" reasons; the second one follows in text3.
        val text2 = "1、您的订单中存在部分违规推广订单，此部分订单淘宝联盟不予结算佣金；"

        // 设置橙色文字
        val spannableString2 = SpannableStringBuilder(text2)
        spannableString2.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF6600")),
            text2.indexOf("部分违规"),
            text2.indexOf("部分违规") + 4,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        findViewById<AppCompatTextView>(R.id.yongjin_text2).text = spannableString2

        val text3 = "2、您的推广行为严重违反淘宝联盟相关规定，淘宝联盟冻结渠道方（即您的新手计划渠道id）当月及以后产生的所有佣金，不予结算。"
        // 设置橙色文字
        val spannableString3 = SpannableStringBuilder(text3)
        // Both phrases in this line are highlighted: the rule phrase has 12 characters, and the
        // later frozen-commission phrase has 17, counting its full-width comma.
        spannableString3.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF6600")),
            text3.indexOf("严重违反淘宝联盟相关规定"),
            text3.indexOf("严重违反淘宝联盟相关规定") + 12,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString3.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF6600")),
            text3.indexOf("当月及以后产生的所有佣金，不予结算"),
            text3.indexOf("当月及以后产生的所有佣金，不予结算") + 17,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<AppCompatTextView>(R.id.yongjin_text3).text = spannableString3


        val text4 = "正常情况下，您可以在每月21日18点后发起提现申请，我们将在每个工作日17点左右发放前一日的提现申请，由于每日发放提现数量较大，到账时间可能会稍有延迟。"
        // 设置橙色文字
        val spannableString4 = SpannableStringBuilder(text4)
        // The withdrawal start phrase mixes digits and characters: 每,月,2,1,日,1,8,点,后 makes 9.
        spannableString4.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF6600")),
            text4.indexOf("每月21日18点后"),
            text4.indexOf("每月21日18点后") + 9,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        findViewById<AppCompatTextView>(R.id.tixian_text).text = spannableString4

        // 设置蓝色文字
        val spannableString5 = SpannableStringBuilder("加入《新手扶持计划》，即代表您已经完全了解以上内容并同意严格遵守，以上内容如有更新，恕不另行通知，完整用户协议 点击查看>")
        // The whole sentence is repeated as a literal here to find the link text, so any edit must
        // match the text passed to the builder; only the final 5-character link phrase turns blue.
        spannableString5.setSpan(
            ForegroundColorSpan(Color.parseColor("#1E6FFF")),
            "加入《新手扶持计划》，即代表您已经完全了解以上内容并同意严格遵守，以上内容如有更新，恕不另行通知，完整用户协议 点击查看>".indexOf("点击查看>"),
            "加入《新手扶持计划》，即代表您已经完全了解以上内容并同意严格遵守，以上内容如有更新，恕不另行通知，完整用户协议 点击查看>".indexOf("点击查看>") + 5,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )



        // The whole text view is clickable, not just the blue phrase, because the listener sits on
        // the view and no click span is used.
        findViewById<AppCompatTextView>(R.id.xieyi_text).apply {
            setText(spannableString5)
            setOnClickListener {
                openWebPage("https://www.promo-portal.example/info/?id=416&wap=1", "用户协议")
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        // This view and the next get only click handlers; their text comes from the layout.
        findViewById<AppCompatTextView>(R.id.weigui_text).apply {
            setOnClickListener {
                openWebPage("https://rule.alimama.com/?spm=a219t.11817170.0.dae42f304.3c666a15lbQvMx#!/product/index?spm=a219t.11817170.0.dae42f304.3c666a15lbQvMx&type=detail&id=405&knowledgeId=6924","常见违规")
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        findViewById<AppCompatTextView>(R.id.gonggao_text).apply {
            setOnClickListener {
                openWebPage("https://rule.alimama.com","联盟规则")
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

    }

    /**
     * Packs the title and URL under the keys the web page reads, always with the title bar shown.
     * It passes applicationContext, not the activity, to the navigator.
     */
    private fun openWebPage(x5_jump_url:String,x5_jump_title:String) {
        val bundle3 = Bundle()
        bundle3.putString("x5_jump_title", x5_jump_title)
        bundle3.putString("x5_jump_url", x5_jump_url)
        bundle3.putBoolean("isShowTitle", true)
        NavigationUtils.toWebPage(
            applicationContext, 1,
            bundle3
        )
    }

    /**
     * Returning true makes the base class register this activity with EventBus, which lets
     * onEventReceiveMsg receive events.
     */
    override fun initEventBus(): Boolean = true

    override fun createPresenter(): HighCIntroPresenter = HighCIntroPresenter()

    /**
     * Delivered on the main thread, so the handlers below can touch views and start activities
     * directly. A null event is ignored, and codes other than the two listed do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceiveMsg(eventBusBean: EventBusBean?) {
        eventBusBean ?: return
        when(eventBusBean.code) {
            99999 -> {
                clearAccountAndExit()
            }
            123456 -> {
                showSecurityDialog()
            }
        }
    }

    /**
     * Called by the presenter with the auth URL, which goes into TbAuthActivity's bundle under the
     * address key; a null URL is passed on unchanged.
     */
    override fun openAuthPage(authUrl: String?) {
        val bundle = Bundle()
        bundle.putString("bundle_key_address", authUrl)
        startActivity(TbAuthActivity.newIntent(this, bundle))
    }

    fun openAuthorization() {
        NavigationUtils.toAuthorize(this)
    }

    /**
     * Chooses between three paths. A logged-out user goes to login. A logged-in user with no auth
     * URL from the presenter gets a token request first, which ends in onTokenReceived. Otherwise
     * authorization runs at once.
     */
    fun checkLoginAndJoin() {
        if (UserManager.getInstance().isLogin()) {
            if (TextUtils.isEmpty(presenter?.authUrl)) {
                presenter?.requestAuthToken(this)
            } else {
                presenter?.authorize(this)
            }
        } else {
            NavigationUtils.toLogin(this, null)
        }
    }

    /**
     * Confirming opens the security settings web page with an empty title; dismissing does
     * nothing.
     */
    fun showSecurityDialog() {
        val builderQD = SecurityDialogBuilder(this)
        builderQD.setOnConfirmListener {
            val bundle = Bundle()
            bundle.putString("x5_jump_title", "")
            bundle.putString("x5_jump_url", "https://www.promo-portal.example/set/security.html")
            NavigationUtils.toWebPage(this, 1, bundle)
        }
        builderQD.show()
    }

    fun clearAccountAndExit() {
        // The follow-up runs whatever the refresh reports. It clears the plan's settings, then
        // opens the main screen (its first tab), then closes this page.
        HighCommissionRepository.getInstance().refresh(true) {
            ApiClientHolder.getInstance().refresh()
            NavigationUtils.openMainPage(this, null)
            finish()
        }
    }

    /**
     * Each resume starts a new status request. Results are delivered on the main thread, and
     * judgeData unwraps the response before the check.
     */
    override fun onResume() {
        super.onResume()
        val request = ApiController.service.getRedEnvelopeStatus().compose(RxSchedulers.io_main()).flatMap(ApiController.judgeData<RedEnvelopeEntity>()).subscribe({
            val (signStatus, _, hbStatus, _) = it
            // The banner shows only when both the envelope status and the sign status are "1"; any
            // other value, or null, hides it.
            if ("1" == hbStatus && signStatus == "1") {
                findViewById<AppCompatTextView>(R.id.tv_activity).visibility = View.VISIBLE
            } else {
                findViewById<AppCompatTextView>(R.id.tv_activity).visibility = View.GONE

            }
        }, {
            // The banner keeps its current state when the status cannot be loaded.
        })
        // Stores a disposer, so that onPause can cancel this request if it has not finished yet.
        cancelStatusRequest = { request.dispose() }
    }

    /**
     * Holds the cancel action for the current status request; it is set in onResume and cleared in
     * onPause, so at most one request is tracked.
     */
    private var cancelStatusRequest: (() -> Unit)? = null

    /**
     * Disposing before super.onPause stops a late result from changing the banner while the page
     * is paused.
     */
    override fun onPause() {
        cancelStatusRequest?.invoke()
        cancelStatusRequest = null
        super.onPause()
    }



    /**
     * The token itself is not used; receiving it is the signal to go on with authorize.
     */
    override fun onTokenReceived(tokenBean: UserTbAuthBean.TokenBean?) {
        presenter?.authorize(this)
    }

    /**
     * Builds an explicit intent to open this page; the caller adds any flags or extras it needs.
     */
    companion object {
        @JvmStatic
        fun buildIntent(c: Context): Intent? = Intent(c, UserHighCIntroActivity::class.java)
    }
}
