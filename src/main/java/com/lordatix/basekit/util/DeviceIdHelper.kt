/*
 * Lazily created singleton whose getCid returns the device id held in AppProfile's instance at
 * call time.
 */
package com.lordatix.basekit.util

import com.lordatix.basekit.entity.AppProfile

/**
 * 设备标识：埋点里的 cid，取 AppManager 启动时记下的设备 id
 */
class DeviceIdHelper private constructor() {

    fun getCid(): String = AppProfile.getInstance().appDeviceID

    companion object {
        private val helper by lazy { DeviceIdHelper() }

        fun getInstance(): DeviceIdHelper = helper
    }
}
