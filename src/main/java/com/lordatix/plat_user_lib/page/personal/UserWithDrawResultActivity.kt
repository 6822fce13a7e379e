/*
 * Shows the screen after a withdrawal. The view from b() on the top bar is wired to the finish
 * handler, and a right-hand text button opens the withdrawal record list. Finishing posts an
 * EventBus event and then closes the activity. getLayoutId and createPresenter override base-class
 * hooks with this screen's layout and a new WithDrawResultPresenter, and other screens open it
 * through the companion createLaunchIntent.
 */
package com.lordatix.plat_user_lib.page.personal

import android.content.Context
import android.content.Intent
import android.view.View
import com.lordatix.basekit.bean.EventBusBean
import com.lordatix.basekit.mvp.BaseMvpActivity
import com.lordatix.plat_user_lib.R
import com.lordatix.plat_user_lib.page.personal.presenter.WithDrawResultPresenter
import com.lordatix.plat_user_lib.page.withdraw.UserWithdrawListActivity
import com.lordatix.uikit.topbar.QMUITopBar
import org.greenrobot.eventbus.EventBus

/**
 * 提现结果
 */
class UserWithDrawResultActivity : BaseMvpActivity<WithDrawResultPresenter>() {

    override fun getLayoutId(): Int {
        return R.layout.user_ac_with_draw_result
    }

    override fun initView() {
        findViewById<QMUITopBar>(R.id.top_bar).D("提现结果")
        findViewById<QMUITopBar>(R.id.top_bar).b().setOnClickListener { onFinishClick(it) }
        findViewById<QMUITopBar>(R.id.top_bar).addRightTextButton("提现记录 ", R.id.qmui_topbar_item_right_menu1).apply {
            setTextColor(applicationContext.resources.getColor(R.color.t_1))
            setOnClickListener { onRecordClick(it) }
        }
    }

    //点击完成
    private fun onFinishClick(view: View) {
        // The event is posted before finish(), so subscribers on the default bus receive it before
        // this activity closes.
        EventBus.getDefault().post(EventBusBean(35555))
        finish()
    }

    //点击提现记录
    private fun onRecordClick(view: View) {
        startActivity(UserWithdrawListActivity.createLaunchIntent(applicationContext))
    }

    override fun createPresenter(): WithDrawResultPresenter {
        return WithDrawResultPresenter()
    }

    companion object {
        @JvmStatic
        fun createLaunchIntent(c: Context): Intent? {
            return Intent(c, UserWithDrawResultActivity::class.java)
        }
    }

}
