/*
 * Drives the gift-collection screen through BasePresenter3's view. loadZipList fetches the
 * collection and keeps it in loaded. deleteGoods posts a gid and reports success through
 * onGoodsIdSelected. requestShare checks loaded before it asks the view to share. Both requests
 * run with io_main scheduling and are tied to the view through bindAutoDispose. Failures reach
 * view.onError only while the view is attached. requestShare reflects the last finished load,
 * because deleteGoods does not change loaded.
 */
package com.lordatix.plat_firstorder_lib.presenter;

import android.content.Context;

import com.lordatix.basekit.entity.FirstGoodsZipListEntity;
import com.lordatix.basekit.mvp.BasePresenter3;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.kotlinbase.api.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import contract.GoodsZipContract;

/**
 * 礼金合集：读取合集（first-cash-list），删除一件或清空（first-cash-del-group，gid 为空即清空），
 * 合集有商品时生成推广文案
 */
public class FirstGoodsZipPresenter extends BasePresenter3<GoodsZipContract.View2> {

    /** The goods of the last load. */
    private List<FirstGoodsZipListEntity> loaded = new ArrayList<>();

    public void loadZipList(Context context) {
        ApiController.INSTANCE.getService().getFirstOrderCollectionList()
                .compose(RxSchedulers.Companion.io_main())
                .flatMap(ApiController.INSTANCE.judgeData())
                .as(view.bindAutoDispose())
                .subscribe(list -> {
                    // Stored before the attach check, so requestShare sees the newest list even if
                    // the view has detached in the meantime.
                    loaded = list;
                    if (isViewAttached()) {
                        view.onDataLoaded(loaded);
                    }
                }, this::onError);
    }

    /** Deletes goods gid from the collection; an empty gid clears it. */
    public void deleteGoods(Context context, String gid) {
        Map<String, Object> params = new HashMap<>();
        params.put("gid", gid);
        ApiController.INSTANCE.getService().deleteFirstOrderCollection(params)
                .compose(RxSchedulers.Companion.io_main())
                .as(view.bindAutoDispose())
                .subscribe(response -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    // Code 1 means success; any other code shows the server's message instead.
                    if (response.getCode() == 1) {
                        view.onGoodsIdSelected(gid);
                    } else {
                        view.showToast(response.getMsg());
                    }
                }, this::onError);
    }

    /** The promotion text is made from the collection; an empty one has nothing to promote. */
    public void requestShare() {
        // loaded is empty until the first load succeeds, so a share asked for earlier shows this
        // toast.
        if (loaded.isEmpty()) {
            view.showToast("您还没有选择商品哦～");
        } else {
            view.onShareRequested();
        }
    }

    /**
     * Shared error path for both requests; an error that arrives after the view detaches is
     * dropped.
     */
    private void onError(Throwable e) {
        if (isViewAttached()) {
            view.onError(e);
        }
    }
}
