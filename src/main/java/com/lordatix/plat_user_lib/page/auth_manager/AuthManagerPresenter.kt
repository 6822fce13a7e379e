/*
 * Loads the overview data and the Taobao and PDD authorization page addresses for
 * AuthManagerContractView. loadAuthList reports errors but shows no loading indicator. Both
 * address requests go through requestUrl, which shows loading, hides it on either outcome and
 * passes the result on. Every observer is handed to addObserver after subscribing.
 */
package com.lordatix.plat_user_lib.page.auth_manager

import com.lordatix.basekit.entity.AllAuthBean
import com.lordatix.basekit.entity.AuthUrlEntity
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.ObserverOnNextListener
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.basemvp.BasePresenter
import com.lordatix.kotlinbase.observer.CommonObserver
import io.reactivex.Observable

/**
 * The authorization overview: the user's authorizations on each platform (all-auth-list) and the
 * addresses of the Taobao and PDD authorization pages.
 */
class AuthManagerPresenter : BasePresenter<AuthManagerContract.AuthManagerContractView>() {

    fun loadAuthList() {
        // Success hands the whole bean to the view, and errors go to showMsg.
        val observer = CommonObserver(object : ObserverOnNextListener<AllAuthBean> {
            override fun onNext(t: AllAuthBean) {
                view?.onAuthDataLoaded(t)
            }

            override fun onError(e: Throwable) {
                view?.showMsg(e)
            }
        })
        ApiController.service.getAllAuthList()
            .compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData(AllAuthBean::class.java))
            .subscribe(observer)
        addObserver(observer)
    }

    fun requestTbAuthUrl() {
        // The request is sent without auth_id, unlike AuthPresenter's renew calls. A null url is
        // passed on as an empty string.
        requestUrl(ApiController.service.getTbAuthUrl(mutableMapOf()).flatMap(ApiController.judgeData(AuthUrlEntity::class.java))) {
            view?.onTbAuthUrlReceived(it.url ?: "")
        }
    }

    fun requestPddAuthUrl() {
        // The PDD answer's data is read as a plain String address.
        requestUrl(ApiController.service.getPddAuthUrl(mutableMapOf()).flatMap(ApiController.judgeData(String::class.java))) {
            view?.onPddAuthUrlReceived(it)
        }
    }

    private fun <T> requestUrl(call: Observable<T>, onData: (T) -> Unit) {
        // Loading is shown before subscribing, and both onNext and onError hide it, so it never
        // stays up after an answer.
        view?.showLoading()
        val observer = CommonObserver(object : ObserverOnNextListener<T> {
            override fun onNext(t: T) {
                view?.hideLoading()
                onData(t)
            }

            override fun onError(e: Throwable) {
                view?.hideLoading()
                view?.showMsg(e)
            }
        })
        call.compose(RxSchedulers.io_main()).subscribe(observer)
        addObserver(observer)
    }
}
