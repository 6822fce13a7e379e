package com.lordatix.plat_details_lib.presenter

import com.lordatix.basekit.bean.ResponseModel
import com.lordatix.basekit.entity.BaseListData
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.ObserverOnNextListener
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.basemvp.BasePresenter
import com.lordatix.kotlinbase.observer.CommonObserver
import contract.MaterialContract
import io.reactivex.Observable

/**
 * 商品素材库：goods-materials 按类型（picture、video、comment）分页
 */
class MaterialPresenter : BasePresenter<MaterialContract.View>() {

    fun loadMaterial(goodsId: String, type: String, page: Int, isBuydance: String) {
        val params = mutableMapOf("id" to goodsId, "type" to type, "page" to page.toString(),
                "page_size" to "20", "is_buydance_goods" to isBuydance)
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
}
