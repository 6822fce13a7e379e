/*
 * Hosts one page per registered platform under a segmented tab bar and swaps them inside a single
 * fragment container. Pages are tagged "page<i>", so those the fragment manager restores are found
 * again instead of being added twice.
 */
package com.lordatix.plat_data_lib.page.data_frag

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.lordatix.kotlinbase.base.BaseActivity
import com.lordatix.plat_data_lib.R
import com.lordatix.plat_data_lib.page.DataPageManager

/**
 * 业绩总览（/data/income，看板的“业绩总览”打开）：平台标签（淘宝、京东）下各平台的业绩页，由
 * DataPageManager 登记的工厂造出，每页首次选中时加入，此后切换只显示与隐藏。
 */
@Route(path = "/data/income")
class DataIncomeActivity : BaseActivity() {
    private lateinit var pages: Array<Fragment?>
    private var current = -1

    override fun setContentId() = R.layout.data_activity_income

    override fun setTitleId() = R.layout.base_title_layout

    override fun titleString() = "业绩总览"

    override fun initView() {
        super.initView()
        DataPageManager.init()
        val titles = DataPageManager.titles()
        // After recreation the manager may already hold tagged pages; the rest stay null until
        // first shown.
        pages = Array(titles.size) { supportFragmentManager.findFragmentByTag("page$it") }
        val tabs = findViewById<SegmentTabLayout>(R.id.tab_layout)
        tabs.setTabData(titles)
        tabs.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                showPage(position)
            }

            override fun onTabReselect(position: Int) {
            }
        })
        showPage(0)
    }

    private fun showPage(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // With current at -1 on the first call, every restored page is hidden, since any of them
        // may still be visible.
        if (current >= 0) {
            // Never null here: a page is stored before current is set to its index.
            transaction.hide(pages[current]!!)
        } else {
            pages.filterNotNull().forEach { transaction.hide(it) }
        }
        val page = pages[index]
        if (page == null) {
            // Example: the first tap on tab 1 builds a page from factory 1 and adds it as "page1";
            // later taps only show it.
            pages[index] = DataPageManager.createPage(index)
            transaction.add(R.id.layout_content, pages[index]!!, "page$index")
        } else {
            transaction.show(page)
        }
        // Commits even after state is saved, accepting that the transaction may be lost.
        transaction.commitAllowingStateLoss()
        current = index
    }
}
