/*
 * Receives each bitmap loaded by the image-save chain that ImageSavePermissionCallback builds.
 * Each bitmap is written as a JPEG under Pictures/ShopMedia, and its path is recorded on the
 * activity. Progress is advanced per bitmap through SaveProgressConsumer on the main thread. An
 * error stops progress with the aborted flag, and completion either prepares sharing or shows a
 * saved toast.
 */
package com.lordatix.videoplayerkit;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.lordatix.basekit.file.FileSaveUtil;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.utinity.MediaScanUtils;
import com.lordatix.basekit.utinity.ClipboardUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.io.File;

class BitmapSaveObserver extends DisposableObserver<Bitmap> {
    final ImageSavePermissionCallback callback;

    BitmapSaveObserver(ImageSavePermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(Bitmap bitmap) {
        // Schedules SaveProgressConsumer on the main thread to increment the activity's image
        // counter and refresh the progress hint for this bitmap.
        Observable.just(1)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SaveProgressConsumer(this));
        String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()
                + File.separator + "ShopMedia" + File.separator;
        // The millisecond timestamp separates successive saves, giving names like
        // media<millis>_img.jpg.
        String fileName = "media" + System.currentTimeMillis() + "_img.jpg";
        String filePath = savePath + fileName;
        FileSaveUtil.saveBitmap(callback.activity, bitmap, savePath, false, fileName);
        // Recorded so onComplete can pass the paths to MediaScanUtils.scanFiles in share mode.
        callback.activity.savedPaths.add(filePath);
    }

    @Override
    public void onError(Throwable e) {
        // Passes aborted=true, so updateSaveProgress hides the overlay and stops updating the hint
        // text.
        callback.activity.updateSaveProgress(callback.activity.imageSavedCount, callback.items.size(), true);
        ToastUtils.show("图片下载失败。");
    }

    @Override
    public void onComplete() {
        // In share mode the share text is copied and the saved files are scanned; the copy toast
        // appears only when the text is non-empty.
        if (callback.share) {
            if (!TextUtils.isEmpty(callback.activity.shareText)) ToastUtils.show("推广文案已复制到剪切板");
            ClipboardUtils.copyText(callback.activity, callback.activity.shareText);
            MediaScanUtils.scanFiles(callback.activity, callback.activity.savedPaths);
        } else {
            ToastUtils.show("已保存到相册");
        }
    }
}
