/*
 * Shows the user's cloud-order robots and, when there is at least one, lets them edit the WeChat
 * and QQ send templates. initView asks for the robot list, and showRobots turns its size into the
 * count text and the visibility of the entries. For a non-empty list showRobots calls
 * loadTempletes, which fetches both templates, stores them in p and q, and puts one
 * TempletePageFragment per platform into its frame. saveTempletes sends p and q as they stand when
 * the button is tapped, so edits reach the server only once they have been written into these
 * fields.
 */
package com.lordatix.plat_cloud_lib.page

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lordatix.basekit.bean.SimpleResponseEntity
import com.lordatix.basekit.entity.ModifyTempleteBean
import com.lordatix.basekit.entity.cloud_send_order.BotListConfigBean
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.ObserverOnNextListener
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.base.BaseActivity
import com.lordatix.kotlinbase.observer.progress.ProgressObserver
import com.lordatix.plat_cloud_lib.R
import com.lordatix.plat_cloud_lib.page.fragment.TempletePageFragment

/**
 * 云发单机器人：有机器人时进入机器人列表、通用设置，并编辑发单的微信与 QQ 模版（p、q 由模版页写入）；没有时只可购买
 */
@Route(path = "/cloud/bot/setting")
class BotSetActivity : BaseActivity() {

    /** The WeChat (p) and QQ (q) templates as the two template pages hold them. */
    @JvmField
    var p = ""
    @JvmField
    var q = ""

    override fun setContentId(): Int = R.layout.cloud_ac_bot_set

    override fun setTitleId(): Int = R.layout.base_title_layout

    override fun titleString(): String = "云发单机器人"

    override fun initView() {
        super.initView()
        // On error only the message is toasted and showRobots never runs, so the count text and
        // the three entries keep whatever state the layout gives them.
        ApiController.service.getRobotList(HashMap())
            .compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData<List<BotListConfigBean.ListBean>>())
            .subscribe(ProgressObserver(this, object : ObserverOnNextListener<List<BotListConfigBean.ListBean>> {
                override fun onNext(t: List<BotListConfigBean.ListBean>) = showRobots(t.size)

                override fun onError(e: Throwable) = t(e.message)
            }))
    }

    /**
     * Works from the robot count alone. With 3 robots the text reads 我的机器人：3个, the list,
     * general-setting and template views become VISIBLE, and the templates load. With 0 the text
     * says there are no robots, those three views are GONE, and no template request is made.
     */
    private fun showRobots(count: Int) {
        findViewById<TextView>(R.id.tv_bot_count).text = if (count > 0) "我的机器人：${count}个" else "您还没有机器人"
        val visibility = if (count > 0) View.VISIBLE else View.GONE
        findViewById<View>(R.id.tv_bot_list).visibility = visibility
        findViewById<View>(R.id.tv_general_setting).visibility = visibility
        findViewById<View>(R.id.layout_templete).visibility = visibility
        if (count > 0) {
            loadTempletes()
        }
    }

    /**
     * Turns a lambda into the success handler and toasts every error's message; loadTempletes and
     * saveTempletes both use it.
     */
    private fun <T> listener(next: (T) -> Unit) = object : ObserverOnNextListener<T> {
        override fun onNext(t: T) = next(t)

        override fun onError(e: Throwable) = t(e.message)
    }

    private fun loadTempletes() {
        ApiController.service.getRobotGeneralSettingTmp()
            .compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData(JsonObject::class.java))
            .subscribe(ProgressObserver(this, listener<JsonObject> {
                // A missing tpl_wx or tpl_qq becomes an empty string, and missing tag lists become
                // empty lists, so each page receives non-null text and tags.
                val bean = Gson().fromJson(it, ModifyTempleteBean::class.java)
                p = bean.tpl_wx ?: ""
                q = bean.tpl_qq ?: ""
                // replace, not add, so a second load swaps the pages instead of stacking them;
                // page type 1 goes into the WeChat frame and type 2 into the QQ frame.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_templete_wx, TempletePageFragment.newInstance(1, p, ArrayList(bean.tpl_tag_wx.orEmpty())), "wx")
                    .replace(R.id.fl_templete_qq, TempletePageFragment.newInstance(2, q, ArrayList(bean.tpl_tag_qq.orEmpty())), "qq")
                    .commit()
            }))
    }

    private fun saveTempletes() {
        // Sends both templates in one request under the keys tpl_wx and tpl_qq; p and q are left
        // unchanged whether the save succeeds or fails.
        ApiController.service.modifyRobotGeneralSettingTmp(hashMapOf("tpl_wx" to p, "tpl_qq" to q))
            .compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData(SimpleResponseEntity::class.java))
            .subscribe(ProgressObserver(this, listener<SimpleResponseEntity> { t("模版已保存") }))
    }

    override fun setListener() {
        super.setListener()
        findViewById<View>(R.id.tv_bot_list).setOnClickListener { startActivity(Intent(this, BotListConfigActivity::class.java)) }
        findViewById<View>(R.id.tv_general_setting).setOnClickListener { startActivity(Intent(this, RobotGeneralSettingActivity::class.java)) }
        findViewById<View>(R.id.tv_buy_bot).setOnClickListener { startActivity(Intent(this, BuyBotActivity::class.java)) }
        // The save button is wired whatever the robot count; p and q are empty strings until
        // loadTempletes succeeds, so saving before that posts two empty templates.
        findViewById<View>(R.id.tv_save_templete).setOnClickListener { saveTempletes() }
    }
}
