package com.lordatix.plat_cloud_lib.page

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lordatix.basekit.entity.cloud_send_order.BotListConfigBean
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.ObserverOnNextListener
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.base.BaseActivity
import com.lordatix.kotlinbase.observer.progress.ProgressObserver
import com.lordatix.plat_cloud_lib.R

/**
 * 云发单机器人：有机器人时进入机器人列表与通用设置，没有时只可购买
 */
@Route(path = "/cloud/bot/setting")
class BotSetActivity : BaseActivity() {

    override fun setContentId(): Int = R.layout.cloud_ac_bot_set

    override fun setTitleId(): Int = R.layout.base_title_layout

    override fun titleString(): String = "云发单机器人"

    override fun initView() {
        super.initView()
        ApiController.service.getRobotList(HashMap())
            .compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData<List<BotListConfigBean.ListBean>>())
            .subscribe(ProgressObserver(this, object : ObserverOnNextListener<List<BotListConfigBean.ListBean>> {
                override fun onNext(t: List<BotListConfigBean.ListBean>) = showRobots(t.size)

                override fun onError(e: Throwable) = t(e.message)
            }))
    }

    private fun showRobots(count: Int) {
        findViewById<TextView>(R.id.tv_bot_count).text = if (count > 0) "我的机器人：${count}个" else "您还没有机器人"
        val visibility = if (count > 0) View.VISIBLE else View.GONE
        findViewById<View>(R.id.tv_bot_list).visibility = visibility
        findViewById<View>(R.id.tv_general_setting).visibility = visibility
    }

    override fun setListener() {
        super.setListener()
        findViewById<View>(R.id.tv_bot_list).setOnClickListener { startActivity(Intent(this, BotListConfigActivity::class.java)) }
        findViewById<View>(R.id.tv_general_setting).setOnClickListener { startActivity(Intent(this, RobotGeneralSettingActivity::class.java)) }
        findViewById<View>(R.id.tv_buy_bot).setOnClickListener { startActivity(Intent(this, BuyBotActivity::class.java)) }
    }
}
