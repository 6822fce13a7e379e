/*
 * Sends a saved filter combination to the server and tells the view once it is stored. submit adds
 * the source to the caller's map and posts it through filterCombSave. Success goes to onSaved and
 * a failure to showMsg, and the observer is registered with the presenter through addObserver.
 */
package com.lordatix.plat_data_lib.page.filter_comb

import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.ObserverOnNextListener
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.basemvp.BaseContract
import com.lordatix.kotlinbase.basemvp.BasePresenter
import com.lordatix.kotlinbase.observer.CommonObserver

/**
 * 筛选组合：保存组合（save_custom_combination）
 */
class FilterCombPresenter : BasePresenter<FilterCombPresenter.View>() {

    interface View : BaseContract.BaseView {
        fun onSaved()
    }

    /** Saves the combination of params (custom_id) for the source's platform. */
    fun submit(params: HashMap<String, String>, source: String) {
        // Writes into the caller's own map and replaces any source key already there, so the map
        // passed in comes back changed.
        params["source"] = source
        val observer = CommonObserver(object : ObserverOnNextListener<Any> {
            override fun onNext(t: Any) {
                view?.onSaved()
            }

            override fun onError(e: Throwable) {
                view?.showMsg(e)
            }
        })
        ApiController.service.filterCombSave(params)
            .compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData())
            .subscribe(observer)
        addObserver(observer)
    }
}
