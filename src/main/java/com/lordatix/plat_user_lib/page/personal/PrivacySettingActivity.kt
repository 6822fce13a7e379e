/*
 * Shows a switch bound to the boolean "privacy_settiong" in the "appName" preference store. The
 * switch defaults to on, and each toggle is written back straight away.
 */
package com.lordatix.plat_user_lib.page.personal

import com.alibaba.android.arouter.facade.annotation.Route
import com.lordatix.basekit.sp.SpHelper
import com.lordatix.kotlinbase.base.BaseActivity
import com.lordatix.plat_user_lib.R
import kotlinx.android.synthetic.main.activity_privacy_setting.*

/**
 * des:隐私设置
 */
@Route(path = "/user/privacy")
class PrivacySettingActivity : BaseActivity() {

    override fun initView() {
        super.initView()
        // The cast assumes a Boolean is stored under this key, and the true default shows the
        // switch on the first time.
        val privacy = SpHelper.get(this, "appName", "privacy_settiong", true) as Boolean

        // Set before the listener is attached, so loading the stored state doesn't write it back.
        btn_switch.isChecked = privacy

        btn_switch.setOnCheckedChangeListener { buttonView, isChecked ->
            SpHelper.put(this, "appName", "privacy_settiong", isChecked)
        }
    }

    override fun titleString(): String = "隐私设置"

    override fun setContentId(): Int = R.layout.activity_privacy_setting

    override fun setTitleId(): Int = R.layout.base_title_layout
}
