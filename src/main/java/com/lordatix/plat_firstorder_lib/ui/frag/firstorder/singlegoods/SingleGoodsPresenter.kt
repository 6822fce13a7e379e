/*
 * Fetches the token words each time requestWords is called and passes them to the view's
 * showWords, or passes the error to showMsg.
 */
package com.lordatix.plat_firstorder_lib.ui.frag.firstorder.singlegoods

import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.ObserverOnNextListener
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.basemvp.BasePresenter
import com.lordatix.kotlinbase.observer.CommonObserver

class SingleGoodsPresenter : BasePresenter<DdqLiveListContract.DdqLiveListView>() {

    /** The token words of the single goods page (first-cash-tkl-content). */
    fun requestWords() {
        val observer = CommonObserver(object : ObserverOnNextListener<ArrayList<String>> {
            override fun onNext(t: ArrayList<String>) {
                // view can be null once it has detached, so a late result is dropped.
                view?.showWords(t)
            }

            override fun onError(e: Throwable) {
                view?.showMsg(e)
            }
        })
        ApiController.service.getSingleGoodsWords()
            .compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData())
            .subscribe(observer)
        // The observer is handed to BasePresenter after subscribe, so the request is already
        // running when it is registered.
        addObserver(observer)
    }
}
