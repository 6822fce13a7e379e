/*
 * View contract for one hot-notice session page: it supplies its session index to the presenter
 * and receives goods pages, tagged with their page number, and the session times.
 */
package com.lordatix.plat_home_lib.index.fragment.hotnotice

import com.lordatix.basekit.entity.HotNoticeBannerTimeBean
import com.lordatix.basekit.entity.HotNoticeGoodsBean
import com.lordatix.kotlinbase.basemvp.BaseContract

/**
 * 爆款预告：一个场次的商品
 */
interface DdqLiveListContract {

    interface View : BaseContract.BaseView {
        /** 场次序号 */
        fun getIndex(): String?

        /** 第 page 页商品 */
        fun showGoodsList(list: ArrayList<HotNoticeGoodsBean>, page: Int)

        fun onBannerTimeLoaded(hotNoticeBannerTimeBean: HotNoticeBannerTimeBean)
    }
}
