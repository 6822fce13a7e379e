/*
 * Reuses the goods-ranking screen for shops: same extras, layout and title, but request() installs
 * the shop adapter and asks for the shop rank, whose results arrive in onShopListResult.
 */
package com.lordatix.plat_data_lib.page

import android.app.Activity
import android.content.Intent
import com.lordatix.plat_data_lib.adapter.OrderRankShopListAdapter
import com.lordatix.plat_data_lib.bean.OrderShopRankTopBean

/**
 * 订单排行的完整店铺排行（“查看更多”）
 */
class ShopRankingListActivity : GoodsCommonListActivity() {

    companion object {
        /**
         * The extras are filled by position: topTime goes to day_type, unionId to special_id and
         * siteId to relation_id.
         */
        fun invoke(activity: Activity?, rankType: String, rankName: String, topTime: String, sortType: String,
                   adZoneId: String?, unionId: String?, siteId: String?) {
            activity?.startActivity(Intent(activity, ShopRankingListActivity::class.java)
                    .putExtras(rankExtras(rankType, rankName, topTime, sortType, adZoneId, unionId, siteId)))
        }
    }

    override fun request() {
        // No click listener is set, so shop rows open nothing.
        list.adapter = OrderRankShopListAdapter()
        presenter.getShopRankList(extra("rank_type"), extra("sort_type"), extra("day_type"), "1",
                extra("adzone_id"), extra("relation_id"), extra("special_id"))
    }

    override fun onShopListResult(list: List<OrderShopRankTopBean>) {
        (this.list.adapter as? OrderRankShopListAdapter)?.setNewData(list)
    }
}
