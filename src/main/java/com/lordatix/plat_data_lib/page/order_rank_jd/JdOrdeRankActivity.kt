package com.lordatix.plat_data_lib.page.order_rank_jd

import com.alibaba.android.arouter.facade.annotation.Route
import com.lordatix.plat_data_lib.page.order_rank.OrderRankActivity
import com.lordatix.plat_data_lib.page.presenter.IndexDataPresenter

/**
 * 京东排行页（/data/order/rank_jd）：the rank page with the JD date tabs and date range.
 */
@Route(path = "/data/order/rank_jd")
class JdOrdeRankActivity : OrderRankActivity() {
    override fun navigatorAdapter() = JdCategoryNavigatorAdapter(IndexDataPresenter.dayTypes(), this)

    override fun dateRangeAction(): (String, String) -> Unit = JdDateRangeAction(this)
}
