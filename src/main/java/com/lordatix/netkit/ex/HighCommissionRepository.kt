package com.lordatix.netkit.ex

import com.lordatix.basekit.bean.ResponseModel
import com.lordatix.kotlinbase.api.ApiController
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Field
import retrofit2.http.POST

/**
 * Joining and leaving the high-commission plan.
 */
class HighCommissionRepository private constructor() {

    companion object {
        @JvmStatic
        val instance: HighCommissionRepository by lazy { HighCommissionRepository() }
    }

    interface RefreshListener {
        fun onResult(isSuccess: Boolean)
    }

    private interface Service {
        @FormUrlEncoded
        @POST("dtk_go_app_api/v1/high-commission-quit")
        fun quit(@Field("clear_auth") clearAuth: Int): Observable<ResponseModel<Any?>>
    }

    private val service: Service by lazy { ApiController.create(Service::class.java) }

    /** Leaves the plan; clearAuth also drops the plan's Taobao authorization. */
    fun quitHighCommission(clearAuth: Boolean, listener: RefreshListener) {
        service.quit(if (clearAuth) 1 else 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listener.onResult(it.code == 1) }, { listener.onResult(false) })
    }
}
