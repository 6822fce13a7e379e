/*
 * Asks checkAccountApplyInfo for per-account apply states. Only rows whose member_id matches an
 * account given through updateAccounts are passed to the view, and errors go to showMsg.
 */
package com.lordatix.plat_tools_lib.page.oriention_plan.dialog.detailapply

import com.lordatix.basekit.entity.CheckApplyGoodsInfoEntity
import com.lordatix.common.database.table.AlmmUserInfo
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.basemvp.BasePresenter

/**
 * 账号申请商品：check-rate-apply 查各账号（member_id 逗号相连）对商品的申请状态，只留本机存着的账号
 */
class AcctountApplyPresenter : BasePresenter<ApplyGoodsContract.ApplyGoodsView>() {

    private var accounts: List<AlmmUserInfo> = emptyList()

    /** The stored accounts the next check answers for. */
    fun updateAccounts(list: List<AlmmUserInfo>) {
        // Copied so later changes to the caller's list do not alter the filter. Until this is
        // called the list is empty and every row is dropped.
        accounts = ArrayList(list)
    }

    fun checkApplyGoods(params: MutableMap<String, String>) {
        addObserver(ApiController.service.checkAccountApplyInfo(params)
                .flatMap(ApiController.judgeData<List<CheckApplyGoodsInfoEntity>>())
                .compose(RxSchedulers.io_main())
                .subscribe({ list ->
                    view?.showCheckApplyGoods(list.filter { row -> accounts.any { "${it.memberid}" == row.member_id } })
                }, { view?.showMsg(it) }))
    }
}
