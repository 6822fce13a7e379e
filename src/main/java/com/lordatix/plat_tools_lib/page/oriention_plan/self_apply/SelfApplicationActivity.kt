/*
 * Reads a good ID and a reason from the form and posts them as one apply request. Code 1 toasts
 * 申请已提交 and closes the page; any other code toasts the server message and keeps the form open.
 */
package com.lordatix.plat_tools_lib.page.oriention_plan.self_apply

import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lordatix.basekit.toast.ToastUtils
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.base.BaseActivity
import com.lordatix.plat_tools_lib.R

/**
 * 自主申请（/tool/oritention/plan/self_apply）：填商品 ID 与申请理由，经 direct-rate-apply 申请
 */
@Route(path = "/tool/oritention/plan/self_apply")
class SelfApplicationActivity : BaseActivity() {

    override fun setContentId(): Int = R.layout.tools_ac_self_apply

    override fun setTitleId(): Int = com.lordatix.kotlinbase.R.layout.base_title_layout

    override fun titleString(): String = "自主申请"

    override fun setListener() {
        super.setListener()
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            // Trimmed, so an ID of only spaces counts as empty and stops here with a toast and no
            // request. The reason is sent as typed, even when empty.
            val goodsId = findViewById<EditText>(R.id.et_goods).text.toString().trim()
            if (goodsId.isEmpty()) {
                ToastUtils.show("请填写商品ID")
                return@setOnClickListener
            }
            ApiController.service.applyGoodsInfo(hashMapOf("goodsid" to goodsId,
                    "reason" to findViewById<EditText>(R.id.et_reason).text.toString()))
                    .compose(RxSchedulers.io_main())
                    .subscribe({
                        // A non-1 code shows the server msg. A network error shows the throwable's
                        // message instead, and the page stays open.
                        ToastUtils.show(if (it.code == 1) "申请已提交" else it.msg)
                        if (it.code == 1) finish()
                    }, { ToastUtils.show(it.message) })
        }
    }
}
