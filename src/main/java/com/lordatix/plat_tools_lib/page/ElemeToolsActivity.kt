/*
 * An activity that only supplies its content layout, the shared title layout and a fixed title.
 */
package com.lordatix.plat_tools_lib.page

import android.content.Context
import android.content.Intent
import com.lordatix.kotlinbase.base.BaseActivity
import com.lordatix.plat_tools_lib.R

/**
 * 饿了么推广工具（工具 tab 的入口在淘宝授权且设置了 PID 后打开）
 */
class ElemeToolsActivity : BaseActivity() {

    companion object {
        /**
         * The intent names this activity only and carries no extras.
         */
        fun createIntent(c: Context): Intent {
            return Intent(c, ElemeToolsActivity::class.java)
        }
    }

    override fun setContentId(): Int = R.layout.tools_ac_eleme

    override fun setTitleId(): Int = R.layout.base_title_layout

    override fun titleString(): String = "饿了么"
}
