/*
 * Fetches the temporary rank's goods and hands the list to a RankContract.View. It uses the Kotlin
 * BasePresenter rather than the Java one, so the observer is registered through addObserver
 * instead of an auto-dispose binding. The view is read as nullable at delivery time.
 */
package com.lordatix.plat_home_lib.index.rank.presenter

import com.lordatix.basekit.entity.BaseGoodsBean
import com.lordatix.basekit.entity.BaseListData
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.ObserverOnNextListener
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.basemvp.BasePresenter
import com.lordatix.kotlinbase.observer.CommonObserver
import contract.RankContract

/**
 * 临时榜单：专题搜索的商品
 */
class RankPresenter2 : BasePresenter<RankContract.View>() {

    fun getData() {
        val observer = CommonObserver(object : ObserverOnNextListener<BaseListData<BaseGoodsBean>> {
            override fun onNext(data: BaseListData<BaseGoodsBean>) {
                // A null list in the response is delivered as an empty list, so the view never
                // receives null here.
                view?.onDataLoaded(data.list ?: emptyList())
            }

            override fun onError(e: Throwable) {
                view?.showMsg(e)
            }
        })
        ApiController.service.getTemporaryRankData()
                .flatMap(ApiController.judgeData<BaseListData<BaseGoodsBean>>())
                .compose(RxSchedulers.io_main())
                .subscribe(observer)
        addObserver(observer)
    }
}
