/*
 * Backs the goods material library and the promote page. The paged loadMaterial requests 20 items
 * and routes them by type to the video, picture or copywriting callback. The other methods fetch
 * the share text, the selected material and the Taobao authorization address through the base
 * presenter's request.
 */
package com.lordatix.plat_details_lib.presenter

import com.lordatix.basekit.bean.ResponseModel
import com.lordatix.basekit.entity.AuthUrlEntity
import com.lordatix.basekit.entity.BaseListData
import com.lordatix.basekit.entity.GoodsContentsMetrialBean
import com.lordatix.basekit.entity.PurePushBean
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.ObserverOnNextListener
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.basemvp.BasePresenter
import com.lordatix.kotlinbase.observer.CommonObserver
import contract.MaterialContract
import io.reactivex.Observable

/**
 * 商品素材库：goods-materials 按类型（picture、video、comment）分页；推广页的群文案：商品文案
 * （goods-content）、精推素材（goods-pure-push）与淘宝授权地址
 */
class MaterialPresenter : BasePresenter<MaterialContract.View>() {

    fun loadMaterial(goodsId: String, type: String, page: Int, isBuydance: String) {
        val params = mutableMapOf("id" to goodsId, "type" to type, "page" to page.toString(),
                "page_size" to "20", "is_buydance_goods" to isBuydance)
        // Only "video" and "picture" are matched; any other type, such as "comment", is handled as
        // copywriting through the same endpoint as pictures.
        when (type) {
            "video" -> load(ApiController.service.getMaterialVideo(params)) { list, total -> view?.onVideoData(list, total) }
            "picture" -> load(ApiController.service.getMaterialPicOrCopyWritter(params)) { list, total -> view?.onPicData(list, total) }
            else -> load(ApiController.service.getMaterialPicOrCopyWritter(params)) { list, total -> view?.onCopyWriteData(list, total) }
        }
    }

    /** One page of the request: its items and the total, handed to onPage. */
    private fun <T> load(request: Observable<ResponseModel<BaseListData<T>>>, onPage: (MutableList<T>, Int) -> Unit) {
        val observer = CommonObserver(object : ObserverOnNextListener<BaseListData<T>> {
            override fun onNext(t: BaseListData<T>) {
                // A null list becomes an empty mutable list, so the callbacks never get null; the
                // total passes through as given.
                onPage(t.list?.toMutableList() ?: mutableListOf(), t.total)
            }

            override fun onError(e: Throwable) {
                view?.showMsg(e)
            }
        })
        request.compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData<BaseListData<T>>())
            .subscribe(observer)
        addObserver(observer)
    }

    /** The goods' share text (goods-content) for the promote page's label. */
    fun loadMaterial(id: String) {
        // This single-argument overload of loadMaterial reports through showMaterial instead of
        // the paged callbacks.
        request(ApiController.service.getGoodsContentsMetrial(id)) { view?.showMaterial(it) }
    }

    /** The goods' selected material (goods-pure-push) with the pass-phrase tkl. */
    fun loadPurePush(id: String, tkl: String) {
        request(ApiController.service.getGoodsPurePush(id, tkl)) { view?.setPurePushBean(it) }
    }

    /** The Taobao authorization page's address, handed to the view to authorize there. */
    fun requestAuthUrl() {
        view?.showLoading()
        // Loading is hidden on both failure and success; a null url reaches authorize as an empty
        // string.
        request(ApiController.service.getTbAuthUrl(hashMapOf()), { view?.hideLoading() }) {
            view?.hideLoading()
            view?.authorize(it.url ?: "")
        }
    }
}
