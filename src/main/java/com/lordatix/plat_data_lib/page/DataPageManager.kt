/*
 * Keeps an ordered table from platform tab title to page factory; titles() and createPage()
 * iterate the same LinkedHashMap, so tab index i maps to the i-th registered factory, and init()
 * fills it only while it is empty.
 */
package com.lordatix.plat_data_lib.page

import androidx.fragment.app.Fragment
import com.lordatix.plat_data_lib.page.data_frag.JdFragFactory
import com.lordatix.plat_data_lib.page.data_frag.TbFragFactory

/**
 * 数据页的业绩总览：各平台（淘宝、京东）的业绩页与造它的工厂（TbFragFactory、JdFragFactory），
 * 看板 init 时登记；业绩总览页（DataIncomeActivity）按此排出平台标签，每个标签一个新页面。
 */
object DataPageManager {
    private val pages = LinkedHashMap<String, () -> Fragment>()

    fun init() {
        if (pages.isEmpty()) {
            pages["淘宝"] = TbFragFactory
            pages["京东"] = JdFragFactory
        }
    }

    fun titles(): Array<String> = pages.keys.toTypedArray()

    /**
     * Each call builds a new Fragment; an index outside the table throws
     * IndexOutOfBoundsException.
     */
    fun createPage(index: Int): Fragment = pages.values.elementAt(index).invoke()
}
