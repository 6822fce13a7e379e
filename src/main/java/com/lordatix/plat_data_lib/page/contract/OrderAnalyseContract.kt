/*
 * Results an order-analysis presenter hands back to its view; most arguments are nullable, so the
 * view must handle null markets, totals, recommendations and distribution chart. Market loading
 * alone has a separate error callback.
 */
package com.lordatix.plat_data_lib.page.contract

import com.lordatix.basekit.entity.GoodsMarketBean
import com.lordatix.basekit.entity.PieChartEntity
import com.lordatix.basekit.entity.RecommendGoodsBaseBean
import com.lordatix.basekit.mvp.MvpView
import com.lordatix.plat_data_lib.bean.TbOrderTotalListResponse
import java.util.ArrayList
import java.util.HashMap

/**
 * 订单分析：占比与 TOP、用户分布、推荐商品及其榜单标签
 */
interface OrderAnalyseContract {
    interface View : MvpView {
        fun onAllMarketsResult(markets: ArrayList<GoodsMarketBean?>?)
        fun onAllMarketsResultError()
        fun onTbOrderTotalList(response: TbOrderTotalListResponse?)
        fun onRecommendsResult(data: ArrayList<RecommendGoodsBaseBean>?)
        /**
         * The hit map may be null even when the goods list is present.
         */
        fun onGoodsRankDatasResult(goodsData: ArrayList<RecommendGoodsBaseBean>, goodsHitMap: HashMap<String, String?>?)
        fun onOrdeUserDistrResult(data: PieChartEntity?)
    }
}
