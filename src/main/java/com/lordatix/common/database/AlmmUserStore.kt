package com.lordatix.common.database

import com.lordatix.common.database.table.AlmmUserInfo
import org.litepal.LitePal

/**
 * 本地保存的联盟（阿里妈妈）账号
 */
object AlmmUserStore {

    /** Every stored account, in the order they were stored. */
    @JvmStatic
    fun queryAll(): List<AlmmUserInfo> = LitePal.where().find(AlmmUserInfo::class.java)
}
