/*
 * Presenter that loads the live list for the day its view reports, sending that day as the "type"
 * parameter and handing the parsed list or the error back to the view.
 */
package com.lordatix.plat_home_lib.ddq.frag.livelist

import com.lordatix.basekit.entity.DdqLiveListBean
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.ObserverOnNextListener
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.basemvp.BasePresenter
import com.lordatix.kotlinbase.observer.CommonObserver

class LiveListPresenter : BasePresenter<LiveListContract.ContractView>(), LiveListContract.Presenter {

    /** The lives of the view's day (ddq-list). */
    override fun loadLiveList() {
        // Without an attached view nothing is requested.
        val type = view?.getPageType() ?: return
        val observer = CommonObserver(object : ObserverOnNextListener<DdqLiveListBean> {
            override fun onNext(t: DdqLiveListBean) {
                view?.onLiveListLoaded(t)
            }

            override fun onError(e: Throwable) {
                view?.showMsg(e)
            }
        })
        ApiController.service.getDdqLiveList(mapOf("type" to type))
            .compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData(DdqLiveListBean::class.java))
            .subscribe(observer)
        // Registered with the base presenter alongside its other observers rather than kept here.
        addObserver(observer)
    }
}
