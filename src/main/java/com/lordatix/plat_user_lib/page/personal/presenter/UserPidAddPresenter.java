/*
 * Adds a PID in two chained requests: getTbAuthAppLoc("3") first fetches the user's authorisation
 * config, then its token's id goes as auth_id, with pid and remark, to addEditTbExtension. The
 * save runs only inside the first reply, so it always waits for the authorisation lookup. If no
 * token comes back, the user is asked to authorise first and nothing is saved.
 */
package com.lordatix.plat_user_lib.page.personal.presenter;

import android.content.Context;

import com.lordatix.basekit.bean.ResponseModel;
import com.lordatix.basekit.entity.BaseResult;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.plat_user_lib.page.personal.contract.PidAddContract;
import com.lordatix.plat_user_lib.page.account.presenter.UserRequestPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加 PID：存到用户的默认淘宝授权（tb-config-list 的 token）下（tb-pid-create）
 */
public class UserPidAddPresenter extends UserRequestPresenter<PidAddContract.PidAddView> {

    public void addPid(Context context, String pid, String remark, boolean isTlj) {
        request(ApiController.INSTANCE.getService().getTbAuthAppLoc("3"), data -> {
            // A null reply and a reply without a token both stop here with the prompt, before any
            // save request is made.
            if (data == null || data.getToken() == null) {
                getView().showToast("请先进行淘宝授权");
                return;
            }
            Map<String, String> params = new HashMap<>();
            // The token's id links the new PID to that authorisation.
            params.put("auth_id", data.getToken().getId());
            params.put("pid", pid);
            params.put("remark", remark);
            // the page shows the server's message of the saved PID
            request(ApiController.INSTANCE.getService().addEditTbExtension(params)
                            .map(model -> new ResponseModel<>(model.getCode(), model.getMsg(),
                                    new BaseResult<String>(model.getCode(), model.getMsg(), null))),
                    result -> getView().onSubmitSuccess(result));
        });
    }
}
