/*
 * Lists the user's JD authorizations from AuthPresenter.getJdAuthList and refreshes them on every
 * resume. Rows have only an edit button, because the set-default and delete buttons of the shared
 * row layout are hidden. Edit opens the JD form with that entry and the add button opens it with
 * null. Tapping a row opens the authorization detail as type 2 and passes the entry along.
 */
package com.lordatix.plat_user_lib.page.auth_manager.jd_auth

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordatix.basekit.entity.JdAuthEntity
import com.lordatix.basekit.util.ClickFilterUtil
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.kotlinbase.base.MvpBaseActivity
import com.lordatix.plat_user_lib.R
import com.lordatix.plat_user_lib.page.auth_manager.AuthManagerContract
import com.lordatix.plat_user_lib.page.auth_manager.AuthPresenter
import com.lordatix.plat_user_lib.page.auth_manager.showAuthRows
import com.lordatix.uikit.LoadingHelper
import kotlinx.android.synthetic.main.activity_plat_auth_manager.*
import util.TimeUtil

/** The user's JD authorizations: add or edit one (AddJDAuthActivity); a row opens its PIDs. */
@Route(path = "/user/jd/auth")
class JdAuthManagerActivity : MvpBaseActivity<AuthPresenter>(), AuthManagerContract.JdView {

    /**
     * The adapter holds this same list, so onJdAuthListResult refills it in place.
     */
    private val authList = mutableListOf<JdAuthEntity>()
    private val adapter = object : BaseQuickAdapter<JdAuthEntity, BaseViewHolder>(R.layout.user_item_auth, authList) {
        override fun convert(helper: BaseViewHolder, item: JdAuthEntity) {
            // expire_time holds seconds as text and is scaled to milliseconds. A missing or
            // non-numeric value becomes 0. For example, "1000" becomes 1,000,000 ms.
            val expire = TimeUtil.formatTime((item.expire_time?.toLongOrNull() ?: 0L) * 1000)
            // Without a key no expiry is shown, so the 0 fallback appears only when a key exists
            // without a valid expiry.
            helper.setText(R.id.tv_auth_name, "联盟ID：" + item.union_id)
                .setText(R.id.tv_auth_expire, if (item.key.isNullOrEmpty()) "未设置授权key" else "授权key到期时间：$expire")
                .setText(R.id.tv_update_auth, "修改")
                .addOnClickListener(R.id.tv_update_auth)
            // The row layout is shared with the PID list, and these two actions do not apply here.
            helper.getView<View>(R.id.tv_set_default).visibility = View.GONE
            helper.getView<View>(R.id.tv_delete_auth).visibility = View.GONE
        }
    }

    override fun initPresenter(): AuthPresenter = AuthPresenter()

    override fun titleString(): String = "京东授权管理"

    override fun setContentId(): Int = R.layout.activity_plat_auth_manager

    override fun setTitleId(): Int = R.layout.base_title_layout

    override fun showLoading() {
        LoadingHelper.show(this, "")
    }

    override fun hideLoading() {
        LoadingHelper.dismiss()
    }

    override fun initView() {
        super.initView()
        showContent()
        btn_add_auth.text = "新增京东授权"
        showAuthRows(adapter, "您还没有添加京东授权")
    }

    /**
     * Refreshes the list on every resume.
     */
    override fun onResume() {
        super.onResume()
        // Also the first load: authorizations saved on the JD form show once back here.
        presenter?.getJdAuthList()
    }

    override fun onJdAuthListResult(data: List<JdAuthEntity>) {
        authList.clear()
        authList.addAll(data)
        adapter.notifyDataSetChanged()
    }

    override fun setListener() {
        super.setListener()
        // Null opens the form to add a new authorization, and fast repeat taps are dropped.
        btn_add_auth.setOnClickListener {
            if (!ClickFilterUtil.isFastClick(it)) {
                NavigationUtils.toJdAuth(null)
            }
        }
        // Only tv_update_auth is registered as a child click, so every child click is an edit.
        adapter.setOnItemChildClickListener { _, _, position ->
            NavigationUtils.toJdAuth(authList[position])
        }
        // A row opens its PIDs; the PID form reads the authorization's key state.
        adapter.setOnItemClickListener { _, _, position ->
            val item = authList[position]
            // Type 2 makes the detail screen use the JD endpoints. The Bundle carries the entry as
            // jdAuthEntity, which the detail screen forwards to its PID form.
            NavigationUtils.toAuthDetail(2, item.id ?: "", item.union_id ?: "", "",
                Bundle().apply { putSerializable("jdAuthEntity", item) })
        }
    }
}
