/*
 * Full-screen pager that previews a list of goods resources, lets the user mark items to hand back
 * to the caller, and saves the item on screen to device storage. readIntentData filters the
 * incoming list by group into currentList, initViews binds that list to the ViewPager, and page
 * changes move currentIndex, which both selection and download act on. Type 1 items are handled as
 * images and type 0 as videos. Selection keeps the two kinds apart, allows one video or up to
 * maxSelectCount images, and mirrors flags into allList by each item's section. Leaving through
 * onBackPressed returns both lists as the result.
 */
package com.lordatix.plat_details_lib.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.lordatix.basekit.entity.LocalGoodsResourceBean;
import com.lordatix.basekit.file.FileSaveUtil;
import com.lordatix.basekit.file.FileSaver;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.util.PermissionInterceptor2;
import com.lordatix.plat_details_lib.R;
import com.lordatix.plat_details_lib.adapter.ImagePagerAdapter;
import com.lordatix.uikit.LoadingHelper;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import constants.BundleKeys;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

/**
 * Reachable through this route as well as through newIntent. Either way the extras must carry a
 * bundle under BundleKeys.BUNDLE, because readIntentData reads only that bundle.
 */
@Route(path = "/goods/detail/preview")
public class ImageBroserActivity extends FragmentActivity {

    /**
     * Created lazily by addDisposable and disposed in onDestroy, so an image decode still running
     * when the screen closes delivers no result afterwards.
     */
    private CompositeDisposable disposables;

    private LinearLayout downloadLayout, selectLayout;

    private ViewPager viewPager;

    private AppCompatTextView indicatorText;

    private AppCompatTextView selectButton;

    private AppCompatImageView backButton;

    /**
     * Every item passed in. getSelectedItems counts selections over this list, and items are
     * indexed into it by their section value, so an item's section must equal its position here.
     */
    private ArrayList<LocalGoodsResourceBean> allList;

    /**
     * Either allList itself when the group is "全部", or a filtered list holding the same item
     * objects as allList. The pager, the indicator and currentIndex all refer to positions in this
     * list.
     */
    private ArrayList<LocalGoodsResourceBean> currentList;

    private boolean canChoice;

    /**
     * Position in currentList of the page on screen; it starts from the intent's index and then
     * follows onPageSelected.
     */
    private int currentIndex;

    private int startIndex;

    /**
     * Cap on selected items, checked by canSelectMore against the count taken over allList.
     */
    private int maxSelectCount = 9;

    private String groupName;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    public static final String KEY_PICS = "pics";

    public static final String KEY_INDEX_SELECTED = "index_selected";

    public static final String KEY_CAN_CHOICE = "canChoice";


    void onDownloadClick() {
        checkPermissionAndDownload();
    }

    /**
     * An empty or missing list does nothing. Type 1 saves the item's url as an image, type 0 saves
     * its video address, and any other type is ignored.
     */
    private void downloadCurrent() {
        if (currentList == null || currentList.size() == 0) {
            return;
        }
        int type = currentList.get(currentIndex).getType();
        if (type == 1) {
            downloadImage(currentList.get(currentIndex).getUrl());
        } else if (type == 0) {
            downloadVideo(currentList.get(currentIndex).getVideo());
        }
    }

    /**
     * The indicator is 1-based: currentIndex 2 in a list of 5 reads "3/5". The badge shows the
     * total number of selected items across allList only when the current item is selected;
     * otherwise it shows the unselected icon.
     */
    private void updateIndicator() {
        if (currentList != null && currentList.size() > 0) {
            indicatorText.setText(String.format(Locale.CHINESE, "%1$d/%2$d", (currentIndex + 1),
                currentList.size()));

            if (currentList.get(currentIndex).isSelected() && getSelectedItems().size() > 0) {
                selectButton.setBackgroundResource(R.drawable.shape_circlr_select_index);
                selectButton.setText(getSelectedItems().size() + "");
            } else {
                selectButton.setText("");
                selectButton.setBackgroundResource(R.mipmap.icon_unselected);
            }
        }
    }

    /**
     * Strictly less than the cap: with 8 selected one more is allowed, with 9 none.
     */
    private boolean canSelectMore() {
        return getSelectedItems().size() < maxSelectCount;
    }

