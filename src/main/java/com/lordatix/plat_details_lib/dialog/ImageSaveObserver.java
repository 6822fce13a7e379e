/*
 * Saves each bitmap delivered on the main thread as a JPEG in a named subfolder of the public
 * Pictures directory. It records the path for the fragment's share actions and refreshes the
 * progress count. A loading indicator stays up until the stream completes or fails.
 */
package com.lordatix.plat_details_lib.dialog;

import android.graphics.Bitmap;
import android.os.Environment;

import com.lordatix.basekit.file.FileSaveUtil;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.uikit.LoadingHelper;

import io.reactivex.observers.DisposableObserver;

import java.io.File;

class ImageSaveObserver extends DisposableObserver<Bitmap> {
    final ImageSaveCallback callback;

    ImageSaveObserver(ImageSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(Bitmap bitmap) {
        // The count goes up before the write, so the displayed count follows bitmaps received
        // rather than files checked on disk.
        callback.fragment.savedCount++;
        LoadingHelper.show(callback.fragment.getActivity(), "");
        String originPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()
                + File.separator + "示例相册" + File.separator;

        // The name depends only on the current millisecond, as in dtk<millis>_img.jpg.
        String imageName = "dtk" + System.currentTimeMillis() + "_img.jpg";

        String fileName = originPath + imageName;

        // The same folder and name form fileName, so the recorded path matches the file passed to
        // the saver.
        FileSaveUtil.saveBitmap(callback.fragment.getActivity(), bitmap, originPath, false, imageName);
        callback.fragment.savedPaths.add(fileName);
        callback.fragment.updateImageProgress(callback.fragment.savedCount, callback.goods.size());
    }

    @Override
    public void onError(Throwable e) {
        // An error ends the stream, so items after the failing one are not saved and the first
        // button is not enabled.
        LoadingHelper.dismiss();
        ToastUtils.show("图片下载失败。");
    }

    @Override
    public void onComplete() {
        LoadingHelper.dismiss();
    }
}
