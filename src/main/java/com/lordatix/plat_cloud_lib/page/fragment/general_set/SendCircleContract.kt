/*
 * Defines how the settings screen and its presenter talk to each other. The presenter loads the
 * settings into showSettingData and saves a map of string parameters, and a successful save ends
 * with the view being asked to finish.
 */
package com.lordatix.plat_cloud_lib.page.fragment.general_set

import com.lordatix.basekit.entity.cloud_send_order.GeneralSettingEntity
import com.lordatix.kotlinbase.basemvp.BaseContract

/**
 * 机器人跟发朋友圈设置：读取、保存（get-robot-sys / set-robot-sys）
 */
interface SendCircleContract {

    interface ContractView : BaseContract.BaseView {
        fun showSettingData(data: GeneralSettingEntity)

        fun finishActivity()

        fun onMessage(tmp: String)
    }

    interface Presenter : BaseContract.BasePresenter {
        fun loadSettings()

        fun saveSettings(params: MutableMap<String, String>)
    }
}
