/*
 * Contract between the topic goods page and its presenter: the presenter fetches one page of a
 * topic's goods and the view shows it.
 */
package com.lordatix.plat_home_lib.index.fragment.hot_topic

import com.lordatix.basekit.entity.RecommendGoodsBaseBean
import com.lordatix.kotlinbase.basemvp.BaseContract

/**
 * 专题商品
 */
interface IndexHotTopicContract {

    interface View : BaseContract.BaseView {
        /** 一页专题商品 */
        fun showGoods(data: List<RecommendGoodsBaseBean>)
    }

    interface Presenter : BaseContract.BasePresenter {
        fun getThemeGoods(themeId: String, page: Int)
    }
}
