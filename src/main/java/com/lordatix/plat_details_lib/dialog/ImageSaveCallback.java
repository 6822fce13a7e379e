/*
 * Once every requested storage permission is granted, this callback streams the goods list through
 * the fragment's bitmap loader and hands each loaded bitmap to ImageSaveObserver. The observer
 * saves the bitmap and advances the fragment's shared savedCount. The subscription is registered
 * with the fragment so that its dismiss and destroy hooks can cancel it.
 */
package com.lordatix.plat_details_lib.dialog;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.lordatix.basekit.entity.LocalGoodsResourceBean;
import com.hjq.permissions.OnPermissionCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

class ImageSaveCallback implements OnPermissionCallback {
    final MetrialDownloadDialogFragment fragment;
    /**
     * Raw list: the array copy below throws ArrayStoreException if any element is not a
     * LocalGoodsResourceBean.
     */
    final List goods;

    ImageSaveCallback(MetrialDownloadDialogFragment fragment, List goodsList) {
        this.fragment = fragment;
        this.goods = goodsList;
    }

    /**
     * Runs inside flatMap on the io thread, where the fragment's blocking Glide load can run. A
     * thrown exception ends the stream through the observer's onError.
     */
    private ObservableSource<Bitmap> loadImage(LocalGoodsResourceBean localGoodsResourceBean) throws Exception {
        return fragment.loadBitmap(localGoodsResourceBean.getUrl());
    }

    @Override
    public void onGranted(@NonNull List<String> permissions, boolean all) {
        // If only some permissions are granted, nothing starts and the first button stays
        // disabled.
        if (all) {
            fragment.updateImageProgress(fragment.savedCount, goods.size());
            // Loading runs on the io scheduler and saving runs on the main thread. Each bitmap
            // reaches ImageSaveObserver as it loads, until the dialog is dismissed or destroyed.
            fragment.addDisposable(Observable.fromArray((LocalGoodsResourceBean[]) goods.toArray(new LocalGoodsResourceBean[goods.size()]))
                    .flatMap(bean -> loadImage(bean))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ImageSaveObserver(this)));
        }
    }
}
