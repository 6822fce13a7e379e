package com.lordatix.plat_user_lib.page.auth_manager

import com.google.gson.Gson
import com.lordatix.basekit.entity.AuthUrlEntity
import com.lordatix.basekit.entity.PidEntity
import com.lordatix.basekit.bean.SimpleResponseEntity
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.ObserverOnNextListener
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.basemvp.BaseContract
import com.lordatix.kotlinbase.basemvp.BasePresenter
import com.lordatix.kotlinbase.observer.CommonObserver
import io.reactivex.Observable

/**
 * The authorization lists of one platform (type 1 Taobao, 2 JD, 3 PDD): the list, the address of the
 * platform's authorization page (an empty id adds an authorization, an id renews it) and the
 * default authorization; an authorization's PIDs, its default PID, deleting one. The Taobao list
 * answers its View, the PDD list its AuthView, the JD list its JdView, the detail its PidView.
 */
class AuthPresenter : BasePresenter<BaseContract.BaseView>() {

    private var keyType = ""

    private val tbView get() = view as? AuthManagerContract.View
    private val pddView get() = view as? AuthManagerContract.AuthView
    private val jdView get() = view as? AuthManagerContract.JdView
    private val pidView get() = view as? AuthManagerContract.PidView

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

    /** The JD list (type 2). */
    fun getJdAuthList() {
        run(ApiController.service.getJdAuthList().flatMap(ApiController.judgeData())) {
            jdView?.onJdAuthListResult(it)
        }
    }

    /** The PIDs of authorization authId. */
    fun loadPids(type: Int, authId: String) {
        val pids: Observable<List<PidEntity>> = when (type) {
            // the Taobao authorization's pid_data comes untyped
            1 -> ApiController.service.getTbAuthPidList(authId).flatMap(ApiController.judgeData()).map { list ->
                list.flatMap { it.pid_data.orEmpty() }.map { Gson().fromJson(Gson().toJsonTree(it), PidEntity::class.java) }
            }
            2 -> ApiController.service.getJdAuthPidList(authId).flatMap(ApiController.judgeData()).map { list -> list.flatMap { it.pid_data.orEmpty() } }
            else -> ApiController.service.getPddAuthPidList(authId).flatMap(ApiController.judgeData()).map { list -> list.flatMap { it.pid_data.orEmpty() } }
        }
        run(pids) {
            pidView?.onPidsLoaded(it)
        }
    }

    /** Makes PID pidId authorization authId's default, or deletes it. */
    fun changePid(type: Int, authId: String, pidId: String, delete: Boolean) {
        val params = mutableMapOf("auth_id" to authId, "id" to pidId)
        val service = ApiController.service
        val call = when (type) {
            1 -> if (delete) service.tbAuthDeletePid(params) else service.setTbAuthDefaultPid(params)
            2 -> if (delete) service.jdAuthDeletePid(params) else service.setJdAuthDefaultPid(params)
            else -> if (delete) service.pddAuthDeletePid(params) else service.setPddAuthDefaultPid(params)
        }
        run(call.flatMap(ApiController.judgeEmptyData(SimpleResponseEntity::class.java))) {
            pidView?.onPidsChanged()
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
            jdView?.showLoading()
            pidView?.showLoading()
        } else {
            tbView?.hideLoading()
            pddView?.hideLoading()
            jdView?.hideLoading()
            pidView?.hideLoading()
        }
    }
}
