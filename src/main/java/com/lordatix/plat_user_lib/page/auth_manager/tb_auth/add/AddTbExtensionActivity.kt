/*
 * Screen for adding a new PID entry or editing an existing one, decided by whether the intent
 * carries a serialized PidEntity under "pid_entity". bindPidEntity fills the PID and remark fields
 * and sets the title to match. The presenter reads the auth id and saved id back through the view
 * contract and gets the typed remark and PID on save. It then calls onSaveSuccess, which shows a
 * toast for the mode and closes the screen.
 */
package com.lordatix.plat_user_lib.page.auth_manager.tb_auth.add

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.lordatix.basekit.entity.PidEntity
import com.lordatix.kotlinbase.base.MvpBaseActivity
import com.lordatix.plat_user_lib.R
import com.lordatix.plat_user_lib.dialog.GetTbPidMethodDialog

/**
 *<pre>
 *     desc   : 添加淘宝推广位
 *</pre>
 */
@Route(path = "/user/auth/add_tb_extension")
class AddTbExtensionActivity : MvpBaseActivity<AddTbExtensionPresenter>(), AddTbExtensionContract.View {
    /**
     * Non-null only in edit mode, and that alone switches the title, the saved id and the success
     * toast between edit and new.
     */
    private var pidEntity: PidEntity? = null

    private fun bindPidEntity() {
        findViewById<EditText>(R.id.pid_edit).hint = "PID必须是授权账号 ${intent.getStringExtra("account_name")} 下的PID"
        // A missing extra leaves pidEntity null and the fields empty; a value of another type
        // would throw at the cast.
        intent.getSerializableExtra("pid_entity")?.also { obj ->
            pidEntity = obj as PidEntity
            findViewById<EditText>(R.id.pid_edit).setText(pidEntity?.pid)
            findViewById<EditText>(R.id.remark_edit).setText(pidEntity?.remark)
        }
        title = if (null == pidEntity) "新增淘宝推广位" else "修改淘宝推广位"
    }

    override fun initPresenter() = AddTbExtensionPresenter()

    override fun getSavePidId(): String {
        // An empty id tells the presenter there is no existing entry, as when the screen opened
        // without "pid_entity".
        return pidEntity?.id ?: ""
    }

    override fun getAuthId(): String {
        return intent.getStringExtra("auth_id") ?: ""
    }

    override fun initView() {
        super.initView()
        bindPidEntity()
        showContent()
    }

    override fun onSaveSuccess() {
        t(if (null == pidEntity) "新增淘宝推广位成功" else "修改淘宝推广位成功")
        finish()
    }

    override fun setContentId() = R.layout.add_tb_extension_layout

    override fun setListener() {
        super.setListener()
        findViewById<ImageView>(R.id.question_img).setOnClickListener {
            GetTbPidMethodDialog().show(supportFragmentManager, "GetTbPidMethodDialog")
        }

        findViewById<TextView>(R.id.save_text).setOnClickListener {
            // The remark goes first and the PID second, matching the parameter order of savePid.
            presenter?.savePid(findViewById<EditText>(R.id.remark_edit).text.toString(), findViewById<EditText>(R.id.pid_edit).text.toString())
        }
    }

    override fun setTitleId(): Int = R.layout.base_title_layout

    /**
     * Left empty because bindPidEntity, run after super.initView, sets the title itself.
     */
    override fun titleString(): String = ""
}
