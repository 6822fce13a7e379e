/*
 * Loads and saves the robot's general settings for the attached view. Each call builds a
 * CommonObserver, subscribes it to a request switched by io_main and passed through judgeData, and
 * then registers it with addObserver. The view is read with ?., so a result that arrives after the
 * view has gone updates nothing.
 */
package com.lordatix.plat_cloud_lib.page.fragment.general_set

import com.lordatix.basekit.bean.SimpleResponseEntity
import com.lordatix.basekit.entity.cloud_send_order.GeneralSettingEntity
import com.lordatix.basekit.toast.ToastUtils
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.ObserverOnNextListener
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.basemvp.BasePresenter
import com.lordatix.kotlinbase.observer.CommonObserver

class SendCirclePresenter : BasePresenter<SendCircleContract.ContractView>(), SendCircleContract.Presenter {

    override fun loadSettings() {
        val observer = CommonObserver(object : ObserverOnNextListener<GeneralSettingEntity> {
            override fun onNext(t: GeneralSettingEntity) {
                view?.showSettingData(t)
            }

            override fun onError(e: Throwable) {
                view?.showMsg(e)
            }
        })
        ApiController.service.getRobotGeneralSettingData()
            .compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData(GeneralSettingEntity::class.java))
            .subscribe(observer)
        // Registration happens after subscribe, so the observer is already receiving when it is
        // added.
        addObserver(observer)
    }

    /** Saved: the screen closes. */
    override fun saveSettings(params: MutableMap<String, String>) {
        val observer = CommonObserver(object : ObserverOnNextListener<SimpleResponseEntity> {
            override fun onNext(t: SimpleResponseEntity) {
                ToastUtils.show("保存成功")
                view?.finishActivity()
            }

            // Save errors are toasted directly rather than passed to the view, and the screen
            // stays open so the user can try again.
            override fun onError(e: Throwable) {
                ToastUtils.show(e.message)
            }
        })
        ApiController.service.modifyRobotGeneralSettingData(params)
            .compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData(SimpleResponseEntity::class.java))
            .subscribe(observer)
        addObserver(observer)
    }
}
