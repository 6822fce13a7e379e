package com.lordatix.plat_home_lib.ddq.frag.livelist

import com.lordatix.basekit.entity.DdqLiveListBean
import com.lordatix.kotlinbase.basemvp.BaseContract

/**
 * 咚咚抢直播列表：昨日、今日、明日各一页
 */
interface LiveListContract {

    interface ContractView : BaseContract.BaseView {
        /** The day of the page, sent as ddq-list's type: 0 today, 1 yesterday, 2 tomorrow. */
        fun getPageType(): Int

        fun onLiveListLoaded(ddqLiveListBean: DdqLiveListBean)
    }

    interface Presenter : BaseContract.BasePresenter {
        fun loadLiveList()
    }
}
