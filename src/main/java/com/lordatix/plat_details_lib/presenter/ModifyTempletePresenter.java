/*
 * Reads and saves the user's promotion templates. loadTemplete fetches the template setting as a
 * JSON string and parses it with Gson into ModifyTempleteBean. saveTemplete posts every template
 * field in one map and reports success with onSaveResult(true). Errors from either go to onError.
 */
package com.lordatix.plat_details_lib.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lordatix.basekit.entity.ModifyTempleteBean;
import com.lordatix.basekit.mvp.BasePresenter3;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.kotlinbase.api.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

import contract.ModifyTempleteContract;

/**
 * 修改推广模板：读取（template-list）与保存（detail-save-tpl）用户的推广模板
 */
public class ModifyTempletePresenter extends BasePresenter3<ModifyTempleteContract.IView> {

    public void loadTemplete(Context context, String goodsId, String itemId) {
        ApiController.INSTANCE.getService().getRobotGeneralSettingTmp()
                .compose(RxSchedulers.Companion.io_main())
                .flatMap(ApiController.INSTANCE.judgeData())
                .as(view.bindAutoDispose())
                .subscribe(json -> {
                    if (isViewAttached()) {
                        // The unwrapped data is a JSON string, parsed here with a new Gson into
                        // the bean.
                        view.onTempleteLoaded(new Gson().fromJson(json, ModifyTempleteBean.class));
                    }
                }, e -> {
                    if (isViewAttached()) {
                        view.onError(e);
                    }
                });
    }

    public void saveTemplete(Context context, String goodsId, String itemId, String tplTlj, String tplComment,
                             String tklTplApp, String tplDiy, String friendsCircle, String cardTitle, String cardDesc) {
        Map<String, String> params = new HashMap<>();
        // gid, item_id and tkl_tpl_app turn null into "", while the other template fields go in as
        // given, null included.
        params.put("gid", goodsId == null ? "" : goodsId);
        params.put("item_id", itemId == null ? "" : itemId);
        params.put("tpl_tlj", tplTlj);
        params.put("tpl_comment", tplComment);
        params.put("tkl_tpl_app", tklTplApp == null ? "" : tklTplApp);
        params.put("tpl_diy", tplDiy);
        params.put("tpl_friends_circle_diy", friendsCircle);
        params.put("tpl_wechat_card_title_diy", cardTitle);
        params.put("tpl_wechat_card_desc_diy", cardDesc);
        // The map keys are the field names the save endpoint reads for each template.
        ApiController.INSTANCE.getService().modifyRobotGeneralSettingTmp(params)
                .compose(RxSchedulers.Companion.io_main())
                .flatMap(ApiController.INSTANCE.judgeData())
                .as(view.bindAutoDispose())
                .subscribe(result -> {
                    if (isViewAttached()) {
                        // The response body is not read; reaching this callback is the success
                        // signal.
                        view.onSaveResult(true);
                    }
                }, e -> {
                    if (isViewAttached()) {
                        view.onError(e);
                    }
                });
    }
}
