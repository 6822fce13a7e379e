/*
 * Declares the one callback through which AcctountApplyPresenter hands its view the filtered
 * apply-state rows.
 */
package com.lordatix.plat_tools_lib.page.oriention_plan.dialog.detailapply

import com.lordatix.basekit.entity.CheckApplyGoodsInfoEntity
import com.lordatix.kotlinbase.basemvp.BaseContract

/**
 * 定向计划：各个已存账号对一个商品的申请状态
 */
interface ApplyGoodsContract {
    interface ApplyGoodsView : BaseContract.BaseView {
        fun showCheckApplyGoods(data: List<CheckApplyGoodsInfoEntity>)
    }
}
