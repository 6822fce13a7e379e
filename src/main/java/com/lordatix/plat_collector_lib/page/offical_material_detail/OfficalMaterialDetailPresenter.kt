/*
 * Loads an official material's group info and material detail for
 * OfficalMaterialDetailContract.View, and turns goods content into a link or a promotion privilege
 * for sharing. The two loads and convertTkl go through ApiController.service, composed with
 * RxSchedulers.io_main and unwrapped by ApiController.judgeData. fetchRobotContent instead reads
 * CollectorApi's raw response itself. Each subscription is registered with addObserver, and every
 * callback reaches the view through view?, so nothing is delivered when no view is set.
 */
package com.lordatix.plat_collector_lib.page.offical_material_detail

import api.CollectorApi
import com.alibaba.fastjson.JSON
import com.lordatix.basekit.string.EncodeUtils
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.basemvp.BasePresenter

/**
 * 官方素材详情：群资料（collect-group-info）、素材（official-circle-info）、内容转链（convert-content）、
 * 商品的推广口令（get-privilege）
 */
class OfficalMaterialDetailPresenter : BasePresenter<OfficalMaterialDetailContract.View>() {

    fun loadGroupInfo(groupId: String) {
        addObserver(ApiController.service.getUserCollectInfo(mutableMapOf("collection_group_id" to groupId))
            .compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData())
            .subscribe({ view?.showGroupInfo(it) }, { view?.showMsg(it) }))
    }

    fun loadMaterialDetail(materialId: String) {
        addObserver(ApiController.service.getOfficalMaterialInfo(materialId)
            .compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData())
            .subscribe({ view?.showMaterialDetail(it) }, { view?.showMsg(it) }))
    }

    /** Converts the goods of params' content (smart send); the first link goes to the send dialog. */
    fun fetchRobotContent(params: HashMap<String, String>) {
        view?.showLoading()
        addObserver(CollectorApi.convertContent(params)
            .compose(RxSchedulers.io_main_flowable())
            .subscribe({
                view?.hideLoading()
                val data = it.data
                // Only code 1 with a non-empty data array counts as success, and the link is read
                // from the first element alone, so a two-item result sends only item 0's link. Any
                // other code shows the server's msg, or 转链失败 when msg is null.
                if (it.code == 1 && data != null && data.size() > 0) {
                    view?.sendConvertedMaterials(data[0].asJsonObject.get("link").asString)
                } else {
                    view?.showMsg(it.msg ?: "转链失败")
                }
            }, {
                view?.hideLoading()
                view?.showMsg("转链失败")
            }))
    }

    /** The goods' promotion privilege (web promotion). */
    fun convertTkl(params: HashMap<String, String>) {
        view?.showLoading()
        // fastjson serializes params into one JSON string, which then goes through
        // EncodeUtils.encode, so the endpoint receives a single encoded argument instead of
        // separate fields.
        val p = EncodeUtils.encode(JSON.toJSONString(params))
        addObserver(ApiController.service.requestPrivilege(p, "collect", "app-android")
            .compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData())
            .subscribe({
                view?.hideLoading()
                view?.buildShareText(it)
            }, {
                view?.hideLoading()
                view?.showMsg(it)
            }))
    }
}
