/*
 * Drives the choose dialog's filter data. Each contract method builds a CommonObserver around a
 * listener, subscribes it to the matching ChooseDialogModel chain, then registers it with
 * BasePresenter through addObserver. Results reach the view through null-safe view calls, so
 * nothing is delivered while view is null. Add, update and delete outcomes are also shown as
 * toasts. Beyond the lazily created model, the presenter keeps no state of its own.
 */
package com.lordatix.kotlinbase.dialog

import com.lordatix.basekit.entity.CommonUseFilterEntity
import com.lordatix.basekit.entity.GoodsCategoryBean
import com.lordatix.basekit.entity.GoodsMarketBean
import com.lordatix.basekit.toast.ToastUtils
import com.lordatix.kotlinbase.api.ObserverOnNextListener
import com.lordatix.kotlinbase.basemvp.BasePresenter
import com.lordatix.kotlinbase.observer.CommonObserver
import org.json.JSONObject

class ChooseDialogPresenter : BasePresenter<ChooseDialogContract.View>(), ChooseDialogContract.Presenter {

    /**
     * Built on first use, so a presenter that never issues a request never creates a model.
     */
    private val model: ChooseDialogModel by lazy { ChooseDialogModel() }

    /**
     * isAdd only chooses which success or failure toast appears. The same model call serves both
     * adding and updating, and the view gets the same callback either way.
     */
    override fun addOrUpdateCommonFilterLable(map: Map<String, Any>, isAdd: Boolean) {
        val observer = CommonObserver(object : ObserverOnNextListener<JSONObject> {
            // The payload is declared nullable and is never read. Success alone triggers the view
            // callback.
            override fun onNext(jsonObject: JSONObject?) {
                view?.addOrUpdateCommonFilterResult()
                if(isAdd){
                    ToastUtils.show("添加常用筛选成功")

                }else{
                    ToastUtils.show("保存成功")

                }

            }

            override fun onError(e: Throwable) {

                if(isAdd){
                    ToastUtils.show("添加常用筛选失败")

                }else{
                    ToastUtils.show("保存失败")
                }
            }
        })

        // The request is subscribed before addObserver runs, so the observer is registered with
        // the base presenter right after the request starts.
        model.addOrUpdateCommonFilterLable(map)
                .subscribe(observer)

        addObserver(observer)
    }

    override fun deleteCommonFilterLable(id: String) {
        val observer = CommonObserver(object : ObserverOnNextListener<JSONObject> {
            override fun onError(e: Throwable) {
                ToastUtils.show("删除失败")
            }

            override fun onNext(t: JSONObject) {
                // The view gets the id captured from this call rather than anything in the
                // response, so it can drop that entry itself.
                view?.deleteCommonFilterResult(id)
                ToastUtils.show("删除成功")
            }
        })
        model.deleteCommonFilterLable(id)
                .subscribe(observer)
        addObserver(observer)
    }

    override fun getAllCategory() {
        val observer = CommonObserver(object : ObserverOnNextListener<ArrayList<GoodsCategoryBean>>{
            override fun onNext(data: ArrayList<GoodsCategoryBean>) {
                view?.getAllCategorySuccess(data)
            }

            override fun onError(e: Throwable) {
            }
        })
        // This request uses the same subscribe-then-register order as the others. The view is
        // called only when a category list arrives.
        model.getAllCategory().subscribe(observer)
        addObserver(observer)
    }

    override fun getAllMarket() {
        val observer = CommonObserver(object : ObserverOnNextListener<ArrayList<GoodsMarketBean>>{
            override fun onNext(data: ArrayList<GoodsMarketBean>) {
                view?.getAllMarketSuccess(data)
            }

            override fun onError(e: Throwable) {
            }
        })
        model.getAllMarket().subscribe(observer)
        addObserver(observer)
    }

    override fun getCommonFilterLable() {
        val observer = CommonObserver(object : ObserverOnNextListener<List<CommonUseFilterEntity>> {
            // Errors here are only printed to standard output. Unlike the add and delete paths,
            // there is no toast and no view callback.
            override fun onError(e: Throwable) {
            e.printStackTrace()
            System.out.println(Unit)
            System.out.println(e.message)
            }

            override fun onNext(t: List<CommonUseFilterEntity>) {
                // The emitted list is passed to the view unchanged, with nothing merged from
                // earlier results.
                view?.getCommonFilterEntityResult(t)
            }
        })
        model.getCommonFilterLable()
                .subscribe(observer)

        addObserver(observer)
    }
}
