/*
 * Hosts the robot's general settings by putting a SendCircleSettingFrag into fl_content once the
 * base initView has run; the activity adds nothing beyond its title and layout.
 */
package com.lordatix.plat_cloud_lib.page

import com.alibaba.android.arouter.facade.annotation.Route
import com.lordatix.kotlinbase.base.BaseActivity
import com.lordatix.plat_cloud_lib.R
import com.lordatix.plat_cloud_lib.page.fragment.general_set.SendCircleSettingFrag

/**
 * 机器人通用设置：跟发朋友圈的时段、间隔、选项与模版（SendCircleSettingFrag）
 */
@Route(path = "/cloud/robot/general/setting")
class RobotGeneralSettingActivity : BaseActivity() {

    override fun setContentId(): Int = R.layout.cloud_ac_robot_general_setting

    override fun setTitleId(): Int = R.layout.base_title_layout

    override fun titleString(): String = "通用设置"

    override fun initView() {
        super.initView()
        // replace leaves a single settings fragment in the container even if this runs again.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, SendCircleSettingFrag())
            .commit()
    }
}
