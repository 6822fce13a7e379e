/*
 * Builds the long-picture poster screen for one goods item and lets the user share or save a
 * snapshot of the centred poster. initView first reads the arguments into image resources, then
 * fills a horizontal poster carousel and a thumbnail list below it. Paging the carousel swaps the
 * thumbnail list between a multi-pick adapter and a single-pick adapter. Pick changes are pushed
 * back into the poster adapter. Share, save and the automatic long-picture save all draw the shown
 * poster view into a bitmap, and the two save paths request storage permissions first. Login and
 * authorization state decide which tip banners show on each resume.
 */
package com.lordatix.plat_details_lib.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.entity.GoodsDetailsEntity;
import com.lordatix.basekit.entity.LocalGoodsResourceBean;
import com.lordatix.basekit.entity.PrivilegeBean;
import com.lordatix.basekit.entity.RecommendGoodsBaseBean;
import com.lordatix.basekit.file.FileSaveUtil;
import com.lordatix.basekit.file.ViewBitmapUtil;
import com.lordatix.basekit.imageloader.ImageLoaderHelper;
import com.lordatix.basekit.mvp.BaseMvpFragment;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.util.PermissionInterceptor2;
import com.lordatix.basekit.utinity.SpacingItemDecoration;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.basekit.utinity.DensityUtil;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.basekit.view.RecommonTopTipView;
import com.lordatix.lib_alibc.AlibcCallback;
import com.lordatix.lib_alibc.AlibcHelper;
import com.lordatix.netkit.ex.ApiClientHolder;
import com.lordatix.plat_details_lib.R;
import com.lordatix.plat_details_lib.R2;
import com.lordatix.plat_details_lib.adapter.SelectedResourceAdapter;
import com.lordatix.plat_details_lib.adapter.PosterAdapter;
import com.lordatix.plat_details_lib.adapter.PicSelectAdapter;
import com.lordatix.plat_details_lib.bean.PlaningPosterMutiEntity;
import com.lordatix.plat_details_lib.presenter.SocialLongPicPresenter;
import com.lordatix.uikit.LoadingHelper;
import com.lordatix.view.ShareView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.leochuan.ScaleLayoutManager;
import com.leochuan.ViewPagerLayoutManager;
import com.leochuan.CenterSnapHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMShareAPI;

import constants.BundleKeys;
import contract.SocialLongPicContract;

import io.reactivex.functions.Consumer;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.functions.Function1;

import share.ShareFlag;
import share.ShareItem;
import share.ShareType;

/**
 * Registered under this router path; the fragment takes its data only from the arguments built by
 * newInstance.
 */
@Route(path = "/goods/detail/longpic")
public class SocialLongPicFragment extends BaseMvpFragment<SocialLongPicPresenter> implements SocialLongPicContract.LongPicView {

