package com.lordatix.plat_cloud_lib.presenter

import com.lordatix.basekit.mvp.BasePresenter3
import contract.DdqLiveListContract

/**
 * 支付结果页的 presenter：结果由购买页查得后带入
 */
class PayResultPresenter : BasePresenter3<DdqLiveListContract.View>()
