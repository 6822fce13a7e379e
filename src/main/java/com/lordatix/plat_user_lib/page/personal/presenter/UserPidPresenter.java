/*
 * Manages the PID page: checkAuthState scans the authorisation list for a default entry that has
 * not yet expired, loadPidList lists the PIDs and marks the one saved locally, saveSelectedPid
 * stores the chosen PID through UserManager, and requestTbAuth fetches the authorisation page
 * address. loadPidList reads the same stored value that saveSelectedPid writes, so a reload after
 * saving shows the new selection.
 */
package com.lordatix.plat_user_lib.page.personal.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lordatix.basekit.entity.PidEntity;
import com.lordatix.basekit.entity.TbAuthEntity;
import com.lordatix.basekit.entity.UserPidBean;
import com.lordatix.basekit.utinity.ServerTimeUtils;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.plat_user_lib.page.account.presenter.UserRequestPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import contract.UserPidContract;

/**
 * 推广位管理：淘宝授权状态（tb-auth-list 的默认授权未到期即已授权）、PID 列表（tb-config-list）、
 * 选用的 PID（本地保存，转链时用）、授权页地址（tb-oauth-url）
 */
public class UserPidPresenter extends UserRequestPresenter<UserPidContract.View> {

    public void checkAuthState(Context context) {
        request(ApiController.INSTANCE.getService().getTbAuthList(new HashMap<>()), list -> {
            TbAuthEntity valid = null;
            // A null list is treated as empty, which reports the user as not authorised.
            for (TbAuthEntity auth : list == null ? new ArrayList<TbAuthEntity>() : list) {
                // token_time is multiplied by 1000 before the comparison with
                // ServerTimeUtils.getCurrentTime(), e.g. "5000" becomes 5000000; an empty value is
                // skipped, but Long.parseLong throws NumberFormatException on a non-numeric one.
                if ("1".equals(auth.getIs_default()) && !TextUtils.isEmpty(auth.getToken_time())
                        && Long.parseLong(auth.getToken_time()) * 1000 > ServerTimeUtils.getCurrentTime()) {
                    // There is no break, so when several default entries are still valid the last
                    // one in the list wins.
                    valid = auth;
                }
            }
            // Without a valid entry the nickname passed is an empty string.
            getView().onAuthState(valid != null, valid == null ? "" : valid.getTaobao_user_nick());
        });
    }

    /** The user's Taobao PIDs; the one saved as in use is selected. */
    public void loadPidList(Context context) {
        request(ApiController.INSTANCE.getService().getTbAuthAppLoc("3"), data -> {
            List<UserPidBean> pids = new ArrayList<>();
            String inUse = UserManager.getInstance().getPid();
            if (data != null && data.getPid_data() != null) {
                for (PidEntity pid : data.getPid_data()) {
                    // An empty saved PID selects nothing, even when a listed PID is empty too.
                    pids.add(new UserPidBean(pid, !TextUtils.isEmpty(inUse) && inUse.equals(pid.getPid())));
                }
            }
            getView().onPidListLoaded(pids);
        });
    }

    public void saveSelectedPid(Context context, UserPidBean pid) {
        UserManager.getInstance().savePid(pid.getPid());
    }

    public void requestTbAuth(Activity activity) {
        request(ApiController.INSTANCE.getService().getTbAuthUrl(new HashMap<>()), data -> {
            // A missing or empty url opens nothing and the view gets no callback.
            if (data != null && !TextUtils.isEmpty(data.getUrl())) {
                getView().openTbAuth(data.getUrl());
            }
        });
    }
}
