package com.lordatix.netkit.ex;

import com.lordatix.basekit.entity.TklConfigBean;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.kotlinbase.api.RxSchedulers;

import java.util.HashMap;

/**
 * The app's account-wide settings for promotion: whether it runs as a site (a partner's channel
 * promoting with the site's own id, relation id and pid) and the user's configuration (robots).
 */
public class ApiClientHolder {

    /** Answers fetchConfig. */
    public interface ConfigCallback {
        void onConfig(TklConfigBean config);
    }

    private static final ApiClientHolder INSTANCE = new ApiClientHolder();

    private ApiClientHolder() {
    }

    public static ApiClientHolder getInstance() {
        return INSTANCE;
    }

    /** This build is the app itself, not a site's channel: promotion uses the user's own ids. */
    public boolean isSiteMode() {
        return false;
    }

    /** The site's id, relation id and pid; empty, no site being set up (see isSiteMode). */
    public String getSiteId() {
        return "";
    }

    public String getRelationId() {
        return "";
    }

    public String getPid() {
        return "";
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
}
