package com.lordatix.plat_user_lib.page.auth_manager

import com.lordatix.basekit.entity.AuthUrlEntity
import com.lordatix.basekit.bean.SimpleResponseEntity
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.ObserverOnNextListener
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.basemvp.BaseContract
import com.lordatix.kotlinbase.basemvp.BasePresenter
import com.lordatix.kotlinbase.observer.CommonObserver
import io.reactivex.Observable

/**
 * The authorization lists of one platform (type 1 Taobao, 3 PDD): the list, the address of the
 * platform's authorization page (an empty id adds an authorization, an id renews it) and the
 * default authorization. The Taobao list answers its View, the PDD list its AuthView.
 */
class AuthPresenter : BasePresenter<BaseContract.BaseView>() {

    private var keyType = ""

    private val tbView get() = view as? AuthManagerContract.View
    private val pddView get() = view as? AuthManagerContract.AuthView

    fun setKeyType(keyType: String) {
        this.keyType = keyType
    }

    /** The Taobao list (type 1). */
    fun loadAuthList(type: Int) {
        run(ApiController.service.getTbAuthList(mutableMapOf("key_type" to keyType)).flatMap(ApiController.judgeData())) {
            tbView?.onAuthListLoaded(it)
        }
    }

    /** The PDD list (type 3). */
    fun getAuthList(type: Int) {
        run(ApiController.service.getPddAuthList().flatMap(ApiController.judgeData())) {
            pddView?.onAuthListResult(it)
        }
    }

    /** The Taobao authorization page; authId renews that authorization. */
    fun requestAuthUrl(type: Int, authId: String) {
        run(ApiController.service.getTbAuthUrl(mutableMapOf("auth_id" to authId)).flatMap(ApiController.judgeData(AuthUrlEntity::class.java))) {
            tbView?.startTaobaoAuth(it.url ?: "")
        }
    }

    /** The PDD authorization page; authId renews that authorization. */
    fun getAuthUrl(type: Int, authId: String) {
        run(ApiController.service.getPddAuthUrl(mutableMapOf("auth_id" to authId)).flatMap(ApiController.judgeData(String::class.java))) {
            pddView?.onAuthUrlResult(it)
        }
    }

    fun setDefaultAuth(type: Int, authId: String) {
        val params = mutableMapOf("auth_id" to authId)
        if (type == 3) {
            run(ApiController.service.setPddAuthDefault(params).flatMap(ApiController.judgeEmptyData(SimpleResponseEntity::class.java))) {
                pddView?.onDefaultAuthSet()
            }
        } else {
            run(ApiController.service.setTbAuthDefault(params).flatMap(ApiController.judgeEmptyData(SimpleResponseEntity::class.java))) {
                tbView?.onAuthUpdated()
            }
        }
    }

    private fun <T> run(call: Observable<T>, onData: (T) -> Unit) {
        showLoading(true)
        val observer = CommonObserver(object : ObserverOnNextListener<T> {
            override fun onNext(t: T) {
                showLoading(false)
                onData(t)
            }

            override fun onError(e: Throwable) {
                showLoading(false)
                view?.showMsg(e)
            }
        })
        call.compose(RxSchedulers.io_main()).subscribe(observer)
        addObserver(observer)
    }

    private fun showLoading(show: Boolean) {
        if (show) {
            tbView?.showLoading()
            pddView?.showLoading()
        } else {
            tbView?.hideLoading()
            pddView?.hideLoading()
        }
    }
}
