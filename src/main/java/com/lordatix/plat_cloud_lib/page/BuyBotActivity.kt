/*
 * Lets the user pick a robot plan and pay for it. initView loads the plans into PlanAdapter and
 * preselects the first enabled one. choose keeps the selection in both the activity and the
 * adapter, and clears orderId when the plan changes. pay creates an order only when none is held
 * and then has checkPaid ask for its status. Status 1 opens the result page and closes this one;
 * any other status keeps the order, so the next tap only rechecks it.
 */
package com.lordatix.plat_cloud_lib.page

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.JsonObject
import com.lordatix.kotlinbase.api.ObserverOnNextListener
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.base.BaseActivity
import com.lordatix.kotlinbase.observer.progress.ProgressObserver
import com.lordatix.plat_cloud_lib.R
import com.lordatix.plat_cloud_lib.bean.BuyBotBean
import com.lordatix.plat_cloud_lib.bean.PayStatus
import com.lordatix.plat_cloud_lib.net.api.CloudApi

/**
 * 购买机器人：选择套餐、下单支付；支付完成（PayStatus 1）后进入支付结果页，未支付则提示
 */
@Route(path = "/cloud/buy/bot")
class BuyBotActivity : BaseActivity() {

    private val adapter = PlanAdapter()
    /**
     * The plan that pay orders; it stays null until choose accepts an enabled plan.
     */
    private var selected: BuyBotBean? = null
    /** The order of the chosen plan, once made; paying again asks its status. */
    private var orderId: String? = null

    override fun setContentId(): Int = R.layout.cloud_ac_buy_bot

    override fun setTitleId(): Int = R.layout.base_title_layout

    override fun titleString(): String = "购买机器人"

    override fun initView() {
        super.initView()
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@BuyBotActivity.adapter
        }
        adapter.setOnItemClickListener { _, _, position -> choose(adapter.getItem(position)) }
        CloudApi.getBuyBotList()
            .compose(RxSchedulers.io_main())
            .subscribe(ProgressObserver(this, listener<List<BuyBotBean>> { plans ->
                adapter.setNewData(plans)
                // If no plan is enabled nothing is preselected, and pay asks the user to choose
                // one.
                plans.firstOrNull { it.isEnable }?.let { choose(it) }
            }))
    }

    override fun setListener() {
        super.setListener()
        findViewById<View>(R.id.tv_pay).setOnClickListener { pay() }
    }

    private fun <T> listener(next: (T) -> Unit) = object : ObserverOnNextListener<T> {
        override fun onNext(t: T) = next(t)

        override fun onError(e: Throwable) = t(e.message)
    }

    private fun choose(plan: BuyBotBean) {
        if (!plan.isEnable) {
            t("该套餐暂不可购买")
            return
        }
        // This is an identity check. Tapping the same plan again keeps its order, while a
        // different plan drops the order so that pay creates a new one for the new plan's day
        // value.
        if (plan !== selected) {
            orderId = null
        }
        selected = plan
        adapter.selected = plan
        // Redraws every row so the previous plan's mark clears. For example, a plan priced 99
        // makes the button read 立即支付 ¥99.
        adapter.notifyDataSetChanged()
        findViewById<TextView>(R.id.tv_pay).text = "立即支付 ¥${plan.price}"
    }

    private fun pay() {
        // With no plan chosen, the Elvis branch shows the toast and returns from pay.
        val plan = selected ?: return t("请选择套餐")
        val order = orderId
        if (order != null) {
            checkPaid(order)
            return
        }
        CloudApi.createOrder(plan.day)
            .compose(RxSchedulers.io_main())
            .subscribe(ProgressObserver(this, listener<JsonObject> {
                // The id is kept before the status check, so a later tap rechecks this order
                // instead of creating a second one.
                orderId = it.get("order_id").asString
                checkPaid(orderId!!)
            }))
    }

    private fun checkPaid(order: String) {
        CloudApi.getPayStatus(order)
            .compose(RxSchedulers.io_main())
            .subscribe(ProgressObserver(this, listener<PayStatus> {
                // Only status 1 counts as paid; any other value keeps orderId, so tapping pay
                // again only re-queries this order.
                if (it.status == 1) {
                    startActivity(PayResultActivity.newIntent(this, true))
                    finish()
                } else {
                    t("订单未支付，请完成支付后再试")
                }
            }))
    }

    /**
     * Marks the row whose plan is the same object as selected; the activity sets selected and then
     * calls notifyDataSetChanged.
     */
    class PlanAdapter : BaseQuickAdapter<BuyBotBean, BaseViewHolder>(R.layout.cloud_item_buy_bot) {
        var selected: BuyBotBean? = null

        override fun convert(helper: BaseViewHolder, item: BuyBotBean) {
            helper.setText(R.id.tv_day, "${item.day}天")
            helper.setText(R.id.tv_price, "¥${item.price}")
            // The original price shows only when it is above the price. For example, origin 199
            // with price 99 shows 原价¥199, while an equal or lower origin leaves the field blank.
            helper.setText(R.id.tv_origin, if (item.origin > item.price) "原价¥${item.origin}" else "")
            helper.getView<View>(R.id.img_select).isSelected = item === selected
        }
    }
}
