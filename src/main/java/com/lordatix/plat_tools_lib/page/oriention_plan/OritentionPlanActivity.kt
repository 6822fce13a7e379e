/*
 * Loads page 1 of the plan goods when the view is set up and shows them in rv_list with a reused
 * item layout. Each row's button opens the account-check dialog for that goods. goods is the same
 * list object the adapter holds, so the load replaces its contents and then notifies. The request
 * is kept so onDestroy can dispose it. The header buttons open account management and the
 * self-apply route.
 */
package com.lordatix.plat_tools_lib.page.oriention_plan

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordatix.basekit.entity.ApplyGoodsEntity
import com.lordatix.basekit.entity.ApplyGoodsEntityList
import com.lordatix.basekit.toast.ToastUtils
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.base.BaseActivity
import com.lordatix.plat_tools_lib.R
import io.reactivex.disposables.Disposable

/**
 * 定向计划（/tool/oritention/plan）：计划的商品（direct-rate-apply-list），点“申请”选账号申请
 * （/tool/oritention/plan/check/account）；账号管理、自主申请
 */
@Route(path = "/tool/oritention/plan")
class OritentionPlanActivity : BaseActivity() {

    /**
     * This same instance is the adapter's data, so changing it and then notifying is what updates
     * the screen.
     */
    private val goods = mutableListOf<ApplyGoodsEntity>()

    /**
     * Held only so onDestroy can stop the load.
     */
    private var goodsRequest: Disposable? = null

    /**
     * Reuses the promotion row layout. The checkbox is hidden and the delete button is relabelled
     * "申请" and opens apply.
     */
    private val adapter = object : BaseQuickAdapter<ApplyGoodsEntity, BaseViewHolder>(R.layout.tools_item_promotion, goods) {
        override fun convert(helper: BaseViewHolder, item: ApplyGoodsEntity) {
            helper.setText(R.id.tv_title, item.title ?: "")
            helper.setText(R.id.tv_price, "¥${item.price} 佣金${item.commission_rate}%")
            helper.setText(R.id.tv_delete, "申请")
            helper.getView<android.view.View>(R.id.cb_select).visibility = android.view.View.GONE
            helper.getView<android.view.View>(R.id.tv_delete).setOnClickListener { apply(item) }
        }
    }

    override fun setContentId(): Int = R.layout.tools_ac_oritention_plan

    override fun setTitleId(): Int = com.lordatix.kotlinbase.R.layout.base_title_layout

    override fun titleString(): String = "定向计划"

    override fun initView() {
        super.initView()
        findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
        // Only page 1 is requested. A missing from extra is sent as an empty string. judgeData
        // unwraps the response before io_main moves the result to the main thread.
        goodsRequest = ApiController.service.getApplyGoodsList(hashMapOf("page" to "1", "from" to (intent.getStringExtra("from") ?: "")))
                .flatMap(ApiController.judgeData<ApplyGoodsEntityList>())
                .compose(RxSchedulers.io_main())
                .subscribe({
                    // Replaces the whole list rather than appending.
                    goods.clear()
                    goods.addAll(it.list)
                    adapter.notifyDataSetChanged()
                }, { ToastUtils.show(it.message) })
    }

    override fun onDestroy() {
        // Disposing before super stops a late response from touching the adapter after the
        // activity is gone.
        goodsRequest?.dispose()
        super.onDestroy()
    }

    override fun setListener() {
        super.setListener()
        findViewById<TextView>(R.id.tv_account).setOnClickListener { NavigationUtils.toAccountManager() }
        findViewById<TextView>(R.id.tv_self_apply).setOnClickListener {
            ARouter.getInstance().build("/tool/oritention/plan/self_apply").navigation(this)
        }
    }

    private fun apply(item: ApplyGoodsEntity) {
        val bundle = Bundle()
        // The goods id goes in the bundle under "goodsid". The navigation result is cast to
        // DialogFragment, so the route must resolve to one, and it is shown with the tag
        // check_account.
        bundle.putString("goodsid", item.goodsid)
        (ARouter.getInstance().build("/tool/oritention/plan/check/account").with(bundle).navigation() as DialogFragment)
                .show(supportFragmentManager, "check_account")
    }
}
