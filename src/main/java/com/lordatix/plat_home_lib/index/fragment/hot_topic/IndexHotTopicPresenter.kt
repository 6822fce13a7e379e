/*
 * Presenter that requests one page of a topic's goods, sending theme_id and page as strings, and
 * hands the parsed list or the error back to the view.
 */
package com.lordatix.plat_home_lib.index.fragment.hot_topic

import com.lordatix.basekit.entity.RecommendGoodsBaseBeanList
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.ObserverOnNextListener
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.basemvp.BasePresenter
import com.lordatix.kotlinbase.observer.CommonObserver

class IndexHotTopicPresenter : BasePresenter<IndexHotTopicContract.View>(), IndexHotTopicContract.Presenter {

    /** Page page of the goods of theme themeId. */
    override fun getThemeGoods(themeId: String, page: Int) {
        val params = hashMapOf("theme_id" to themeId, "page" to page.toString())
        val observer = CommonObserver(object : ObserverOnNextListener<RecommendGoodsBaseBeanList> {
            override fun onNext(t: RecommendGoodsBaseBeanList) {
                // If the view detached before the answer came, view is null and the result is
                // dropped.
                view?.showGoods(t.list)
            }

            override fun onError(e: Throwable) {
                view?.showMsg(e)
            }
        })
        ApiController.service.getHotTopicGoodsData(params)
            .compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData(RecommendGoodsBaseBeanList::class.java))
            .subscribe(observer)
        // Registered with the base presenter alongside its other observers rather than kept here.
        addObserver(observer)
    }
}
