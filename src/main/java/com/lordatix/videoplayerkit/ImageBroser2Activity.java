/*
 * Pages through a list of product media resources, where type 0 is video and type 1 is image. The
 * user can select up to nine items of one kind, save them to the gallery or share them.
 * readIntentData builds displayList, initViews wires the pager and buttons, and refreshUi redraws
 * the counter and selection badge after each change. Selection lives on the beans themselves and
 * is kept in step between displayList and allResources through each bean's section index. Images
 * are saved through ImageSavePermissionCallback and BitmapSaveObserver, videos are downloaded
 * here, and both report through updateSaveProgress. Sharing first passes checkAuthorization, which
 * may fetch a share text asynchronously.
 */
package com.lordatix.videoplayerkit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.lordatix.basekit.bean.ResponseModel;
import com.lordatix.plat_details_lib.adapter.ImagePagerAdapter;
import com.lordatix.basekit.entity.GoodsContentsMetrialBean;
import com.lordatix.basekit.entity.GoodsDetailsEntity;
import com.lordatix.basekit.entity.LocalGoodsResourceBean;
import com.lordatix.basekit.entity.PrivilegeBean;
import com.lordatix.basekit.imageloader.ImageLoaderHelper;
import com.lordatix.basekit.string.EncodeUtils;
import com.lordatix.basekit.string.FormatUtils;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.util.PermissionInterceptor2;
import com.lordatix.basekit.utinity.MediaScanUtils;
import com.lordatix.basekit.utinity.ServerTimeUtils;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.basekit.utinity.ClipboardUtils;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.kotlinbase.api.ObserverOnNextListener;
import com.lordatix.kotlinbase.api.RxSchedulers;
import com.lordatix.kotlinbase.observer.CommonObserver;
import com.lordatix.lib_share.ShareHelper;
import com.lordatix.netkit.ex.ApiClientHolder;
import com.lordatix.uikit.qmuidialog.QMUILoadingView;
import com.lordatix.uikit.LoadingHelper;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.jetbrains.annotations.NotNull;

import constants.BundleKeys;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * 图片浏览，支持选多个
 */
public class ImageBroser2Activity extends FragmentActivity {
    /**
     * Images saved in the current image run. saveMedia resets it to 0, and SaveProgressConsumer
     * increments it once per bitmap.
     */
    int imageSavedCount = 0;

    private ViewPager viewPager;

    private AppCompatImageView backImage;
    private AppCompatTextView indicatorText;

    public static final String KEY_PICS = "pics";
    public static final String KEY_INDEX_SELECTED = "index_selected";
    public static final String KEY_CAN_CHOICE = "canChoice";

    /**
     * Releases any subscriptions registered through addDisposable when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposeAll();
    }

    private LinearLayout selectLayout;
    private AppCompatTextView selectButton;

    /**
     * Compared against the size of the whole selection. That selection holds only images at that
     * point, because picking an image first clears selected videos.
     */
    private int maxImageCount = 9;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Index of the visible page within displayList. It starts at the requested index and follows
     * onPageSelected, so select, share and save act on the visible item.
     */
    private int currentIndex;
    private int initialIndex;
    private boolean canChoice;
    /**
     * Indexed by each bean's getSection(), so a bean's section must equal its position in this
     * list.
     */
    private ArrayList<LocalGoodsResourceBean> allResources; //源数据
    private String groupName;   //分组名称
    /**
     * Either allResources itself or a filtered list holding the same bean objects, so a selection
     * change on a shared bean shows in both.
     */
    private ArrayList<LocalGoodsResourceBean> displayList;//当前展示的分组
    private RelativeLayout downloadLayout;
    private AppCompatImageView saveImage;
    private AppCompatTextView saveText;

    private RelativeLayout shareFriendLayout;
    private RelativeLayout shareCircleLayout;

    private RelativeLayout loadingParent;
    private QMUILoadingView loadingView;
    private AppCompatTextView hintText, shareCircleDescText;
    private GoodsDetailsEntity goodsDetails;
    /**
     * Promotional text copied when sharing to friends. It stays empty until
     * fetchPrivilegeShareText fills it, and checkAuthorization requests it only while it is empty.
     */
    String shareText = "";
    private String referer = "";

    /**
     * Share templates returned by fetchShareTexts; only the first is used. It is null until that
     * request succeeds.
     */
    List<String> customTexts;

