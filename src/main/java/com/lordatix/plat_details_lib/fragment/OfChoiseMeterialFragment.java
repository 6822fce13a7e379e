/*
 * Shows a goods item's promotion material list (text, image and video entries) and lets the user
 * copy, share, view or save each entry. newInstance packs the goods, privilege and material
 * objects into the arguments; initView builds the adapter and then restoreArguments turns the
 * material list into adapter rows. Item clicks and long clicks go through listeners on the
 * adapter, which branch on the row's item type to open the player, the image browser, a share
 * popup or a download. Image loading and sharing runs through RxJava, and its subscriptions are
 * kept in a shared CompositeDisposable that onDestroy disposes. onResume refreshes a top banner
 * from the login and authorization state.
 */
package com.lordatix.plat_details_lib.fragment;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordatix.basekit.entity.GoodsDetailsEntity;
import com.lordatix.basekit.entity.LocalGoodsResourceBean;
import com.lordatix.basekit.entity.PrivilegeBean;
import com.lordatix.basekit.entity.PurePushBean;
import com.lordatix.basekit.file.FileSaver;
import com.lordatix.basekit.file.StorageManager;
import com.lordatix.basekit.imageloader.ImageLoaderHelper;
import com.lordatix.basekit.mvp.BaseMvpFragment;
import com.lordatix.basekit.mvp.BasePresenter;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.util.PermissionInterceptor;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.basekit.utinity.ClipboardUtils;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.basekit.view.RecommonTopTipView;
import com.lordatix.netkit.ex.ApiClientHolder;
import com.lordatix.plat_details_lib.R;
import com.lordatix.plat_details_lib.R2;
import com.lordatix.plat_details_lib.activity.ImageBroserActivity;
import com.lordatix.plat_details_lib.adapter.PurePushMetrialAdapter;
import com.lordatix.plat_details_lib.bean.PurePushMetrialMutiEntity;
import com.lordatix.plat_details_lib.dialog.MetrialPurePushDialogFragment;
import com.lordatix.lib_share.ShareHelper;
import com.lordatix.uikit.LoadingHelper;
import com.lordatix.uikit.SharePopup;
import com.lordatix.videoplayerkit.VideoPlayFullActivity;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import constants.BundleKeys;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Needs a layout containing every bound id, and arguments from newInstance; without arguments the
 * list simply stays empty.
 */
public class OfChoiseMeterialFragment extends BaseMvpFragment {
    @BindView(R2.id.recycerview)
    RecyclerView recycerview;

    @BindView(R2.id.layout_share_link)
    LinearLayout layoutShareLink;
    @BindView(R2.id.tv_auth_text)
    AppCompatTextView tv_auth_text;
    @BindView(R2.id.tv_to_auth)
    AppCompatTextView tv_to_auth;
    @BindView(R2.id.layout_top_tips)
    RecommonTopTipView layoutAuthTips;

    /**
     * Created in initView before restoreArguments fills it, so every click listener and
     * restoreArguments rely on it being non-null.
     */
    private PurePushMetrialAdapter adapter;


    private PurePushBean purePush;
    private GoodsDetailsEntity goodsDetails;
    private PrivilegeBean privilege;
    /**
     * Created lazily by addDisposable and disposed once in onDestroy; after that, anything added
     * is disposed right away by RxJava's CompositeDisposable.
     */
    private CompositeDisposable disposables;