    /**
     * Share panel filled in initView; its item and save callbacks capture the poster at
     * currentPosition.
     */
    @BindView(R2.id.shareView)
    ShareView shareView;
    /**
     * Horizontal thumbnail list whose adapter is swapped between picAdapter and selectedAdapter by
     * the poster page listener.
     */
    @BindView(R2.id.recycerview)
    RecyclerView recycerview;
    /**
     * Poster carousel driven by posterLayoutManager and centred by a CenterSnapHelper.
     */
    @BindView(R2.id.rv_poster)
    RecyclerView rv_poster;
    @BindView(R2.id.tv_to_auth)
    AppCompatTextView tv_to_auth;
    @BindView(R2.id.tv_auth_text)
    AppCompatTextView tv_auth_text;
    /**
     * Banner for missing PID, expired, expiring or missing authorization; its texts are set in
     * refreshAuthTips.
     */
    @BindView(R2.id.layout_top_tips)
    RecommonTopTipView layoutAuthTips;
    /**
     * Second banner, shown only when the authorization is valid but no PID is set; it offers the
     * join and quick-auth actions wired at the end of initView.
     */
    @BindView(R2.id.layout_top_tips6)
    RecommonTopTipView layoutAuthTips6;
    /**
     * Index of the centred poster page, set by onPageSelected and forced to 2 when the extra
     * posters are added; share and save capture the view at this index.
     */
    private int currentPosition;
    private PosterAdapter posterAdapter;
    private PicSelectAdapter picAdapter;
    private SelectedResourceAdapter selectedAdapter;
    /**
     * Kept so views can be found by adapter position (findViewByPosition) when a poster is drawn
     * into a bitmap.
     */
    private ScaleLayoutManager posterLayoutManager;
    // 新增数据集合
    private ArrayList<LocalGoodsResourceBean> allResources = new ArrayList<>();
    /**
     * Same bean objects as allResources, filtered to beans whose type is 1; this list backs the
     * single-pick adapter.
     */
    private ArrayList<LocalGoodsResourceBean> selectedResources = new ArrayList<>();
    private GoodsDetailsEntity goodsDetails;
    /**
     * Extra picture URLs from the "tbPics" argument, replaced in loadArguments by the bundle list,
     * which may be null.
     */
    private ArrayList<String> tbPics = new ArrayList<>();
    /**
     * Poster page models in carousel order: types 4 and 5 always, then 1 and 2 only when at least
     * three resources exist, so positions map as 0→4, 1→5, 2→1, 3→2.
     */
    private List<PlaningPosterMutiEntity> posterEntities = new ArrayList<>();
    private int pendingIndex;

