/*
 * As soon as its view is built, the dialog copies the share text to the clipboard. Once storage
 * permission is granted, it saves either the first selected video or all image resources to the
 * device, showing a count. When saving finishes, the first button is enabled; it copies the text
 * again, shares saved files to the channel chosen by type, and enables the second button. The
 * second button copies the password text and opens the channel's app. Arguments come from
 * newInstance, whose keys onCreateView reads. Image work sits in a disposable set that is cleared
 * on dismiss, view destruction and destroy; the video download does not.
 */
package com.lordatix.plat_details_lib.dialog;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.lordatix.basekit.R;
import com.lordatix.basekit.entity.LocalGoodsResourceBean;
import com.lordatix.basekit.file.FileSaver;
import com.lordatix.basekit.file.StorageManager;
import com.lordatix.basekit.imageloader.ImageLoaderHelper;
import com.lordatix.basekit.string.FormatUtils;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.util.PermissionInterceptor2;
import com.lordatix.basekit.utinity.ClipboardUtils;
import com.lordatix.basekit.utinity.ShareUtils;
import com.lordatix.basekit.utinity.UserManager;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class MetrialDownloadDialogFragment extends DialogFragment {

    /**
     * 关闭
     */
    private AppCompatImageView closeImage;

    /**
     * 标题
     */
    private AppCompatTextView titleView;

    /**
     * 下面的logo
     */
    private AppCompatImageView channelImage;

    /**
     * 第一个下载
     */
    private RelativeLayout firstDownloadLayout;

    /**
     * 第二个下载
     */
    private RelativeLayout secondDownloadLayout;

    /**
     * 类型 1：微信朋友 2：微信朋友圈 3:微博 4:QQ
     */
    private int type;

    /**
     * 所有淘口令
     */
    private String clipBoardText;

    /**
     * 打包分享 口令
     */
    private String passwordText;

    /**
     * 所有需要保存的资源
     */
    private List<LocalGoodsResourceBean> goodsList;

    /**
     * 监听器
     */
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * 复制图标
     */
    private AppCompatImageView clipStatusImage;

    /**
     * 第一个文字状态
     */
    private AppCompatTextView firstSendView;

    //--------------------------------------------------

    /**
     * 下载的图标
     */
    private AppCompatImageView downloadTipImage;

    /**
     * 下载的文字
     */
    private AppCompatTextView downloadTipView;

    /**
     * 第一个点击事件
     */
    private View.OnClickListener firstClickListener;

    /**
     * 第二个点击事件
     */
    private View.OnClickListener secondClickListener;
    /**
     * Created on the first addDisposable call; it stays null if no image save ever started.
     */
    private CompositeDisposable disposables;

    /**
     * Absolute paths written by ImageSaveObserver, passed to the share and open calls for some
     * channels.
     */
    List<String> savedPaths = new ArrayList<>();
    /**
     * Package-visible so ImageSaveObserver can increment it. The image and video flows both reset
     * it to 0 before requesting permission, then compare it with their item total.
     */
    int savedCount = 0;

    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Uses clear rather than dispose, so the set stays usable and the repeated calls from
     * onDismiss, onDestroyView and onDestroy are harmless. Clearing disposes every subscription in
     * the set, which stops pending image loads.
     */
    public void clearDisposables() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
        }
    }

    /**
     * 开启或者关闭第一个下载功能
     *
     * @param isEnabled
     */
    public void setFirstDownloadEnabled(boolean isEnabled) {
        // Disabled means not clickable and drawn at 30% opacity.
        if (!isEnabled) {
            firstDownloadLayout.setClickable(false);
            firstDownloadLayout.setAlpha(0.3f);
        } else {
            firstDownloadLayout.setClickable(true);
            firstDownloadLayout.setAlpha(1.0f);
        }
    }

    /**
     * 开启或者关闭第二个下载功能
     *
     * @param isEnabled
     */
    public void setSecondDownloadEnabled(boolean isEnabled) {
        if (!isEnabled) {
            secondDownloadLayout.setClickable(false);
            secondDownloadLayout.setAlpha(0.3f);
        } else {
            secondDownloadLayout.setClickable(true);
            secondDownloadLayout.setAlpha(1.0f);
        }
    }

    /**
     * Type 0 marks a video item, and it counts only if it is also selected.
     */
    public boolean hasSelectedVideo(List<LocalGoodsResourceBean> goodsList) {
        for (LocalGoodsResourceBean local : goodsList) {
            if (local.getType() == 0 && local.isSelected()) {
                return true;
            }
        }
        return false;
    }

    /** The video of the first selected video item. */
    private String selectedVideo(List<LocalGoodsResourceBean> goodsList) {
        for (LocalGoodsResourceBean local : goodsList) {
            if (local.getType() == 0 && local.isSelected()) {
                return local.getVideo();
            }
        }
        return null;
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog itself is created, to take
        // effect.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_layout_metrial_download, container);
        //初始化动画
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_upload_progress);
        // 下面的渠道logo
        channelImage = (AppCompatImageView) view.findViewById(R.id.img_chanel);

        closeImage = (AppCompatImageView) view.findViewById(R.id.img_close);

        closeImage.setOnClickListener(view1 -> onCloseClick(view1));
        titleView = view.findViewById(R.id.tv_title);
        firstDownloadLayout = view.findViewById(R.id.rl_down_first);
        //第一个下载
        firstDownloadLayout.setOnClickListener(view12 -> onFirstDownloadClick(view12));

        // setOnClickListener makes a view clickable, so disabling must come after the listener is
        // attached. Otherwise the button would be usable before saving finishes.
        setFirstDownloadEnabled(false);

        //第二个下载
        secondDownloadLayout = view.findViewById(R.id.rl_down_second);
        secondDownloadLayout.setOnClickListener(view13 -> onSecondDownloadClick(view13));
        setSecondDownloadEnabled(false);

        clipStatusImage = view.findViewById(R.id.img_clip_statue);
        firstSendView = view.findViewById(R.id.tv_first_send);

        downloadTipImage = view.findViewById(R.id.img_download_tip);
        downloadTipImage.setAnimation(anim);

        downloadTipView = view.findViewById(R.id.tv_download_tip);

        // Without arguments, nothing is copied or saved and both buttons stay disabled.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            clipBoardText = getArguments().getString("clipBord");
            passwordText = getArguments().getString("kouling");
            goodsList = getArguments().getParcelableArrayList("list");
            if (!TextUtils.isEmpty(clipBoardText)) {
                ClipboardUtils.copyText(getActivity(), clipBoardText);
            }

            // A null or empty list skips saving entirely, so the first button never becomes
            // enabled.
            if (goodsList != null && !goodsList.isEmpty()) {
                // Shows 0/n before the permission prompt. For a video, the video flow then
                // overwrites this with 0/1.
                updateImageProgress(savedCount, goodsList.size());
                // A selected video takes priority: only the first selected video is downloaded and
                // no images are saved.
                if (hasSelectedVideo(goodsList)) {
                    downloadVideo(selectedVideo(goodsList));
                } else {
                    downloadImages(goodsList);
                }
            }
        }
        return view;
    }

    /**
     * Glide's get() blocks until the bitmap is decoded, and it runs when this method is called,
     * not on subscription. So callers must be off the main thread, as the flatMap on the io
     * scheduler is; the Observable only wraps the finished bitmap. A path such as
     * /storage/emulated/0/a.jpg is loaded as a file at full size. Any other path first goes
     * through ImageLoaderHelper.getImageUrl.
     */
    final ObservableSource<Bitmap> loadBitmap(String path) throws ExecutionException, InterruptedException {
        if (path.startsWith("/storage")) {
            return Observable.just(
                    Glide.with(getActivity()).asBitmap().load(new File(path))
                            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get());
        } else {
            return Observable.just(
                    Glide.with(getActivity()).asBitmap().load(ImageLoaderHelper.getImageUrl(path))
                            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearDisposables();
    }

    /**
     * Clearing here stops image loads once the views are gone, so the observer no longer reaches
     * updateImageProgress for this view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearDisposables();
    }

    /**
     * The external listener runs before pending image loads are cancelled.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        clearDisposables();
    }


    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onFirstDownloadClick(View v) {
        // A missing share text is copied as an empty string.
        if (clipBoardText == null) {
            clipBoardText = "";
        }
        ClipboardUtils.copyText(getActivity(), clipBoardText);
        // The second button is enabled whatever type is, even when no share call below matches.
        setSecondDownloadEnabled(true);
        // Weibo, WeChat friends and QQ receive the saved paths; the moments case (type 2) shares
        // without them.
        if (type == 3) {
            ShareUtils.shareToWeibo(getActivity(), savedPaths);
        } else if (type == 1) {
            //第一个是微信好友
            ShareUtils.shareToWechat(getActivity(), savedPaths);
        } else if (type == 4) {
            ShareUtils.shareToQq(getActivity(), savedPaths);
        } else if (type == 2) {
            //第一个是微信朋友圈
            ShareUtils.shareToMoments(getActivity());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSecondDownloadClick(View v) {
        ClipboardUtils.copyText(getActivity(), passwordText);
        // Only type 3 passes the saved paths when opening its app; the other types just open the
        // app.
        if (type == 3) {
            ShareUtils.openWeibo(getActivity(), savedPaths);
        } else if (type == 1) {
            //第一个是微信好友
            ShareUtils.openWechat(getActivity());
        } else if (type == 4) {
            ShareUtils.openQq(getActivity());
        } else if (type == 2) {
            //第一个是微信朋友圈
            ShareUtils.openWechat(getActivity());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * The cast requires an ArrayList and throws ClassCastException for any other List. The bundle
     * keys must match those read in onCreateView.
     */
    public static MetrialDownloadDialogFragment newInstance(int i, String shareText, String pwd, List<LocalGoodsResourceBean> localGoodsResourceBeanList) {
        MetrialDownloadDialogFragment fragment = new MetrialDownloadDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", i);
        bundle.putString("clipBord", shareText);
        bundle.putString("kouling", pwd);
        bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) localGoodsResourceBeanList);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void doNothing() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the window full width and content height, centres it, and dims the background to
        // half.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0.5f;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置显示位置为屏幕中间
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onViewCreated runs after onCreateView, so type has already been read. A type outside 1
        // to 4 keeps the layout's default logo, title and background.
        switch (type) {
            case 1: {
                channelImage.setImageResource(R.mipmap.pic_detail_tan_wechat);
                titleView.setText("推广到微信");

                firstSendView.setText("去微信发图文");
                firstDownloadLayout.setBackgroundResource(R.drawable.base_wechat_theme);
                break;
            }
            case 2: {
                channelImage.setImageResource(R.mipmap.pic_detail_tan_pyq);
                titleView.setText("推广到微信朋友圈");

                firstSendView.setText("去微信朋友圈发图文");
                firstDownloadLayout.setBackgroundResource(R.drawable.base_wechat_theme);
                break;
            }
            case 3: {
                channelImage.setImageResource(R.mipmap.pic_detail_tan_weibo);
                titleView.setText("推广到微博");

                firstSendView.setText("去微博发图文");
                firstDownloadLayout.setBackgroundResource(R.drawable.base_wb_theme);
                break;
            }
            case 4: {
                channelImage.setImageResource(R.mipmap.pic_detail_tan_qq);
                titleView.setText("推广到QQ");

                firstSendView.setText("去QQ发图文");
                firstDownloadLayout.setBackgroundResource(R.drawable.base_qq_theme);
                break;
            }
        }
        // Only the close button dismisses the dialog; taps outside are ignored.
        getDialog().setCanceledOnTouchOutside(false);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }


    /* ---------------------------------更新下载进度------------------------------ */
    public void updateImageProgress(int saved, int total) {
        // Example: with 3 of 3 saved, the animation stops, the finish icon shows, the first button
        // is enabled and the text reads (3/3). With 1 of 3, only the text changes. The null checks
        // let calls arrive while the view fields are unset.
        if (saved == total) {
            if (downloadTipImage != null) {
                downloadTipImage.clearAnimation();
                downloadTipImage.setImageResource(R.mipmap.icon_detail_link_finish);
                setFirstDownloadEnabled(true);
            }
        }

        if (downloadTipView != null) {
            downloadTipView.setText(FormatUtils.format("保存图片到本地相册（%d/%d）", saved, total));
        }
    }

    /**
     * Every call site passes a total of 1, so the text moves from (0/1) to (1/1) when the download
     * completes.
     */
    public void updateVideoProgress(int saved, int total) {
        downloadTipView.setText(FormatUtils.format("保存视频到本地相册（%d/%d）", saved, total));
        if (saved == total) {
            if (downloadTipImage != null) {
                downloadTipImage.clearAnimation();
                downloadTipImage.setImageResource(R.mipmap.icon_detail_link_finish);
                setFirstDownloadEnabled(true);
            }
        }
    }

    /**
     * Resets the count, then asks for both storage permissions. ImageSaveCallback starts loading
     * only if all of them are granted.
     */
    private void downloadImages(final List<LocalGoodsResourceBean> goodsList) {
        savedCount = 0;
        XXPermissions.with(this)
                .interceptor(new PermissionInterceptor2())
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request(new ImageSaveCallback(this, goodsList));
    }

    private void downloadVideo(final String url) {
        savedCount = 0;
        XXPermissions.with(this)
                .interceptor(new PermissionInterceptor2())
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (all) {
                            updateVideoProgress(savedCount, 1);
                            final String userSubDir = StorageManager.getInstance()
                                    .getUserDir(UserManager.getInstance()
                                            .getUserInfo(getActivity().getApplicationContext()).getUser_id());
                            // The file name is appended to the user directory with no separator
                            // added, as in <userDir>dtk<millis>_video.mp4.
                            String filePath = userSubDir + "dtk" + System.currentTimeMillis() + "_video.mp4";
                            // Only completed and error do anything; the other callbacks are empty.
                            // The download keeps running after the dialog closes, because it is
                            // not in the disposable set.
                            FileDownloader.getImpl().create(url)
                                    .setPath(filePath).setListener(new FileDownloadLargeFileListener() {
                                @Override
                                protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                                }

                                @Override
                                protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                                }

                                @Override
                                protected void completed(BaseDownloadTask task) {
                                    savedCount++;
                                    updateVideoProgress(savedCount, 1);
                                    // The activity check covers a download that completes after
                                    // the dialog has detached. The gallery is told about the new
                                    // file so that it shows in the album.
                                    if (getActivity() != null) {
                                        FileSaver.notifyGallery(filePath, getActivity().getApplicationContext(), userSubDir);
                                    }
                                }

                                @Override
                                protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                                }

                                @Override
                                protected void error(BaseDownloadTask task, Throwable e) {
                                    // On failure the text stays at (0/1) and the first button
                                    // stays disabled.
                                    ToastUtils.show("视频下载失败。");
                                }

                                @Override
                                protected void warn(BaseDownloadTask task) {
                                }

                            }).start();
                        }
                    }

                });
    }

    /**
     * This override and the next three each call super, then report the lifecycle event to the
     * analytics helper; they change no dialog state.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }
}