    @Override
    protected int getLayoutId() {
        return R.layout.details_fragment_of_choice;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    /**
     * Any subscription that must not outlive the fragment should be registered here so onDestroy
     * cancels it.
     */
    public void addDisposable(Disposable disposable) {
        if (this.disposables == null) {
            this.disposables = new CompositeDisposable();
        }
        this.disposables.add(disposable);
    }

    /**
     * The isDisposed check makes repeated calls harmless.
     */
    public void clearDisposables() {
        if (this.disposables != null && !this.disposables.isDisposed()) {
            this.disposables.dispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending bitmap load so it cannot deliver into a destroyed fragment.
        clearDisposables();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the banner catches up with changes made on the PID or
        // authorization screens.
        refreshAuthTips();
    }

    /**
     * Does nothing for a logged-out user, leaving the banner as it was. The hidden flag wins over
     * every auth state. AUTHORIZED shows the banner only while the PID is empty; EXPIRED,
     * EXPIRING_SOON and any other state each show their own message and button label.
     */
    private void refreshAuthTips() {
        if (UserManager.getInstance().isLoggedIn()) {
            if (ApiClientHolder.getInstance().isAuthTipsHidden()) {
                layoutAuthTips.setVisibility(View.GONE);
            } else {
                if (UserManager.getInstance().getAuthState() == BundleKeys.AuthState.AUTHORIZED) {
                    if (TextUtils.isEmpty(UserManager.getInstance().getPid())) {
                        layoutAuthTips.show();
                        tv_auth_text.setText("您尚未设置PID，推广将不能获得佣金");
                        tv_to_auth.setText("立即设置");
                    } else {
                        layoutAuthTips.hide();
                    }
                } else if (UserManager.getInstance().getAuthState() == BundleKeys.AuthState.EXPIRED) {
                    layoutAuthTips.show();
                    tv_auth_text.setText("您的淘宝授权已过期，将影响您的推广佣金，请立即更新");
                    tv_to_auth.setText("立即更新");
                } else if (UserManager.getInstance().getAuthState() == BundleKeys.AuthState.EXPIRING_SOON) {
                    layoutAuthTips.show();
                    tv_auth_text.setText("您的淘宝授权将在24小时内到期，请及时更新");
                    tv_to_auth.setText("立即更新");
                } else {
                    layoutAuthTips.show();
                    tv_auth_text.setText("您尚未进行淘宝授权，推广将不能获得佣金");
                    tv_to_auth.setText("立即设置");
                }
            }
        }
    }

    /**
     * The three objects travel as Parcelables so they survive fragment recreation;
     * restoreArguments reads them back using the same keys.
     */
    public static OfChoiseMeterialFragment newInstance(GoodsDetailsEntity goodsDetails, PrivilegeBean privilege, PurePushBean purePush) {
        Bundle args = new Bundle();
        OfChoiseMeterialFragment fragment = new OfChoiseMeterialFragment();
        args.putParcelable(BundleKeys.KEY_GOODS_DETAILS, goodsDetails);
        args.putParcelable(BundleKeys.KEY_PRIVILEGE, privilege);
        args.putParcelable(BundleKeys.KEY_PURE_PUSH, purePush);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The order matters: the popup reports the index picked, and index 0 is mapped to share type 1
     * while any other index is mapped to 4.
     */
    private List shareItems;

    @Override
    protected void initView(View view) {

        shareItems = new ArrayList<>();
        shareItems.add("分享到微信");
        shareItems.add("分享到QQ");


        // Starts empty; rows arrive only from restoreArguments.
        adapter = new PurePushMetrialAdapter(null);

        recycerview.setLayoutManager(new LinearLayoutManager(getActivity()));

        recycerview.setAdapter(adapter);


        // Must come after setAdapter, because restoreArguments calls adapter.setNewData.
        restoreArguments(getArguments());

        // Returning true consumes the long click. Returning false for any other child view leaves
        // the event unhandled.
        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter baseAdapter, View view, int position) {
                if (view.getId() == R.id.tv_jintui_text) {
                    // The cast assumes every adapter row is a PurePushMetrialMutiEntity, which
                    // holds for rows built by restoreArguments.
                    PurePushMetrialMutiEntity entity = (PurePushMetrialMutiEntity) adapter.getItem(position);
                    PurePushBean.ListBean listBean = entity.getBean();
                    ClipboardUtils.copyText(getActivity(), listBean.getText_content());
                    ToastUtils.show("复制成功");
                    return true;
                } else if (view.getId() == R.id.img) {
                    showSharePopup(view, position);
                    return true;
                }
                return false;
            }
        });

        adapter.setOnItemChildClickListener((baseQuickAdapter, view1, i) -> onItemChildClick(baseQuickAdapter, view1, i));
    }

