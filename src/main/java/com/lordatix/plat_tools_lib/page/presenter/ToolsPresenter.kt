/*
 * Loads the tools tab's menu config and ad banners, each into one view setter. Menu errors reach
 * showMsg, while banner errors are dropped. loadToolsMenu also asks ApiClientHolder to fetch the
 * pass-phrase config.
 */
package com.lordatix.plat_tools_lib.page.presenter

import com.lordatix.basekit.entity.ToolsMenuEntity
import com.lordatix.basekit.entity.ToolsResourceListBean
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.ObserverOnNextListener
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.basemvp.BasePresenter
import com.lordatix.kotlinbase.observer.CommonObserver
import com.lordatix.netkit.ex.ApiClientHolder
import contract.ToolsContract

/**
 * 工具 tab：菜单（get-tool-config）与广告横幅（dtk-ad-banner-list）
 */
class ToolsPresenter : BasePresenter<ToolsContract.IView>() {

    fun loadToolsMenu() {
        // the tools' robot entry and codes read the user's pass-phrase config
        ApiClientHolder.getInstance().fetchTklConfig { }
        val observer = CommonObserver(object : ObserverOnNextListener<List<ToolsMenuEntity>> {
            override fun onNext(data: List<ToolsMenuEntity>) {
                view?.setMenuData(data)
            }

            override fun onError(e: Throwable) {
                view?.showMsg(e)
            }
        })
        ApiController.service.getToolsConfig()
                .flatMap(ApiController.judgeData<List<ToolsMenuEntity>>())
                .compose(RxSchedulers.io_main())
                .subscribe(observer)
        // Registered with addObserver after subscribing, like the banner request.
        addObserver(observer)
    }

    fun loadAdData() {
        val observer = CommonObserver(object : ObserverOnNextListener<List<ToolsResourceListBean>> {
            override fun onNext(data: List<ToolsResourceListBean>) {
                view?.setAdData(data)
            }

            // Left empty, so a failed banner load sends nothing to the view.
            override fun onError(e: Throwable) {
            }
        })
        // The banner request takes no parameters, hence the empty map.
        ApiController.service.getToolAdBanner(emptyMap())
                .flatMap(ApiController.judgeData<List<ToolsResourceListBean>>())
                .compose(RxSchedulers.io_main())
                .subscribe(observer)
        addObserver(observer)
    }
}
