/*
 * Lazily created singleton: the first getInstance builds it and starts one request for the config.
 * On success the config is stored and the actions queued by withConfig run. A failure is ignored
 * and load runs nowhere else, so queued actions then never run and the getters keep returning
 * empty strings.
 */
package com.lordatix.kotlinbase.manager

import com.lordatix.basekit.entity.AppBgConfigBean
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.ObserverOnNextListener
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.observer.CommonObserver

/**
 * 页面背景配置（app-column-config）：首次取实例时请求一次，到达前各项为空
 */
class AppBgConfifManager private constructor() {

    private var config: AppBgConfigBean? = null
    /**
     * Actions waiting for the first config; each runs once, in the order added.
     */
    private val waiting = ArrayList<(AppBgConfigBean) -> Unit>()

    private fun load() {
        ApiController.service.getAppBgConfig()
                .flatMap(ApiController.judgeData<AppBgConfigBean>())
                .compose(RxSchedulers.io_main())
                .subscribe(CommonObserver(object : ObserverOnNextListener<AppBgConfigBean> {
                    override fun onNext(t: AppBgConfigBean) {
                        config = t
                        waiting.forEach { it(t) }
                        waiting.clear()
                    }

                    override fun onError(e: Throwable) {
                    }
                }))
    }

    /** 配置已到则立即执行，否则到达后执行 */
    fun withConfig(action: (AppBgConfigBean) -> Unit) {
        // let returns Unit, never null, so the action is queued only when config is null.
        config?.let(action) ?: waiting.add(action)
    }

    /** 排行榜头部背景开关，"1" 为使用配置的图片 */
    fun getRankBgSwitch(): String = config?.rank_bg_switch ?: ""

    fun getRankTopBgUrl(): String = config?.rank_top_bg_url ?: ""

    /** 工具 tab 头部背景开关，"1" 为使用配置的图片 */
    fun getToolBgSwitch(): String = config?.tool_bg_switch ?: ""

    fun getToolTopBgUrl(): String = config?.tool_top_bg_url ?: ""

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still create one
         * instance and one request.
         */
        private val manager: AppBgConfifManager by lazy { AppBgConfifManager().apply { load() } }

        fun getInstance(): AppBgConfifManager = manager
    }
}