    /**
     * The popup is anchored at the horizontal centre of the view's top edge in screen coordinates.
     * For example, a view at screen x 100 and width 200 gives x 100 + 200/2 = 200.
     */
    private void showSharePopup(View view, final int position) {
        int[] pointLoc = new int[2];
        view.getLocationOnScreen(pointLoc);

        new SharePopup(getActivity()).showPopupWindow(view, position, pointLoc[0] + view.getWidth() / 2, pointLoc[1], shareItems, new SharePopup.SharePopupListener() {
            @Override
            public boolean shouldShowPopup(View anchorView, View contextView, int contextPosition) {
                // Always true, so a long click on an image always opens the popup.
                return true;
            }

            @Override
            public void onPopupItemClick(View contextView, int contextPosition, int selectedIndex) {
                PurePushMetrialMutiEntity entity = (PurePushMetrialMutiEntity) adapter.getItem(contextPosition);
                // Type 3 rows start the full-screen player whichever entry was picked. Type 2 rows
                // share the image, and type 1 rows share the text, each with share type 1 for
                // index 0 and 4 otherwise.
                if (entity.getItemType() == 3) {
                    getActivity().startActivity(VideoPlayFullActivity.newIntent(getActivity(), entity.getBean().getUrl_content()));
                } else if (entity.getItemType() == 2) {
                    if (selectedIndex == 0) {
                        shareImage(entity.getBean().getUrl_content(), 1);
                    } else {
                        shareImage(entity.getBean().getUrl_content(), 4);
                    }
                } else if (entity.getItemType() == 1) {
                    int shareType = 0;
                    if (selectedIndex == 0) {
                        shareType = 1;
                    } else {
                        shareType = 4;
                    }
                    ShareHelper.getInstance().shareText(getActivity(), shareType, entity.getBean().getText_content(), new UMShareListener() {
                        @Override
                        public void onResult(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }
                    });
                }
            }
        });
    }

    /**
     * An authorized user who already has a PID gets no action. An authorized user without a PID
     * goes to PID setting, and any other state goes to authorization; in both cases the host
     * activity finishes.
     */
    @OnClick(R2.id.tv_to_auth)
    void doAuth() {
        if (UserManager.getInstance().getAuthState() == BundleKeys.AuthState.AUTHORIZED) {
            if (TextUtils.isEmpty(UserManager.getInstance().getPid())) {
                NavigationUtils.startPidSetting(getActivity());
                getActivity().finish();
            }
        } else {
            NavigationUtils.startTaobaoAuth(getActivity());
            getActivity().finish();
        }
    }

