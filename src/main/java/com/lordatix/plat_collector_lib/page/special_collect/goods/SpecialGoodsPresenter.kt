/*
 * Loads one page of an official group's goods and hands it to SpecialGoodsView.showData, or the
 * error to showMsg.
 */
package com.lordatix.plat_collector_lib.page.special_collect.goods

import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.basemvp.BasePresenter

/**
 * 新版采集群的商品（group-xp/official-goods-list），按页
 */
class SpecialGoodsPresenter : BasePresenter<DdqLiveListContract.SpecialGoodsView>() {

    fun loadData(groupId: String, page: Int) {
        // page and PAGE_SIZE go out as strings; for example, page 2 sends page=2 and page_size=10.
        val params = mutableMapOf("collection_group_id" to groupId, "page" to page.toString(), "page_size" to PAGE_SIZE.toString())
        addObserver(ApiController.service.getMatericalCircleNewList(params)
            .compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData())
            .subscribe({ view?.showData(it) }, { view?.showMsg(it) }))
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
