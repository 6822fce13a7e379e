/*
 * Starts an image save once storage permissions are granted. It clears the activity's saved paths
 * and shows progress at 0 of n. It then loads each item's bitmap in order on an io thread and
 * passes the bitmaps to BitmapSaveObserver on the main thread, carrying the share flag along.
 */
package com.lordatix.videoplayerkit;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.lordatix.basekit.entity.LocalGoodsResourceBean;
import com.hjq.permissions.OnPermissionCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

class ImageSavePermissionCallback implements OnPermissionCallback {
    final ImageBroser2Activity activity;
    final List items;
    final boolean share;

    ImageSavePermissionCallback(ImageBroser2Activity activity, List items, boolean share) {
        this.activity = activity;
        this.items = items;
        this.share = share;
    }

    @Override
    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
        if (allGranted) {

            activity.savedPaths.clear();
            // The items must be LocalGoodsResourceBean instances, or this array conversion fails.
            LocalGoodsResourceBean[] objs = (LocalGoodsResourceBean[]) items.toArray(new LocalGoodsResourceBean[items.size()]);
            activity.updateSaveProgress(0, items.size(), false);
            Observable.fromArray(objs)
                    .concatMap(this::loadImage)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BitmapSaveObserver(this));
        }
    }

    private ObservableSource<Bitmap> loadImage(LocalGoodsResourceBean bean) throws Exception {
        return activity.loadBitmap(bean.getUrl());
    }
}