    /**
     * Each child view reacts to only one item type. For example, a click on img_cover in a type 2
     * row does nothing.
     */
    private void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        PurePushMetrialMutiEntity entity = (PurePushMetrialMutiEntity) adapter.getItem(position);
        if (view.getId() == R.id.img_cover) {
            if (entity.getItemType() == 3) {
                getActivity().startActivity(VideoPlayFullActivity.newIntent(getActivity(), entity.getBean().getUrl_content()));
            }
        } else if (view.getId() == R.id.img_video_download) {
            if (entity.getItemType() == 3) {
                downloadVideo(entity.getBean().getUrl_content());
            }
        } else if (view.getId() == R.id.img) {
            if (entity.getItemType() == 2) {
                String url = entity.getBean().getUrl_content();
                ArrayList<LocalGoodsResourceBean> goodsResourceBeans = new ArrayList<>();
                goodsResourceBeans.add(new LocalGoodsResourceBean(1, url));
                // Passes a one-element list with start index 0, so the browser opens on this
                // single image.
                getActivity().startActivity(ImageBroserActivity.newIntent(getActivity(), "全部", 0, false, goodsResourceBeans));
            }
        }
    }

    /**
     * A null bundle leaves all three fields null. If the material object has no list, the adapter
     * gets an empty list.
     */
    private void restoreArguments(Bundle bundle) {
        if (bundle != null) {
            goodsDetails = bundle.getParcelable(BundleKeys.KEY_GOODS_DETAILS);
            privilege = bundle.getParcelable(BundleKeys.KEY_PRIVILEGE);
            purePush = bundle.getParcelable(BundleKeys.KEY_PURE_PUSH);
            if (purePush != null) {
                List<PurePushBean.ListBean> listBeans = purePush.getList();
                List<PurePushMetrialMutiEntity> result = new ArrayList<>();
                if (listBeans != null) {
                    for (PurePushBean.ListBean listBean : listBeans) {
                        // getType must be a numeric string, since Integer.parseInt throws
                        // NumberFormatException otherwise.
                        if (Integer.parseInt(listBean.getType()) != 3) {
                            result.add(new PurePushMetrialMutiEntity(true, Integer.parseInt(listBean.getType()), listBean));
                        } else {
                            // Type 3 rows take the goods' main picture as their local thumbnail,
                            // so goodsDetails and its goods info must be present whenever a type 3
                            // entry exists.
                            listBean.setLocalThumb(goodsDetails.getGoods_info().getMain_pic());
                            result.add(new PurePushMetrialMutiEntity(false, Integer.parseInt(listBean.getType()), listBean));
                        }
                    }
                }
                adapter.setNewData(result);
            }
        }
    }

    @OnClick(R2.id.layout_share_link)
    void shareLink() {
        // Falls back to an empty link when no material object was passed. goodsDetails is still
        // dereferenced below, so it must be non-null.
        String link = "";
        if (purePush != null) {
            link = purePush.getLink();
        }
        MetrialPurePushDialogFragment fragment = MetrialPurePushDialogFragment.newInstance(link, goodsDetails.getGoods_info());
        fragment.show(getChildFragmentManager(), "MetrialDownloadDialogFragment");
    }

    /**
     * Storage permissions go through XXPermissions with PermissionInterceptor. The download starts
     * only when all requested permissions are granted; a partial or denied grant does nothing
     * here.
     */
    private void downloadVideo(final String videoUrl) {
        XXPermissions.with(OfChoiseMeterialFragment.this)
                .interceptor(new PermissionInterceptor())
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (all) {
                            LoadingHelper.show(getActivity(), "下载中...");
                            // Captured up front so the completion callback has a context without
                            // calling getActivity, which returns null once the fragment is
                            // detached.
                            final Context appContext = getActivity().getApplicationContext();
                            String userDirectory = StorageManager.getInstance().getUserDir(UserManager.getInstance().getUserInfo(getActivity().getApplicationContext()).getUser_id());
                            // The directory string and the name are joined with no separator
                            // added, so any separator must come from getUserDir's result. With a
                            // timestamp of 1234 the name ends in "dtk1234_video.mp4".
                            String fileName = userDirectory + "dtk" + System.currentTimeMillis() + "_video.mp4";
                            FileDownloader.getImpl().create(videoUrl)
                                    .setPath(fileName)
                                    .setListener(new FileDownloadLargeFileListener() {
                                        @Override
                                        protected void warn(BaseDownloadTask task) {

                                        }

                                        @Override
                                        protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                                        }

                                        @Override
                                        protected void completed(BaseDownloadTask task) {
                                            ToastUtils.show("视频已保存。");
                                            // Saves the finished file into the album only after
                                            // the download completes; the loading dialog is
                                            // dismissed on both the success and error paths.
                                            FileSaver.saveToAlbum(fileName, appContext, userDirectory);
                                            LoadingHelper.dismiss();
                                        }

                                        @Override
                                        protected void error(BaseDownloadTask task, Throwable e) {
                                            ToastUtils.show("视频下载失败。");
                                            LoadingHelper.dismiss();
                                        }

                                        @Override
                                        protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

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
     * Uses the same all-permissions rule as downloadVideo. The bitmap is loaded on the io
     * scheduler, because loadBitmap blocks, and is delivered on the main thread for sharing.
     */
    private void shareImage(final String imageUrl, final int shareType) {
        XXPermissions.with(OfChoiseMeterialFragment.this)
                .interceptor(new PermissionInterceptor())
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (all) {
                            LoadingHelper.show(getActivity(), "");

                            // Registered with addDisposable so onDestroy can cancel a load that is
                            // still running.
                            addDisposable(Observable.just(imageUrl)
                                    .map(s -> loadBitmap(s))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(new io.reactivex.observers.DisposableObserver<Bitmap>() {
                                        @Override
                                        public void onNext(Bitmap bitmap) {
                                            // Dismissed before sharing starts; onComplete
                                            // dismisses again afterwards.
                                            LoadingHelper.dismiss();
                                            ShareHelper.getInstance().shareImage(getActivity(), shareType, bitmap, new UMShareListener() {
                                                @Override
                                                public void onStart(SHARE_MEDIA share_media) {

                                                }

                                                @Override
                                                public void onResult(SHARE_MEDIA share_media) {

                                                }

                                                @Override
                                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                }

                                                @Override
                                                public void onCancel(SHARE_MEDIA share_media) {

                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // A failed load, for example an interrupted or failed
                                            // Glide request thrown from loadBitmap, ends here with
                                            // a toast and no share.
                                            LoadingHelper.dismiss();
                                            ToastUtils.show("图片下载失败。");
                                        }

                                        @Override
                                        public void onComplete() {
                                            LoadingHelper.dismiss();
                                        }
                                    }));
                        }
                    }
                });
    }

    /**
     * submit(...).get() blocks until Glide has decoded the image at its full source size, so this
     * runs only inside the io-scheduled map in shareImage.
     */
    private Bitmap loadBitmap(String url) throws ExecutionException, InterruptedException {
        Bitmap image = Glide.with(getActivity()).asBitmap().load(ImageLoaderHelper.formatUrl(url)).submit(Target.SIZE_ORIGINAL,
                Target.SIZE_ORIGINAL).get();
        return image;
    }
}
