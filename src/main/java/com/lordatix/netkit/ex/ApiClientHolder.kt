package com.lordatix.netkit.ex

import com.lordatix.basekit.entity.TklConfigBean

/**
 * The app-wide configuration the client keeps (tkl config), and whether the user is in the
 * high-commission plan: in it while the config names the plan's Taobao account.
 */
class ApiClientHolder private constructor() {

    companion object {
        @JvmStatic
        val instance: ApiClientHolder by lazy { ApiClientHolder() }
    }

    private var tklConfig = TklConfigBean()

    fun getTklConfig(): TklConfigBean = tklConfig

    fun isHighCommission(): Boolean = tklConfig.high_commission != null

    /** After leaving the plan: the plan's account is forgotten. */
    fun resetHighCommission() {
        tklConfig.high_commission = null
    }
}
