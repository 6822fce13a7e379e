/*
 * The view side of the strategy column: its presenter hands it the category labels and then one
 * page of articles at a time, each as a list.
 */
package com.lordatix.plat_user_lib.page.advanced_strategy.fragment

import com.lordatix.basekit.entity.AdvancedStrategyEntity
import com.lordatix.basekit.entity.StrategyLableEntity
import com.lordatix.kotlinbase.basemvp.BaseContract

/**
 * 进阶攻略：攻略分类与分类下的文章
 */
interface AdvStrContract {

    interface View : BaseContract.BaseView {
        fun showLabels(data: List<StrategyLableEntity>)

        fun showStrategies(data: List<AdvancedStrategyEntity>)
    }
}
