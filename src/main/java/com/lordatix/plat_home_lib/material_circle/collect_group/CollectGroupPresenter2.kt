/*
 * Requests the material-circle group list and paged group goods for a CollectGroupContract.View2.
 * Both methods read their parameters from the view at call time and return without a request when
 * no view is attached. Each observer is registered with addObserver, and errors go to the view's
 * showMsg. The goods request builds a JSON body from the filter map plus sort_key, page and
 * page_size.
 */
package com.lordatix.plat_home_lib.material_circle.collect_group

import com.lordatix.basekit.entity.CollectGroupBean
import com.lordatix.basekit.entity.CollectGroupGoodsEntity
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.ObserverOnNextListener
import com.lordatix.kotlinbase.api.RequstBodyUtil
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.basemvp.BasePresenter
import com.lordatix.kotlinbase.observer.CommonObserver
import com.lordatix.uikit.LoadingHelper
import org.json.JSONObject

/**
 * 素材圈：按视图的筛选与排序请求群组、分页请求群组商品
 */
class CollectGroupPresenter2 : BasePresenter<CollectGroupContract.View2>() {

    /** 群组列表；筛选参数（含 sort_key）来自视图，first 原样交回 onGroupsLoaded */
    fun loadGroupList(first: Boolean) {
        // The HashMap copy keeps later changes to the view's map out of this request; with no view
        // attached, the elvis return leaves before any request.
        val params = HashMap(view?.getFilterMap() ?: return)
        val observer = CommonObserver(object : ObserverOnNextListener<ArrayList<CollectGroupBean>> {
            override fun onNext(t: ArrayList<CollectGroupBean>) {
                view?.onGroupsLoaded(t, first)
            }

            override fun onError(e: Throwable) {
                view?.showMsg(e)
            }
        })
        ApiController.service.getCollectGroupList(params)
                .flatMap(ApiController.judgeData())
                .compose(RxSchedulers.io_main())
                .subscribe(observer)
        addObserver(observer)
    }

    /** 第 page 页商品；showLoading 时请求期间显示加载框 */
    fun getGoodsList(page: Int, showLoading: Boolean) {
        val v = view ?: return
        val body = JSONObject()
        for ((key, value) in v.getFilterMap()) {
            body.put(key, value)
        }
        // JSONObject.put replaces existing keys, so sort_key, page and page_size override any
        // same-named entries from the filter map.
        body.put("sort_key", v.getSort())
        body.put("page", page)
        body.put("page_size", PAGE_SIZE)
        if (showLoading) LoadingHelper.show(v.getcontext(), "")
        val observer = CommonObserver(object : ObserverOnNextListener<CollectGroupGoodsEntity> {
            override fun onNext(t: CollectGroupGoodsEntity) {
                // The loading dialog is dismissed on both success and error, but only when this
                // call showed it.
                if (showLoading) LoadingHelper.dismiss()
                // A null list becomes an empty one, and page is passed back so the view knows
                // which page the items belong to.
                view?.onGoodsLoaded(t.list ?: arrayListOf(), page)
            }

            override fun onError(e: Throwable) {
                if (showLoading) LoadingHelper.dismiss()
                view?.showMsg(e)
            }
        })
        ApiController.service.getCollectGroupGoodsList(RequstBodyUtil.getRequestBody(body))
                .flatMap(ApiController.judgeData(CollectGroupGoodsEntity::class.java))
                .compose(RxSchedulers.io_main())
                .subscribe(observer)
        addObserver(observer)
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
