/*
 * Shows a full goods ranking: toSelfRank packs the rank filters into intent extras, initView sets
 * the title from rank_name and calls request(), and request() asks OrderRankPresenter for page 1
 * with the stored filters. Results arrive in onGoodsListResult and fill the goods adapter.
 * Subclasses override request() and the result callbacks to rank something else on the same
 * screen.
 */
package com.lordatix.plat_data_lib.page

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordatix.basekit.mvp.BaseMvpActivity
import com.lordatix.plat_data_lib.R
import com.lordatix.plat_data_lib.adapter.OrderRankGoodsListAdapter
import com.lordatix.plat_data_lib.bean.OrderGoodsRankTopBean1
import com.lordatix.plat_data_lib.bean.OrderShopRankTopBean
import com.lordatix.plat_data_lib.page.contract.OrderRankContract
import com.lordatix.plat_data_lib.page.presenter.OrderRankPresenter
import com.lordatix.uikit.topbar.QMUITopBar

/**
 * 订单排行的完整商品排行（“查看更多”）：同样的日期、排序与推广位筛选，全部名次
 */
open class GoodsCommonListActivity : BaseMvpActivity<OrderRankPresenter>(), OrderRankContract.View {

    companion object {
        fun toSelfRank(context: Context?, rankType: String, rankName: String, dayType: String, sortType: String,
                       adzoneId: String?, specialId: String?, relationId: String?) {
            // A null context starts nothing.
            context?.startActivity(Intent(context, GoodsCommonListActivity::class.java)
                    .putExtras(rankExtras(rankType, rankName, dayType, sortType, adzoneId, specialId, relationId)))
        }

        /**
         * Shared with ShopRankingListActivity so both screens use the same extra keys; null IDs
         * are stored as empty strings.
         */
        internal fun rankExtras(rankType: String, rankName: String, dayType: String, sortType: String,
                                adzoneId: String?, specialId: String?, relationId: String?) = android.os.Bundle().apply {
            putString("rank_type", rankType)
            putString("rank_name", rankName)
            putString("day_type", dayType)
            putString("sort_type", sortType)
            putString("adzone_id", adzoneId ?: "")
            putString("special_id", specialId ?: "")
            putString("relation_id", relationId ?: "")
        }
    }

    /**
     * Set in initView before request() runs, so overrides of request() may use it.
     */
    protected lateinit var list: RecyclerView

    override fun getLayoutId() = R.layout.data_activity_rank_list

    override fun createPresenter() = OrderRankPresenter()

    override fun initView() {
        val topBar: QMUITopBar = findViewById(R.id.top_bar)
        topBar.setTitle(intent.getStringExtra("rank_name") ?: "")
        topBar.addLeftImageButton(R.mipmap.icon_sign_back, R.id.qmui_topbar_item_left_menu1).setOnClickListener { finish() }
        list = findViewById(R.id.recyclerView)
        list.layoutManager = LinearLayoutManager(this)
        request()
    }

    /**
     * Returns an empty string when the extra is absent.
     */
    protected fun extra(name: String): String = intent.getStringExtra(name) ?: ""

    protected open fun request() {
        val adapter = OrderRankGoodsListAdapter()
        // Tapping a goods row opens its detail page by itemId.
        adapter.setOnGoodsClickListener { JumpItemValueUtils.getInstance().jumpNewPage(this, it.itemId) }
        list.adapter = adapter
        // The argument order differs from the bundle: rank, sort, day, then the fixed page "1",
        // then adzone, relation and special IDs, so only the first page is ever requested.
        presenter.getGoodsRankList(extra("rank_type"), extra("sort_type"), extra("day_type"), "1",
                extra("adzone_id"), extra("relation_id"), extra("special_id"))
    }

    /**
     * The as? cast drops the result when the list holds a different adapter type, as in a
     * subclass.
     */
    override fun onGoodsListResult(list: List<OrderGoodsRankTopBean1>) {
        (this.list.adapter as? OrderRankGoodsListAdapter)?.setNewData(list)
    }

    /**
     * Left empty here; the shop-list subclass fills it.
     */
    override fun onShopListResult(list: List<OrderShopRankTopBean>) {
    }
}
