package com.lordatix.plat_collector_lib.page.special_collect.goods

import com.lordatix.basekit.entity.ColGroupMsgBean
import com.lordatix.kotlinbase.basemvp.BaseContract

/**
 * 新版（官方）采集群的商品列表
 */
interface DdqLiveListContract {

    interface SpecialGoodsView : BaseContract.BaseView {
        /** One page of the group's goods messages. */
        fun showData(data: List<ColGroupMsgBean>)
    }
}
