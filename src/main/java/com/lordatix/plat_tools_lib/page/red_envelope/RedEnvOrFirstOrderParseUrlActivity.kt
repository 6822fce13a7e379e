/*
 * Converts pasted share text into a rebuilt share text with a new link, in one of two modes picked
 * by an intent flag. initView shows the content and reads the flag, and setListener wires the
 * three buttons. The presenter then calls toolParseUrlResult, which builds the result text, shows
 * it and posts a tracking event on the default EventBus. The mode flag decides both the screen
 * texts and the tool name sent with that event.
 */
package com.lordatix.plat_tools_lib.page.red_envelope

import com.lordatix.basekit.Constants
import com.lordatix.basekit.bean.EventBusBean
import com.lordatix.basekit.entity.ToolParseUrlBean
import com.lordatix.basekit.log.AppLogger
import com.lordatix.basekit.util.TrackUtil
import com.lordatix.basekit.string.ShareTextUtils
import com.lordatix.kotlinbase.base.MvpBaseActivity
import com.lordatix.plat_tools_lib.R
import com.lordatix.uikit.LoadingHelper
import kotlinx.android.synthetic.main.activity_red_env_or_first_order_parse_url.*
import org.greenrobot.eventbus.EventBus

/**
 * 签到红包or首单礼金转链
 */
class RedEnvOrFirstOrderParseUrlActivity : MvpBaseActivity<RedEnvOrFirstOrderParserUrlPresenter>(),
    RedEnvOrFirstOrderParseUrlContract.View {
    override fun titleString(): String = "签到红包转链"

    override fun setTitleId(): Int = R.layout.base_title_layout

    override fun setContentId(): Int = R.layout.activity_red_env_or_first_order_parse_url

    /**
     * Set once in handleIntent and read again when each result arrives to pick the tracking tool
     * name.
     */
    private var isRedEnvParseUrl = false

    override fun initView() {
        super.initView()
        showContent()
        handleIntent()
    }

    /**
     * 初始化intent
     */
    private fun handleIntent() {
        // A missing extra gives false, so the first-order title and texts replace the one from
        // titleString.
        this.isRedEnvParseUrl =
            intent.getBooleanExtra(Constants.IS_RED_ENV_PARSE_URL, false)
        if (isRedEnvParseUrl) {
            title = "签到红包转链"
            edt_content.setHint(R.string.parse_url_hint1)
            tv_desc.setText(R.string.parse_url_desc1)
        } else {
            title = "首单礼金转链"
            edt_content.setHint(R.string.parse_url_hint2)
            tv_desc.setText(R.string.parse_url_desc2)
        }
    }

    override fun showLoading() {
        LoadingHelper.show(this, "")
    }

    override fun hideLoading() {
        LoadingHelper.dismiss()
    }

    override fun initPresenter(): RedEnvOrFirstOrderParserUrlPresenter {
        return RedEnvOrFirstOrderParserUrlPresenter()
    }

    override fun setListener() {
        super.setListener()
        btn_parse_url.setOnClickListener(ParseButtonClickListener(this))

        tv_copy.setOnClickListener(CopyClickListener(this))

        tv_share_wechat.setOnClickListener(ShareWechatClickListener(this))
    }

    override fun toolParseUrlResult(data: ToolParseUrlBean) {
        // The input is read when the result arrives, not when the button was clicked, so edits
        // made during the request go into the built text.
        val shareText = edt_content.text.toString()

        val result = ShareTextUtils.buildParseResult(
                shareText, 
                data.short_link, 
                data.new_tpwd, 
                data.is_multiple)

        edt_parse_result.setText(result)

        // An empty result is only logged; the result field is still overwritten and the tracking
        // event still fires.
        if (result.isNullOrEmpty()) {
            AppLogger.log("转链失败")
        }
        val gid = data.gid
        val itemId: String?
        itemId = if (gid.isNullOrEmpty() || gid == "0") {
            data.item_id
        } else {
            gid
        }
        sendBIMainDian(if (isRedEnvParseUrl) "签到红包转链" else "首单礼金",
                itemId.orEmpty())
    }

    private fun sendBIMainDian(toolsName: String, gid: String) {
        // The map goes into a "toolsUse" event, which is posted wrapped in a bean with this code.
        val eventBusBean = EventBusBean(100000)
        val maps = HashMap<String, String>()
        maps["toolsName"] = toolsName
        maps["gid"] = gid
        val biBean = TrackUtil.TrackEvents.buildEvent("toolsUse", "立即转链", maps)
        eventBusBean.objects = biBean
        EventBus.getDefault().post(eventBusBean)
    }
}