    /**
     * Packs the goods details, privilege and picture list into the arguments; the "tbPics" key
     * must match the one loadArguments reads.
     */
    public static SocialLongPicFragment newInstance(GoodsDetailsEntity goodsDetailsEntity, PrivilegeBean privilege, ArrayList<String> tbPics) {
        Bundle args = new Bundle();
        args.putParcelable(BundleKeys.KEY_GOODS_DETAILS, goodsDetailsEntity);
        args.putParcelable(BundleKeys.KEY_PRIVILEGE, privilege);
        args.putStringArrayList("tbPics", tbPics);
        SocialLongPicFragment fragment = new SocialLongPicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing for a logged-out user, so banners keep their layout state; high-commission
     * users get both banners hidden before any auth state is checked.
     */
    private void refreshAuthTips() {
        if (UserManager.getInstance().isLogin()) {
            if (ApiClientHolder.getInstance().isHighCommission()) {
                layoutAuthTips.hide();
                layoutAuthTips6.hide();
            } else {
                layoutAuthTips6.hide();
                // With valid authorization only the PID decides: set hides both banners, empty
                // shows both with the second one switched to its join mode.
                if (UserManager.getInstance().getAuthState() == BundleKeys.AuthState.VALID) {
                    if (!TextUtils.isEmpty(UserManager.getInstance().getPid())) {
                        layoutAuthTips.hide();
                        layoutAuthTips6.hide();
                    } else {
                        layoutAuthTips.show();
                        tv_auth_text.setText("您尚未设置PID，推广将不能获得佣金");
                        tv_to_auth.setText("立即设置");
                        layoutAuthTips6.show();
                        layoutAuthTips6.showJoinHighCommission();
                        layoutAuthTips6.setToAuthText("快速加入");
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
     * Deletes MediaStore image rows whose DATA column equals the given path; the path is bound as
     * a selection argument rather than concatenated.
     */
    public static void deleteImageByPath(Context context, String imagePath) {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        context.getContentResolver().delete(uri, MediaStore.Images.Media.DATA + "=?",
            new String[]{String.valueOf(imagePath)});
    }

    /**
     * Requests both storage permissions, then saves the poster at position 1 into the app's
     * external cache folder and announces the file path through a sticky EventBus event coded
     * 98000. It is triggered once from onLongPicReady.
     */
    private void requestSaveLongPic() {
        XXPermissions.with(this)
            .interceptor(new PermissionInterceptor2())
            .permission("android.permission.READ_EXTERNAL_STORAGE").permission("android.permission.WRITE_EXTERNAL_STORAGE")
            .request(new OnPermissionCallback() {
                @Override
                public void onGranted(@NonNull List<String> permissions, boolean all) {
                    // Nothing happens unless every requested permission was granted.
                    if (all) {
                        // Waits 100 ms and observes on the main thread through mainHandler, so the
                        // view lookup and drawing run on the UI thread; the subscription is
                        // tracked so onDestroy can cancel it.
                        addDisposable(Observable.timer(100L, TimeUnit.MILLISECONDS)
                            .observeOn(Schedulers.from(mainHandler::post))
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                     // Always captures position 1, which is the type-5 poster
                                     // since posterEntities starts with types 4 and 5, independent
                                     // of currentPosition.
                                     View view = posterLayoutManager.findViewByPosition(1);
                                    PlaningPosterMutiEntity posterMutiEntity = (PlaningPosterMutiEntity) posterAdapter.getItem(1);
                                    Bitmap bitmap  = null;
                                    if (posterMutiEntity.getItemType() == 5) {
                                        // 类型 5 只截取 layout 部分
                                        View child1 =  view.findViewById(R.id.layout);
                                         bitmap = ViewBitmapUtil.createBitmap(child1);
                                    } else {
                                         bitmap = ViewBitmapUtil.createBitmap(view);
                                    }
                                    // Uses the "dtk" folder under the external cache directory; it
                                    // is created if absent, otherwise emptied so only the newest
                                    // long picture remains.
                                    String path = getActivity().getExternalCacheDir().getAbsolutePath() + "/dtk/";
                                    File f = new File(path);
                                    if (!f.exists()) {
                                        f.mkdir();
                                    } else {
                                        // listFiles returns null on an I/O error or a
                                        // non-directory, hence the null check before deleting.
                                        File[] files = f.listFiles();
                                        if (files != null) {
                                            for (File file : files) {
                                                if (file.exists()) {
                                                    file.delete();
                                                }
                                            }
                                        }
                                    }
                                    // A millisecond timestamp keeps names distinct between saves,
                                    // e.g. dtksharelongimg1700000000000.jpg.
                                    String fileName = "dtksharelongimg" + System.currentTimeMillis() + ".jpg";
                                    String imgPath = path + fileName;
                                    FileSaveUtil.saveBitmap(getActivity(), bitmap, path, false, fileName);
                                    // The path is published 500 ms after saving, on RxJava's
                                    // default computation scheduler for timer, and this
                                    // subscription is not tracked in disposables.
                                    Observable.timer(500L, TimeUnit.MILLISECONDS)
                                        .subscribe(new Consumer<Long>() {
                                            @Override
                                            public void accept(Long aLong) throws Exception {
                                                // Sticky, so a subscriber that registers after the
                                                // post still receives the saved image path.
                                                EventBusBean eventBusBean = new EventBusBean(98000);
                                                eventBusBean.setStringValue(imgPath);
                                                EventBus.getDefault().postSticky(eventBusBean);
                                            }
                                        });
                                }
                            }));
                    }
                }
            });

    }

    /**
     * Fills allResources in this order: main picture, every picture of every non-empty pic_group
     * entry, the goods' tb_img pictures tagged with the "淘宝图" group, then the tbPics argument, the
     * last two passed through ImageLoaderHelper.getImageUrl. It then marks selections and builds
     * selectedResources. A null bundle or null goods details leaves both lists empty.
     */
    private void loadArguments(Bundle extras) {
        if (extras != null) {
            goodsDetails = extras.getParcelable(BundleKeys.KEY_GOODS_DETAILS);
            tbPics = extras.getStringArrayList("tbPics");
            if (goodsDetails != null) {
                RecommendGoodsBaseBean goodsBean = goodsDetails.getGoods_info();
                HashMap<String, List<String>> pic_group = goodsBean.getPic_group();
                String main_pic = goodsBean.getMain_pic();

                // 添加主图
                if (!TextUtils.isEmpty(main_pic)) {
                    // Every bean built here gets 1 as its first constructor argument, the value
                    // the type checks below test for.
                    LocalGoodsResourceBean bean = new LocalGoodsResourceBean(1, main_pic);
                    allResources.add(bean);
                }
                // HashMap iteration order is unspecified, so the order of group pictures after the
                // main picture is not fixed.
                if (pic_group != null) {
                    for (Map.Entry<String, List<String>> entry : pic_group.entrySet()) {
                        String group = entry.getKey();
                        List<String> urls = entry.getValue();
                        // Collect the pictures of every non-empty group
                        if (!urls.isEmpty()) {
                            for (String url : urls) {
                                allResources.add(new LocalGoodsResourceBean(1, url));
                            }
                        }
                    }
                }

                // Add Taobao photos with "淘宝图" group
                List<String> tbImgList = goodsBean.getTb_img();
                // These beans carry a group label; pic_group and argument pictures are added
                // without one.
                if (tbImgList != null && !tbImgList.isEmpty()) {
                    for (String tbImgUrl : tbImgList) {
                        LocalGoodsResourceBean localGoodsResourceBean = new LocalGoodsResourceBean(1, ImageLoaderHelper.getImageUrl(tbImgUrl));
                        localGoodsResourceBean.setGroup("淘宝图");
                        allResources.add(localGoodsResourceBean);
                    }
                }

                // Add photos passed in the arguments
                if (tbPics != null && !tbPics.isEmpty()) {
                    // Argument pictures are appended last, after all goods pictures.
                    for (String tbPicUrl : tbPics) {
                        allResources.add(new LocalGoodsResourceBean(1, ImageLoaderHelper.getImageUrl(tbPicUrl)));
                    }
                }

                // Set first 3 photos of type 1 as selected by default
                int selectedCount = 0;
                // Marks the first three type-1 beans as selected and numbers them "1", "2", "3";
                // with only two beans only "1" and "2" are set.
                for (LocalGoodsResourceBean bean : allResources) {
                    if (bean.getType() == 1) {
                        if (selectedCount < 3) {
                            bean.setSelected(true);
                            bean.setSelectIndex(String.valueOf(selectedCount + 1));
                            selectedCount++;
                        }
                    }
                }

                // 初始化已选列表
                int position = 0;
                // Puts every type-1 bean into selectedResources in allResources order; these are
                // the same objects, so selection flags are shared with the multi-pick list.
                for (LocalGoodsResourceBean bean : allResources) {
                    if (bean.getType() == 1) {
                        selectedResources.add(bean);
                        // Re-marks the first bean, which the loop above has already selected
                        // whenever at least one type-1 bean exists.
                        if (position == 0) bean.setSelected(true); // 默认选中第一张
                        position++;
                    }
                }
            }
        }
    }

    /**
     * Listener for multi-pick changes: hands the adapter's current selection to the poster adapter
     * as its multi-picture set and redraws every poster.
     */
    private void refreshPosterFromPics() {
        ArrayList<LocalGoodsResourceBean> localBeans = picAdapter.getSelectedList();
            posterAdapter.setMultiPics(localBeans);
        posterAdapter.notifyDataSetChanged();

    }

    /**
     * Listener for single-pick changes when three or more resources exist: wraps the bean at the
     * selected position in a one-item list as the poster's single picture.
     */
    private void refreshPosterFromSelected() {
        LocalGoodsResourceBean bean = (LocalGoodsResourceBean) selectedAdapter.getData().get(selectedAdapter.getSelectedPosition());
        ArrayList<LocalGoodsResourceBean> localBeans = new ArrayList<>();
        localBeans.add(bean);
            posterAdapter.setSinglePics(localBeans);
        posterAdapter.notifyDataSetChanged();
    }

    /**
     * Same single-picture update, used as the listener when fewer than three resources exist.
     */
    private void refreshPosterFromGrid() {
        LocalGoodsResourceBean bean = (LocalGoodsResourceBean) selectedAdapter.getData().get(selectedAdapter.getSelectedPosition());
        ArrayList<LocalGoodsResourceBean> localBeans = new ArrayList<>();
        localBeans.add(bean);
        posterAdapter.setSinglePics(localBeans);
        posterAdapter.notifyDataSetChanged();

    }

    /**
     * Forwards activity results to the social sharing SDK so share callbacks started from the
     * share panel complete.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Cancels the tracked delayed save in requestSaveLongPic if it has not run yet.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseDisposables();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.details_fragment_make_long_pic;
    }

    /**
     * Main-looper handler used as the RxJava scheduler for work that touches views.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected SocialLongPicPresenter createPresenter() {
        return new SocialLongPicPresenter();
    }

    /**
     * loadArguments must run first because the resource count decides which posters and adapters
     * are created below.
     */
    @Override
    protected void initView(View root) {
        loadArguments(getArguments());
        // Five targets in order: WeChat, Moments, Weibo, QQ and save picture, shown on one row of
        // five.
        List<ShareItem> shareEntities = new ArrayList<>();
        ShareItem shareEntity0 = new ShareItem("微信",
            R.mipmap.icon_detail_pic_wechat,
            ShareFlag.FLAG_WE_CHAT);
        shareEntities.add(shareEntity0);
        ShareItem shareEntity1 = new ShareItem("朋友圈",
            R.mipmap.icon_detail_pic_pyq,
            ShareFlag.FLAG_CIRCLE);
        shareEntities.add(shareEntity1);
        ShareItem shareEntity2 = new ShareItem("微博",
            R.mipmap.icon_detail_pic_weibo,
            ShareFlag.FLAG_WEI_BO);
        shareEntities.add(shareEntity2);
        ShareItem shareEntity3 = new ShareItem("QQ",
            R.mipmap.icon_detail_pic_qq,
            ShareFlag.FLAG_QQ);
        shareEntities.add(shareEntity3);
        ShareItem shareEntity4 = new ShareItem("保存图片",
            R.mipmap.icon_detail_pic_save,
            ShareFlag.FLAG_SAVE_PIC);
        shareEntities.add(shareEntity4);
        shareView.setNewData(shareEntities);
        shareView.setLineCount(5);
        shareView.setDesc("推广到");
        shareView.setShareType(ShareType.TYPE_PIC);
        // Gate run before sharing: posters of type 4 or 5 pass, any other type needs exactly three
        // picks in picAdapter. Because && evaluates left to right, picAdapter, null when fewer
        // than three resources exist, is only touched for types 1 and 2, which exist only when it
        // was created.
        shareView.setShareCheck(() -> {
            Boolean result = false;
            int currentPosition = SocialLongPicFragment.this.currentPosition;
            PlaningPosterMutiEntity item = (PlaningPosterMutiEntity) posterAdapter.getItem(currentPosition);
            int itemType = item.getItemType();
            if (itemType != 4 && itemType != 5 && picAdapter.getSelectedList().size() != 3) {
                ToastUtils.show("请选择三张素材");
                result = false;
            }else  {
                result = true;
            }
            return result;
        });
        // Captures the centred poster into the share panel's bitmap before sharing, then scrolls
        // the carousel back to that page.
        shareView.setOnShareItemClick(new Function1<ShareItem, Unit>() {
            @Override
            public Unit invoke(ShareItem shareEntity) {
                View view = posterLayoutManager.findViewByPosition(currentPosition);
                // 位置 1 且类型为 5 时只截取 layout 部分
                Bitmap bitmap = null;
                // Only position 1, the type-5 poster, is cropped to its inner layout view; every
                // other page is drawn whole.
                if (currentPosition == 1) {
                    View child = view;
                    PlaningPosterMutiEntity objItem = (PlaningPosterMutiEntity) posterAdapter.getItem(currentPosition);
                    if (objItem.getItemType() == 5) {
                        View child1 =  view.findViewById(R.id.layout);
                        bitmap = ViewBitmapUtil.createBitmap(child1);
                    } else {
                        bitmap = ViewBitmapUtil.createBitmap(child);
                    }
                } else {
                    bitmap = ViewBitmapUtil.createBitmap(view);
                }
               shareView.setShareBitmap(bitmap);
                rv_poster.scrollToPosition(currentPosition);
                return null;
            }
        });
        // Save handler: the bitmap argument is not used; a fresh capture is taken after the
        // permission grant so it matches the currently centred page.
        shareView.initShare(getActivity(), null, null,
            new Function1<Bitmap, Unit>() {
                @Override
                public Unit invoke(Bitmap bitmap) {
                    XXPermissions.with(SocialLongPicFragment.this)
                        .interceptor(new PermissionInterceptor2())
                        .permission("android.permission.READ_EXTERNAL_STORAGE").permission("android.permission.WRITE_EXTERNAL_STORAGE")
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(@NonNull List<String> permissions, boolean all) {
                                if (all) {
                                    View view = posterLayoutManager.findViewByPosition(currentPosition);
                                    // 位置 1 且类型为 5 时只截取 layout 部分
                                    Bitmap bitmap = null;
                                    if (currentPosition == 1) {
                                        View child = view;
                                        PlaningPosterMutiEntity objItem = (PlaningPosterMutiEntity) posterAdapter.getItem(currentPosition);
                                        if (objItem.getItemType() == 5) {
                                            View child1 = view.findViewById(R.id.layout);
                                            bitmap = ViewBitmapUtil.createBitmap(child1);
                                        } else {
                                            bitmap = ViewBitmapUtil.createBitmap(child);
                                        }
                                    } else {
                                        bitmap = ViewBitmapUtil.createBitmap(view);
                                    }
                                    // Saves into the public Pictures directory under a SampleApp
                                    // subfolder with a timestamped dtk file name.
                                    String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + File.separator + "SampleApp" +File.separator;
                                    FileSaveUtil.saveBitmap(getActivity(),bitmap,filePath,false,"dtk" + System.currentTimeMillis() + "_img.jpg");
                                    LoadingHelper.dismiss();
                                    rv_poster.scrollToPosition(currentPosition);
                                    ToastUtils.show("保存成功");

                                }
                            }
                        });
                    return null;
                }
            });

        // Types 4 and 5 are added before any check, so the carousel always has at least these two
        // pages.
        posterEntities.add(new PlaningPosterMutiEntity(4, goodsDetails));
        posterEntities.add(new PlaningPosterMutiEntity(5, goodsDetails));
        posterAdapter = new PosterAdapter(posterEntities, getContext());
        // Scaling carousel with 5 dp item spacing; infinite scrolling is off so positions match
        // adapter indices.
        posterLayoutManager = new ScaleLayoutManager((getActivity()), DensityUtil.dp2px(5));
        posterLayoutManager.setInfinite(false);
        posterLayoutManager.setOnPageChangeListener(new ViewPagerLayoutManager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPosition in step with the centred page; posters of type 1, 4 or 5
                // show the single-pick list and type 2 shows the multi-pick list.
                currentPosition = position;
                PlaningPosterMutiEntity item = (PlaningPosterMutiEntity) posterAdapter.getItem(currentPosition);
                int itemType = item.getItemType();
                if (itemType == 1 || itemType == 4 || itemType == 5) {
                    recycerview.setAdapter(selectedAdapter);
                } else {
                    recycerview.setAdapter(picAdapter);

                }
            }
        });
        posterLayoutManager.setSmoothScrollbarEnabled(true);
        rv_poster.setLayoutManager(posterLayoutManager);
        rv_poster.setAdapter(posterAdapter);
        // Snaps each fling to one centred page, so findViewByPosition(currentPosition) returns the
        // visible poster.
        CenterSnapHelper snapHelper = new CenterSnapHelper();
        snapHelper.attachToRecyclerView(rv_poster);
        // The check avoids stacking another spacing decoration if initView runs again on the same
        // RecyclerView.
        if (recycerview.getItemDecorationCount() == 0) {
            recycerview.addItemDecoration(new SpacingItemDecoration(6));
        }
        recycerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Three or more resources unlock the type-1 and type-2 posters and the multi-pick adapter;
        // with fewer, only the single-pick adapter exists.
        if (allResources != null && allResources.size() >= 3) {
            posterEntities.add(new PlaningPosterMutiEntity(1, goodsDetails));
            posterEntities.add(new PlaningPosterMutiEntity(2, goodsDetails));
            posterAdapter.setNewData(posterEntities);
            // Multi-pick list over all resources, starting with the three beans marked in
            // loadArguments; it is the initial thumbnail adapter here.
            picAdapter = new PicSelectAdapter(allResources);
            recycerview.setAdapter(picAdapter);
            picAdapter.setOnSelectChangeListener(this::refreshPosterFromPics);
            if (picAdapter != null && posterAdapter != null) {
                ArrayList<LocalGoodsResourceBean> localBeans = picAdapter.getSelectedList();
                posterAdapter.setMultiPics(localBeans);
                posterAdapter.notifyDataSetChanged();
            }
            // Single-pick list starting at index 0; its bean is sent to the posters right away so
            // the first frame already shows a picture.
            selectedAdapter = new SelectedResourceAdapter(selectedResources);
            selectedAdapter.setSelectedPosition(0);
            selectedAdapter.setOnSelectChangeListener(this::refreshPosterFromSelected);
            if (selectedAdapter != null && posterAdapter != null) {
                LocalGoodsResourceBean bean = (LocalGoodsResourceBean) selectedAdapter.getData().get(selectedAdapter.getSelectedPosition());
                ArrayList<LocalGoodsResourceBean> localBeans = new ArrayList<>();
                localBeans.add(bean);
                posterAdapter.setSinglePics(localBeans);
                posterAdapter.notifyDataSetChanged();
            }
            // 默认定位到第三个海报
            if (posterAdapter.getData().size() != 0) {
                // Centres the type-1 poster (index 2) by default; currentPosition is set directly
                // because scrollToPosition is not relied on to call onPageSelected.
                currentPosition = 2;
                rv_poster.scrollToPosition(2);
            }

        } else {
            // Only the type-4 and type-5 posters exist here.
            posterAdapter.setNewData(posterEntities);
            // With fewer than three resources the single-choice list is used directly. If
            // allResources is empty, no picture is sent to the poster.
            selectedAdapter = new SelectedResourceAdapter(selectedResources);
            // Single-pick list is shown immediately since no multi-pick adapter is created on this
            // path.
            selectedAdapter.setSelectedPosition(0);
            recycerview.setAdapter(selectedAdapter);
            selectedAdapter.setOnSelectChangeListener(this::refreshPosterFromGrid);
            // Guards the index-0 lookup when selectedResources is empty, e.g. when the goods
            // details were missing.
            if (selectedAdapter != null && posterAdapter != null && !selectedResources.isEmpty()) {
                LocalGoodsResourceBean bean = (LocalGoodsResourceBean) selectedAdapter.getData().get(selectedAdapter.getSelectedPosition());
                ArrayList<LocalGoodsResourceBean> localBeans = new ArrayList<>();
                localBeans.add(bean);
                posterAdapter.setSinglePics(localBeans);
                posterAdapter.notifyDataSetChanged();
            }
        }
        Log.e("fffff", "run: 保存长图");
        // Called by the poster adapter when its long picture is ready; needsPermissionCheck limits
        // the automatic save to the first call.
        posterAdapter.setOnLongPicReadyListener(new PosterAdapter.OnLongPicReadyListener() {
            @Override
            public void onLongPicReady() {
                if (needsPermissionCheck) {
                    requestSaveLongPic();
                    needsPermissionCheck = false; // 执行后置为 false
                }
            }
        });
        // Banner actions: quick auth requests an auth URL or goes to login; join opens the
        // high-commission intro and closes the activity.
        layoutAuthTips6.setAuthAndPidOnClick(v -> onAuthAndPidClick(v));
        layoutAuthTips6.setJoinHighCommissionOnClick(v -> onJoinHighCommissionClick(v));

    }

    /**
     * With valid authorization only a missing PID leads to the bind screen; any other auth state
     * goes to authorization. Both routes finish the hosting activity.
     */
    @OnClick(R2.id.tv_to_auth)
    void doAuth() {
        if (UserManager.getInstance().getAuthState() == BundleKeys.AuthState.VALID) {
            if (TextUtils.isEmpty(UserManager.getInstance().getPid())) {
                NavigationUtils.toBind(getActivity());
                getActivity().finish();
            }
        } else {
            NavigationUtils.toAuthorize(getActivity());
            getActivity().finish();
        }
    }

    /**
     * Re-evaluates the banners each resume so changes made in other screens show on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshAuthTips();
    }

    /**
     * 处理地址链接
     */
    @Override
    public void onAuthUrlResult(final String authUrl) {

        // The URL is opened in the web view only after the SDK authorization succeeds; both error
        // callbacks do nothing, leaving the screen open.
        AlibcHelper.getInstance().authorize(getActivity(), new AlibcCallback() {
            @Override
            public void onError(int error, String msg) {

            }

            @Override
            public void onSuccess() {
                // An empty URL only shows a failure toast, but the activity is still finished
                // below.
                if (TextUtils.isEmpty(authUrl)) {
                    ToastUtils.show("获取授权链接失败");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("bundle_key_address", authUrl);
                    bundle.putString(BundleKeys.TITLE, "淘宝授权");
                    bundle.putString("hiddenSuccessToast", "1");
                    NavigationUtils.toWebView(getActivity(), bundle);
                }
                getActivity().finish();

            }

            @Override
            public void onOtherError(int error, String msg) {

            }
        });
    }
    /**
     * 快速授权点击处理
     */
    @SensorsDataInstrumented
    private void onAuthAndPidClick( View v ) {
        // Logged-in users ask the presenter for an auth URL, whose answer arrives in
        // onAuthUrlResult.
        if (UserManager.getInstance().isLogin()) {
            presenter.requestAuthUrl();
        } else {
            NavigationUtils.toLogin(getActivity(), null);
        }

        // Reports the click to the analytics SDK after the navigation has run.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    /**
     * 快速加入高佣点击处理
     */
    @SensorsDataInstrumented
    private void onJoinHighCommissionClick(View v ) {
        // Opens the high-commission intro and closes the hosting activity, then records the click.
        NavigationUtils.openHighIntro();
        getActivity().finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    /**
     * Created on first use by addDisposable and disposed in onDestroy.
     */
    private CompositeDisposable disposables;
    /**
     * Starts true so the first long-picture-ready callback triggers requestSaveLongPic, and is
     * cleared after that call.
     */
    private boolean needsPermissionCheck = true;

    /**
     * 添加 Disposable
     *
     * @param disposable Disposable 对象
     */
    public void addDisposable(Disposable disposable) {
        // Lazy creation; once the composite is disposed, RxJava disposes any later added
        // Disposable at once instead of keeping it.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * 释放所有 Disposable
     */
    public void releaseDisposables() {
        // Guarded so a missing or already disposed composite is skipped.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
