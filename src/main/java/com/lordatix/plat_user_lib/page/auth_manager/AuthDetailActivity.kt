/*
 * Keeps one authorization's PIDs in a list that the adapter shows directly. The list is reloaded
 * through AuthPresenter on every resume and after each default change or delete. The type extra
 * picks both the presenter's endpoints and the form route: type 1 opens the Taobao form, any other
 * type the JD one, and type 3 hides adding and editing. showAuthRows, which the JD list screen
 * also calls, sets up the shared list layout.
 */
package com.lordatix.plat_user_lib.page.auth_manager

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.lordatix.basekit.dialog.NormalHintVerticalDialog
import com.lordatix.basekit.entity.PidEntity
import com.lordatix.basekit.util.ClickFilterUtil
import com.lordatix.kotlinbase.base.MvpBaseActivity
import com.lordatix.plat_user_lib.R
import com.lordatix.uikit.LoadingHelper
import decoration.SpaceItemDecoration
import kotlinx.android.synthetic.main.activity_plat_auth_manager.*

/**
 * An authorization's detail (type 1 Taobao, 2 JD, 3 PDD; authId, the account's name): its PIDs, set
 * the default one, delete one, add or edit one through the platform's PID form (PDD has none).
 */
@Route(path = "/user/auth/detail")
class AuthDetailActivity : MvpBaseActivity<AuthPresenter>(), AuthManagerContract.PidView {

    // The adapter holds this same list, so onPidsLoaded replaces its contents in place instead of
    // assigning a new list.
    private val pids = mutableListOf<PidEntity>()
    private val adapter = object : BaseQuickAdapter<PidEntity, BaseViewHolder>(R.layout.user_item_auth, pids) {
        override fun convert(helper: BaseViewHolder, item: PidEntity) {
            // Any is_default other than "1" counts as not the default, and for the default row the
            // button label reads 默认PID.
            helper.setText(R.id.tv_auth_name, item.remark)
                .setText(R.id.tv_auth_expire, "PID：" + item.pid)
                .setText(R.id.tv_set_default, if (item.is_default == "1") "默认PID" else "设为默认")
                .setText(R.id.tv_update_auth, "修改")
                .addOnClickListener(R.id.tv_set_default, R.id.tv_update_auth, R.id.tv_delete_auth)
            // no PID form for PDD: no editing
            helper.getView<View>(R.id.tv_update_auth).visibility = if (type == 3) View.GONE else View.VISIBLE
        }
    }
    // Read from the intent on each use. A missing type falls back to 1 (Taobao), and a missing
    // authId to an empty string.
    private val type get() = intent.getIntExtra("type", 1)
    private val authId get() = intent.getStringExtra("authId") ?: ""

    override fun initPresenter(): AuthPresenter = AuthPresenter()

    override fun setContentId(): Int = R.layout.activity_plat_auth_manager

    override fun setTitleId(): Int = R.layout.base_title_layout

    // The title also serves as account_name for the PID form.
    override fun titleString(): String = intent.getStringExtra("name") ?: ""

    override fun showLoading() = LoadingHelper.show(this, "")

    override fun hideLoading() = LoadingHelper.dismiss()

    override fun initView() {
        super.initView()
        showContent()
        btn_add_auth.text = "新增推广位"
        // Type 3 cannot add PIDs, only set the default or delete one.
        btn_add_auth.visibility = if (type == 3) View.GONE else View.VISIBLE
        showAuthRows(adapter, "该授权下还没有推广位")
    }

    override fun onResume() {
        super.onResume()
        // Also the first load: PIDs saved on the PID form show once back here.
        presenter?.loadPids(type, authId)
    }

    // The new list replaces the old one entirely, so a PID deleted on the server disappears here.
    override fun onPidsLoaded(data: List<PidEntity>) {
        pids.clear()
        pids.addAll(data)
        adapter.notifyDataSetChanged()
    }

    // After a change the list is fetched again instead of being edited locally, so the default
    // flag shown is the server's.
    override fun onPidsChanged() {
        presenter?.loadPids(type, authId)
    }

    /** The platform's PID form under this authorization: a new PID, or pid to edit. */
    private fun openPidForm(pid: PidEntity?) {
        // Type 2 maps to the JD route. Type 3 would too, but its add and edit buttons are hidden.
        // The jdAuthEntity extra is passed on as this screen received it, which is null when none
        // was given.
        ARouter.getInstance().build(if (type == 1) "/user/auth/add_tb_extension" else "/user/auth/add_jd_extension")
            .withString("auth_id", authId)
            .withString("account_name", titleString())
            .withSerializable("pid_entity", pid)
            .withSerializable("jdAuthEntity", intent.getSerializableExtra("jdAuthEntity"))
            .navigation(this)
    }

    override fun setListener() {
        super.setListener()
        btn_add_auth.setOnClickListener {
            // Rapid repeat taps are dropped, so only one form opens.
            if (!ClickFilterUtil.isFastClick(it)) {
                openPidForm(null)
            }
        }
        // position indexes pids directly, because the adapter's rows are this list.
        adapter.setOnItemChildClickListener { _, view, position ->
            val pid = pids[position]
            when (view.id) {
                // Tapping the current default sends nothing.
                R.id.tv_set_default -> if (pid.is_default != "1") {
                    presenter?.changePid(type, authId, pid.id ?: "", false)
                }
                R.id.tv_update_auth -> openPidForm(pid)
                R.id.tv_delete_auth -> {
                    // The dialog shows the PID value so the user can confirm which one goes.
                    val hintDialog = NormalHintVerticalDialog.create("删除推广位", "确定要删除推广位\n${pid.pid}吗？", "取消", "确认")
                    hintDialog.setDescription()
                    // Only confirming deletes. Cancelling just closes the dialog.
                    hintDialog.setListeners(confirmCallBack = {
                        hintDialog.dismiss()
                        presenter?.changePid(type, authId, pid.id ?: "", true)
                    })
                    hintDialog.show(supportFragmentManager, "NormalHintDialog")
                }
            }
        }
    }
}

/** The authorization screens' list (activity_plat_auth_manager): rows of adapter, empty text when none. */
internal fun MvpBaseActivity<*>.showAuthRows(adapter: BaseQuickAdapter<*, *>, empty: String) {
    // Reads the synthetic views of activity_plat_auth_manager, so any caller must use that content
    // layout.
    tv_auth_desc.visibility = View.GONE
    recyclerview.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    // Each call adds one more decoration, so every screen calls this once, from initView.
    recyclerview.addItemDecoration(SpaceItemDecoration(0, 12))
    recyclerview.adapter = adapter
    val emptyView = LayoutInflater.from(this).inflate(R.layout.empty_auth, null)
    emptyView.findViewById<TextView>(R.id.tv_empty_text).text = empty
    // The empty view with the given text shows whenever the adapter has no rows.
    adapter.setEmptyView(emptyView)
}
