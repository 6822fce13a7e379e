/*
 * Asks getConflictGoodsInfo about the good in the "goodsid" argument. It shows that good's title
 * and reason, or the error message, in the reused progress layout. tv_close dismisses the dialog.
 */
package com.lordatix.plat_tools_lib.page.oriention_plan.dialog.apply_conflict

import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lordatix.basekit.entity.ApplyGoodsEntity
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.base.BaseDialogFragment
import com.lordatix.plat_tools_lib.R

/**
 * 申请冲突（/tool/oritention/plan/apply_conflict）：商品（"goodsid"）已在别的计划里，
 * conflict-goods 给出冲突的商品与原因
 */
@Route(path = "/tool/oritention/plan/apply_conflict")
class ApplyConflictDialog : BaseDialogFragment() {

    override fun setContentId(): Int = R.layout.tools_dialog_apply_progress

    override fun initView() {
        super.initView()
        val text = requireView().findViewById<TextView>(R.id.tv_progress)
        // A missing argument is sent as an empty goodsid. judgeData yields the ApplyGoodsEntity
        // whose title and reason fill the text on two lines.
        ApiController.service.getConflictGoodsInfo(hashMapOf("goodsid" to (arguments?.getString("goodsid") ?: "")))
                .flatMap(ApiController.judgeData<ApplyGoodsEntity>())
                .compose(RxSchedulers.io_main())
                .subscribe({ text.text = "${it.title}\n${it.reason}" }, { text.text = it.message })
        requireView().findViewById<TextView>(R.id.tv_close).setOnClickListener { dismiss() }
    }
}
