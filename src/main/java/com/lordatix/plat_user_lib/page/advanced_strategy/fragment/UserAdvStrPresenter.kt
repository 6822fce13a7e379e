package com.lordatix.plat_user_lib.page.advanced_strategy.fragment

import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.basemvp.BasePresenter

/**
 * 进阶攻略：分类（strategy/articles/categories）与分类下的文章，分页（strategy/articles）
 */
class UserAdvStrPresenter : BasePresenter<AdvStrContract.View>() {

    fun loadStrategyLabels() {
        request(ApiController.service.getStrategyLable()) { view?.showLabels(it) }
    }

    fun loadStrategies(categoryId: String, page: Int) {
        // All query values are sent as strings. For example, page 2 sends page=2 and page_size=10.
        val params = mapOf("category_id" to categoryId, "page" to page.toString(), "page_size" to PAGE_SIZE)
        // A null list is passed on as an empty one, so the view always receives a list.
        request(ApiController.service.getStrategyArticeList(params)) { view?.showStrategies(it.list ?: emptyList()) }
    }

    companion object {
        /**
         * A string because it goes straight into the query map.
         */
        const val PAGE_SIZE = "10"
    }
}
