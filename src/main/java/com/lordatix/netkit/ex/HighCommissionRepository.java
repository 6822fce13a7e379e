package com.lordatix.netkit.ex;

import com.lordatix.basekit.bean.ResponseModel;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.kotlinbase.api.RxSchedulers;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 高佣计划的设置：登录状态变化后重新读取
 */
public class HighCommissionRepository {

    public interface RefreshCallback {
        void onRefreshed(boolean hasLogin);
    }

    private static final HighCommissionRepository INSTANCE = new HighCommissionRepository();

    private HighCommissionRepository() {
    }

    public static HighCommissionRepository getInstance() {
        return INSTANCE;
    }

    /** Drops the plan's settings of the previous login and tells callback whether one is logged in. */
    public void refresh(boolean force, RefreshCallback callback) {
        if (force) {
            ApiClientHolder.getInstance().refresh();
        }
        if (callback != null) {
            callback.onRefreshed(UserManager.getInstance().isLogin());
        }
    }

    /** Answers quitHighCommission: whether the server let the user leave the plan. */
    public interface RefreshListener {
        void onResult(boolean isSuccess);
    }

    private interface Service {
        @FormUrlEncoded
        @POST("dtk_go_app_api/v1/high-commission-quit")
        Observable<ResponseModel<Object>> quit(@Field("clear_auth") int clearAuth);
    }

    /** Leaves the plan; clearAuth also drops the plan's Taobao authorization. */
    public void quitHighCommission(boolean clearAuth, RefreshListener listener) {
        ApiController.INSTANCE.create(Service.class).quit(clearAuth ? 1 : 0)
                .compose(RxSchedulers.Companion.io_main())
                .subscribe(it -> listener.onResult(it.getCode() == 1), e -> listener.onResult(false));
    }
}
