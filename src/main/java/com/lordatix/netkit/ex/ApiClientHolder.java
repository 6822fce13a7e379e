package com.lordatix.netkit.ex;

import com.lordatix.basekit.bean.ResponseModel;
import com.lordatix.basekit.entity.TklConfigBean;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.kotlinbase.api.RxSchedulers;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import java.util.HashMap;

/**
 * 转链用的客户端设置：高佣计划（加入后转链用计划的站点、PID、relationId 与授权）与口令配置
 */
public class ApiClientHolder {

    /** The high-commission plan's settings: site, pid, relation id and the authorization used. */
    public static class AuthInfo {
        private String site_id;
        private String pid;
        private String relation_id;
        private String auth_id;

        public String getAuth_id() {
            return auth_id;
        }

        AuthInfo() {
        }

        /** The plan's settings as tkl-config's high_commission gives them. */
        AuthInfo(TklConfigBean.HighCommission plan) {
            site_id = plan.getSite_id();
            pid = plan.getPid();
            relation_id = plan.getRelation_id();
            auth_id = plan.getAuth_id();
        }
    }

    public interface TklConfigCallback {
        void onConfig(TklConfigBean config);
    }

    private interface Api {
        @GET("dtk_go_app_api/v1/tkl-config")
        @Headers("urlname:base")
        Observable<ResponseModel<TklConfigBean>> getTklConfig();
    }

    private static final ApiClientHolder INSTANCE = new ApiClientHolder();

    /** Null while the user is not in the high-commission plan. */
    private volatile AuthInfo highCommission;

    private ApiClientHolder() {
    }

    public static ApiClientHolder getInstance() {
        return INSTANCE;
    }

    public boolean isHighCommission() {
        return highCommission != null;
    }

    public String getSiteId() {
        return highCommission == null ? "" : highCommission.site_id;
    }

    public String getPid() {
        return highCommission == null ? "" : highCommission.pid;
    }

    public String getRelationId() {
        return highCommission == null ? "" : highCommission.relation_id;
    }

    public AuthInfo getAuthInfo() {
        return highCommission == null ? new AuthInfo() : highCommission;
    }

    public String getUserId() {
        return UserManager.getInstance().getUserInfo().getUser_id();
    }

    /** Leaves the plan's settings to be read again (after a login the old ones no longer hold). */
    public void refresh() {
        highCommission = null;
        if (UserManager.getInstance().isLogin()) {
            fetchTklConfig(config -> { });
        }
    }

    /** Asks the user's pass-phrase config (robot counts among it) and hands it to callback. */
    public void fetchTklConfig(TklConfigCallback callback) {
        ApiController.INSTANCE.create(Api.class).getTklConfig()
                .compose(RxSchedulers.Companion.io_main())
                .flatMap(ApiController.INSTANCE.<TklConfigBean>judgeData())
                .doOnNext(config -> {
                    tklConfig = config;
                    highCommission = config.getHigh_commission() == null ? null : new AuthInfo(config.getHigh_commission());
                })
                .subscribe(callback::onConfig, Throwable::printStackTrace);
    }

    /** Answers fetchConfig. */
    public interface ConfigCallback {
        void onConfig(TklConfigBean config);
    }
    /** This build is the app itself, not a site's channel: promotion uses the user's own ids. */
    public boolean isSiteMode() {
        return false;
    }
    /**
     * The user's configuration: its robot counts, from the user's cloud robots (robot-list). A
     * failed request answers nothing.
     */
    public void fetchConfig(ConfigCallback callback) {
        ApiController.INSTANCE.getService().getRobotList(new HashMap<>())
                .compose(RxSchedulers.Companion.io_main())
                .subscribe(response -> {
                    if (response.getCode() == 1) {
                        int robots = response.getData() == null ? 0 : response.getData().size();
                        callback.onConfig(new TklConfigBean(new TklConfigBean.Robot(robots)));
                    }
                }, e -> {
                });
    }

    /** The pass-phrase config last read (the high-commission plan's Taobao account among it). */
    private volatile TklConfigBean tklConfig = new TklConfigBean(null);

    public TklConfigBean getTklConfig() {
        return tklConfig;
    }

    /** The plan's settings; null while the user is not in the high-commission plan. */
    public AuthInfo getHighCommission() {
        return highCommission;
    }

    /** The user's cloud robots from the config last fetched; null when none is known. */
    public TklConfigBean.Robot getRobot() {
        return tklConfig == null ? null : tklConfig.getRobot();
    }

    /**
     * True when conversions need no Taobao authorization of the user's own: the high-commission
     * plan converts with the plan's authorization.
     */
    public boolean isTbAuthExempt() {
        return isHighCommission();
    }

    /** The pass-phrase share template from the config last fetched; null when none is known. */
    public String getTklTemplate() {
        return tklConfig == null ? null : tklConfig.getTkl_template();
    }

    /** The tips appended to a shared pass-phrase, from the config last fetched. */
    public String getTklSuffix() {
        return tklConfig == null ? null : tklConfig.getTkl_suffix();
    }

    /** The super red packet card from the config last fetched; null when none is known. */
    public TklConfigBean.SuperRed getSuperRed() {
        return tklConfig == null ? null : tklConfig.getSuper_red();
    }

    /** The super red packet's name (its card title), empty when none is known. */
    public String getRedName() {
        TklConfigBean.SuperRed superRed = getSuperRed();
        return superRed == null || superRed.getTitle() == null ? "" : superRed.getTitle();
    }
}
