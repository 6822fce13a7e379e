/*
 * Screen for adding a JD promotion position (PID) or editing an existing one. initView treats a
 * "pid_entity" intent extra as edit mode, where the mode tabs are hidden and the PID field opens
 * in manual mode. With no extra it opens in create mode on automatic generation. Each mode switch
 * goes through updateModeViews, which restyles the PID field and save button and then calls
 * updateFailState. updateFailState reads the "jdAuthEntity" extra and blocks saving when the
 * authorization key is missing or expired. A save click passes the remark, PID and mode to the
 * presenter, which reports back through onSaveResult.
 */
package com.lordatix.plat_user_lib.page.auth_manager.jd_auth.add

import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.lordatix.basekit.entity.JdAuthEntity
import com.lordatix.basekit.entity.PidEntity
import com.lordatix.kotlinbase.base.MvpBaseActivity
import com.lordatix.plat_user_lib.R
import com.lordatix.plat_user_lib.dialog.GetJdPidMethodDialog
import kotlinx.android.synthetic.main.add_jd_extension_layout.*

/**
 * @desc：添加JD推广位
 */
@Route(path = "/user/auth/add_jd_extension")
class AddJDExtensionActivity : MvpBaseActivity<AddJdPresenter>(), AddJdContract.View2 {
    // PID of the entity being edited, empty in create mode; updateModeViews restores it into the
    // field whenever manual mode is chosen.
    private var pidStr: String = ""
    private var pidEntity: PidEntity? = null

    override fun setContentId(): Int {
        return R.layout.add_jd_extension_layout
    }

    override fun titleString(): String {
        return ""
    }

    override fun setTitleId(): Int {
        return R.layout.base_title_layout
    }

    override fun initPresenter(): AddJdPresenter = AddJdPresenter()
    // Empty string when the "auth_id" extra is absent.
    override fun getAuthId(): String {
        return intent.getStringExtra("auth_id") ?: ""
    }

    /**
     * 初始化view数据
     */
    override fun initView() {
        super.initView()
        fail_text.visibility = View.GONE
        // The pid!! below throws if the passed entity carries a null pid.
        intent.getSerializableExtra("pid_entity")?.let {
            pidEntity = it as PidEntity
            pidStr = it.pid!!
            remark_edit.setText(pidEntity?.remark)
        }
        setTitle(if (pidEntity == null) "新增京东推广位" else "修改京东推广位")
        updateModeViews(pidEntity == null)
        tab_title_layout.visibility = if (pidEntity == null) View.VISIBLE else View.GONE
        showContent()
    }

    // Id of the edited entity, or empty in create mode.
    override fun getPidId(): String {
        return pidEntity?.id ?: ""
    }

    // On success failStr is passed to t and the screen closes; on failure it stays visible inline.
    override fun onSaveResult(success: Boolean, failStr: String) {
        if (success) {
            fail_text.visibility = View.GONE
            t(failStr)
            finish()
        } else {
            fail_text.setText(failStr)
            fail_text.visibility = View.VISIBLE
        }
    }

    override fun setListener() {
        super.setListener()
        auto_text.setOnClickListener {
            updateModeViews(true)
        }
        hand_text.setOnClickListener {
            updateModeViews(false)
        }
        get_pid_img.setOnClickListener {
            GetJdPidMethodDialog().show(supportFragmentManager, "GetJdPidMethodDialog")
        }

        save_create_pid_text.setOnClickListener {
            // auto_text.isSelected is the mode flag; in auto mode the PID field was cleared, so an
            // empty PID is sent.
            presenter?.submitPid(remark_edit.text.toString(), pid_edit.text.toString(), auto_text.isSelected)
        }

        // Passing true skips the manual-mode reset at the end of updateFailState, so only the key
        // checks run here.
        updateFailState(true)
    }

    private fun updateModeViews(isAuto: Boolean) {
        if (isAuto) {
            auto_text.isSelected = true
            hand_text.isSelected = false
            pid_tips_text.visibility = View.GONE
            get_pid_img.visibility = View.GONE
            // Drops any typed PID so auto mode never submits one.
            pid_edit.setText("")
            pid_edit.hint = "PID将自动生成"
            pid_edit.isEnabled = false
            pid_edit.setBackgroundResource(R.drawable.bg_f8f89_ddd_1dp_5dp_solid)
            save_create_pid_text.text = "生成PID"
            updateFailState(isAuto)
        } else {
            hand_text.isSelected = true
            auto_text.isSelected = false
            pid_tips_text.visibility = View.VISIBLE
            get_pid_img.visibility = View.VISIBLE
            pid_edit.hint = "请输入账号 ${intent.getStringExtra("account_name")} 下的PID"
            pid_edit.isEnabled = true
            pid_edit.setText(pidStr)
            pid_edit.setBackgroundResource(R.drawable.bg_ddd_1dp_5dp_stroke)
            save_create_pid_text.text = "保存"
            updateFailState(isAuto)
        }
    }

    // Example: is_over "0" with an empty key gives the missing-key message, while is_over "1" or
    // "2" gives the expired-key message; either one disables the save button.
    private fun updateFailState(isAuto: Boolean) {
        intent.getSerializableExtra("jdAuthEntity")?.let {
            val entity = it as JdAuthEntity
            if (entity.is_over.equals("0") && TextUtils.isEmpty(entity.key)) {
                fail_text.visibility = View.VISIBLE
                fail_text.text = "您未绑定授权key，无法自动生成。请添加授权key后重新生成或手动生成。"
                save_create_pid_text.isClickable = false
                save_create_pid_text.setBackgroundResource(R.drawable.bg_c5c8ce_20dp_solid)
            }

            if (entity.is_over.equals("1") || entity.is_over.equals("2")) {
                fail_text.visibility = View.VISIBLE
                fail_text.text = "您的授权key已失效，请更新授权key后重试"
                save_create_pid_text.isClickable = false
                save_create_pid_text.setBackgroundResource(R.drawable.bg_c5c8ce_20dp_solid)
            }
        }

        // Manual mode re-enables saving after the checks above, so a missing or expired key blocks
        // only automatic generation.
        if (!isAuto) {
            fail_text.visibility = View.GONE
            save_create_pid_text.isClickable = true
            save_create_pid_text.setBackgroundResource(R.drawable.bg_3e9eef_to_1d65d8_20dp_solid)
        }
    }
}
