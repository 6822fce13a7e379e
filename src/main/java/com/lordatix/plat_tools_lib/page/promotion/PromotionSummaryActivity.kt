/*
 * Turns the goods passed in the bundle into one copyable text. A single request exchanges their
 * IDs for links and pass-phrases, and the reply is written under a heading for the chosen period.
 * The copy button puts whatever the text view holds on the clipboard.
 */
package com.lordatix.plat_tools_lib.page.promotion

import android.widget.TextView
import com.lordatix.basekit.entity.PromotionEntity
import com.lordatix.basekit.entity.PromotionLinkEntity
import com.lordatix.basekit.toast.ToastUtils
import com.lordatix.basekit.utinity.ClipboardUtils
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.base.BaseActivity
import com.lordatix.plat_tools_lib.R
import constants.BundleKeys

/**
 * 推广总结的文案：选中的商品（PROMOTION_LIST）经 popularize-summary 换成用户自己的链接与口令，
 * 按时段（PROMOTION_TAB）成文，可复制
 */
class PromotionSummaryActivity : BaseActivity() {

    override fun setContentId(): Int = R.layout.tools_ac_promotion_summary

    override fun setTitleId(): Int = com.lordatix.kotlinbase.R.layout.base_title_layout

    override fun titleString(): String = "推广总结"

    override fun initView() {
        super.initView()
        // Without the bundle nothing is requested, and the text view keeps its layout content.
        val bundle = intent.getBundleExtra(BundleKeys.BUNDLE) ?: return
        val goods = bundle.getParcelableArrayList<PromotionEntity>(BundleKeys.PROMOTION_LIST) ?: arrayListOf()
        // PROMOTION_TAB indexes 上午, 下午, 晚上, 全天. A missing key gives 3, which is 全天, and any value
        // outside 0..3 throws.
        val period = arrayOf("上午", "下午", "晚上", "全天")[bundle.getInt(BundleKeys.PROMOTION_TAB, 3)]
        // Null IDs become empty entries, so "a", null, "c" gives "a,,c". use_tlj defaults to "0"
        // when absent.
        val params = hashMapOf(
                "goodsids" to goods.joinToString(",") { it.goodsid ?: "" },
                "use_tlj" to (bundle.getString(BundleKeys.USE_TLJ) ?: "0"))
        ApiController.service.getPromotionLinkData(params)
                .flatMap(ApiController.judgeData<List<PromotionLinkEntity>>())
                .compose(RxSchedulers.io_main())
                .subscribe({ links ->
                    findViewById<TextView>(R.id.tv_content).text = "【$period 推广总结】\n" + links.joinToString("\n\n") {
                        "${it.title}\n券后价：¥${it.price}\n链接：${it.short_link}\n口令：${it.tpwd}"
                    }
                }, { ToastUtils.show(it.message) })
    }

    override fun setListener() {
        super.setListener()
        findViewById<TextView>(R.id.tv_copy).setOnClickListener {
            ClipboardUtils.copyText(this, findViewById<TextView>(R.id.tv_content).text.toString())
            ToastUtils.show("文案已复制")
        }
    }
}
