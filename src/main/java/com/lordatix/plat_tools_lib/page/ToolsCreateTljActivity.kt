/*
 * Shows the tools_ac_create_tlj layout under a top bar with a fixed title and a back button that
 * closes the activity. It uses a plain BasePresenter3 with no logic of its own, and callers get
 * the launch Intent from createIntent.
 */
package com.lordatix.plat_tools_lib.page

import android.content.Context
import android.content.Intent
import android.view.View
import com.lordatix.basekit.mvp.BaseMvpActivity
import com.lordatix.basekit.mvp.MvpView
import com.lordatix.basekit.mvp.BasePresenter3
import com.lordatix.plat_tools_lib.R
import com.lordatix.uikit.topbar.QMUITopBar

class ToolsCreateTljActivity : BaseMvpActivity<BasePresenter3<MvpView>>(), MvpView {

    companion object {
        fun createIntent(c: Context):Intent{
            return Intent(c,ToolsCreateTljActivity::class.java)
        }
    }

    override fun createPresenter(): BasePresenter3<MvpView> {
        return BasePresenter3<MvpView>()
    }

    override fun getLayoutId(): Int {
        return R.layout.tools_ac_create_tlj
    }

    override fun initView() {
        findViewById<QMUITopBar>(R.id.top_bar).setTitle("创建淘礼金")
        // addBackButton returns the button view, and its click handler finishes the activity.
        findViewById<QMUITopBar>(R.id.top_bar).addBackButton().setOnClickListener { onBackClick(it) }


    }

    private fun onBackClick(view: View?) {
        finish()
    }
}
