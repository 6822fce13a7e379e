/*
 * The view receives each loaded page of groups together with the page number it was requested for.
 */
package com.lordatix.plat_search_lib.search.searchgroup

import com.lordatix.basekit.entity.PublishGroupBean
import com.lordatix.kotlinbase.basemvp.BaseContract

/**
 * 搜采集群：按关键词与排序分页的群
 */
interface DdqLiveListContract {

    interface DdqLiveListView : BaseContract.BaseView {
        fun onGroupsLoaded(list: ArrayList<PublishGroupBean>, page: Int)
    }
}