    private int maxVideoCount = 9;

    /**
     * First line of the product description, copied to the clipboard by shareToCircle.
     */
    private String shareDesc = "";

    /**
     * Packs the arguments into a nested bundle under BundleKeys.EXTRA_BUNDLE, which readIntentData
     * unpacks. check_position becomes the first page shown, and select_capable shows or hides the
     * selection bar.
     */
    public static Intent newIntent(Context context, String groupName, int check_position, boolean select_capable, ArrayList<LocalGoodsResourceBean> img_info, GoodsDetailsEntity entity, String referer) {
        Intent intent = new Intent(context, ImageBroser2Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString("groupName", groupName);
        bundle.putString("referer", referer);
        bundle.putInt(KEY_INDEX_SELECTED, check_position);
        bundle.putParcelableArrayList("all_list", img_info);
        bundle.putParcelableArrayList("", img_info);
        bundle.putParcelable("detailEntity", entity);
        bundle.putBoolean(KEY_CAN_CHOICE, select_capable);
        intent.putExtra(BundleKeys.EXTRA_BUNDLE, bundle);
        return intent;
    }

    private boolean active = true;

    /**
     * Intent data must be read before initViews, because initViews builds the adapter from
     * displayList and indexes it with currentIndex.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_broser);
        readIntentData(getIntent());
        initViews();
    }

    /**
     * Deselects every type 1 bean in both lists. onSelectClick calls it before selecting a video,
     * so images and videos are not selected together.
     */
    private void clearImageSelection() {
        if (allResources != null)
            for (LocalGoodsResourceBean bean : allResources)
                if (bean.getType() == 1) bean.setSelected(false);
        if (displayList != null)
            for (LocalGoodsResourceBean bean : displayList)
                if (bean.getType() == 1) bean.setSelected(false);
    }

    /**
     * Counterpart of clearImageSelection for type 0 beans, called before selecting an image.
     */
    private void clearVideoSelection() {
        if (allResources != null)
            for (LocalGoodsResourceBean bean : allResources)
                if (bean.getType() == 0) bean.setSelected(false);
        if (displayList != null)
            for (LocalGoodsResourceBean bean : displayList)
                if (bean.getType() == 0) bean.setSelected(false);
    }

    /**
     * Binds the views, installs the pager adapter and listeners, and shows the start page. Expects
     * displayList to be non-empty, since it reads the entry at currentIndex directly.
     */
    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        backImage = (AppCompatImageView) findViewById(R.id.img_back);
        selectLayout = (LinearLayout) findViewById(R.id.layout_select);
        shareFriendLayout = findViewById(R.id.rl_share_friend);
        shareCircleLayout = findViewById(R.id.rl_share_circle);
        loadingParent = findViewById(R.id.loadingParent);
        loadingView = findViewById(R.id.loading);
        saveImage = findViewById(R.id.img_save);
        saveText = findViewById(R.id.tv_save);

        loadingView.setColor(Color.parseColor("#999999"));
        hintText = findViewById(R.id.tv_hint);
        shareCircleDescText = findViewById(R.id.tv_share_circle_desc);
        selectLayout.setVisibility(canChoice ? View.VISIBLE : View.GONE);

        selectButton = (AppCompatTextView) findViewById(R.id.img_selelct);

        selectButton.setOnClickListener(ImageBroser2Activity.this::onSelectClick);


        backImage.setOnClickListener(ImageBroser2Activity.this::onBackClick);
        downloadLayout = (RelativeLayout) findViewById(R.id.layout_download);
        downloadLayout.setOnClickListener(ImageBroser2Activity.this::onDownloadClick);
        // Starts disabled and greyed; refreshUi enables and recolours it once anything is
        // selected.
        downloadLayout.setClickable(false);
        saveImage.setColorFilter(getResources().getColor(R.color.color_b0b3b8));
        saveText.setTextColor(getResources().getColor(R.color.color_b0b3b8));
        indicatorText = (AppCompatTextView) findViewById(R.id.tv_indicore);
        // set data
        viewPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), displayList));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps currentIndex in step with the pager; the label and refreshUi below both
                // depend on it.
                currentIndex = i;
                if (displayList.get(currentIndex).getType() == 0) {
                    shareCircleDescText.setText("当前视频");
                } else {
                    shareCircleDescText.setText("当前图片");
                }
                refreshUi();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        viewPager.setCurrentItem(currentIndex, false);
        // Called directly so the counter and badge are correct for the start page without waiting
        // for a page-selected callback.
        refreshUi();
        shareCircleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                shareToCircle();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        shareFriendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                shareToFriend();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Sets the share label for the start page, matching what onPageSelected does on later
        // pages.
        if (displayList.get(currentIndex).getType() == 0)
            shareCircleDescText.setText("当前视频");
        else shareCircleDescText.setText("当前图片");

        // With product details present, the first description line becomes shareDesc, and the
        // share templates are requested. getAll_desc() must hold at least one entry.
        if (goodsDetails != null) {
            shareDesc = goodsDetails.getGoods_info().getAll_desc().get(0);
            fetchShareTexts(goodsDetails.getGoods_info().getId());
        }
    }

    /**
     * Toggles the visible item in both displayList and allResources (matched by section). Choosing
     * a video first clears any selected images, and choosing an image clears selected videos; then
     * the nine-item limit is checked. Example: with nine images selected, tapping an unselected
     * image only shows the limit toast, while tapping an unselected video clears the nine images
     * and selects the video.
     */
    @SensorsDataInstrumented
    private void onSelectClick(View v) {
        if (displayList.get(currentIndex).getType() == 0) {
            if (hasSelectedImage()) clearImageSelection();
            if (!displayList.get(currentIndex).isSelected()) {
                if (canSelectMoreVideos()) {
                    displayList.get(currentIndex).setSelected(true);
                    allResources.get(displayList.get(currentIndex).getSection()).setSelected(true);
                    refreshUi();
                } else {
                    ToastUtils.show("视频最多支持9个视频");
                }
            } else {
                allResources.get(displayList.get(currentIndex).getSection()).setSelected(false);
                displayList.get(currentIndex).setSelected(false);
                refreshUi();
            }
        } else {
            if (hasSelectedVideo()) clearVideoSelection();
            if (!displayList.get(currentIndex).isSelected()) {
                if (canSelectMoreImages()) {
                    allResources.get(displayList.get(currentIndex).getSection()).setSelected(true);
                    displayList.get(currentIndex).setSelected(true);
                    refreshUi();
                } else {
                    ToastUtils.show("图片最多支持9张图片");
                }
            } else {
                allResources.get(displayList.get(currentIndex).getSection()).setSelected(false);
                displayList.get(currentIndex).setSelected(false);
                refreshUi();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * True when any selected bean in allResources is of type 1.
     */
    private boolean hasSelectedImage() {
        ArrayList<LocalGoodsResourceBean> selected = getSelectedResources();
        for (LocalGoodsResourceBean bean : selected)
            if (bean.getType() == 1 && bean.isSelected()) return true;
        return false;
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onDownloadClick(View v) {
        // saveCurrentMedia runs only after every requested storage permission is granted.
        requestPermissionThenSave();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    /**
     * Chooses the save route by the type of the visible item. For type 1, every selected resource
     * goes to saveMedia as an image. For type 0, the video URL of each selected resource is
     * downloaded.
     */
    private void saveCurrentMedia() {
        if (displayList == null || displayList.size() == 0) return;
        int type = displayList.get(currentIndex).getType();
        if (type == 1)
            saveMedia(getSelectedResources(), false);
        else if (type == 0) {
            // Selected resources with an empty video field are skipped; if none remain, nothing is
            // downloaded.
            XXPermissions.with(this).interceptor(new PermissionInterceptor2()).permission(android.Manifest.permission.READ_EXTERNAL_STORAGE).permission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
                @Override
                public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                    if (allGranted) {
                        List<String> videoUrls = new ArrayList<>();
                        for (LocalGoodsResourceBean bean : getSelectedResources()) {
                            if (!TextUtils.isEmpty(bean.getVideo()))
                                videoUrls.add(ImageLoaderHelper.getImageUrl(bean.getVideo()));
                        }
                        if (videoUrls.size() > 0)
                            downloadVideos(videoUrls, false);
                    }
                }
            });
        }
    }

    /**
     * Shares only the visible item, whatever is selected, and copies shareDesc. An image is shared
     * by its URL. A video passes its video URL, a cover (its own URL, or the product's main
     * picture when that is empty) and the product title. It stops when the list is empty or
     * checkAuthorization fails.
     */
    private void shareToCircle() {
        if (displayList == null || displayList.size() == 0) {
            return;
        } else {
            // share=false, so no promotional text request is started on this route.
            if (!checkAuthorization(false)) return;
            int type = displayList.get(currentIndex).getType();
            if (type == 1) {
                String url = displayList.get(currentIndex).getUrl();
                ShareHelper.getInstance().shareImage(this, 2, url);
                ClipboardUtils.copyText(this, shareDesc);
                ToastUtils.show("朋友圈文案已复制到剪切板");
            } else if (type == 0) {
                String resolveUrl = ImageLoaderHelper.getImageUrl(displayList.get(currentIndex).getVideo());
                String url = ImageLoaderHelper.getImageUrl(TextUtils.isEmpty(displayList.get(currentIndex).getUrl()) ? goodsDetails.getGoods_info().getMain_pic() : displayList.get(currentIndex).getUrl());
                String title = goodsDetails.getGoods_info() != null ? goodsDetails.getGoods_info().getD_title() : "";

                ShareHelper.getInstance().shareVideo(this, 2, resolveUrl, url, title);
                ClipboardUtils.copyText(this, shareDesc);
                ToastUtils.show("朋友圈文案已复制到剪切板");
            }
        }
    }

    /**
     * Shares the whole selection. Images go to saveMedia and videos to downloadVideos, both with
     * share=true, so shareText is copied when the run completes. The selection must be non-empty
     * and checkAuthorization must pass. fetchPrivilegeShareText calls this method again once a
     * share text arrives.
     */
    private void shareToFriend() {
        if (displayList == null || displayList.size() == 0) return;
        int type = displayList.get(currentIndex).getType();
        if (type == 1) {
            if (getSelectedResources().size() == 0) {
                ToastUtils.show("请先选择要发送的图片");
                return;
            }
            if (!checkAuthorization(true)) return;
            saveMedia(getSelectedResources(), true);
        } else if (type == 0) {
            if (getSelectedResources().size() == 0) {
                ToastUtils.show("请先选择要发送的视频");
                return;
            }
            if (!checkAuthorization(true)) return;
            XXPermissions.with(this).interceptor(new PermissionInterceptor2()).permission(android.Manifest.permission.READ_EXTERNAL_STORAGE).permission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
                @Override
                public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                    if (allGranted) {
                        List<String> videoUrls = new ArrayList<>();
                        for (LocalGoodsResourceBean bean : getSelectedResources()) {
                            if (!TextUtils.isEmpty(bean.getVideo()))
                                videoUrls.add(ImageLoaderHelper.getImageUrl(bean.getVideo()));
                        }
                        if (videoUrls.size() > 0)
                            downloadVideos(videoUrls, true);
                    }
                }
            });
        }
    }

    /**
     * Draws a 1-based page counter, for example "3/12" at index 2 of 12 items. It enables and
     * colours the download button only while something is selected. It also fills the select badge
     * when the visible item is selected.
     */
    private void refreshUi() {
        if (displayList == null || displayList.size() <= 0) return;
        indicatorText.setText(String.format(Locale.CHINESE, "%1d/%2d", currentIndex + 1, displayList.size()));
        if (getSelectedResources().size() > 0) {
            downloadLayout.setClickable(true);
            saveImage.setColorFilter(getResources().getColor(R.color.color_white));
            saveText.setTextColor(getResources().getColor(R.color.b_1));
        } else {
            downloadLayout.setClickable(false);
            saveImage.setColorFilter(getResources().getColor(R.color.color_b0b3b8));
            saveText.setTextColor(getResources().getColor(R.color.color_b0b3b8));
        }
        if (displayList.get(currentIndex).isSelected() && getSelectedResources().size() > 0) {
            selectButton.setBackgroundResource(R.drawable.shape_circlr_select_index);
            // The badge shows the total number selected, not this item's position in the
            // selection.
            selectButton.setText("" + getSelectedResources().size());
        } else {
            selectButton.setText("");
            selectButton.setBackgroundResource(R.mipmap.icon_unselected);
        }
    }

    /**
     * A strict less-than, so the ninth pick is allowed and the tenth is refused.
     */
    private boolean canSelectMoreImages() {
        return getSelectedResources().size() < maxImageCount;
    }

    private boolean canSelectMoreVideos() {
        return getSelectedResources().size() < maxVideoCount;
    }

    /**
     * Returns false and opens the login, authorization or PID binding screen when one of these is
     * missing; in site mode only login is checked. When share is true, details exist and shareText
     * is still empty, it starts fetchPrivilegeShareText and still returns true. That request uses
     * an empty pid in site mode and the user's pid otherwise.
     */
    private boolean checkAuthorization(boolean share) {
        if (UserManager.getInstance().isLogin()) {
            if (ApiClientHolder.getInstance().isSiteMode()) {
                if (share && goodsDetails != null && TextUtils.isEmpty(shareText))
                    fetchPrivilegeShareText(goodsDetails, "");
                return true;
            }
            if (UserManager.getInstance().getAuthState() == BundleKeys.AuthState.NO_AUTH) {
                ToastUtils.show("请先进行淘宝授权");
                NavigationUtils.openAuthPage(this);
                return false;
            } else if (UserManager.getInstance().getAuthState() == BundleKeys.AuthState.EXPIRED) {
                ToastUtils.show("授权过期，请更新授权");
                NavigationUtils.openAuthPage(this);
                return false;
            } else {
                if (TextUtils.isEmpty(UserManager.getInstance().getPid())) {
                    ToastUtils.show("请先配置PID");
                    NavigationUtils.toBind(this);
                    return false;
                }
                if (share && goodsDetails != null && TextUtils.isEmpty(shareText))
                    fetchPrivilegeShareText(goodsDetails, UserManager.getInstance().getPid());
                return true;
            }
        } else {
            NavigationUtils.toLogin(this, null);
            return false;
        }
    }

    private void requestPermissionThenSave() {
        XXPermissions.with(this).interceptor(new PermissionInterceptor2()).permission(android.Manifest.permission.READ_EXTERNAL_STORAGE).permission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                if (allGranted) {
                    saveCurrentMedia();
                }
            }
        });
    }

    /**
     * Videos finished in the current download run. updateSaveProgress writes it, and each
     * completion compares it with the total to find the last one.
     */
    private volatile int savedCount = 0;

    /**
     * Resets the image counter. Once storage permissions are granted, ImageSavePermissionCallback
     * loads each item's URL as a bitmap and BitmapSaveObserver saves it.
     */
    private void saveMedia(List<LocalGoodsResourceBean> medias, boolean share) {
        this.imageSavedCount = 0;
        XXPermissions.with(this).interceptor(new PermissionInterceptor2()).permission(android.Manifest.permission.READ_EXTERNAL_STORAGE).permission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new ImageSavePermissionCallback(ImageBroser2Activity.this, medias, share));

    }

    // Blocks until the bitmap is loaded, so it must be called off the main thread.
    final ObservableSource<Bitmap> loadBitmap(String url) throws ExecutionException, InterruptedException {
        // Integer.MIN_VALUE for both sizes is Glide's Target.SIZE_ORIGINAL, which requests the
        // image at its own dimensions. A failure in get() reaches BitmapSaveObserver.onError
        // through the concatMap chain.
        return Observable.just(com.bumptech.glide.Glide.with(this)
                .asBitmap()
                .load(ImageLoaderHelper.getImageUrl(url))
                .submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get());
    }

    /**
     * Set when any save or download fails. It stops further progress text and blocks the video
     * share step. downloadVideos clears it when a run starts.
     */
    private boolean saveAborted = false;

    /**
     * Starts one FileDownloader task per URL, all at once, each writing an .mp4 under
     * Pictures/ShopMedia. Each completion counts toward savedCount and updates progress. With
     * share=true, the completion that brings the count to the total copies shareText and opens
     * WeChat. Example: three URLs give media<millis>_0_video.mp4, _1_ and _2_, and only the third
     * completion to finish shares.
     */
    private void downloadVideos(List<String> videoUrls, boolean share) {
        saveAborted = false;
        // Also resets savedCount to 0 and shows the overlay at 0 of n.
        updateSaveProgress(0, videoUrls.size(), false);
        int fileIndex = 0;
        for (String url : videoUrls) {
            String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).
                    getPath() + File.separator + "ShopMedia" + File.separator;
            // The running index keeps names distinct when several tasks are created within the
            // same millisecond.
            String filePath = savePath + "media" + System.currentTimeMillis() + "_" + fileIndex++ + "_video.mp4";
            FileDownloader.getImpl().create(url).setPath(filePath).setListener(new FileDownloadLargeFileListener() {
                @Override
                protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                }

                @Override
                protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                }

                @Override
                protected void completed(BaseDownloadTask task) {
                    // Registers the finished file with the gallery before counting it.
                    com.lordatix.basekit.file.FileSaver.notifyGallery(filePath, getApplicationContext(), savePath);
                    // The pre-increment includes this download, so when the count reaches the
                    // total updateSaveProgress hides the overlay and shows the saved toast.
                    updateSaveProgress(++savedCount, videoUrls.size(), false);
                    if (share)
                        synchronized (this) {
                            // Only the last finished download copies the text and opens sharing
                            if (saveAborted || savedCount != videoUrls.size()) return;
                            ClipboardUtils.copyText(ImageBroser2Activity.this, shareText);
                            ToastUtils.show("推广文案已复制到剪切板。");
                            MediaScanUtils.openWeChat(ImageBroser2Activity.this);
                        }
                }

                @Override
                protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                    // Marks the run aborted, which closes the overlay, stops further progress text
                    // and skips the share step.
                    ToastUtils.show("视频下载失败。");
                    updateSaveProgress(savedCount, videoUrls.size(), true);
                }

                @Override
                protected void warn(BaseDownloadTask task) {
                }
            }).start();
        }
    }

    /**
     * Shows a loading dialog and requests a promotional link, sending the parameters as one
     * encoded JSON string. In site mode, site_id, pid and relationId come from the site
     * configuration; otherwise they come from the user. On success, if templates are loaded, the
     * first template is formatted with the response into shareText and shareToFriend runs again.
     * On failure, or with no templates, only the dialog is dismissed.
     */
    private void fetchPrivilegeShareText(GoodsDetailsEntity goodsDetail, String pid) {
        LoadingHelper.show(ImageBroser2Activity.this, "");
        Map<String, Object> map = new HashMap<>();
        map.put("site_id", ApiClientHolder.getInstance().isSiteMode() ? ApiClientHolder.getInstance().getSiteId() : UserManager.getInstance().getUserInfo(getApplicationContext()).getUser_id());
        map.put("goodsid", goodsDetail.getGoods_info().getGoodsid());
        map.put("gid", goodsDetail.getGoods_info().getId());
        map.put("pid", ApiClientHolder.getInstance().isSiteMode() ? ApiClientHolder.getInstance().getPid() : pid);
        map.put("relationId", ApiClientHolder.getInstance().isSiteMode() ? ApiClientHolder.getInstance().getRelationId() : "");
        map.put("need_tpwd", "1");
        map.put("d_title", goodsDetail.getGoods_info().getD_title());
        // Server time in milliseconds divided by 1000 gives whole seconds, sent as a string.
        map.put("time", ServerTimeUtils.now().getTime() / 1000 + "");
        map.put("need_short_link", "1");
        map.put("need_item_link", "0");
        map.put("tkl_tpl_app", "1");
        map.put("quan_id", goodsDetail.getGoods_info().getCoupon_id());
        ApiController.INSTANCE.getService().requestPrivilege(EncodeUtils.encode(JSON.toJSONString(map)), referer, "app-android-example")
                .compose(RxSchedulers.Companion.io_main())
                .subscribe(new CommonObserver<>(new ObserverOnNextListener<ResponseModel<PrivilegeBean>>() {
                    @Override
                    public void onNext(ResponseModel<PrivilegeBean> privilegeBeanResponseModel) {
                        LoadingHelper.dismiss();
                        if (customTexts != null && customTexts.size() > 0) {
                            shareText = FormatUtils.formatShareText(customTexts.get(0), privilegeBeanResponseModel.getData(), "");
                            shareToFriend();
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        LoadingHelper.dismiss();
                    }
                }));
    }


    /**
     * Unpacks the bundle written by newIntent; the bundle must be present. The 全部 group shows
     * allResources itself, and any other name keeps only beans with that group, in their original
     * order. Example: group A over beans [A, B, A] gives the first and third, and currentIndex
     * then refers to this filtered list.
     */
    private void readIntentData(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra(BundleKeys.EXTRA_BUNDLE);
            groupName = bundle.getString("groupName");
            referer = bundle.getString("referer");
            goodsDetails = bundle.getParcelable("detailEntity");
            allResources = bundle.getParcelableArrayList("all_list");
            currentIndex = bundle.getInt(KEY_INDEX_SELECTED, 0);
            canChoice = bundle.getBoolean(KEY_CAN_CHOICE);
            initialIndex = currentIndex;
            if (TextUtils.equals("全部", groupName)) {
                displayList = allResources;
            } else {
                ArrayList<LocalGoodsResourceBean> newList = new ArrayList<>();
                for (LocalGoodsResourceBean bean : allResources)
                    if (TextUtils.equals(groupName, bean.getGroup())) newList.add(bean);
                displayList = newList;
            }
        }
    }

    private CompositeDisposable compositeDisposable;

    /**
     * Creates the container lazily; everything added is disposed in onDestroy through disposeAll.
     * Per RxJava, anything added after that is disposed at once.
     */
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        if (compositeDisposable == null) compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(disposable);
    }

    public void disposeAll() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    /**
     * Builds a new list from allResources on every call, so the limits, badge and save and share
     * actions count selection there, not in displayList.
     */
    public ArrayList<LocalGoodsResourceBean> getSelectedResources() {
        ArrayList<LocalGoodsResourceBean> list = new ArrayList<>();
        for (LocalGoodsResourceBean bean : allResources) if (bean.isSelected()) list.add(bean);
        return list;
    }

    /**
     * Loads the share templates for the product id into customTexts. Errors are ignored, which
     * leaves customTexts unchanged and stops fetchPrivilegeShareText from rerunning the share.
     */
    public void fetchShareTexts(String gid) {
        ApiController.INSTANCE
                .getService()
                .getWeChatShareCliperText(gid)
                .compose(RxSchedulers.Companion.io_main())
                .subscribe(new CommonObserver<>(new ObserverOnNextListener<ResponseModel<GoodsContentsMetrialBean>>() {
                    @Override
                    public void onNext(ResponseModel<GoodsContentsMetrialBean> goodsContentsMetrialBeanResponseModel) {
                        customTexts = goodsContentsMetrialBeanResponseModel.getData().getCustom();
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {

                    }
                }));
    }

    /**
     * Goes through onBackPressed so the selection result is still returned.
     */
    public void goBack() {
        onBackPressed();
    }

    /**
     * True when any selected bean in allResources is of type 0.
     */
    public boolean hasSelectedVideo() {
        ArrayList<LocalGoodsResourceBean> selected = getSelectedResources();
        for (LocalGoodsResourceBean bean : selected) {
            if (bean.getType() == 0 && bean.isSelected()) return true;
        }
        return false;
    }


    /**
     * Progress sink for both image and video runs. While not aborted it updates the hint, and a
     * count of 0 also shows the overlay. It hides the overlay on failure or when the count reaches
     * the total, with a saved toast in the second case. Example: (0,3,false) shows 0/3,
     * (3,3,false) shows 3/3 then hides it and toasts, and (1,3,true) hides it without a toast.
     */
    public synchronized void updateSaveProgress(int savedCount, int totalSaveCount, boolean aborted) {
        this.savedCount = savedCount;
        if (aborted) saveAborted = true;
        if (!saveAborted) {
            if (savedCount == 0) {
                loadingParent.setVisibility(View.VISIBLE);
                hintText.setText("正在保存" + this.savedCount + "/" + totalSaveCount);
            } else hintText.setText("正在保存" + this.savedCount + "/" + totalSaveCount);
        }
        if (aborted || savedCount == totalSaveCount) {
            loadingParent.setVisibility(View.GONE);
            if (savedCount == totalSaveCount) ToastUtils.show("已保存到相册");
        }
    }

    /**
     * Paths of images written in the current run. ImageSavePermissionCallback clears it,
     * BitmapSaveObserver fills it, and it is scanned when sharing.
     */
    List<String> savedPaths = new ArrayList<>();


    /**
     * Copies each displayed bean's selection into allResources by section, then returns both lists
     * with result code 100 and finishes.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("data", displayList);
        for (LocalGoodsResourceBean bean : displayList)
            allResources.get(bean.getSection()).setSelected(bean.isSelected());
        intent.putParcelableArrayListExtra("all_list", allResources);
        setResult(100, intent);
        finish();
    }
}
