/*
 * Loads the marketing-activity list and, for a chosen activity, its privilege data, through a
 * private Retrofit interface created lazily from ApiController. Results go to onListLoaded and
 * showPrivilegeDialog. Failures go to onError, or to hideLoading plus a toast.
 */
package com.lordatix.plat_tools_lib.page.presenter

import android.content.Context
import com.alibaba.fastjson.JSON
import com.lordatix.basekit.bean.ResponseModel
import com.lordatix.basekit.entity.TbActivityPrivilege
import com.lordatix.basekit.entity.ToolsMarkingListBean
import com.lordatix.basekit.mvp.BasePresenter3
import com.lordatix.basekit.string.EncodeUtils
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.RxSchedulers
import contract.ToolsMarkingListContract
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * 营销活动列表：活动列表，点击的活动经 get-privilege（activityId）生成链接与口令
 */
class ToolsMarkingListPresenter : BasePresenter3<ToolsMarkingListContract.View>() {

    /**
     * Both calls are GET requests carrying the urlname:base header.
     */
    private interface Api {
        @GET("dtk_go_app_api/v1/tb-activity-list")
        @Headers("urlname:base")
        fun getActivityList(): Observable<ResponseModel<List<ToolsMarkingListBean>>>

        @GET("taobaoapi/get-privilege")
        @Headers("urlname:base")
        fun getActivityPrivilege(@Query("p", encoded = true) p: String, @Query("referer") referer: String,
                                 @Query("ds") ds: String): Observable<ResponseModel<TbActivityPrivilege>>
    }

    /**
     * Built on first use and then shared by both methods.
     */
    private val api: Api by lazy { ApiController.create(Api::class.java) }

    fun loadList(context: Context) {
        view?.showLoading("")
        // The list is converted to a mutable list before it reaches onListLoaded.
        api.getActivityList()
                .flatMap(ApiController.judgeData<List<ToolsMarkingListBean>>())
                .compose(RxSchedulers.io_main())
                .subscribe({ view?.onListLoaded(it.toMutableList()) }, { view?.onError(it) })
    }

    /** Makes the link and code of the activity in map (activityId, pid, site…); title its name. */
    fun generateTkl(context: Context, map: Map<String, String>, title: String) {
        // The map goes out as a fastjson string encoded by EncodeUtils, with referer
        // "tools_activity". title is passed unchanged to the dialog.
        api.getActivityPrivilege(EncodeUtils.encode(JSON.toJSONString(map)), "tools_activity", "app-android-example")
                .flatMap(ApiController.judgeData<TbActivityPrivilege>())
                .compose(RxSchedulers.io_main())
                .subscribe({ view?.showPrivilegeDialog(it, title) }, {
                    // On failure the loading indicator is hidden and the error message is shown as
                    // a toast.
                    view?.hideLoading()
                    view?.showToast(it.message)
                })
    }
}
