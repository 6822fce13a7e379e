/*
 * Downloads every image and video URL in the given material entries into the user's directory and
 * tells the gallery about each finished file. onCreateView reads the list from the "list" argument
 * and shows its size. download starts one FileDownloader task per entry at once, and each task's
 * completed or error callback adds to done or failed. finishOne waits until done plus failed
 * reaches the list size, then shows one summary toast and dismisses the dialog. The downloading
 * flag stops a second tap from starting another batch while one runs.
 */
package com.lordatix.plat_collector_lib.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.lordatix.basekit.file.FileSaver;
import com.lordatix.basekit.file.StorageManager;
import com.lordatix.basekit.string.FormatUtils;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.plat_collector_lib.R;
import com.lordatix.plat_collector_lib.bean.GroupMaterialMultiEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载素材里的图片与视频（参数 "list"：GroupMaterialMultiEntity），存进相册
 */
public class DownloadMetrialResDialog extends DialogFragment {

    /**
     * Starts empty, so a missing argument shows a count of 0 and download only toasts.
     */
    private List<GroupMaterialMultiEntity> list = new ArrayList<>();
    /**
     * Reset at the start of each batch and raised by the downloader callbacks; finishOne compares
     * their sum with list.size().
     */
    private int done;
    private int failed;
    private boolean downloading;
    private TextView tvCount;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collector_dialog_download_res, container, false);
        // A missing bundle or a null list leaves the empty default in place.
        if (getArguments() != null && getArguments().getParcelableArrayList("list") != null) {
            list = getArguments().getParcelableArrayList("list");
        }
        tvCount = view.findViewById(R.id.tv_count);
        tvCount.setText(FormatUtils.format("共%d个图片或视频", list.size()));
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_download).setOnClickListener(v -> download());
        return view;
    }

    private void download() {
        if (list.isEmpty()) {
            ToastUtils.show("没有可下载的素材");
            return;
        }
        if (downloading) {
            return;
        }
        downloading = true;
        done = 0;
        failed = 0;
        // Files go into the directory StorageManager returns for the current user's id.
        String dir = StorageManager.getInstance().getUserDir(UserManager.getInstance().getUserInfo().getUser_id());
        for (GroupMaterialMultiEntity entity : list) {
            String url = entity.getBean().getContent();
            // Only TYPE_MEDIA entries are saved with the video suffix; every other type gets the
            // image suffix.
            String suffix = entity.getItemType() == GroupMaterialMultiEntity.TYPE_MEDIA ? "_video.mp4" : "_img.jpg";
            // System.nanoTime() keeps the names distinct between entries started in the same loop,
            // giving a name such as <dir>app<nanos>_img.jpg. dir is joined without a separator.
            String path = dir + "app" + System.nanoTime() + suffix;
            FileDownloader.getImpl().create(url).setPath(path).setListener(new FileDownloadListener() {
                @Override
                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                }

                @Override
                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                }

                @Override
                protected void completed(BaseDownloadTask task) {
                    // The dialog may already be detached when a download ends. In that case the
                    // gallery is not notified, but the count still advances so the batch can
                    // finish.
                    if (getContext() != null) {
                        FileSaver.notifyGallery(path, getContext().getApplicationContext(), dir);
                    }
                    done++;
                    finishOne();
                }

                @Override
                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                    // A failed task counts toward the total too, so one error does not stall the
                    // batch.
                    failed++;
                    finishOne();
                }

                @Override
                protected void warn(BaseDownloadTask task) {
                }
            }).start();
        }
    }

    private void finishOne() {
        // Returns until every task has reported. For example, with 5 entries, 4 completions plus 1
        // error sum to 5, which ends the batch with the toast 1个素材下载失败.
        if (done + failed < list.size()) {
            return;
        }
        downloading = false;
        ToastUtils.show(failed == 0 ? "素材已保存到相册" : FormatUtils.format("%d个素材下载失败", failed));
        // dismissAllowingStateLoss because the last callback may arrive after the state was saved;
        // isAdded skips the dismiss once the dialog is gone.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
