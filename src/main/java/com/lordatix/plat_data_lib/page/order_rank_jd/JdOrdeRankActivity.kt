/*
 * Reuses the rank page with the Jd tab adapter, the Jd range action and the Jd rank request. Each
 * Jd row is converted into the goods bean, so the inherited goods adapter and its item click work
 * unchanged.
 */
package com.lordatix.plat_data_lib.page.order_rank_jd

import com.alibaba.android.arouter.facade.annotation.Route
import com.lordatix.basekit.entity.JdOrderRankEntity
import com.lordatix.plat_data_lib.bean.OrderGoodsRankTopBean1
import com.lordatix.plat_data_lib.page.order_rank.OrderRankActivity
import com.lordatix.plat_data_lib.page.presenter.IndexDataPresenter

/**
 * 京东排行页（/data/order/rank_jd）：the rank page with the JD date tabs and date range, listing the
 * JD goods ranking (jd-order-top-new) in the goods rows.
 */
@Route(path = "/data/order/rank_jd")
class JdOrdeRankActivity : OrderRankActivity() {
    override fun navigatorAdapter() = JdCategoryNavigatorAdapter(IndexDataPresenter.dayTypes(), this)

    override fun dateRangeAction(): (String, String) -> Unit = JdDateRangeAction(this)

    override fun loadRank() {
        presenter.getJdRankList("1", rankType, startDate, endDate)
    }

    /**
     * Copies the seven shown fields into OrderGoodsRankTopBean1. The rows only appear when
     * pageType is not "2", because onGoodsListResult drops them when the shop adapter is in place.
     */
    override fun onJdGoodsListResult(list: List<JdOrderRankEntity>) {
        onGoodsListResult(list.map {
            OrderGoodsRankTopBean1().apply {
                itemId = it.itemId
                title = it.title
                img = it.img
                price = it.price
                total_num = it.total_num
                total_price = it.total_price
                commission = it.commission
            }
        })
    }
}
