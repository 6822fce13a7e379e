/*
 * Checks for and fetches app updates. checkUpdate either uses a given AppUpdateEntity or requests
 * one from the server. onChecked compares its version name with the installed one and, when it is
 * newer, stores it, reports it and starts download. download shows UpdatingDialogFragment with
 * progress and writes the response through RetrofitDownLoadManager. When the download finishes,
 * the dialog closes and a notification is posted whose tap broadcasts to UpdateNotiyClickReceiver
 * with the entity and file path. The only shared state is updateEntity, which holds the last newer
 * version found.
 */
package com.lordatix.netkit.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentActivity;

import com.lordatix.basekit.dialog.UpdatingDialogFragment;
import com.lordatix.basekit.entity.AppProfile;
import com.lordatix.basekit.entity.AppUpdateEntity;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.kotlinbase.api.RxSchedulers;
import com.lordatix.kotlinbase.observer.download.DownResult;
import com.lordatix.kotlinbase.observer.download.FileDownloadObserver;
import com.lordatix.kotlinbase.observer.download.RetrofitDownLoadManager;
import com.lordatix.kotlinbase.observer.download.RetrofitManagement;

import java.io.File;

import constants.BundleKeys;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;
import version.VersionUtils;

/**
 * 版本更新：向服务端检查新版本（app-update，按 versionCode 比较），有新版本时下载安装包并显示进度
 * （UpdatingDialogFragment）；下载完成发出通知，点击通知由 UpdateNotiyClickReceiver 交给
 * UpdateInstaller 安装。
 */
public class UpdateManager {

    private static final UpdateManager INSTANCE = new UpdateManager();

    private static final String CHANNEL_ID = "app_update";
    /**
     * A fixed id, so each new download-complete notification replaces the previous one instead of
     * stacking.
     */
    private static final int NOTIFICATION_ID = 0x7f1d;

    /**
     * Set only when a newer version is found; an up-to-date check leaves the earlier value in
     * place.
     */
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

    /**
     * With an entity, compares it with the installed version; without one, asks the server. A newer
     * version is reported and downloaded; otherwise the callback hears the app is up to date.
     */
    @SuppressLint("CheckResult")
    public void checkUpdate(Activity activity, AppUpdateEntity entity, UpdateCallback callback) {
        // A supplied entity skips the network request entirely.
        if (entity != null) {
            onChecked(activity, entity, callback);
            return;
        }
        // judgeData turns the response into its AppUpdateEntity data; a failure is only shown as a
        // toast, and the callback is not called.
        ApiController.INSTANCE.getService().checkAppUpdate()
                .compose(RxSchedulers.Companion.io_main())
                .flatMap(ApiController.INSTANCE.judgeData(AppUpdateEntity.class))
                .subscribe(latest -> onChecked(activity, latest, callback),
                        e -> ToastUtils.show(e.getMessage()));
    }

    private void onChecked(Activity activity, AppUpdateEntity entity, UpdateCallback callback) {
        // An empty version always counts as up to date. Otherwise, a negative compare of the
        // installed version name against entity's version means the entity is newer.
        if (!TextUtils.isEmpty(entity.getVersion())
                && VersionUtils.compare(AppProfile.getInstance().getAppVersionName(), entity.getVersion()) < 0) {
            updateEntity = entity;
            callback.onUpdateAvailable(entity);
            // Runs after onUpdateAvailable, so the callback sees the entity before any dialog
            // appears.
            download(activity, entity);
        } else {
            callback.onAlreadyLatest(entity);
        }
    }

    /** Downloads the package, showing its progress; when done, posts the notification that installs it. */
    private void download(Activity activity, AppUpdateEntity entity) {
        // Without a download URL the update is still reported, but no dialog or file is created.
        if (TextUtils.isEmpty(entity.getDownload_url())) {
            return;
        }
        UpdatingDialogFragment dialog = UpdatingDialogFragment.newInstance(entity);
        // Progress is shown only for a FragmentActivity; the download still proceeds otherwise.
        if (activity instanceof FragmentActivity) {
            dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "UpdatingDialogFragment");
        }
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Falls back to internal storage when external storage is unavailable. For example,
        // version "2.1.0" gives "union-2.1.0.apk".
        File apk = new File(dir != null ? dir : activity.getFilesDir(), "union-" + entity.getVersion() + ".apk");
        // Removes any earlier file for this version before writing.
        apk.delete();
        RetrofitDownLoadManager writer = new RetrofitDownLoadManager(activity);
        long start = writer.getFileStart(apk);
        // The Range header starts at the offset from getFileStart; an offset of 0 gives
        // "bytes=0-", which asks for the whole file.
        RetrofitManagement.Companion.getInstance().onDownload("bytes=" + start + "-", entity.getDownload_url(),
                new FileDownloadObserver<ResponseBody>(activity) {
                    @Override
                    protected void onSuccess(ResponseBody result) {
                        // A failed write is reported on the UI thread, because onError dismisses
                        // the dialog and shows a toast.
                        if (!writer.writeStream(start, result, this)) {
                            activity.runOnUiThread(() -> onError("下载失败"));
                        }
                    }

                    @Override
                    protected void onError(String error) {
                        dialog.dismissAllowingStateLoss();
                        ToastUtils.show(error);
                    }

                    @Override
                    protected void onAddSubscribe(Disposable d) {
                    }

                    @Override
                    protected void onProgress(String fileName, int progress) {
                        dialog.updateProgress(progress);
                    }

                    @Override
                    protected void onResult(DownResult result) {
                        // Progress is forced to 100 before dismissing, in case the last progress
                        // event was below it.
                        dialog.updateProgress(100);
                        dialog.dismissAllowingStateLoss();
                        // The application context is used, so the notification does not depend on
                        // the Activity still being alive.
                        notifyDownloaded(activity.getApplicationContext(), entity, result.getPath());
                    }
                });
    }

    private static void notifyDownloaded(Context context, AppUpdateEntity entity, String path) {
        Intent install = new Intent(context, UpdateNotiyClickReceiver.class);
        install.putExtra(BundleKeys.APP_UPDATE_ENTITY, entity);
        install.putExtra("path", path);
        // FLAG_UPDATE_CURRENT with request code 0 replaces the extras of an earlier pending
        // intent, so a tap installs the latest path. FLAG_IMMUTABLE is only available from API 23.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent click = PendingIntent.getBroadcast(context, 0, install, flags);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Android 8.0 and later drop notifications that have no channel. Creating a channel that
        // already exists changes nothing.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "版本更新", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Auto-cancel removes the notification once it has been tapped.
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentTitle("v" + entity.getVersion() + " 下载完成")
                .setContentText("点击安装")
                .setAutoCancel(true)
                .setContentIntent(click)
                .build());
    }
}
