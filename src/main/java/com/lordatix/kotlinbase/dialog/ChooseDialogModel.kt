/*
 * Wraps each server request used by the choose dialog in the same Rx chain: call
 * ApiController.service, apply RxSchedulers.io_main(), then flatMap through
 * ApiController.judgeData. judgeData turns the raw response into an Observable of the typed
 * payload. The model holds no state, and each method returns its chain for the caller to subscribe
 * to.
 */
package com.lordatix.kotlinbase.dialog

import com.lordatix.basekit.entity.CommonUseFilterEntity
import com.lordatix.basekit.entity.GoodsCategoryBean
import com.lordatix.basekit.entity.GoodsMarketBean
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.RxSchedulers
import io.reactivex.Observable
import org.json.JSONObject

class ChooseDialogModel {
    /**
     * The type argument on judgeData fixes the payload type each chain emits: a List here, while
     * the category and market calls use ArrayList.
     */
    fun getCommonFilterLable(): Observable<List<CommonUseFilterEntity>> {
        return ApiController.service.getCommonFilterLable()
                .compose(RxSchedulers.io_main())
                .flatMap(ApiController.judgeData<List<CommonUseFilterEntity>>())

    }

    fun getAllCategory(): Observable<ArrayList<GoodsCategoryBean>> {
        return ApiController.service.getAllCategory()
                .compose(RxSchedulers.io_main())
                .flatMap(ApiController.judgeData<ArrayList<GoodsCategoryBean>>())
    }

    fun getAllMarket(): Observable<ArrayList<GoodsMarketBean>> {
        return ApiController.service.getAllMarket()
                .compose(RxSchedulers.io_main())
                .flatMap(ApiController.judgeData<ArrayList<GoodsMarketBean>>())
    }

    fun addOrUpdateCommonFilterLable(map: Map<String, Any>): Observable<JSONObject> {
        // The map is copied into a new mutable map because the service takes one, so the caller's
        // map is never modified.
        return ApiController.service.addOrUpdateCommonFilterLable(map.toMutableMap())
                .compose(RxSchedulers.io_main())
                .flatMap(ApiController.judgeData<JSONObject>())
    }

    fun deleteCommonFilterLable(id: String): Observable<JSONObject> {
        // The id is passed straight through, and the emitted JSONObject is whatever judgeData
        // extracts from the delete response.
        return ApiController.service.deleteCommonFilterLable(id)
                .compose(RxSchedulers.io_main())
                .flatMap(ApiController.judgeData<JSONObject>())

    }
}
