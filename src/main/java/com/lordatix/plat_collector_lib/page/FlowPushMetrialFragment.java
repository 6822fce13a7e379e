/*
 * Shows one goods group's material as a chat-like list of text, image and video items, with
 * actions to preview, share, download, convert links and send to a group cloud. initView reads the
 * arguments written by newInstance, builds the adapter, wires the buttons and calls loadData,
 * which asks FlowPushGoodsPresenter for one material in material mode or for cursor-paged group
 * messages otherwise. The presenter answers through the DdqLiveListContract.View callbacks,
 * chiefly onMaterialLoaded and onGroupMessages. onMaterialLoaded fills gid, goodsId and
 * materialId, which the detail, smart-send and web-promotion buttons then read. The
 * link-conversion request is tracked in a CompositeDisposable that onDestroy disposes.
 */
package com.lordatix.plat_collector_lib.page;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.entity.BaseResult;
import com.lordatix.basekit.entity.CloudTurnEntity;
import com.lordatix.basekit.entity.ColGroupMsgBean;
import com.lordatix.basekit.entity.DdqShareLinkBean;
import com.lordatix.basekit.entity.FocusListBean;
import com.lordatix.basekit.entity.LocalGoodsResourceBean;
import com.lordatix.basekit.entity.PrivilegeBean;
import com.lordatix.basekit.entity.RecommendGoodsBaseBean;
import com.lordatix.basekit.entity.TklConfigBean;
import com.lordatix.basekit.entity.UserInfoResponseEntity;
import com.lordatix.basekit.file.FileSaver;
import com.lordatix.basekit.file.StorageManager;
import com.lordatix.basekit.mvp.BaseMvpFragment;
import com.lordatix.basekit.util.PermissionInterceptor2;
import com.lordatix.basekit.util.TrackUtil;
import com.lordatix.basekit.utinity.ClipboardUtils;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.basekit.utinity.PrefsUtils;
import com.lordatix.basekit.utinity.ServerTimeUtils;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.string.FormatUtils;
import com.lordatix.basekit.sp.SpHelper;
import com.lordatix.basekit.imageloader.ImageLoaderHelper;
import com.lordatix.kotlinbase.api.RxSchedulers;
import com.lordatix.netkit.converter.ConverterCallback;
import com.lordatix.netkit.converter.ResponseConsumer;
import com.lordatix.netkit.ex.ApiClientHolder;
import com.lordatix.plat_collector_lib.R;
import com.lordatix.plat_collector_lib.R2;
import com.lordatix.plat_collector_lib.adapter.GroupMaterialAdapter;
import com.lordatix.plat_collector_lib.bean.GroupMaterialMultiEntity;
import com.lordatix.plat_collector_lib.dialog.CollectorDialog;
import com.lordatix.plat_collector_lib.dialog.DownloadMetrialResDialog;
import com.lordatix.plat_collector_lib.page.presenter.FlowPushGoodsPresenter;
import com.lordatix.routerkit.component.ICloudService;
import com.lordatix.routerkit.component.IGoodsDetailService;
import com.lordatix.routerkit.component.RouterRegister;
import com.lordatix.uikit.GoodsDetailsBottomMenuView;
import com.lordatix.uikit.LoadingHelper;
import com.lordatix.uikit.SharePopup;
import com.lordatix.videoplayerkit.VideoPlayFullActivity;
import com.lordatix.lib_share.ShareHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.simple.SimpleBoundaryDecider;
import com.sensorsdata.analytics.android.sdk.PropertyBuilder;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import api.CollectorApi;
import constants.BundleKeys;
import contract.DdqLiveListContract;
import json.GsonHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FlowPushMetrialFragment extends BaseMvpFragment<FlowPushGoodsPresenter> implements DdqLiveListContract.View, ScreenAutoTracker {
    /**
     * Id of the collection group; it is sent with every load request and passed to the comment
     * page.
     */
    private String collectionGroupId;

    @BindView(R2.id.img_edit)
    AppCompatImageView imgEdit;

    @BindView(R2.id.layout_tips1)
    LinearLayout layoutTips1;

    @BindView(R2.id.img_close_tips)
    AppCompatImageView imgCloseTips;

    @BindView(R2.id.menu_could)
    GoodsDetailsBottomMenuView menuCould;

    @BindView(R2.id.menu_detail)
    GoodsDetailsBottomMenuView menuDetail;

    @BindView(R2.id.footer)
    ClassicsFooter footer;

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R2.id.img_to_top)
    AppCompatImageView imgToTop;

    private GroupMaterialAdapter adapter;

    private FocusListBean.CollectGroup collectGroup;
    /**
     * Picks the mode: true loads one material and disables paging, false pages through group
     * messages and hides the bottom action bar.
     */
    private boolean isMetrial;
    /**
     * Group goods id from the arguments; it goes into load requests and into most tracking events,
     * unlike gid, which is only known after onMaterialLoaded.
     */
    private String tbGid;
    private String headImg;

    @BindView(R2.id.layout_bottom)
    LinearLayout layoutBottom;

    @BindView(R2.id.tv_download_res)
    AppCompatTextView tvDownloadRes;

    /**
     * Id of the last message of the previous page as the server returned it; loadData clears it
     * and onGroupMessages advances it, so loadMore always asks for the page after the one last
     * received.
     */
    private String cursorId;
    /***素材id**/
    private String materialId = "";
    /***素材组id**/
    private String materialGroupId = "";
    /***菜单*/
    private List shareItems;

    private CollectorDialog dialog;

    @BindView(R2.id.ll_build_url)
    LinearLayout llBuildUrl;

    /**
     * 返利信息
     */
    private PrivilegeBean privilege;
    /**
     * Filled from the goods info in onMaterialLoaded; empty or "0" means the detail button only
     * shows a toast.
     */
    private String gid;
    private String goodsId = "";

    /**
     * Created lazily by addDisposable.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;


    private String emptyText = "";


    /**
     * Item types are 1 text, 2 image and 3 video, as set where the entities are built. A cover or
     * image tap on a video and an image tap on a picture both open the preview; the download icon
     * on a video saves it; any other view or type does nothing.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        GroupMaterialMultiEntity entity = this.adapter.getItem(position);
        if (view.getId() == R.id.img_cover && entity.getItemType() == 3) {
            previewImage(position);
        } else if (view.getId() == R.id.img_video_download && entity.getItemType() == 3) {//下载视频
            downloadVideo(entity.getBean().getContent());
        } else if (view.getId() == R.id.img && entity.getItemType() == 2) {
            previewImage(position);

        }else if (view.getId() == R.id.img && entity.getItemType() == 3) {
            previewImage(position);

        }
    }

    /**
     * Receives the entities just prepended at index 0, so size minus one is the last new item, the
     * one next to the items already shown. Example: a page that yields 4 entities scrolls to
     * position 3.
     */
    private void scrollToLatest(List list){
        if (recyclerView != null) {
            recyclerView.scrollToPosition(list.size()-1);
        }

    }

    /**
     * Uses the cursor left by the previous onGroupMessages, so it must not run before the first
     * page has come back.
     */
    private void loadMore() {
        getPresenter().loadGroupMessages(getActivity(), collectionGroupId, tbGid, cursorId);
    }

    /**
     * Packs every argument under the keys readArguments reads back; renaming a key on one side
     * only silently yields null or false.
     */
    public static FlowPushMetrialFragment newInstance(String collectionGroupId,
                                                      String tbGid, String headImg,
                                                      String materialGroupId,
                                                      FocusListBean.CollectGroup collectGroup, boolean isMetrial) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("group", collectGroup);
        bundle.putString("tb_gid", tbGid);
        bundle.putBoolean("isMetrial", isMetrial);
        bundle.putString("head_img", headImg);
        bundle.putString("materialGroupId", materialGroupId);
        bundle.putString("collection_group_id", collectionGroupId);
        FlowPushMetrialFragment flowPushMetrialFragment = new FlowPushMetrialFragment();
        flowPushMetrialFragment.setArguments(bundle);
        return flowPushMetrialFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.collector_fg_group_metrial;
    }

    @Override
    protected void initView(View view) {
        // Must run first: the adapter header, loadData and the click handlers all read the fields
        // it sets.
        readArguments(getArguments());
        shareItems = new ArrayList<>();
        shareItems.add("分享到微信");
        shareItems.add("分享到QQ");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        List<GroupMaterialMultiEntity> list = new ArrayList<>();
        adapter = new GroupMaterialAdapter(list);
        adapter.setHeadImg(headImg);
        recyclerView.setAdapter(adapter);
        // Runs before the buttons are wired, but the presenter's answer arrives through the
        // callbacks, so the fields those buttons use may still be empty on an early tap.
        loadData();
        menuDetail.setItem("详情", R.mipmap.collector_ic_details);
        menuCould.setItem("智能发单", R.drawable.ic_goodsdetails_bots);
        menuCould.setOnClickListener(v -> {
            // Defaults gid to "0" when still unknown, then fetches the robot config; with at least
            // one robot the goods id is converted into a link, with none the robot page opens
            // instead.
            if (UserManager.getInstance().isLogin()) {
                if (TextUtils.isEmpty(gid)) {
                    gid = "0";
                }
                ApiClientHolder.getInstance().fetchTklConfig(tklConfigBean -> {

                    TklConfigBean.Robot robot = tklConfigBean.getRobot();
                    if (robot != null && robot.getAll_total() > 0) {
                        convertToTkl(goodsId);
                    } else {
                        NavigationUtils.openRobotPage(getActivity());
                    }
                });

            } else {
                toLogin();
            }
            // The tracking event is posted whether or not the user is logged in.
            EventBusBean eventBusBean = new EventBusBean(100000);
            Map<String, String> params = new HashMap<>();
            params.put("gid", tbGid);
            eventBusBean.setObjects(TrackUtil.TrackEvents.buildEvent("groupGoodsClick", "发单助手", params));
            EventBus.getDefault().post(eventBusBean);

        });
        menuDetail.setOnClickListener(v -> {
            // A gid of "0" can come from the smart-send button's default, so both empty and "0"
            // count as unknown goods.
            if (TextUtils.isEmpty(gid) || gid.equals("0")) {
                ToastUtils.show("商品未在示例平台上架，暂不支持推广");
            } else {
                NavigationUtils.openGoodsDetail(getActivity(), gid, "", false,"groupGoods");

                EventBusBean eventBusBean = new EventBusBean(100000);
                Map<String, String> params = new HashMap<>();
                params.put("gid", gid);
                eventBusBean.setObjects(TrackUtil.TrackEvents.buildEvent("groupGoodsClick", "详情", params));
                EventBus.getDefault().post(eventBusBean);
            }
        });
        tvDownloadRes.setOnClickListener(v -> {
            showDownloadDialog();
            EventBusBean eventBusBean = new EventBusBean(100000);
            Map<String, String> params = new HashMap<>();
            params.put("gid", tbGid);
            eventBusBean.setObjects(TrackUtil.TrackEvents.buildEvent("groupGoodsClick", "下载所有素材", params));
            EventBus.getDefault().post(eventBusBean);
        });
        // Two-step flow: with no cached privilege it requests one (onPrivilege then asks for the
        // share link); with one cached it asks for the share link at once. Nothing happens until
        // onMaterialLoaded has set materialId, nor when the group has no goods info.
        llBuildUrl.setOnClickListener(v -> {//网页推广
            if (UserManager.getInstance().isLogin()) {
                if (TextUtils.isEmpty(materialId)) {
                    return;
                }
                if (privilege == null) {
                    if (collectGroup.getGoods_info() != null) {
                        getPresenter().getPrivilege(getActivity(), buildGoodsParams(collectGroup.getGoods_info()));
                    }
                } else {
                    // The flag is "1" only when the fragment was opened with a material group id.
                    String isSeckill = "0";
                    if (!TextUtils.isEmpty(materialGroupId)) {
                        isSeckill = "1";
                    }
                    getPresenter().getShareLink(privilege.getTpwd(), materialId, isSeckill);
                }

            } else {
                toLogin();
            }
            EventBusBean eventBusBean = new EventBusBean(100000);
            Map<String, String> params = new HashMap<>();
            params.put("gid", tbGid);
            eventBusBean.setObjects(TrackUtil.TrackEvents.buildEvent("groupGoodsClick", "网页推广", params));
            EventBus.getDefault().post(eventBusBean);
        });

        // The whole refresh layout is flipped below, so the footer appears at the top; flipping
        // its arrow again keeps it pointing the right way.
        footer.findViewById(R.id.srl_classics_arrow).setScaleY(-1f);
        // Flipping the list here and the layout below cancel out for the items, while the footer
        // and its load-more gesture move to the top edge.
        recyclerView.setScaleY(-1f);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.getLayout().setScaleY(-1f);//内容区域倒立
        // With the content flipped, load more has to use the edge check that refresh normally
        // uses, so this decider returns canRefresh for canLoadMore.
        refreshLayout.setScrollBoundaryDecider(new SimpleBoundaryDecider() {
            // 内容倒立后，加载更多沿用另一端的边界判断
            @Override
            public boolean canLoadMore(View content) {
                return super.canRefresh(content);
            }
        });
        if (!isMetrial) {
            layoutBottom.setVisibility(View.GONE);
            refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                    loadMore();
                }
            });
        } else {
            // Material mode shows a single material, so there is no page to load.
            refreshLayout.setEnableLoadMore(false);
        }
        imgEdit.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Material mode passes the goods id with page type 4; message mode passes only the
            // collection group id with type 2.
            if (isMetrial) {
                bundle.putString("gid", tbGid);
                bundle.putString("collection_group_id", collectionGroupId);

                NavigationUtils.toComment(getActivity(), bundle, 4);
            } else {
                bundle.putString("collection_group_id", collectionGroupId);

                NavigationUtils.toComment(getActivity(), bundle, 2);
            }
            EventBusBean eventBusBean = new EventBusBean(100000);
            eventBusBean.setObjects(TrackUtil.TrackEvents.buildEvent("groupGoodsClick", "点评"));
            EventBus.getDefault().post(eventBusBean);
        });

        // Counts this display, so the tip is shown on at most three openings of the page.
        updateTipsVisibility();

        imgCloseTips.setOnClickListener(v -> {
            layoutTips1.setVisibility(View.GONE);
            // Writing the limit straight away hides the tip on every later opening too.
            PrefsUtils.setMaterialTipsCount(getActivity(), 3);
        });
        // The list's flip and the refresh layout's cancel, so position 0 (the oldest) is drawn at the top.
        imgToTop.setOnClickListener(v -> recyclerView.scrollToPosition(0));


        // Only material mode asks for user info; onUserInfo reads the result but changes no state.
        if (isMetrial) {
            getPresenter().loadUserInfo(getActivity());
        }

        // Long pressing a text view copies its content; long pressing an image view opens the
        // share popup; returning false for other views lets the press go on as usual.
        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                if (view.getId() == R.id.tv_jintui_text) {
                    ClipboardUtils.copyText(getActivity(), ((GroupMaterialMultiEntity) FlowPushMetrialFragment.this.adapter.getItem(position)).getBean().getContent());
                    ToastUtils.show("复制成功");
                    return true;
                } else if (view.getId() == R.id.img) {
                    showItemPopup(view, position);
                    return true;
                }
                return false;
            }
        });

        // The listener's adapter argument is ignored; onItemChildClick reads items from the field.
        this.adapter.setOnItemChildClickListener((adapter, itemView, position) -> {
            onItemChildClick(adapter, itemView, position);
        });


    }


    /**
     * Runs from onMaterialLoaded once gid and goodsId are known, so both action buttons carry the
     * same goods details in their click data. A missing gid is sent as "0".
     */
    private void setSensorsProperties() {
        try {
            SensorsDataAPI.sharedInstance().setViewID(menuCould, "bi_transform");
            SensorsDataAPI.sharedInstance().setViewID(llBuildUrl, "bi_transform");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gid", (TextUtils.isEmpty(gid)?"0":gid));
            jsonObject.put("goodsid", goodsId);
            jsonObject.put("userid", UserManager.getInstance().getUserInfo().getUser_id());
            jsonObject.put("referpath", TrackUtil.getLastClickPath());

            String pid = UserManager.getInstance().getPid();
            pid = (pid == null ? "" : pid);
            // High-commission mode replaces the user's pid with the holder's pid; otherwise a null
            // user pid becomes an empty string.
            pid = (ApiClientHolder.getInstance().isHighCommission() ? ApiClientHolder.getInstance().getPid() : pid);
            jsonObject.put("pid", pid);
            SensorsDataAPI.sharedInstance().setViewProperties(menuCould,
                    PropertyBuilder.newInstance()
                            .append("extra", jsonObject.toString())
                            .toJSONObject());

            SensorsDataAPI.sharedInstance().setViewProperties(llBuildUrl,
                    PropertyBuilder.newInstance()
                            .append("extra", jsonObject.toString())
                            .toJSONObject());


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Anchors the popup at the horizontal centre of the pressed view's top edge in screen
     * coordinates.
     */
    private void showItemPopup(View v, int position) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        SharePopup sharePopup = new SharePopup(getActivity());
        sharePopup.show(v, position, location[0] + v.getWidth() / 2, location[1], shareItems, new SharePopup.SharePopupListener() {
            @Override
            public boolean onMenuItemSelected(View parent, View view, int position) {
                return true;
            }

            @Override
            public void onItemClick(View parent, int position, int index) {
                // The position handed back by the popup is the adapter position from the long
                // press.
                GroupMaterialMultiEntity entity = adapter.getItem(position);
                // Video items open the full-screen player whichever label was chosen; images and
                // text share to target 1 for the first label and 4 for the second.
                if (entity.getItemType() == 3) {//视频分享
                    getActivity().startActivity(VideoPlayFullActivity.newIntent(getActivity(), entity.getBean().getContent()));
                } else if (entity.getItemType() == 2) {//图文分享
                    if (index == 0) {
                        shareImage(entity.getBean().getContent(), 1);
                    } else {
                        shareImage(entity.getBean().getContent(), 4);
                    }

                } else if (entity.getItemType() == 1) {
                    int shareType = index == 0 ? 1 : 4;
                    ShareHelper.getInstance().shareText(getActivity(), shareType, entity.getBean().getContent(), new UMShareListener() {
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
            }
        });
    }


    /**
     * Collects only image (kind 1) and video (kind 0) entities, since text cannot be previewed,
     * then finds the tapped item by URL. Example: data [text, image X, video Y, image Z] and a tap
     * on Z gives the list [X, Y, Z] and start index 2; with repeated URLs the first match wins,
     * and with none the preview starts at 0.
     */
    private void previewImage(int position) {
        ArrayList<LocalGoodsResourceBean> list = new ArrayList<>();
        GroupMaterialMultiEntity mutilEntity = adapter.getData().get(position);
        int i = 0;
        for (int i1 = 0; i1 < adapter.getData().size(); i1++) {
            GroupMaterialMultiEntity entity = adapter.getData().get(i1);
            if (entity.getItemType() == 2) {
                list.add(new LocalGoodsResourceBean(1, entity.getBean().getContent(), entity.getBean().getContent()));
            } else if (entity.getItemType() == 3) {
                list.add(new LocalGoodsResourceBean(0, entity.getBean().getContent(), entity.getBean().getContent()));
            }
        }

        for (int i1 = 0; i1 < list.size(); i1++) {
            if (TextUtils.equals(list.get(i1).getUrl(), mutilEntity.getBean().getContent())) {
                i = i1;
                break;
            }
        }
        NavigationUtils.openImagePreview(getActivity(), i, list);
    }


    /**
     * Clearing the cursor first makes the message mode restart from the newest page; material mode
     * loads by material group id when one was given, else by collection group and goods id.
     */
    private void loadData() {
        cursorId = "";
        if (isMetrial) {
            if (TextUtils.isEmpty(materialGroupId)) {
                getPresenter().loadMaterial(getActivity(), collectionGroupId, tbGid);
            } else {
                getPresenter().loadMaterialByGroupId(getActivity(), materialGroupId);
            }
        } else {
            getPresenter().loadGroupMessages(getActivity(), collectionGroupId, tbGid, "");
        }

    }


    /**
     * Hands only image and video entities to the download dialog, since text has nothing to
     * download.
     */
    private void showDownloadDialog() {
        ArrayList<GroupMaterialMultiEntity> list = new ArrayList<>();
        for (GroupMaterialMultiEntity entity : adapter.getData()) {
            if (entity.getItemType() != 1) {
                list.add(entity);
            }
        }
        DownloadMetrialResDialog dialog = new DownloadMetrialResDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", list);
        dialog.setArguments(bundle);
        dialog.show(getChildFragmentManager(), "DownloadDdqResDialog");
    }


    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    protected FlowPushGoodsPresenter createPresenter() {
        return new FlowPushGoodsPresenter();
    }

    /**
     * Disposing here stops the link-conversion callback from touching views after the fragment is
     * gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelDisposables();
    }

    @Override
    public void onTextResult(String list) {

    }

    @Override
    public void onMessageResult(String s) {

    }

    @Override
    public void onUserInfo(UserInfoResponseEntity userInfoResponseEntity) {
        if (userInfoResponseEntity != null) {
            userInfoResponseEntity.getIs_group();

        }
    }

    /**
     * Cursor is taken before reversing, so it stays the last id in server order. Example: messages
     * [A, B, C] set the cursor to C, become [C, B, A], and each expands to its items; only the
     * first item of a message carries the message time. The page is prepended, not appended; a
     * null or empty page ends paging.
     */
    @Override
    public void onGroupMessages(List<ColGroupMsgBean> list) {
        if (list != null && !list.isEmpty()) {
            cursorId = list.get(list.size() - 1).getId();
            Collections.reverse(list);
            List<GroupMaterialMultiEntity> multiEntityList = new ArrayList<>();
            for (ColGroupMsgBean bean : list) {
                List<FocusListBean.MaterialContent> origin_arr = bean.getContent_arr();
                if (origin_arr == null || origin_arr.isEmpty()) {
                    continue;
                }
                for (int i = 0; i < origin_arr.size(); i++) {
                    FocusListBean.MaterialContent material = origin_arr.get(i);
                    // The time is stamped before the type check, so if the first item has no type
                    // the timestamp is dropped along with it.
                    if (i == 0) {
                        material.setCreate_time(bean.getCreate_time());
                    }
                    // Items with an empty or unrecognised type are left out.
                    if (TextUtils.isEmpty(material.getType())) {
                        continue;
                    }
                    if (TextUtils.equals("text", material.getType())) {
                        multiEntityList.add(new GroupMaterialMultiEntity(1, material));
                    } else if (TextUtils.equals("img", material.getType())) {
                        multiEntityList.add(new GroupMaterialMultiEntity(2, material));
                    } else if (TextUtils.equals("video", material.getType())) {
                        multiEntityList.add(new GroupMaterialMultiEntity(3, material));
                    }

                }
            }
            adapter.addData(0, multiEntityList);
            refreshLayout.finishLoadMore();
            // Posted so the scroll runs after the adapter has laid out the inserted rows.
            recyclerView.post(()-> scrollToLatest(multiEntityList));

        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

    }

    @Override
    public void onError(Throwable throwable) {
        // Passing false marks this load as failed, so the footer can be pulled again.
        refreshLayout.finishLoadMore(false);
    }

    private void toLogin() {
        NavigationUtils.toLogin(getActivity(), null);
    }


    @Override
    public void onShareLink(DdqShareLinkBean ddqShareLinkBean) {
        showShareDialog(ddqShareLinkBean.getContent(), collectGroup.getGoods_info());
    }


    /**
     * A missing bundle leaves every field at its default; a missing key gives null, which the
     * callers check with TextUtils.isEmpty.
     */
    private void readArguments(Bundle bundle) {
        if (bundle != null) {
            collectionGroupId = bundle.getString("collection_group_id");
            collectGroup = bundle.getParcelable("group");
            tbGid = bundle.getString("tb_gid");
            isMetrial = bundle.getBoolean("isMetrial");
            headImg = bundle.getString("head_img");
            materialGroupId = bundle.getString("materialGroupId");
        }
    }


    @Override
    public void onCollectGroup(FocusListBean.CollectGroup collectGroup) {

    }

    @Override
    public void onMaterialLoaded(FocusListBean.CollectGroup collectGroup) {
        if (collectGroup != null && collectGroup.getMaterial() != null) {
            if (collectGroup.getGoods_info() != null) {
                gid = collectGroup.getGoods_info().getId();
                goodsId = collectGroup.getGoods_info().getGoodsid();
                if (this.collectGroup.getGoods_info() == null) {
                    this.collectGroup.setGoods_info(collectGroup.getGoods_info());
                }
            }
            // Needs gid and goodsId already set above so the tracking data is filled.
            setSensorsProperties();
            FocusListBean.Material material = collectGroup.getMaterial();
            materialId = material.getId();
            List<GroupMaterialMultiEntity> multiEntityList = new ArrayList<>();
            List<FocusListBean.MaterialContent> origin_arr = material.getOrigin_arr();
            if (origin_arr != null && !origin_arr.isEmpty()) {
                for (int i = 0; i < origin_arr.size(); i++) {
                    FocusListBean.MaterialContent material1 = origin_arr.get(i);
                    if (i == 0) {
                        material1.setCreate_time(material.getCreate_time());
                    }
                    if (TextUtils.equals("img", material1.getType())) {
                        multiEntityList.add(new GroupMaterialMultiEntity(2, material1));
                    } else if (TextUtils.equals("text", material1.getType())) {
                        multiEntityList.add(new GroupMaterialMultiEntity(1, material1));
                    } else if (TextUtils.equals("video", material1.getType())) {
                        multiEntityList.add(new GroupMaterialMultiEntity(3, material1));
                    }
                }
            }

            adapter.setNewData(multiEntityList);
        }

    }


    @Override
    public void onPrivilege(PrivilegeBean bean) {
        privilege = bean;
        String isSeckill = "0";
        if (!TextUtils.isEmpty(materialGroupId)) {
            isSeckill = "1";
        }
        getPresenter().getShareLink(privilege.getTpwd(), materialId, isSeckill);

    }

    @Override
    public void onSendResult(boolean isSuccess) {

        // True shows that the item was sent, false that it was queued.
        ToastUtils.show(isSuccess ? "已发送" : "已加入发送列表");
        LoadingHelper.dismiss();
    }

    /**
     * The dialog comes from the goods-detail module found by its interface's simple name; if that
     * module is not registered nothing is shown, and any failure while building or showing it is
     * only printed.
     */
    private void showShareDialog(String url, RecommendGoodsBaseBean bean) {
        Object obj = RouterRegister.getInstance().getService(IGoodsDetailService.class.getSimpleName());
        if (obj != null) {
            try {
                IGoodsDetailService service = (IGoodsDetailService) obj;

                DialogFragment shareDialog = service.getMetrialShareDialogFragment();

                Bundle bundle = new Bundle();
                bundle.putString("url", "下单地址:" + url);
                bundle.putParcelable("goods", bean);
                bundle.putString("title", "分享网页");
                bundle.putBoolean("isddq", true);

                shareDialog.setArguments(bundle);

                shareDialog.show(getChildFragmentManager(), "ShareDialogFragment");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * Sends the goods id with location "18", takes the "link" of the first result, puts it in
     * place of both placeholder tokens in each listed item and opens the cloud-send dialog with
     * the rebuilt list. An empty result closes the loading view and does nothing else; any other
     * code or failure shows the conversion-failed toast.
     */
    private void convertToTkl(String goodsId) {
        Map<String, String> map = new HashMap<>();
        map.put("content", goodsId);
        map.put("location", "18");
        LoadingHelper.show(getActivity(), "");
        Disposable disposable = CollectorApi
                .INSTANCE.convertContent(map)
                .compose(RxSchedulers.Companion.io_main_flowable())
                .subscribe(new ResponseConsumer<BaseResult<JsonArray>>() {
                    @Override
                    protected void onSuccess(BaseResult<JsonArray> baseResult) {
                        LoadingHelper.dismiss();
                        if (baseResult.getCode() == 1) {
                            if (baseResult.getData() == null || baseResult.getData().size() == 0) {
                                return;
                            }
                            JsonObject object = baseResult.getData().get(0).getAsJsonObject();
                            String url = object.get("link").getAsString();
                            List<CloudTurnEntity> list = new ArrayList<>();
                            for (GroupMaterialMultiEntity entity : adapter.getData()) {
                                FocusListBean.MaterialContent bean = entity.getBean();
                                // Items without a placeholder are passed on unchanged, so the list
                                // keeps every item in adapter order.
                                if (bean.getContent().contains("[请转换淘口令]") || bean.getContent().contains("[请转换二合一链接]")) {
                                    String content = FormatUtils.replaceLink(bean.getContent(), url);
                                    list.add(new CloudTurnEntity(bean.getType(), content));
                                } else {
                                    list.add(new CloudTurnEntity(bean.getType(), bean.getContent()));
                                }
                            }
                            sendToGroupCloud(gid, materialId, goodsId, list);

                        } else {
                            ToastUtils.show("转链失败");
                        }
                    }
                }, new ConverterCallback() {
                    @Override
                    protected void onApiError(int i, String s) {
                        LoadingHelper.dismiss();
                        ToastUtils.show("转链失败");

                    }

                    @Override
                    protected void onError(int i, String s) {
                        LoadingHelper.dismiss();
                        ToastUtils.show("转链失败");

                    }

                    @Override
                    protected void onTokenError() {
                        LoadingHelper.dismiss();
                        ToastUtils.show("转链失败");

                    }
                });
        addDisposable(disposable);

    }

    /**
     * Looks up the cloud module by its interface's simple name and does nothing if it is not
     * registered. The list is cast to ArrayList for the bundle, which holds because convertToTkl
     * builds one; js_data carries the material id and goods id as a JSON object, and 12 is the
     * dialog's type value.
     */
    private void sendToGroupCloud(String gid, String msgId, String goodsId, List<CloudTurnEntity> list) {
        Object service = RouterRegister.getInstance().getService(ICloudService.class.getSimpleName());
        if (service != null) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("gid", gid);
                bundle.putString("goodsid", goodsId);
                bundle.putParcelableArrayList(BundleKeys.KEY_CLOUD_TURN_LIST, (ArrayList<? extends Parcelable>) list);
                Map<String, String> map = new HashMap<>();
                map.put("msg_id", msgId);
                map.put("goodsid", goodsId);
                bundle.putString("js_data", GsonHelper.getGson().toJson(map));
                ICloudService iCloudService = (ICloudService) service;
                DialogFragment fragment = iCloudService.getSendToGroupCloudDialog(bundle, 12);
                fragment.show(getChildFragmentManager(), "SendToGroupCloudDialog");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }


    /**
     * Once the composite has been disposed, RxJava disposes anything added later right away, so
     * work started after onDestroy never delivers results.
     */
    public void addDisposable(Disposable d) {
        if (disposables == null) {
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }
        disposables.add(d);
    }

    public void cancelDisposables() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }


    boolean initialized;


    @Override
    public String getScreenUrl() {
        // Screen name reported to Sensors Analytics for automatic page tracking.
        return "bi_materialgoods";
    }

    @Override
    public org.json.JSONObject getTrackProperties() throws JSONException {
        return null;
    }


    /**
     * Both the base loading view and LoadingHelper are shown, so hideLoading has to close both.
     */
    @Override
    public void showLoading(String message) {
        super.showLoading(message);
        LoadingHelper.show(getActivity(), "");
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        LoadingHelper.dismiss();
    }

    /**
     * The count lives in preferences, so the limit of three holds across launches.
     */
    private void updateTipsVisibility() {
        int count = PrefsUtils.getMaterialTipsCount(getActivity());
        if (count >= 3) {
            layoutTips1.setVisibility(View.GONE);
        } else {
            layoutTips1.setVisibility(View.VISIBLE);
            PrefsUtils.increaseMaterialTipsCount(getActivity());
        }
    }


    /**
     * Saves only when every storage permission is granted; with any denied the request ends
     * without a message. The file name is the user directory, "app", the current time in
     * milliseconds and "_video.mp4", joined with no separator, so the directory string must end
     * with one. The loading view closes only on error or completion.
     */
    private void downloadVideo(String path) {
        XXPermissions.with(this)
                .interceptor(new PermissionInterceptor2())
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (all) {
                            LoadingHelper.show(getActivity(), "下载中...");
                            String dir =
                                    StorageManager.getInstance().getUserDir(UserManager.getInstance().getUserInfo(getActivity().getApplicationContext()).getUser_id());
                            String savePath =
                                    dir + "app" + System.currentTimeMillis() +
                                            "_video.mp4";
                            FileDownloader.getImpl().create(path)
                                    .setPath(savePath)
                                    .setListener(new FileDownloadLargeFileListener() {
                                        @Override
                                        protected void warn(BaseDownloadTask task) {

                                        }

                                        @Override
                                        protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                                        }

                                        @Override
                                        protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                                        }

                                        @Override
                                        protected void error(BaseDownloadTask task, Throwable e) {
                                            ToastUtils.show("视频下载失败。");
                                            LoadingHelper.dismiss();

                                        }

                                        @Override
                                        protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                                        }

                                        @Override
                                        protected void completed(BaseDownloadTask task) {
                                            ToastUtils.show("视频已保存。");
                                            // The download can finish after the fragment is
                                            // detached, so the gallery is refreshed only while a
                                            // context is still available.
                                            if (getContext() != null) {
                                                FileSaver.notifyGallery(savePath, getContext().getApplicationContext(), dir);
                                            }
                                            LoadingHelper.dismiss();
                                        }
                                    })
                                    .start();


                        }
                    }

                });

    }


    /**
     * Loads the bitmap on the io scheduler and shares it on the main thread, after every storage
     * permission is granted. onNext and onComplete both close the loading view, so it closes even
     * if sharing fails to start.
     */
    private void shareImage(String imgPath, int shareType) {
        XXPermissions.with(this)
                .interceptor(new PermissionInterceptor2())
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (all) {
                            LoadingHelper.show(getActivity(), "");
                            Observable.just(imgPath).map(s -> {
                                return loadBitmap(s);
                            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.observers.DisposableObserver<Bitmap>() {
                                @Override
                                public void onNext(Bitmap bitmap) {
                                    LoadingHelper.dismiss();
                                    ShareHelper.getInstance().shareImage(getActivity(), shareType,
                                            bitmap, new UMShareListener() {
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
                                    LoadingHelper.dismiss();
                                    ToastUtils.show("图片下载失败。");
                                }

                                @Override
                                public void onComplete() {
                                    LoadingHelper.dismiss();
                                }
                            });

                        }
                    }

                });

    }


    /**
     * Blocks until Glide has decoded the image at its original size; it runs on the io scheduler
     * in shareImage, since Glide's get must not be called on the main thread.
     */
    private Bitmap loadBitmap(String imgPath) throws ExecutionException, InterruptedException {
        return (Bitmap) Glide.with(getActivity()).asBitmap().load(ImageLoaderHelper.getImageUrl(imgPath)).submit(
                SIZE_ORIGINAL, SIZE_ORIGINAL).get();
    }


    /**
     * In high-commission mode site id, relation id, pid and auth id all come from the api holder;
     * otherwise they come from the user, an empty relation id and the stored auth id, which
     * defaults to "".
     */
    private HashMap<String, String> buildGoodsParams(RecommendGoodsBaseBean bean) {
        HashMap<String, String> params = new HashMap<>();
        String userId = ApiClientHolder.getInstance().isHighCommission() ? ApiClientHolder.getInstance().getSiteId() : UserManager.getInstance().getUserInfo(getActivity()).getUser_id();
        params.put("site_id", userId);
        params.put("relationId", ApiClientHolder.getInstance().isHighCommission() ? ApiClientHolder.getInstance().getRelationId() : "");
        params.put("goodsid", bean.getGoodsid());
        params.put("gid", bean.getId());
        String pid = ApiClientHolder.getInstance().isHighCommission() ? ApiClientHolder.getInstance().getPid() : UserManager.getInstance().getPid();
        params.put("pid", pid);
        String authId = ApiClientHolder.getInstance().isHighCommission() ? ApiClientHolder.getInstance().getAuthInfo().getAuth_id() : (String) SpHelper.get(requireContext(), "appName", "tbAuthId", "");
        params.put("auth_id", authId);
        params.put("need_tpwd", "1");
        String dTitle = bean.getD_title();
        // Titles under 5 characters get a stock title: "abc" is replaced, "abcde" is kept. A null
        // title is sent as null.
        if (dTitle != null && dTitle.length() < 5) {
            dTitle = "淘宝优惠活动";
        }
        params.put("d_title", dTitle);
        // Server time in whole seconds: 1700000000123 ms becomes "1700000000".
        params.put("time", ServerTimeUtils.now().getTime() / 1000 + "");
        params.put("need_short_link", "1");
        params.put("need_item_link", "0");
        params.put("tkl_tpl_app", "1");
        params.put("quan_id", bean.getCoupon_id());
        return params;
    }

}
