/*
 * Fetches the Taobao promotion locations (type "3") and posts a loc/pid pair to switch the pid a
 * location uses. Both calls go through RxSchedulers.io_main and are handed to addObserver. Every
 * callback checks getView first, since the view may be gone by the time the answer arrives.
 */
package com.lordatix.plat_user_lib.page.personal.presenter;

import com.lordatix.basekit.entity.AuthLocationEntity;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.kotlinbase.api.RxSchedulers;
import com.lordatix.kotlinbase.basemvp.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import contract.PidSetContract;

/**
 * 推广位列表（淘宝，conf_type 3）与切换推广位使用的 pid
 */
public class PidSetPresenter extends BasePresenter<PidSetContract.IView> {

    public void requestPidList() {
        // judgeData unwraps the response into an AuthLocationEntity for showPidList.
        addObserver(ApiController.INSTANCE.getService().getTbAuthAppLoc("3")
                .compose(RxSchedulers.Companion.io_main())
                .flatMap(ApiController.INSTANCE.judgeData(AuthLocationEntity.class))
                .subscribe(data -> {
                    if (getView() != null) {
                        getView().showPidList(data);
                    }
                }, e -> {
                    if (getView() != null) {
                        getView().showMsg(e);
                    }
                }));
    }

    public void switchPid(String loc, String pid) {
        Map<String, String> params = new HashMap<>();
        params.put("loc", loc);
        params.put("pid", pid);
        // The loading state shown here is hidden again in both the result and the error branch.
        if (getView() != null) {
            getView().showLoading();
        }
        addObserver(ApiController.INSTANCE.getService().setTbAuthAppLoc(params)
                .compose(RxSchedulers.Companion.io_main())
                .subscribe(result -> {
                    if (getView() == null) {
                        return;
                    }
                    getView().hideLoading();
                    // No judgeData here, so the code is checked by hand: only 1 counts as
                    // switched, and any other code shows the server's msg as text.
                    if (result.getCode() == 1) {
                        getView().onSwitchSuccess();
                    } else {
                        getView().showMsg(String.valueOf(result.getMsg()));
                    }
                }, e -> {
                    if (getView() != null) {
                        getView().hideLoading();
                        getView().showMsg(e);
                    }
                }));
    }
}
