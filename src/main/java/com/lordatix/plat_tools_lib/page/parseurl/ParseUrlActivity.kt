/*
 * Turns pasted or typed text into converted share text for one of three goods platforms (tb, jd,
 * pdd), chosen by the parse result's flags. The buttons send the input to the presenter's
 * parseUrl. The presenter answers through onParseResult, which refills the matching coupon list,
 * sets the result views and rebuilds the text by swapping each matched substring for its link. The
 * last result, the three lists, itemId and platType are shared with the copy, share and buy
 * handlers, which act on whatever the latest successful parse left. initView must set up the
 * adapter before any parse, because onParseResult hands the result to it at once.
 */
package com.lordatix.plat_tools_lib.page.parseurl

import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.lordatix.basekit.bean.EventBusBean
import com.lordatix.basekit.entity.ParseClipboardEntity
import com.lordatix.basekit.entity.PrivilegeBean
import com.lordatix.basekit.entity.TbJdPddGoodsEntity
import com.lordatix.basekit.sp.SpHelper
import com.lordatix.basekit.string.FormatUtils
import com.lordatix.basekit.toast.ToastUtils
import com.lordatix.basekit.util.TrackUtil
import com.lordatix.basekit.utinity.ClipboardUtils
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.basekit.utinity.ServerTimeUtils
import com.lordatix.basekit.utinity.UserManager
import com.lordatix.kotlinbase.base.MvpBaseActivity
import com.lordatix.kotlinbase.manager.TbAuthManager
import com.lordatix.lib_alibc.AlibcHelper
import com.lordatix.lib_share.ShareHelper
import com.lordatix.netkit.ex.ApiClientHolder
import com.lordatix.plat_tools_lib.R
import com.lordatix.plat_tools_lib.adapter.CouponAdapter
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlinx.android.synthetic.main.activity_parse_url.*
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * <p>
 * 解析转链
 */
@Route(path = "/tool/parse/url")
class ParseUrlActivity : MvpBaseActivity<ParseUrlPresenter>(), ParseUrlContract.ParseUrlView ,ScreenAutoTracker{

    /**
     * Screen name reported to the analytics SDK through ScreenAutoTracker; getTrackProperties at
     * the end adds no extra properties.
     */
    override fun getScreenUrl(): String {
        return "bi_transformtool"
    }

    /**
     * Holds the last non-null result from onParseResult; the buy button reads its
     * is_tb/is_jd/is_pdd flags to choose a list. A null callback does not clear it, so the
     * previous result stays in effect.
     */
    private var parseResult: ParseClipboardEntity? = null

    private lateinit var couponAdapter: CouponAdapter

    /**
     * Empty until a parse reaches the item-id step; the copy and share handlers skip tracking
     * while it is empty, and trackToolUse sends it as gid.
     */
    private var itemId = ""
    /**
     * Set to "taobao", "jd" or "pdd" by onParseResult and sent as platformType with every tool-use
     * event.
     */
    private var platType = ""

    override fun titleString() = "解析转链"

    override fun setTitleId() = R.layout.base_title_layout

    override fun setContentId() = R.layout.activity_parse_url

