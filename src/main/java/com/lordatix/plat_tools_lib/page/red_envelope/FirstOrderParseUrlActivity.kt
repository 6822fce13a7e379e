/*
 * Turns pasted link text into converted text for the first-order gift screen and lets the user
 * copy or share the result. A tap on the convert button checks the input, the fast-click filter
 * and the stored auth state, then calls presenter parseUrl. The presenter answers through
 * showParseResult, which fills the result field and sets trackId. The copy and share buttons read
 * that field and reuse trackId, so their tracking events carry the id of the last conversion.
 */
package com.lordatix.plat_tools_lib.page.red_envelope

import android.text.TextUtils
import com.lordatix.basekit.bean.EventBusBean
import com.lordatix.basekit.entity.ToolParseUrlBean
import com.lordatix.basekit.toast.ToastUtils
import com.lordatix.basekit.util.ClickFilterUtil
import com.lordatix.basekit.util.TrackUtil
import com.lordatix.basekit.utinity.ClipboardUtils
import com.lordatix.kotlinbase.base.MvpBaseActivity
import com.lordatix.kotlinbase.manager.TbAuthManager
import com.lordatix.lib_share.ShareHelper
import com.lordatix.netkit.ex.ApiClientHolder
import com.lordatix.plat_tools_lib.R
import com.lordatix.uikit.LoadingHelper
import com.lordatix.uikit.qmuidialog.AuthTipDialog
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import constants.BundleKeys
import kotlinx.android.synthetic.main.activity_first_order_parse_url.*
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class FirstOrderParseUrlActivity : MvpBaseActivity<ParseUrlPresenter>(), RedEnvelopeContract.RedEnvelopeView,ScreenAutoTracker {

    /**
     * Set only by showParseResult; it stays empty until a conversion result arrives.
     */
    private var trackId: String = ""

    override fun initPresenter(): ParseUrlPresenter {
        return ParseUrlPresenter()
    }

    override fun initView() {
        super.initView()
        showContent()
        initTexts()
    }

    private fun initTexts() {
        setTitle("首单礼金转链")



        edt_content.setHint(R.string.parse_url_hint2)
        tv_desc.setText(R.string.parse_url_desc2)

    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, before any tap on this screen reads TbAuthManager.tbAuthData.
        TbAuthManager.getAPPTbToolAuthData()
    }

    /**
     * 通过 EventBus 发送工具使用埋点事件
     */
    private fun trackToolUse(toolsName: String, gid: String, eventName: String) {
        // Wraps the built event in an EventBusBean and posts it on the default bus; whoever
        // receives it does the actual tracking.
        val model = EventBusBean(100000)
        val map = HashMap<String, String>()
        map["toolsName"] = toolsName
        map["gid"] = gid


        val eventJson = TrackUtil.TrackEvents.buildEvent("toolsUse", eventName,map)


        model.objects = eventJson
        EventBus.getDefault().post(model)
    }


    override fun setListener() {
        super.setListener()

        btn_parse_url.setOnClickListener {


            // An empty input only shows a toast; no request is made.
            if(TextUtils.isEmpty(edt_content.getText())){
                ToastUtils.show("请先粘贴链接文案")

            }else{
                if (!ClickFilterUtil.isFastClick(it)) {
                    // Auth-exempt clients skip the auth-state checks and convert at once, with the
                    // same arguments as the fully authorized path below.
                    if (ApiClientHolder.getInstance().isTbAuthExempt()){
                        presenter?.parseUrl(edt_content.getText().toString(), "2", "sdlj")
                    }else{
                        val dialog = AuthTipDialog(this)
                        val authState = TbAuthManager.tbAuthData.tbParityAuthCode
                        // Decides which auth dialog to show, if any: NO_AUTH shows type 1 and
                        // EXPIRED shows type 3. Any other state without a pid shows type 2. The
                        // callbacks are empty, so this screen does nothing more when the dialog is
                        // used.
                        if (authState == BundleKeys.AuthState.NO_AUTH) {
                            dialog.setType(1){}
                            dialog
                                .show()

                        } else if (authState == BundleKeys.AuthState.EXPIRED) {
                            dialog.setType(3){}
                            dialog
                                .show()

                        } else {
                            if (!TbAuthManager.tbAuthData.tbParityHasPid) {
                                dialog.setType(2){}
                                dialog
                                    .show()

                            } else {
                                presenter?.parseUrl(edt_content.getText().toString(), "2", "sdlj")
                            }
                        }
                    }




                }
            }
        }

        tv_copy.setOnClickListener {

            // Copy skips the fast-click filter, so repeated taps each copy, toast and post a
            // tracking event.
            if(TextUtils.isEmpty(edt_parse_result.getText())){
                ToastUtils.show("请先进行转链")

            }else{
                ClipboardUtils.copyText(this, edt_parse_result.getText().toString())
                ToastUtils.show("复制成功")


                trackToolUse("首单礼金", trackId, tv_copy.getText().toString())

            }


        }

        tv_share_wechat.setOnClickListener {

            // Share checks the fast-click filter before the empty check, so a filtered tap shows
            // no toast.
            if (!ClickFilterUtil.isFastClick(it)) {
                if(TextUtils.isEmpty(edt_parse_result.getText())){
                    ToastUtils.show("请先进行转链")

                }else{
                    ShareHelper.getInstance().shareText(this, 1, edt_parse_result.getText().toString())

                    trackToolUse("首单礼金", trackId, tv_share_wechat.getText().toString())
                }

            }


        }



    }


    override fun showParseResult(data: ToolParseUrlBean) {
        // The field is filled before the check, so a failed conversion clears it, and copy and
        // share then refuse to run.
        edt_parse_result.setText(data.new_data)
        if (data.new_data == null || data.new_data!!.isEmpty()){
            ToastUtils.show("转链失败")
        }


        // Prefers a non-empty gid, falls back to item_id, and also uses item_id when gid is "0".
        // For example, gid null with item_id "123" gives "123", and gid "0" gives item_id.
        trackId = if (data.gid == null || data.gid!!.isEmpty()){
            data.item_id
        }else{
            data.gid!!
        }

        trackId = if (trackId == "0"){
            data.item_id
        }else{
            trackId
        }

        // Tracked on every result, including failed ones.
        trackToolUse("首单礼金", trackId, "立即转链")



    }

    override fun showLoading() {
        LoadingHelper.show(this, "")
    }

    override fun hideLoading() {
        LoadingHelper.dismiss()
    }

    override fun setContentId(): Int {
        return R.layout.activity_first_order_parse_url
    }

    override fun setTitleId(): Int {
        return R.layout.base_title_layout
    }

    override fun titleString(): String {
        return "首单礼金转链"
    }

    override fun getScreenUrl(): String {
        return "bi_firstGiftTransform"
    }

    /**
     * Returning null adds no extra properties to the automatic screen event.
     */
    override fun getTrackProperties(): JSONObject? {
        return null
    }
}
