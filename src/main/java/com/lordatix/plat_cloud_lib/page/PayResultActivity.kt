/*
 * Shows the screen reached after a purchase, with a fixed top-bar title and two text buttons.
 * newIntent packs a boolean result into a nested Bundle. initView wires the back button and both
 * text buttons. Both text buttons post the same EventBusBean code on the default EventBus before
 * the page closes, so subscribers hear about it whichever one is tapped.
 */
package com.lordatix.plat_cloud_lib.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lordatix.basekit.bean.EventBusBean
import com.lordatix.basekit.mvp.BaseMvpActivity
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.plat_cloud_lib.R
import com.lordatix.plat_cloud_lib.presenter.PayResultPresenter
import com.lordatix.uikit.topbar.QMUITopBar
import constants.BundleKeys
import contract.DdqLiveListContract
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

/**
 * @Description: 支付结果页面
 */
@Route(path = "/cloud/pay/resulte")
class PayResultActivity : BaseMvpActivity<PayResultPresenter>(), DdqLiveListContract.View {

    companion object Launcher {
        /**
         * The flag is not put directly on the Intent: a reader must first fetch the
         * BundleKeys.EXTRA_BUNDLE extra, then read "success" from that Bundle.
         */
        fun newIntent(context: Context, payResult: Boolean): Intent? {
            return Intent(context, PayResultActivity::class.java).apply {
                val bundle = Bundle()
                bundle.putBoolean("success", payResult)
                putExtra(BundleKeys.EXTRA_BUNDLE, bundle)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.cloud_ac_pay_result
    }

    /**
     * Starts as true and keeps that value until setPayResult replaces it.
     */
    private var payResult = true

    private var loopObserver: Disposable? = null

    override fun initView() {
        findViewById<QMUITopBar>(R.id.top_bar).addBackButton().setOnClickListener { finish() }

        findViewById<QMUITopBar>(R.id.top_bar).setTitle("购买成功")

        // The event is posted before navigating to the buy-again flow, and finish then removes
        // this page from the back stack.
        findViewById<TextView>(R.id.buy_again_text).setOnClickListener {
            val  bean = EventBusBean(66669)
            EventBus.getDefault().post(bean)

            NavigationUtils.toBuyAgain(this)
            finish()
        }

        // Posts the same event code as the other button but only closes the page, with no
        // navigation.
        findViewById<TextView>(R.id.set_bot_text).setOnClickListener {
            val  bean = EventBusBean(66669)
            EventBus.getDefault().post(bean)

           finish()
        }
    }

    override fun createPresenter(): PayResultPresenter = PayResultPresenter()

    fun checkPayResult() {}

    override fun setPayResult(sucess: Boolean) {
        payResult = sucess
    }
}
