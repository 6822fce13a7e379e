package com.lordatix.kotlinbase.dialog

import com.lordatix.basekit.entity.CommonUseFilterEntity
import com.lordatix.basekit.entity.GoodsCategoryBean
import com.lordatix.basekit.entity.GoodsMarketBean
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.RxSchedulers
import io.reactivex.b0
import org.json.JSONObject

/**
 * Every call applies RxSchedulers.io_main() to the service observable, then
 * ApiController.judgeData with the expected payload type, so callers receive that type.
 */
class ChooseDialogModel {
    fun getCommonFilterLable(): b0<List<CommonUseFilterEntity>> {
        return ApiController.service.getCommonFilterLable()
                .t0(RxSchedulers.io_main())
                .j2(ApiController.judgeData<List<CommonUseFilterEntity>>())

    }

    fun getAllCategory(): b0<ArrayList<GoodsCategoryBean>> {
        return ApiController.service.getAllCategory()
                .t0(RxSchedulers.io_main())
                .j2(ApiController.judgeData<ArrayList<GoodsCategoryBean>>())
    }

    fun getAllMarket(): b0<ArrayList<GoodsMarketBean>> {
        return ApiController.service.getAllMarket()
                .t0(RxSchedulers.io_main())
                .j2(ApiController.judgeData<ArrayList<GoodsMarketBean>>())
    }

    /**
     * There is no add/update flag here; the map goes to the service as given.
     */
    fun addOrUpdateCommonFilterLable(map: Map<String, Any>): b0<JSONObject> {
        return ApiController.service.addOrUpdateCommonFilterLable(map)
                .t0(RxSchedulers.io_main())
                .j2(ApiController.judgeData<JSONObject>())
    }

    fun deleteCommonFilterLable(id: String): b0<JSONObject> {
        return ApiController.service.deleteCommonFilterLable(id)
                .t0(RxSchedulers.io_main())
                .j2(ApiController.judgeData<JSONObject>())

    }
}
