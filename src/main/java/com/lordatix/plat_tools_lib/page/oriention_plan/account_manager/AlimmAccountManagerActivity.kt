/*
 * Shows the accounts kept in AlmmUserStore as one line each in a single text view. The text is
 * rebuilt from the store on every onResume. The add button opens AlmmAccountSettingDialog to add
 * or re-log an account.
 */
package com.lordatix.plat_tools_lib.page.oriention_plan.account_manager

import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lordatix.common.database.AlmmUserStore
import com.lordatix.kotlinbase.base.BaseActivity
import com.lordatix.plat_tools_lib.R
import com.lordatix.plat_tools_lib.page.oriention_plan.AlmmAccountSettingDialog

/**
 * 联盟账号管理（/tool/oritention/plan/acc_manager）：本机存着的账号（失效的要重新登录），
 * 添加或重新登录都经 AlmmAccountSettingDialog
 */
@Route(path = "/tool/oritention/plan/acc_manager")
class AlimmAccountManagerActivity : BaseActivity() {

    override fun setContentId(): Int = R.layout.tools_ac_account_manager

    override fun setTitleId(): Int = com.lordatix.kotlinbase.R.layout.base_title_layout

    override fun titleString(): String = "联盟账号管理"

    override fun onResume() {
        super.onResume()
        // Queried on each resume rather than once in initView, so the list matches the store
        // whenever the page returns to the front.
        val accounts = AlmmUserStore.queryAll()
        // An empty store shows a hint. Otherwise each account shows mmNick, or acctountName when
        // mmNick is null, with memberid in brackets. Invalid accounts get 需重新登录, e.g. "Tom（101）
        // 需重新登录".
        findViewById<TextView>(R.id.tv_accounts).text = if (accounts.isEmpty()) "暂无账号，请先添加" else
            accounts.joinToString("\n") { "${it.mmNick ?: it.acctountName}（${it.memberid}）" + if (it.isValid) "" else " 需重新登录" }
    }

    override fun setListener() {
        super.setListener()
        findViewById<TextView>(R.id.tv_add).setOnClickListener {
            AlmmAccountSettingDialog().show(supportFragmentManager, "almm_account")
        }
    }
}
