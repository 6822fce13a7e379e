/*
 * Confirms and returns a filter combination: the submit button opens a save prompt whose confirm
 * action is DialogDismissAction, and onSaved hands custom_id back with RESULT_OK and closes.
 */
package com.lordatix.plat_data_lib.page.filter_comb

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lordatix.basekit.dialog.NormalHintVerticalDialog
import com.lordatix.kotlinbase.base.MvpBaseActivity
import com.lordatix.plat_data_lib.R

/**
 * 筛选组合（/data/filter/comb）：extras "custom_id" (the combination the filter view returned) and
 * "source"; saving asks first, then returns the custom_id to the caller.
 */
@Route(path = "/data/filter/comb")
class FilterCombActivity : MvpBaseActivity<FilterCombPresenter>(), FilterCombPresenter.View {
    /**
     * Both are read from the intent on each access; missing extras become an empty ID and source
     * "1".
     */
    val customId: String get() = intent.getStringExtra("custom_id") ?: ""
    val source: String get() = intent.getStringExtra("source") ?: "1"

    override fun initPresenter() = FilterCombPresenter()

    override fun setContentId() = R.layout.data_activity_filter_comb

    override fun setTitleId() = R.layout.base_title_layout

    override fun titleString() = "筛选组合"

    override fun initView() {
        super.initView()
        showContent()
        findViewById<TextView>(R.id.btn_submit).setOnClickListener {
            val dialog = NormalHintVerticalDialog.create(content = "保存当前筛选组合？", confirmText = "保存")
            dialog.setListeners(confirmCallBack = DialogDismissAction(dialog, this))
            dialog.show(supportFragmentManager, "FilterComb")
        }
    }

    /**
     * Returns the same custom_id the screen was opened with.
     */
    override fun onSaved() {
        setResult(Activity.RESULT_OK, Intent().putExtra("custom_id", customId))
        finish()
    }
}
