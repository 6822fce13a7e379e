/*
 * Builds the group-search query map and subscribes through addObserver, so the subscription is
 * held by the presenter base. The result is moved to the main thread by RxSchedulers.io_main and
 * unwrapped by judgeData. Success passes the list and the requested page to the view, and any
 * error goes to showMsg.
 */
package com.lordatix.plat_search_lib.search.searchgroup

import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.basemvp.BasePresenter

/**
 * 搜采集群（cloud-collect-list）：sort 为页签序号（0 跟推人数、1 今日商品数、2 两小时销量）
 */
class SearchResultGroupPresenter : BasePresenter<DdqLiveListContract.DdqLiveListView>() {

    fun loadGroupList(keyword: String?, sort: Int, page: Int) {
        // sort indexes SORT_KEYS, so tab 0 sends sort_key 3 and tab 2 sends 2. A value outside 0–2
        // throws before any request. A null keyword becomes an empty string, and page_size is
        // fixed at 20.
        val params = mapOf<String, Any>("keyword" to (keyword ?: ""), "sort_key" to SORT_KEYS[sort],
            "page" to page, "page_size" to 20)
        addObserver(ApiController.service.getGroupSearchList(params)
            .compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData())
            .subscribe({ view?.onGroupsLoaded(it, page) }, { view?.showMsg(it) }))
    }

    companion object {
        /** The list's sort keys by tab: followers (3), today's goods (1), two-hour sales (2). */
        private val SORT_KEYS = intArrayOf(3, 1, 2)
    }
}
