/*
 * Loads the promotion list for a day and period, and deletes an entry. It also builds an album in
 * two chained calls: createAlbum returns the album, then getAlbumUrl fetches its link. The loading
 * indicator wraps only the album flow.
 */
package com.lordatix.plat_tools_lib.page.promotion

import com.google.gson.Gson
import com.lordatix.basekit.entity.AlbumShareEntity
import com.lordatix.basekit.entity.PromotionEntity
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.basemvp.BasePresenter
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 推广总结：列表（popularize，dayType + period）、删除、建专辑（album-post-public-album）后取专辑链接
 */
class PromotionPresenter : BasePresenter<PromotionContract.PromotionView>() {

    fun getPromotionList(dayType: String, period: String) {
        addObserver(ApiController.service.getPromotionData(hashMapOf("dayType" to dayType, "period" to period))
                .flatMap(ApiController.judgeData<List<PromotionEntity>>())
                .compose(RxSchedulers.io_main())
                .subscribe({ view?.onFilterResult(period, it) }, { view?.showMsg(it) }))
    }

    fun deletePromotion(id: String) {
        addObserver(ApiController.service.delPromotion(id)
                .compose(RxSchedulers.io_main())
                .subscribe({
                    // Only code 1 removes the item on screen. Otherwise the server msg is shown,
                    // or 删除失败 when msg is null.
                    if (it.code == 1) view?.onItemDeleted(id) else view?.showMsg(it.msg ?: "删除失败")
                }, { view?.showMsg(it) }))
    }

    fun createAlbum(params: Map<String, Any>) {
        view?.showLoading()
        // params is sent as a JSON request body serialized by Gson.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(params))
        addObserver(ApiController.service.createAlbum(body)
                .flatMap(ApiController.judgeData<AlbumShareEntity>())
                .flatMap { album ->
                    ApiController.service.getAlbumUrl(hashMapOf("id" to (album.id ?: "")))
                            .flatMap(ApiController.judgeData<com.lordatix.basekit.entity.AlbumUrlBean>())
                            .map { url ->
                                album.link_url = url.link_url
                                // The fetched link_url is copied onto the album as well, so
                                // shareAlbum receives it on both objects.
                                Pair(album, url)
                            }
                }
                .compose(RxSchedulers.io_main())
                .subscribe({
                    view?.hideLoading()
                    view?.shareAlbum(it.first, it.second)
                }, {
                    // A failure in either call lands here, so loading is hidden on every outcome.
                    view?.hideLoading()
                    view?.showMsg(it)
                }))
    }
}
