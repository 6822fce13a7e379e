/*
 * Declares the view side of the material-circle group screens. The presenter reads the sort and
 * filter parameters from the view and calls back with a list of groups or a page of goods.
 */
package com.lordatix.plat_home_lib.material_circle.collect_group

import com.lordatix.basekit.entity.CollectGroupBean
import com.lordatix.basekit.entity.CollectGroupGoodsEntity
import com.lordatix.kotlinbase.basemvp.BaseContract

/**
 * 素材圈：群组列表与群组商品
 */
interface CollectGroupContract {

    interface View2 : BaseContract.BaseView {
        /** 排序条件 */
        fun getSort(): Int

        /** 请求的筛选参数 */
        fun getFilterMap(): Map<String, String>

        /** 群组列表；first 为 loadGroupList 传入的值 */
        fun onGroupsLoaded(list: ArrayList<CollectGroupBean>, isFirstPage: Boolean)

        /** 第 page 页商品 */
        fun onGoodsLoaded(list: ArrayList<CollectGroupGoodsEntity.CollectGroupGoodsListEntity>, page: Int)
    }
}
