/*
 * Fetches the Taobao authorization address for the marketing picture page and passes its url to
 * the view.
 */
package com.lordatix.plat_details_lib.presenter;

import com.lordatix.basekit.entity.AuthUrlEntity;
import com.lordatix.basekit.mvp.BasePresenter3;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.kotlinbase.api.RxSchedulers;

import java.util.HashMap;

import contract.SocialLongPicContract;

/**
 * 营销图：读取淘宝授权地址
 */
public class SocialLongPicPresenter extends BasePresenter3<SocialLongPicContract.LongPicView> {

    public void requestAuthUrl() {
        ApiController.INSTANCE.getService().getTbAuthUrl(new HashMap<>())
                .compose(RxSchedulers.Companion.io_main())
                .flatMap(ApiController.INSTANCE.judgeData(AuthUrlEntity.class))
                .as(view.bindAutoDispose())
                .subscribe(entity -> {
                    if (isViewAttached()) {
                        // Failures are only printed, so the view gets no callback on error.
                        view.onAuthUrlResult(entity.getUrl());
                    }
                }, Throwable::printStackTrace);
    }
}
