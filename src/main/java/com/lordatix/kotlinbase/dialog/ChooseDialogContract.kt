/*
 * Contract between the product-filter dialog and its presenter. The View declares the result
 * callbacks the screen receives and the Presenter declares the requests it can start. Both extend
 * the base contract, so attach and detach apply to them.
 */
package com.lordatix.kotlinbase.dialog

import com.lordatix.basekit.entity.CommonUseFilterEntity
import com.lordatix.basekit.entity.GoodsCategoryBean
import com.lordatix.basekit.entity.GoodsMarketBean
import com.lordatix.kotlinbase.basemvp.BaseContract

/**
 * 商品筛选弹窗：分类、圈子（市场）与登录用户的常用筛选
 */
interface ChooseDialogContract {

    interface View : BaseContract.BaseView {
        fun getAllCategorySuccess(list: ArrayList<GoodsCategoryBean>)
        fun getAllMarketSuccess(list: ArrayList<GoodsMarketBean>)
        fun getCommonFilterEntityResult(data: List<CommonUseFilterEntity>)
        fun deleteCommonFilterResult(id: String)
        fun addOrUpdateCommonFilterResult()
    }

    interface Presenter : BaseContract.BasePresenter {
        fun addOrUpdateCommonFilterLable(map: Map<String, Any>, isAdd: Boolean)
        fun deleteCommonFilterLable(id: String)
        fun getAllCategory()
        fun getAllMarket()
        fun getCommonFilterLable()
    }
}
