/*
 * Converts pasted share text through a presenter and shows the result as copyable lines. A convert
 * tap passes an empty-input check and a fast-click filter. Then, unless the account is exempt, it
 * checks the authorization state in TbAuthManager, which onResume refreshes, before calling
 * parse(). The presenter reports back through the view callbacks: loading on and off, then
 * showParseResult, which fills the two step fields and the short-link label. Each of the three
 * copy buttons puts one of those fields on the clipboard.
 */
package com.lordatix.plat_tools_lib.page.red_envelope

import android.text.TextUtils
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.lordatix.basekit.bean.EventBusBean
import com.lordatix.basekit.entity.ToolParseUrlBean
import com.lordatix.basekit.toast.ToastUtils
import com.lordatix.basekit.util.ClickFilterUtil
import com.lordatix.basekit.util.TrackUtil
import com.lordatix.basekit.utinity.ClipboardUtils
import com.lordatix.kotlinbase.base.MvpBaseActivity
import com.lordatix.kotlinbase.manager.TbAuthManager
import com.lordatix.netkit.ex.ApiClientHolder
import com.lordatix.plat_tools_lib.R
import com.lordatix.uikit.LoadingHelper
import com.lordatix.uikit.PLEditText
import com.lordatix.uikit.qmuidialog.AuthTipDialog
import constants.BundleKeys
import org.greenrobot.eventbus.EventBus

/**
 * The presenter drives the RedEnvelopeView callbacks below, so showParseResult and the loading
 * methods run only when ParseUrlPresenter calls them.
 */
class RedEnvelopeParseActivity : MvpBaseActivity<ParseUrlPresenter>(), RedEnvelopeContract.RedEnvelopeView {

    override fun setTitleId() = R.layout.base_title_layout

    override fun setContentId() = R.layout.activity_red_envelope_parse_url

    override fun initPresenter() = ParseUrlPresenter()

    override fun setListener() {
        super.setListener()


        showContent()
        findViewById<AppCompatButton>(R.id.btn_parse_url).setOnClickListener {
            // TextUtils.isEmpty is true for null or zero-length text only, so input made only of
            // spaces passes and is sent to the presenter.
            if (TextUtils.isEmpty(findViewById<PLEditText>(R.id.edt_content).text)) {
                ToastUtils.show("请先粘贴链接文案")
                return@setOnClickListener
            }
            // The empty check runs first, so a tap on an empty field always shows the toast, even
            // when the fast-click filter would have dropped that tap.
            if (ClickFilterUtil.isFastClick(it)) {
                return@setOnClickListener
            }
            // An exempt account converts at once; others pass the Taobao authorization gate.
            if (!ApiClientHolder.getInstance().isTbAuthExempt()) {
                AuthTipDialog(
                    this@RedEnvelopeParseActivity
                ).apply {
                    // States are checked in this order: unbound gives type 1, expired gives type
                    // 3, and a missing pid gives type 2. If none of them match, the text is
                    // converted.
                    if (TbAuthManager.tbAuthData.tbParityAuthCode == BundleKeys.AuthState.NO_AUTH) {
                        setType(1) {

                        }
                        show()
                    } else if (TbAuthManager.tbAuthData.tbParityAuthCode == BundleKeys.AuthState.EXPIRED) {
                        setType(3) { }
                        show()
                    } else if (!TbAuthManager.tbAuthData.tbParityHasPid) {
                        setType(2) { }
                        show()
                    } else {
                        // Conversion starts here only when the auth code is neither NO_AUTH nor
                        // EXPIRED and a pid is present; in every other branch only the dialog is
                        // shown.
                        parse()
                    }
                }
            } else {
                parse()
            }
        }
        findViewById<AppCompatImageView>(R.id.btn_copy_buy_add).setOnClickListener {
            if (!ClickFilterUtil.isFastClick(it)) {
                // Copies whatever the field holds now, so a tap before any parse copies the
                // layout's initial content.
                copyText(findViewById<PLEditText>(R.id.edt_buy_add).text.toString())
            }
        }
        findViewById<AppCompatImageView>(R.id.btn_copy_buy).setOnClickListener {
            if (!ClickFilterUtil.isFastClick(it)) {
                copyText(findViewById<PLEditText>(R.id.edt_buy).text.toString())
            }
        }
        findViewById<AppCompatImageView>(R.id.btn_copy_wechat).setOnClickListener {
            if (!ClickFilterUtil.isFastClick(it)) {
                copyText(findViewById<AppCompatTextView>(R.id.tv_kzaddress).text.toString())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // the gate reads the tool authorization, refreshed as the first-order page does
        TbAuthManager.getAPPTbToolAuthData()
    }

    override fun showLoading() {
        LoadingHelper.show(this,"")
    }

    override fun hideLoading() {
        LoadingHelper.dismiss()
    }

    /**
     * orEmpty keeps a null new_tpwd from printing as "null"; the step text is then written with
     * nothing between the prefix and the instruction.
     */
    override fun showParseResult(data: ToolParseUrlBean) {
        // Both step lines carry the converted pass-phrase; the short link comes from the parse result too.
        findViewById<PLEditText>(R.id.edt_buy_add).setText("1.第一步，${data.new_tpwd.orEmpty()}复制到淘宝领券加购物车")
        findViewById<PLEditText>(R.id.edt_buy).setText("2.第二步，${data.new_tpwd.orEmpty()}复制到淘宝，点击商品直接购买")
        // short_link is assigned as is, so a null value leaves the label empty.
        findViewById<AppCompatTextView>(R.id.tv_kzaddress).text = data.short_link
    }

    /** Converts the pasted text (red packet, from the sign-in tool). */
    private fun parse() {
        // Sends the full pasted text together with two fixed arguments; the converted result
        // arrives later through showParseResult.
        presenter?.parseUrl(findViewById<PLEditText>(R.id.edt_content).text.toString(), "2", "sdlj")
    }

    /**
     * 复制文本到剪贴板
     */
    private fun copyText(text: String) {
        // Uses this activity as the context for the clipboard call.
        ClipboardUtils.copyText(this, text)
    }

    /**
     * 发送工具使用埋点事件
     */
    private fun postToolUseEvent(toolsName: String, gid: String) {
        EventBusBean(100000).apply {
            objects = TrackUtil.TrackEvents.buildEvent(
                "toolsUse", "立即转链",
                hashMapOf("toolsName" to toolsName, "gid" to gid)
            )
        }.let { EventBus.getDefault().post(it) }
    }


    /**
     * This text is shown in the shared title bar inflated from base_title_layout.
     */
    override fun titleString() = "淘宝签到红包"
}
