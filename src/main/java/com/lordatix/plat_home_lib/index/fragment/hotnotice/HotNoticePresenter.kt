/*
 * Presenter that loads a page of goods for the session its view names and passes the list back
 * together with the page number it asked for, or the error.
 */
package com.lordatix.plat_home_lib.index.fragment.hotnotice

import com.lordatix.basekit.entity.HotNoticeGoodsBean
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.ObserverOnNextListener
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.basemvp.BasePresenter
import com.lordatix.kotlinbase.observer.CommonObserver

class HotNoticePresenter : BasePresenter<DdqLiveListContract.View>() {

    /** Page page of the goods of the view's session. */
    fun loadGoodsList(page: Int) {
        // Without a view or an index, session "0" is requested; page is sent as a number, unlike
        // the string values of the topic presenter.
        val params = hashMapOf<String, Any>("index" to (view?.getIndex() ?: "0"), "page" to page)
        val observer = CommonObserver(object : ObserverOnNextListener<ArrayList<HotNoticeGoodsBean>> {
            override fun onNext(t: ArrayList<HotNoticeGoodsBean>) {
                view?.showGoodsList(t, page)
            }

            override fun onError(e: Throwable) {
                view?.showMsg(e)
            }
        })
        ApiController.service.getHotNoticeGoodsListByIndex(params)
            .compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData<ArrayList<HotNoticeGoodsBean>>())
            .subscribe(observer)
        // Registered with the base presenter alongside its other observers.
        addObserver(observer)
    }
}
