package com.lordatix.plat_data_lib.page.contract

import com.lordatix.basekit.entity.JdOrderRankEntity
import com.lordatix.basekit.mvp.MvpView
import com.lordatix.plat_data_lib.bean.OrderGoodsRankTopBean1
import com.lordatix.plat_data_lib.bean.OrderShopRankTopBean

/**
 * 订单排行：商品排行与店铺排行
 */
interface OrderRankContract {
    interface View : MvpView {
        fun onGoodsListResult(list: List<OrderGoodsRankTopBean1>)
        fun onShopListResult(list: List<OrderShopRankTopBean>)

        /** The JD rank page's goods; the other rank views show no JD list. */
        fun onJdGoodsListResult(list: List<JdOrderRankEntity>) {}
    }
}
