package com.lordatix.netkit.update;

import android.app.Activity;

import com.lordatix.basekit.entity.AppProfile;
import com.lordatix.basekit.entity.AppUpdateEntity;

import version.VersionUtils;

/**
 * 版本更新：保存最近一次检查得到的新版本信息。The update source (the check request, download and
 * UpdateInstaller) waits on the app-update issue; until then a check compares against the held
 * entity only and answers "already latest" when there is none.
 */
public class UpdateManager {

    private static final UpdateManager INSTANCE = new UpdateManager();

    private AppUpdateEntity updateEntity;

    public interface UpdateCallback {
        void onUpdateAvailable(AppUpdateEntity updateInfo);

        void onAlreadyLatest(AppUpdateEntity appUpdateEntity);
    }

    private UpdateManager() {
    }

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    /** The newest version known from the last check, or null. */
    public AppUpdateEntity getUpdateEntity() {
        return updateEntity;
    }

    public void checkUpdate(Activity activity, AppUpdateEntity entity, UpdateCallback callback) {
        if (entity != null) {
            updateEntity = entity;
        }
        if (updateEntity != null
                && VersionUtils.compare(AppProfile.getInstance().getAppVersionName(), updateEntity.getVersion()) < 0) {
            callback.onUpdateAvailable(updateEntity);
        } else {
            callback.onAlreadyLatest(updateEntity);
        }
    }
}
