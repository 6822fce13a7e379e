/*
 * Fetches one page of albums per call and hands the page number back with the result, so the view
 * can tell a first page from later ones.
 */
package com.lordatix.plat_album_lib.page.presenter

import com.lordatix.basekit.entity.BaseListData
import com.lordatix.basekit.entity.AlbumDetailListBean
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.basemvp.BasePresenter
import com.lordatix.plat_album_lib.page.AlbumHomeContract

/**
 * 专辑首页：专辑列表（album-get-album-list，page + page_size）
 */
class AlbumHomePresenter : BasePresenter<AlbumHomeContract.View>() {

    fun loadAlbums(page: Int) {
        // Both values go as strings, e.g. page=2 with page_size=10.
        val params = mutableMapOf("page" to page.toString(), "page_size" to PAGE_SIZE.toString())
        addObserver(ApiController.service.getAlbumList(params)
            .compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData())
            .subscribe({ data: BaseListData<AlbumDetailListBean> ->
                view?.showAlbums(page, data.list ?: emptyList(), data.total)
            }, { view?.showMsg(it) }))
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
