/*
 * Sends one apply request for each good in the "data" argument, strictly one after another, and
 * keeps a running count in tv_progress. It ends with a success or failure summary. Each request's
 * three fields come from the good, with null fields sent as empty strings. The only state is the
 * two local counters captured by the subscriber lambdas.
 */
package com.lordatix.plat_tools_lib.page.oriention_plan.dialog

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lordatix.basekit.entity.CommApplyGoodEntity
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.base.BaseDialogFragment
import com.lordatix.plat_tools_lib.R
import io.reactivex.Observable

/**
 * 定向计划申请进度（/tool/oritention/plan/progress）："data" 里的商品逐个以账号（"almmUser"）
 * 经 direct-rate-apply 申请，显示进度与结果
 */
@Route(path = "/tool/oritention/plan/progress")
class CommissionApplyDialog : BaseDialogFragment() {

    override fun setContentId(): Int = R.layout.tools_dialog_apply_progress

    override fun initView() {
        super.initView()
        // A missing argument gives an empty list. The stream then completes at once and the
        // summary reads 申请成功，共0个商品.
        val goods = arguments?.getParcelableArrayList<CommApplyGoodEntity>("data") ?: arrayListOf()
        val progress = requireView().findViewById<TextView>(R.id.tv_progress)
        var done = 0
        var failed = 0
        progress.text = "申请中 0/${goods.size}"
        // concatMap waits for each response before starting the next request, so the count
        // advances in order. onErrorReturnItem replaces a failed request with a fixed response, so
        // one failure does not end the stream.
        Observable.fromIterable(goods)
                .concatMap { g ->
                    ApiController.service.applyGoodsInfo(hashMapOf("goodsid" to (g.goods_id ?: ""),
                            "member_id" to (g.member_id ?: ""), "apply_link" to (g.apply_link ?: "")))
                            .onErrorReturnItem(com.lordatix.basekit.bean.ResponseModel(0, "", com.lordatix.basekit.bean.SimpleResponseEntity()))
                }
                .compose(RxSchedulers.io_main())
                .subscribe({
                    // done counts every response, and failed counts those whose code is not 1. For
                    // example, 3 goods with one code-0 reply end as 申请完成，1个失败.
                    done++
                    if (it.code != 1) failed++
                    progress.text = "申请中 $done/${goods.size}"
                }, {}, {
                    progress.text = if (failed == 0) "申请成功，共${goods.size}个商品" else "申请完成，${failed}个失败"
                })
        requireView().findViewById<TextView>(R.id.tv_close).setOnClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the dialog's window exists, to show the sheet full width at the
        // bottom of the screen.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
    }
}