    override fun setListener() {
        super.setListener()
        // 解析转链按钮
        SensorsDataAPI.sharedInstance().setViewID(bi_parse_url_text,"bi_parseTransform")
        // The input is read at click time, and empty input only shows a "please enter content"
        // toast without reaching the presenter. This button and bi_parse_tb_millon differ only in
        // the boolean passed to parseUrl, false here and true there.
        bi_parse_url_text.setOnClickListener {
            val content = content_edit.text.toString()

            if (TextUtils.isEmpty(content)) {
                t("请输入内容")
            } else {
                presenter?.parseUrl(content, false)
            }
            // Runs after either branch, so a click is recorded even when the input was empty.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // 解析转链，isTbMillion 为 true
        bi_parse_tb_millon.setOnClickListener {
            val content = content_edit.text.toString()

            if (TextUtils.isEmpty(content)) {
                t("请输入内容")
            } else {
                presenter?.parseUrl(content, true)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // 粘贴
        paste_prase_text.setOnClickListener {
            // Pasting also fills content_edit and parses at once with the false flag; an empty
            // clipboard only shows a hint to copy something first.
            val content = ClipboardUtils.getText(this)
            if (TextUtils.isEmpty(content)) {
                t("请复制要转链的内容")
            } else {
                content_edit.setText(content)
                presenter?.parseUrl(content, false)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // 复制转链的结果 --img
        copy_result_img.setOnClickListener {
            // copyText ignores empty text. The event is sent only once a parse has set itemId, and
            // this image button reports a different action label than copy_result_text below.
            copyText(parse_result_edit.text.toString())

            if (itemId.isNotEmpty()) trackToolUse("复制转链结果")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // 复制转链的结果 --txt
        copy_result_text.setOnClickListener {
            copyText(parse_result_edit.text.toString())

            if (itemId.isNotEmpty()) trackToolUse("复制文案")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // 分享到微信
        share_weixin_text.setOnClickListener {
            // The text shown in the result box is passed to ShareHelper; an empty box is ignored
            // by shareToWeixin.
            shareToWeixin(parse_result_edit.text.toString())

            if (itemId.isNotEmpty()) trackToolUse("分享到微信")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // 领券购买
        buy_goods_text.setOnClickListener {
            // Nothing happens unless a non-empty result exists, and each platform acts only when
            // its list holds exactly one item. With several items the label shows a count and a
            // tap does nothing.
            if (parseResult != null && parseResult?.is_empty() == false) {
                // tb: prefers short_url and falls back to long_url, then opens the link through
                // AlibcHelper; an empty link gives a "jump failed" toast.
                if (parseResult?.is_tb() == true) {
                    if (tbCouponList.size == 1) {
                        val data = tbCouponList[0]
                        var url: String = if (!TextUtils.isEmpty(data.short_url)) {
                            data.short_url!!
                        } else {
                            data.long_url
                        }
                        if (!TextUtils.isEmpty(url)) {
                            AlibcHelper.getInstance().openUrl(this, url)
                        } else {
                            t("跳转失败")
                        }
                    }
                } else if (parseResult?.is_jd() == true) {
                    // jd uses short_url only, with no fallback, so an empty short_url always ends
                    // in the failure toast.
                    if (jdCouponList.size == 1) {
                        val data = jdCouponList[0]
                        var url = if (!TextUtils.isEmpty(data.short_url)) {
                            data.short_url!!
                        } else {
                            ""
                        }
                        if (!TextUtils.isEmpty(url)) {
                            NavigationUtils.openJdLink(this, url)
                        } else {
                            t("跳转失败")
                        }
                    }
                } else if (parseResult?.is_pdd() == true) {
                    // pdd prefers schema_url and falls back to short_url before opening through
                    // NavigationUtils.
                    if (pddCouponList.size == 1) {
                        val data = pddCouponList[0]
                        var url = if (!TextUtils.isEmpty(data.schema_url)) {
                            data.schema_url
                        } else {
                            data.short_url
                        }
                        if (!TextUtils.isEmpty(url)) {
                            NavigationUtils.openPddLink(this, url)
                        } else {
                            t("跳转失败")
                        }
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    // 复制文本
    private fun copyText(text: String) {
        // Empty text returns early, so no "copied" toast appears when there is no result yet.
        if (TextUtils.isEmpty(text)) return
        ClipboardUtils.copyText(this, text)
        t("复制成功")
    }

    /**
     * Order matters: the result panel starts hidden, and the adapter is created before
     * loadIntentContent can trigger a parse whose callback uses it.
     */
    override fun initView() {
        super.initView()
        parse_result_layout.visibility = View.GONE
        initRecyclerView()
        showContent()
        loadIntentContent()
    }

    private fun loadIntentContent() {
        // A "content" extra from the launching intent is shown and parsed exactly as if it had
        // been pasted, with the false flag.
        val content = intent.getStringExtra("content")
        if (!TextUtils.isEmpty(content)) {
            content_edit.setText(content)
            presenter?.parseUrl(content!!, false)
        }
    }

    // 生成推广链接
    private fun requestPromotionLink(entity: TbJdPddGoodsEntity) {

        if (!ApiClientHolder.getInstance().isHighCommission()){

            if (TbAuthManager.tbAuthData.tbParityAuthPid.isNullOrEmpty()) {
                ToastUtils.show("您的授权“比价工具”存在异常，请更新后重试。")
                return
            }
        }

        val map: MutableMap<kotlin.String, kotlin.Any> = java.util.HashMap()
        map["site_id"] = if (ApiClientHolder.getInstance().isHighCommission()) ApiClientHolder.getInstance().getSiteId() else UserManager.getInstance().getUserInfo(this@ParseUrlActivity.applicationContext).user_id

        map["goodsid"] = "${entity.itemId}"
        map["gid"] = ""
        map["pid"] = if (ApiClientHolder.getInstance().isHighCommission()) ApiClientHolder.getInstance().getPid() else TbAuthManager.tbAuthData.tbParityAuthPid
        map["relationId"] = if (ApiClientHolder.getInstance().isHighCommission()) ApiClientHolder.getInstance().getRelationId() else ""
        map["need_tpwd"] = "1"
        map["d_title"] = entity.itemName ?: ""
        map["time"] = (ServerTimeUtils.now().time / 1000).toString()
        map["need_short_link"] = "1"
        map["pic"] = entity.mainPic ?: ""
        val needLink = if (entity.couponPrice != null) {
            if (entity.couponPrice == 0) "1"
            else "0"
        } else {
            "1"
        }
        map["need_item_link"] = "$needLink"
        map["tkl_tpl_app"] = "1"
        map["biz_scene_id"] = "2"
        if (ApiClientHolder.getInstance().isHighCommission()){
            val highCommission: ApiClientHolder.AuthInfo? = ApiClientHolder.getInstance().getAuthInfo()
            map["auth_id"] = highCommission?.auth_id ?: ""
            map["promotion_type"] = "1"
        }else{
            map["key_type"] = 2
            map["auth_id"] = SpHelper.get(this@ParseUrlActivity, "appName","tbAuthId","") as String
        }
        Log.e("+++++=", "" + JSON.toJSONString(map))
        presenter?.getPrivilegeLink(map)
    }

    /**
     * After the base class reports the error, the result panel is hidden so stale results are not
     * shown beside it.
     */
    override fun showMsg(e: Throwable) {
        super.showMsg(e)
        parse_result_layout.visibility = View.GONE
    }


    // 上报工具使用事件
    private fun trackToolUse(content: String = "解析转链") {
        // Builds a "toolsUse" event tagged with 100000 and posts it on the default EventBus, which
        // leaves the actual reporting to that bus's subscribers. gid and platformType come from
        // the most recent parse; the action label defaults to the parse action.
        val eventBusBean = EventBusBean(100000)
        val map: MutableMap<String, String> = HashMap()
        map["toolsName"] = "解析转链"
        map["gid"] = itemId
        map["platformType"] = platType
        eventBusBean.setObjects(TrackUtil.TrackEvents.buildEvent("toolsUse", content, map))
        EventBus.getDefault().post(eventBusBean)
    }


    // 加载数据
    override fun onParseResult(parseUrlBean: ParseClipboardEntity?) {
        // Code "1" means success; any other code shows the result's msg, or "unknown error" when
        // msg is empty. A null result only hides the panel.
        if (parseUrlBean != null) {
            parseResult = parseUrlBean
            // The adapter receives every non-null result, even one whose code is not "1".
            couponAdapter.setParseResult(parseUrlBean)
            if (TextUtils.equals(parseUrlBean.code, "1")) {
                if (parseUrlBean.is_tb() ) {
                    val goods = parseUrlBean.data.tb
                    // When there is no first goods item, the platform's msgString is shown and the
                    // method returns, leaving the lists and views from the previous parse
                    // untouched.
                    if (goods.firstGoods() == null) {
                        val msg = goods.msgString
                        t(msg ?: "")
                        return
                    }
                    // The list is replaced, not appended, so the buy button only sees items from
                    // this parse.
                    tbCouponList.clear()
                    tbCouponList.addAll(goods.data)

                    tv_error_msg.visibility=View.GONE

                    if (tbCouponList.isNotEmpty()){
                        val msgCode = arrayListOf<String>("31","32")
                        // Only the first item whose code is "31" or "32" sets the banner text; a
                        // null code counts as "" and never matches. Example: codes [null, "32",
                        // "31"] show the second item's msg.
                        tbCouponList.firstOrNull { msgCode.contains(it.code?:"") }?.let {
                            tv_error_msg.visibility=View.VISIBLE
                            if ("31"==it.code){
                                tv_error_msg.text=it.msg
                            }
                            if ("32"==it.code){
                                tv_error_msg.text=it.msg
                            }
                        }

                        // Of the three branches, only this one shows coupon_rv and refreshes the
                        // adapter; the jd and pdd branches hide it.
                        parse_result_layout.visibility = View.VISIBLE
                        platType = "taobao"
                        if ("taobao" == "taobao") {
                            coupon_rv.visibility = View.VISIBLE
                            couponAdapter.notifyDataSetChanged()
                        } else {
                            coupon_rv.visibility = View.GONE
                        }
                        if (tbCouponList.isNotEmpty()) {
                            // The tracked id is the first goods item's material_id, and
                            // trackToolUse then reports the parse with the default label.
                            itemId = goods.firstGoods()?.material_id ?: ""
                        }
                        trackToolUse()

                        // Example: 3 items give "共3个商品" (3 items in total) in the lighter colour,
                        // while exactly 1 gives "领券购买" (get coupon and buy) in full colour,
                        // matching whether a tap on the button acts.
                        buy_goods_text.text =
                            if (tbCouponList.size != 1) "共${tbCouponList.size}个商品" else "领券购买"
                        buy_goods_text.setTextColor(
                            if (tbCouponList.size == 1) {
                                resources?.getColor(R.color.color_1962db)!!
                            } else {
                                resources?.getColor(R.color.color_661962DB)!!
                            })

                        // The output starts from the presenter's parse content, and each item's
                        // match text is replaced wherever it occurs, since String.replace changes
                        // every occurrence.
                        var text = presenter?.getParseContent() ?: ""

                        goods.data.forEach { entity ->
                            var matchStr = entity?.match ?: ""

                            // Matches containing "http", or items without short_tpwd, become
                            // short_url, or the "【转链失败】" (conversion failed) marker when short_url
                            // is empty. All other matches get the password text below.
                            if (matchStr.contains("http") || entity?.short_tpwd == null) {
                                var linkStr = entity?.short_url ?: ""
                                if (TextUtils.isEmpty(linkStr)) {
                                    linkStr = "【转链失败】"
                                }
                                text = text.replace(matchStr, linkStr)
                            } else {
                                val tpwd = entity?.short_tpwd ?: ""

                                //替换后的淘口令
                                var subContent = ApiClientHolder.getInstance().getTklTemplate()
                                // Drops the first and last characters of short_tpwd, so a
                                // 10-character value leaves its middle 8. Needs a length of at
                                // least 2, or substring throws.
                                val tpwdContent = tpwd.substring(1, tpwd.length - 1)
                                // The word "淘口令" in the template from ApiClientHolder is replaced
                                // by the trimmed password, and a null template yields "". The
                                // result is then joined with the configured suffix through
                                // FormatUtils.joinText.
                                var replaceTPwd = subContent?.replace("淘口令",
                                    tpwdContent) ?: ""

                                val shareTips = ApiClientHolder.getInstance().getTklSuffix() ?: ""
                                val shareTipContent = FormatUtils.joinText(replaceTPwd, shareTips)
                                text = text.replace(matchStr, shareTipContent)
                            }

                        }
                        parse_result_edit.setText(text)
                    } else {
                        t("转链失败")
                    }

                } else if (parseUrlBean.is_jd()) {
                    // A null or empty jd item list shows msgString and returns, keeping the old
                    // list and views, as in the tb branch.
                    val goods = parseUrlBean.data.jd
                    if (goods.data.isNullOrEmpty()) {
                        val msg = goods.msgString
                        t(msg ?: "")
                        return
                    }
                    jdCouponList.clear()
                    jdCouponList.addAll(goods.data)
                    tv_error_msg.visibility=View.GONE

                    if (jdCouponList.isNotEmpty()){
                        val msgCode = arrayListOf<String>("31","32")
                        jdCouponList.firstOrNull { msgCode.contains(it.code?:"") }?.let {
                            tv_error_msg.visibility=View.VISIBLE
                            if ("31"==it.code){
                                tv_error_msg.text=it.msg
                            }
                            if ("32"==it.code){
                                tv_error_msg.text=it.msg
                            }
                        }

                        parse_result_layout.visibility = View.VISIBLE
                        platType = "jd"
                        if ("jd" == "taobao") {
                            coupon_rv.visibility = View.VISIBLE
                            couponAdapter.notifyDataSetChanged()
                        } else {
                            coupon_rv.visibility = View.GONE
                        }
                        if (jdCouponList.isNotEmpty()) {
                            // jd tracks the item_id of the first item's goods, or "" when goods or
                            // item_id is null.
                            itemId = jdCouponList[0].goods?.item_id ?: ""
                        }
                        trackToolUse()

                        buy_goods_text.text =
                            if (jdCouponList.size != 1) "共${jdCouponList.size}个商品" else "领券购买"
                        buy_goods_text.setTextColor(
                            if (jdCouponList.size == 1) {
                                resources?.getColor(R.color.color_1962db)!!
                            } else {
                                resources?.getColor(R.color.color_661962DB)!!
                            })

                        var text = presenter?.getParseContent() ?: ""
                        // jd items always substitute short_url, so an item with an empty short_url
                        // simply removes its match from the text.
                        goods.data.forEach { entity ->
                            val matchStr = entity?.match ?: ""
                            var linkStr = entity?.short_url ?: ""
                            text = text.replace(matchStr, linkStr)
                        }
                        parse_result_edit.setText(text)
                    } else {
                        t("转链失败")
                    }
                } else if (parseUrlBean.is_pdd()) {
                    val goods = parseUrlBean.data.pdd
                    // Same early return as jd when the pdd item list is null or empty.
                    if (goods.data.isNullOrEmpty()) {
                        val msg = goods.msgString
                        t(msg ?: "")
                        return
                    }
                    pddCouponList.clear()
                    pddCouponList.addAll(goods.data)
                    tv_error_msg.visibility=View.GONE

                    if (pddCouponList.isNotEmpty()){
                        val msgCode = arrayListOf<String>("31","32")
                        pddCouponList.firstOrNull { msgCode.contains(it.code?:"") }?.let {
                            tv_error_msg.visibility=View.VISIBLE
                            if ("31"==it.code){
                                tv_error_msg.text=it.msg
                            }
                            if ("32"==it.code){
                                tv_error_msg.text=it.msg
                            }
                        }

                        parse_result_layout.visibility = View.VISIBLE
                        platType = "pdd"
                        if ("pdd" == "taobao") {
                            coupon_rv.visibility = View.VISIBLE
                            couponAdapter.notifyDataSetChanged()
                        } else {
                            coupon_rv.visibility = View.GONE
                        }
                        if (pddCouponList.isNotEmpty()) {
                            // pdd tracks the first item's goods_sign.
                            itemId = pddCouponList[0].goods.goods_sign ?: ""
                        }
                        trackToolUse()

                        buy_goods_text.text =
                            if (pddCouponList.size != 1) "共${pddCouponList.size}个商品" else "领券购买"
                        buy_goods_text.setTextColor(
                            if (pddCouponList.size == 1) {
                                resources?.getColor(R.color.color_1962db)!!
                            } else {
                                resources?.getColor(R.color.color_661962DB)!!
                            })

                        var text = presenter?.getParseContent() ?: ""
                        // As for jd, each match is replaced by short_url, with no failure marker.
                        goods.data.forEach { entity ->
                            val matchStr = entity?.match ?: ""
                            var linkStr = entity?.short_url ?: ""
                            text = text.replace(matchStr, linkStr)
                        }
                        parse_result_edit.setText(text)
                    } else {
                        t("转链失败")
                    }
                } else {
                    // A successful code with none of the three platform flags set counts as a
                    // conversion failure.
                    t("转链失败")
                }
            } else {
                t(if (TextUtils.isEmpty(parseUrlBean.msg)) "未知错误" else parseUrlBean.msg)
            }
        } else {
            parse_result_layout.visibility = View.GONE
        }
    }

    /**
     * Filled only by onParseResult and read by the buy button. Property initializers run at
     * construction, so the lists exist before any handler uses them.
     */
    private val tbCouponList = arrayListOf<ParseClipboardEntity.TaoBaoDataBean.TaoBaoBean>()

    private val jdCouponList = arrayListOf<ParseClipboardEntity.JdDataBean.JdBean>()

    private val pddCouponList = arrayListOf<ParseClipboardEntity.PddDataBean.PddBean>()

    private fun initRecyclerView() {
        // Assigns the lateinit couponAdapter; onParseResult calling setParseResult before this
        // line would throw UninitializedPropertyAccessException.
        couponAdapter = CouponAdapter(this)
        coupon_rv.layoutManager = LinearLayoutManager(this)
        coupon_rv.adapter = couponAdapter
    }

    // 分享到微信
    private fun shareToWeixin(content: String) {
        // Empty text is not shared; otherwise the text goes to ShareHelper with share type 1.
        if (TextUtils.isEmpty(content)) {
            return
        }
        ShareHelper.getInstance().shareText(this@ParseUrlActivity, 1, "$content")
    }

    /**
     * Creates the presenter that the click handlers and loadIntentContent call through the
     * nullable presenter property.
     */
    override fun initPresenter() = ParseUrlPresenter()

    /**
     * Presenter callback that opens the privilege shortLink through AlibcHelper, passing "" when
     * shortLink is null.
     */
    override fun openPrivilegeLink(data: PrivilegeBean) {
        val shortLink = data.shortLink
        AlibcHelper.getInstance().openUrl(
            this,
            shortLink ?: ""
        )

    }

    /**
     * Adds no extra properties to the screen-view event named by getScreenUrl.
     */
    override fun getTrackProperties(): JSONObject {
        return JSONObject()
    }
}
