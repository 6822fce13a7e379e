/*
 * Fetches the count of all unread messages and passes it to the view's showUnreadMsgCount.
 */
package com.lordatix.plat_goods_lib.presenter

import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.basemvp.BasePresenter
import contract.GoodsLibContract

/**
 * 商品库首页：全部消息的未读数，交给角标
 */
class GoodsLibPresenter : BasePresenter<GoodsLibContract.GoodsLibView>() {

    fun requestAllUnreadMsgCount() {
        addObserver(ApiController.service.requestAllUnreadMsgCount()
            .compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData())
            .subscribe({ view?.showUnreadMsgCount(it) }, {}))
    }
}
