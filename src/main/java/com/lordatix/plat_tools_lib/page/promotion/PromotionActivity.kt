/*
 * Hosts one PromotionFragment for today ("0") or yesterday ("1"), switched by two tabs and
 * starting on today. The summary and album buttons are forwarded to the fragment on screen,
 * together with the cb_tlj checkbox state.
 */
package com.lordatix.plat_tools_lib.page.promotion

import android.widget.CheckBox
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lordatix.kotlinbase.base.BaseActivity
import com.lordatix.plat_tools_lib.R

/**
 * 推广总结（/tool/extension）：今日与昨日的推广商品（PromotionFragment，dayType "0"/"1"），
 * 选中的商品生成推广总结或推广专辑，可选用淘礼金
 */
@Route(path = "/tool/extension")
class PromotionActivity : BaseActivity() {

    private var fragment: PromotionFragment? = null

    override fun setContentId(): Int = R.layout.tools_ac_promotion

    override fun setTitleId(): Int = com.lordatix.kotlinbase.R.layout.base_title_layout

    override fun titleString(): String = "推广总结"

    override fun initView() {
        super.initView()
        showDay("0")
    }

    override fun setListener() {
        super.setListener()
        findViewById<TextView>(R.id.tv_today).setOnClickListener { showDay("0") }
        findViewById<TextView>(R.id.tv_yesterday).setOnClickListener { showDay("1") }
        findViewById<TextView>(R.id.tv_summary).setOnClickListener {
            fragment?.openSummary(findViewById<CheckBox>(R.id.cb_tlj).isChecked)
        }
        findViewById<TextView>(R.id.tv_album).setOnClickListener {
            fragment?.createAlbum(findViewById<CheckBox>(R.id.cb_tlj).isChecked)
        }
    }

    private fun showDay(dayType: String) {
        findViewById<TextView>(R.id.tv_today).isSelected = dayType == "0"
        findViewById<TextView>(R.id.tv_yesterday).isSelected = dayType == "1"
        // A new fragment replaces the old one on every switch, even when the same day is tapped
        // again. commitNow attaches it at once. The field keeps it so the buttons act on the
        // visible day.
        val page = PromotionFragment.newInstance(dayType)
        fragment = page
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, page).commitNow()
    }
}
