package com.lordatix.common.database

import com.lordatix.common.database.table.UserAccount
import org.litepal.LitePal

/**
 * 本地库的写入：登录过的账号
 */
object AppDatabase {

    /** Saves the account, replacing the row the same user had. */
    fun insertUserAccount(account: UserAccount) {
        LitePal.where("userId = ?", account.userId ?: "").find(UserAccount::class.java).forEach { it.delete() }
        account.save()
    }
}