    /**
     * downloadCurrent runs only when every requested permission is granted; a partial grant does
     * nothing. downloadImage and downloadVideo then request the same two permissions again before
     * they act.
     */
    private void checkPermissionAndDownload() {
        XXPermissions.with(this).interceptor(new PermissionInterceptor2()).permission(Permission.READ_EXTERNAL_STORAGE).permission(
            Permission.WRITE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissions, boolean all) {
                if (all) {
                    downloadCurrent();
                }
            }
        });
    }

    /**
     * Streams the file straight to disk with FileDownloader while a loading dialog is shown. The
     * completion and error callbacks both close that dialog.
     */
    private void downloadVideo(String url) {
        XXPermissions.with(this).interceptor(new PermissionInterceptor2()).permission(Permission.READ_EXTERNAL_STORAGE).permission(
            Permission.WRITE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {

            @Override
            public void onDenied(List permissions, boolean all) {
                OnPermissionCallback.super.onDenied(permissions, all);
            }

            @Override
            public void onGranted(@NonNull List<String> permissions, boolean all) {
                if (all) {
                    LoadingHelper.show(ImageBroserActivity.this, "下载中...");
                    // Images and videos go into the same subfolder of the public Pictures
                    // directory. The millisecond timestamp in each file name keeps successive
                    // saves from overwriting one another.
                    String picRootDir =
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                            .getPath() + File.separator + "示例应用" + File.separator;

                    final String videoFileRootPath =
                        picRootDir + "media" + System.currentTimeMillis() + "_video.mp4";

                    FileDownloader.getImpl().create(url).setPath(videoFileRootPath).setListener(
                        new FileDownloadLargeFileListener() {
                            @Override
                            protected void completed(BaseDownloadTask task) {
                                ToastUtils.show("视频已保存。");

                                // The saved file is registered with the gallery before the dialog
                                // is hidden, so it shows up in media apps.
                                FileSaver.notifyGallery(videoFileRootPath, getApplicationContext(), picRootDir);
                                LoadingHelper.dismiss();
                            }

                            @Override
                            protected void error(BaseDownloadTask task, Throwable e) {
                                ToastUtils.show("视频下载失败。");
                                LoadingHelper.dismiss();
                            }

                            // The remaining callbacks are left empty; no progress is shown beyond
                            // the loading dialog.
                            @Override
                            protected void warn(BaseDownloadTask task) {

                            }

                            @Override
                            protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                            }

                            @Override
                            protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                            }

                            @Override
                            protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                            }
                        }).start();
                }
            }
        });
    }

    /**
     * The decode runs on the io scheduler because loadBitmap blocks on Glide's future. Saving and
     * the toast happen back on the main thread.
     */
    private void downloadImage(String url) {
        XXPermissions.with(this).interceptor(new PermissionInterceptor2()).permission(Permission.READ_EXTERNAL_STORAGE).permission(
            Permission.WRITE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissions, boolean all) {
                if (all) {
                    LoadingHelper.show(ImageBroserActivity.this,"");

                    // The subscription is tracked through addDisposable so that onDestroy can stop
                    // it.
                    addDisposable(Observable.just(url).map(u -> {
                        return decodeBitmap(u);
                    }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(
                        new DisposableObserver<Bitmap>() {
                            @Override
                            public void onError(Throwable e) {
                                LoadingHelper.dismiss();
                                ToastUtils.show("图片下载失败。");
                            }

                            @Override
                            public void onNext(Bitmap bitmap) {
                                LoadingHelper.dismiss();
                                String picRootDir =
                                    Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES)
                                        .getPath() + File.separator + "示例应用" + File.separator;
                                String fileName =
                                    "media" + System.currentTimeMillis() + "_img" + ".jpg";
                                // The bitmap is written as a timestamped .jpg into the same folder
                                // that videos use.
                                FileSaveUtil.saveBitmap(ImageBroserActivity.this, bitmap, picRootDir,
                                    false, fileName);

                                ToastUtils.show("图片保存成功。");
                            }

                            @Override
                            public void onComplete() {
                                // The dialog is also hidden here. onNext has already closed it,
                                // and a second dismiss covers a stream that completes without
                                // emitting.
                                LoadingHelper.dismiss();
                            }
                        }));
                }
            }

            private Bitmap decodeBitmap(String url) throws Exception {
                return loadBitmap(url);
            }
        });
    }

    /**
     * Clears the flag on type 1 items in both lists, because currentList may be a filtered list
     * rather than allList itself.
     */
    private void clearSelectedImages() {
        if (allList != null) {
            for (LocalGoodsResourceBean item : allList) {
                if (item.getType() == 1) {
                    item.setSelected(false);
                }
            }
        }

        if (currentList != null) {
            for (LocalGoodsResourceBean item : currentList) {
                if (item.getType() == 1) {
                    item.setSelected(false);
                }
            }
        }
    }

    /**
     * Same as clearSelectedImages, but for type 0 items, which keeps at most one video selected
     * once a new one is chosen.
     */
    private void clearSelectedVideos() {
        if (allList != null) {
            for (LocalGoodsResourceBean item : allList) {
                if (item.getType() == 0) {
                    item.setSelected(false);
                }
            }
        }
        if (currentList != null) {
            for (LocalGoodsResourceBean item : currentList) {
                if (item.getType() == 0) {
                    item.setSelected(false);
                }
            }
        }
    }

    /**
     * Packs the arguments into a bundle under BundleKeys.BUNDLE, which is the form readIntentData
     * expects. selectedIndex is later used as a position in the group-filtered currentList, not in
     * data.
     */
    public static Intent newIntent(Context context, String groupName, int selectedIndex,
        boolean canChoice, ArrayList<LocalGoodsResourceBean> data) {
        Intent intent = new Intent(context, ImageBroserActivity.class);
        Bundle args = new Bundle();
        args.putString("groupName", groupName);
        args.putInt(KEY_INDEX_SELECTED, selectedIndex);
        args.putParcelableArrayList("all_list", data);
        args.putBoolean(KEY_CAN_CHOICE, canChoice);
        intent.putExtra(BundleKeys.BUNDLE, args);
        return intent;
    }

    /**
     * Blocks the calling thread until Glide finishes, so it must run off the main thread.
     * Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the bitmap keeps the source's own
     * size.
     */
    private Bitmap loadBitmap(String url)
        throws ExecutionException, InterruptedException {
        return Glide.with(this)
            .asBitmap()
            .load(url)
            .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
            .get();
    }

    /**
     * Expects the intent to carry the bundle under BundleKeys.BUNDLE along with a non-null
     * "all_list". startIndex records the opening position.
     */
    private void readIntentData(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra(BundleKeys.BUNDLE);
            groupName = bundle.getString("groupName");
            allList = bundle.getParcelableArrayList("all_list");
            currentIndex = bundle.getInt(KEY_INDEX_SELECTED, 0);
            canChoice = bundle.getBoolean(KEY_CAN_CHOICE);
            startIndex = currentIndex;

            // Any other group name keeps only the items whose group matches exactly, preserving
            // their order in allList.
            if (TextUtils.equals("全部", groupName)) {
                currentList = allList;
            } else {
                ArrayList<LocalGoodsResourceBean> tempList = new ArrayList<>();
                for (LocalGoodsResourceBean item : allList) {
                    if (TextUtils.equals(groupName, item.getGroup())) {
                        tempList.add(item);
                    }
                }
                currentList = tempList;
            }
        }
    }

    /**
     * Must run after readIntentData, because it reads canChoice and hands currentList to the
     * adapter. The select area is hidden entirely when choosing is not allowed.
     */
    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        backButton = (AppCompatImageView) findViewById(R.id.img_back);
        selectLayout = (LinearLayout) findViewById(R.id.layout_select);
        selectLayout.setVisibility(canChoice ? View.VISIBLE : View.GONE);
        selectButton = (AppCompatTextView) findViewById(R.id.img_selelct);
        selectButton.setOnClickListener(view -> onSelectClick());
        backButton.setOnClickListener(view -> onBackClick());

        downloadLayout = (LinearLayout) findViewById(R.id.layout_download);
        downloadLayout.setOnClickListener(view -> onDownloadClick());

        indicatorText = (AppCompatTextView) findViewById(R.id.tv_indicore);

        viewPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), currentList));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                updateIndicator();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Jumps to the start page without animation. onPageSelected does not fire when the pager
        // is already on that page, as with index 0, so the indicator is filled in directly
        // afterwards.
        viewPager.setCurrentItem(currentIndex, false);
        updateIndicator();
    }

    /**
     * getSelectedItems already filters on isSelected, so this amounts to checking for any selected
     * type 1 item.
     */
    private boolean hasSelectedImage() {
        ArrayList<LocalGoodsResourceBean> selectedItems = getSelectedItems();
        for (LocalGoodsResourceBean item : selectedItems) {
            if (item.getType() == 1 && item.isSelected() == true) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: with two images selected, tapping an unselected video clears both images, clears
     * any other video, then selects this one, so the badge shows 1. Tapping an image while a video
     * is selected drops the video before applying the limit of nine.
     */
    void onSelectClick() {
        if (currentList == null || currentList.size() == 0) {
            return;
        }

        if (currentList.get(currentIndex).getType() == 0) {

            if (hasSelectedImage()) {
                clearSelectedImages();
            }

            if (!currentList.get(currentIndex).isSelected()) {
                //选中视频
                clearSelectedVideos();
                currentList.get(currentIndex).setSelected(true);
                // The flag is mirrored into allList at the item's section, because
                // getSelectedItems counts selections there.
                allList.get(currentList.get(currentIndex).getSection()).setSelected(true);
                updateIndicator();
            } else {
                allList.get(currentList.get(currentIndex).getSection()).setSelected(false);

                currentList.get(currentIndex).setSelected(false);
                updateIndicator();
            }
        } else {

            if (hasSelectedVideo()) {
                clearSelectedVideos();
            }

            if (!currentList.get(currentIndex).isSelected()) {
                if (canSelectMore()) {
                    allList.get(currentList.get(currentIndex).getSection()).setSelected(true);
                    currentList.get(currentIndex).setSelected(true);
                    updateIndicator();
                } else {
                    // The item stays unselected and the badge is unchanged.
                    ToastUtils.show("图片最多支持9张图片");
                }
            } else {
                allList.get(currentList.get(currentIndex).getSection()).setSelected(false);

                currentList.get(currentIndex).setSelected(false);
                updateIndicator();
            }
        }
    }

    void onBackClick() {
        onBackPressed();
    }

    /**
     * Once disposeAll has run, a disposed CompositeDisposable in RxJava disposes anything added to
     * it immediately.
     */
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public void disposeAll() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    /**
     * Reached through the system back key, the back button, goBack and a tap on a page. It copies
     * each currentList flag into allList by section, then returns result code 100 with "data" set
     * to currentList and "all_list" set to allList.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("data", currentList);

        //更新所有中间状态
        for (LocalGoodsResourceBean item : currentList) {
            allList.get(item.getSection()).setSelected(item.isSelected());
        }
        intent.putParcelableArrayListExtra("all_list", allList);
        setResult(100, intent);
        finish();
    }

    /**
     * readIntentData must come before initViews, which uses the lists and flags it sets.
     */
    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_ac_image_broser);

        readIntentData(getIntent());

        initViews();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        disposeAll();
    }

    /**
     * Builds a new list on every call by scanning allList, so it reflects flags at the moment it
     * is called.
     */
    public ArrayList<LocalGoodsResourceBean> getSelectedItems() {
        ArrayList<LocalGoodsResourceBean> images = new ArrayList<>();
        for (LocalGoodsResourceBean item : allList) {
            if (item.isSelected()) {
                images.add(item);
            }
        }
        return images;
    }

    public void goBack() {
        onBackPressed();
    }

    /**
     * Mirror of hasSelectedImage for type 0 items; onSelectClick uses it to drop videos before an
     * image is selected.
     */
    public boolean hasSelectedVideo() {
        ArrayList<LocalGoodsResourceBean> selectedItems = getSelectedItems();
        for (LocalGoodsResourceBean item : selectedItems) {
            if (item.getType() == 0 && item.isSelected() == true) {
                return true;
            }
        }
        return false;
    }
}
