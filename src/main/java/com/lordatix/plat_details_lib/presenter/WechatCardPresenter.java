/*
 * Loads a goods' share texts for the WeChat card editor and passes the unwrapped bean, or the
 * error, to the view.
 */
package com.lordatix.plat_details_lib.presenter;

import android.content.Context;

import com.lordatix.basekit.mvp.BasePresenter3;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.kotlinbase.api.RxSchedulers;

import contract.WechatCardContract;

/**
 * 微信卡片：商品的卡片文案（goods-content 的 diy_wx_card_title / diy_wx_card_desc）
 */
public class WechatCardPresenter extends BasePresenter3<WechatCardContract.IView> {

    public void loadGoodsContents(Context context, String goodsId) {
        // io_main moves the call off the main thread, judgeData unwraps the response, and
        // bindAutoDispose ties the subscription to the view; the attach checks drop results that
        // arrive after detaching.
        ApiController.INSTANCE.getService().getGoodsContentsMetrial(goodsId)
                .compose(RxSchedulers.Companion.io_main())
                .flatMap(ApiController.INSTANCE.judgeData())
                .as(view.bindAutoDispose())
                .subscribe(bean -> {
                    if (isViewAttached()) {
                        view.onGoodsContents(bean);
                    }
                }, e -> {
                    if (isViewAttached()) {
                        view.onError(e);
                    }
                });
    }
}
