/*
 * Builds a share screen for one goods item. parseArguments turns the goods details from the
 * arguments bundle into one flat list of image and video resources plus per-group filter tags,
 * fills the tag and material lists, and asks the presenter for copywriting texts. When
 * onMetrialContentsLoaded delivers them, refreshCopywriter renders the custom list (tab 0) or the
 * official list (any other tab), each text formatted with the privilege data and the current
 * selectedTkl when a privilege exists. The fields materials, privilege, selectedTkl, selectedTab
 * and metrialContents are shared state changed by clicks, picker choices, activity results and
 * EventBus events. The share buttons collect the selected materials and texts and open the
 * download dialog with a channel number.
 */
package com.lordatix.plat_details_lib.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.listeners.OnItemPickListener;

import com.lordatix.basekit.entity.EventModifyTempletePoster;
import com.lordatix.basekit.entity.FetchDataListener;
import com.lordatix.basekit.entity.GoodsContentsMetrialBean;
import com.lordatix.basekit.entity.GoodsDetailsEntity;
import com.lordatix.basekit.entity.LocalGoodsResourceBean;
import com.lordatix.basekit.entity.LocalMetrialFliterBean;
import com.lordatix.basekit.entity.PrivilegeBean;
import com.lordatix.basekit.entity.PurePushBean;
import com.lordatix.basekit.entity.PurePushTextSelect;
import com.lordatix.basekit.entity.RecommendGoodsBaseBean;
import com.lordatix.basekit.entity.TklChangedPoster;
import com.lordatix.basekit.file.FileSaver;
import com.lordatix.basekit.file.StorageManager;
import com.lordatix.basekit.imageloader.ImageLoaderHelper;
import com.lordatix.basekit.mvp.BaseMvpFragment;
import com.lordatix.basekit.string.FormatUtils;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.util.PermissionInterceptor2;
import com.lordatix.basekit.utinity.ClipboardUtils;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.basekit.utinity.SpacingItemDecoration;
import com.lordatix.basekit.utinity.TextCleaner;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.basekit.view.RecommonTopTipView;
import com.lordatix.netkit.ex.ApiClientHolder;
import com.lordatix.plat_details_lib.R;
import com.lordatix.plat_details_lib.R2;
import com.lordatix.plat_details_lib.activity.ImageBroserActivity;
import com.lordatix.plat_details_lib.adapter.CopywriterAdapter;
import com.lordatix.plat_details_lib.adapter.MeterialAdapter;
import com.lordatix.plat_details_lib.dialog.MetrialDownloadDialogFragment1;
import com.lordatix.plat_details_lib.presenter.DefaultMeterialPresenter;
import com.lordatix.routerkit.component.IHomeService;
import com.lordatix.routerkit.component.RouterRegister;
import com.lordatix.uikit.LoadingHelper;
import com.lordatix.uikit.TagAdapter;
import com.lordatix.uikit.switchbutton.SwitchButton;
import com.flyco.tablayout.SegmentTabLayout;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import constants.BundleKeys;
import contract.DefaultMeterialContract;

/**
 * MVP view: the presenter made in createPresenter loads copywriting and handles tkl updates, and
 * calls back into onMetrialContentsLoaded, onTklSwitchChanged and onTextCopied.
 */
public class DefaultMeterialFragment extends BaseMvpFragment<DefaultMeterialPresenter> implements DefaultMeterialContract.View {


    @BindView(R2.id.rv_tag)
    RecyclerView rvTag;
    @BindView(R2.id.rv_meterial)
    RecyclerView rvMeterial;
    @BindView(R2.id.rv_copywritter)
    RecyclerView rvCopywritter;
    @BindView(R2.id.layout_share_wechat)
    LinearLayout layoutShareWechat;
    @BindView(R2.id.segment_tabLayout_default)
    SegmentTabLayout segmentTabLayoutDefault;
    @BindView(R2.id.btn_copy_tb_kuaizhan)
    AppCompatImageView btnCopyTbKuaizhan;

    /**
     * Created in initView with no data. parseArguments and onTagItemClick fill it, and
     * onMaterialItemClick reads its selected position, where 0 is always the "全部" tag.
     */
    private TagAdapter tagAdapter;
    /**
     * Holds the filtered, visible material list. It also gets the full materials list through
     * setAllData on each change, and its getSelectedList feeds the share buttons.
     */
    private MeterialAdapter meterialAdapter;
    /**
     * Shows the copywriting texts built by refreshCopywriter or onMetrialContentsLoaded. getData
     * being empty decides how the share buttons behave.
     */
    private CopywriterAdapter copywriterAdapter;
    @BindView(R2.id.switch_btn_kuaizhan)
    SwitchButton switchBtnKuaizhan;
    @BindView(R2.id.tv_kuaizhan_url)
    AppCompatEditText tvKuaizhanUrl;


    /**
     * Order matters: refreshCopywriter treats index 0 as the custom list and any other index as
     * the official list.
     */
    private String[] tabTitles = {"自定义模版", "官方模版"};

    private GoodsDetailsEntity goodsDetails;

    private PrivilegeBean privilege;
    /**
     * Set only once, from the first privilege seen, so template edits in modifyTempleteEvent,
     * which overwrite privilege's tpwd, always start from the value that first arrived.
     */
    private String rawTpwd;
    private PurePushBean purePush;
    /**
     * Replaced by the "tbPics" argument in parseArguments, so it may become null when that extra
     * is absent.
     */
    private ArrayList<String> tbPictures = new ArrayList<>();
    private List<String> kouLinList = new ArrayList<>();
    private GoodsContentsMetrialBean metrialContents;
    /**
     * Null until the picker, a TklChangedPoster event or the presenter path sets it. It is passed
     * to FormatUtils.formatCopywriting for every text.
     */
    private String selectedTkl;
    private IHomeService homeService;
    /**
     * Kept apart from the tab widget so pickers and events can restore the same tab and re-render
     * it. onMetrialContentsLoaded resets it to 0.
     */
    private int selectedTab;
    @BindView(R2.id.layout_tips)
    RecommonTopTipView layout_tips;
    @BindView(R2.id.tv_auth_text)
    AppCompatTextView tv_auth_text;

    @BindView(R2.id.tv_to_auth)
    AppCompatTextView tv_to_auth;

    @BindView(R2.id.layout_kuaizhan)
    RelativeLayout layout_kuaizhan;
    /**
     * Master list of every resource, in the order built by parseArguments. Each item's section
     * equals its index at build time, and onActivityResult can replace the whole list.
     */
    private ArrayList<LocalGoodsResourceBean> materials = new ArrayList<>();
    /**
     * Created lazily by addDisposable. It stays null until the first disposable is added.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Uses the list cached by homeService when it has entries. Otherwise it fetches the list and
     * shows the picker only once the data arrives. A failed fetch is ignored, so no picker appears
     * in that case.
     */
    private void loadKouLinData() {
        kouLinList = homeService.getKouLinData();
        if (kouLinList == null || kouLinList.isEmpty()) {
            homeService.fetchKouLinData(getActivity().getApplicationContext(), new FetchDataListener<List<String>>() {
                @Override
                public void onFetched(List<String> data) {
                    kouLinList = data;
                    showKouLinPicker(kouLinList);
                }

                @Override
                public void onError(Throwable throwable) {
                }
            });
        } else {
            showKouLinPicker(kouLinList);
        }
    }

    /**
     * Builds a single-choice wheel over the kouLin strings. No looping is used, so the wheel stops
     * at both ends.
     */
    private void showKouLinPicker(List<String> list) {
        cn.addapp.pickers.picker.SinglePicker<String> stringPicker1 = new cn.addapp.pickers.picker.SinglePicker<String>(getActivity(), list);
        stringPicker1.setItemWidth(200);
        // Preselects the entry equal to selectedTkl, otherwise the first one. Example: list
        // ["a","b","c"] with selectedTkl "b" starts at index 1; with selectedTkl null it starts at
        // 0.
        int defaultIndex = 0;
        if (list != null && !TextUtils.isEmpty(selectedTkl)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).equals(selectedTkl)) {
                    defaultIndex = i;
                    break;
                }
            }
        }
        stringPicker1.setSelectedIndex(defaultIndex);
        stringPicker1.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // Updates privilege's tpwdNew before refreshing, so the re-rendered texts are
                // built from the new tkl and the updated privilege. The current tab is then
                // re-applied and re-rendered, and the presenter is told of the choice.
                selectedTkl = item;
                if (privilege != null && !TextUtils.isEmpty(selectedTkl)) {
                    privilege.setTpwdNew(FormatUtils.buildTpwdNew(selectedTkl, privilege));
                }


                segmentTabLayoutDefault.setCurrentTab(selectedTab);
                refreshCopywriter(selectedTab);
                getPresenter().updateTkl(getActivity(), selectedTkl);
            }
        });
        stringPicker1.setWheelModeEnable(true);
        stringPicker1.setSelectedTextColor(getActivity().getResources().getColor(R.color.t_10));
        stringPicker1.setUnSelectedTextColor(getActivity().getResources().getColor(R.color.t_12));
        stringPicker1.setCanLoop(false);
        stringPicker1.show();
    }

    /**
     * Called from onResume, so the banner reflects any change made on the screens that doAuth
     * opens. When the user is not logged in, the banner is left as it is.
     */
    private void refreshAuthTips() {
        if (UserManager.getInstance().isLogin()) {//登陆状态

            // A global hidden flag wins over every auth state.
            if (ApiClientHolder.getInstance().isAuthTipsHidden()) {
                layout_tips.hide();
            } else {

                // Authorized with a PID shows no banner. Authorized without one asks for a PID.
                // Expired and expiring states ask for an update. Any other state asks for
                // authorization. doAuth uses the same split.
                if (UserManager.getInstance().getAuthState() == BundleKeys.AuthState.AUTHORIZED) {
                    if (!TextUtils.isEmpty(UserManager.getInstance().getPid())) {
                        layout_tips.hide();
                    } else {
                        layout_tips.show();
                        tv_auth_text.setText("您尚未设置PID，推广将不能获得佣金");
                        tv_to_auth.setText("立即设置");
                    }

                } else if (UserManager.getInstance().getAuthState()
                        == BundleKeys.AuthState.EXPIRED) {
                    layout_tips.show();
                    tv_auth_text.setText("您的淘宝授权已过期，将影响您的推广佣金，请立即更新");
                    tv_to_auth.setText("立即更新");
                } else if (UserManager.getInstance().getAuthState() == BundleKeys.AuthState.EXPIRING) {
                    layout_tips.show();
                    tv_auth_text.setText("您的淘宝授权将在24小时内到期，请及时更新");
                    tv_to_auth.setText("立即更新");
                } else {
                    layout_tips.show();
                    tv_auth_text.setText("您尚未进行淘宝授权，推广将不能获得佣金");
                    tv_to_auth.setText("立即设置");

                }
            }
        }
    }

    /**
     * Needs both storage permissions. With only a partial grant, all is false and nothing happens,
     * not even the loading dialog.
     */
    private void downloadVideo(String videoUrl) {
        XXPermissions.with(this)
                .interceptor(new PermissionInterceptor2()).permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (all) {
                            LoadingHelper.show(getActivity(), "下载中...");
                            StorageManager manager = StorageManager.getInstance();
                            // The target folder is per user, taken from the stored user info's id.
                            String dir = manager.getUserDir(UserManager.getInstance().getUserInfo(getActivity().getApplicationContext()).getUser_id());
                            // The current time in milliseconds keeps each saved file name
                            // distinct, for example dir + "dtk" + 1700000000000 + "_video.mp4".
                            String fileName = dir + "dtk" + System.currentTimeMillis() + "_video.mp4";
                            FileDownloader.getImpl()
                                    .create(videoUrl)
                                    .setPath(fileName)
                                    .setListener(new FileDownloadLargeFileListener() {
                                        @Override
                                        protected void warn(BaseDownloadTask task) {

                                        }

                                        @Override
                                        protected void completed(BaseDownloadTask task) {
                                            // On success the path is handed to FileSaver.scanFile
                                            // and the loading dialog is closed. Only completed and
                                            // error close it, so it stays up while the download is
                                            // pending or in progress.
                                            ToastUtils.show("视频已保存。");
                                            FileSaver.scanFile(fileName, getActivity().getApplicationContext(), dir);
                                            LoadingHelper.dismiss();
                                        }

                                        @Override
                                        protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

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
                                        protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                                        }
                                    }).start();


                        }
                    }
                });
    }


    /**
     * Runs from initView after the adapters exist, because it writes straight into them. It
     * appends to materials rather than replacing it. With a null bundle nothing is shown and no
     * copywriting is requested.
     */
    private void parseArguments(Bundle arguments) {
        if (arguments != null) {
            goodsDetails = arguments.getParcelable(BundleKeys.GOODS_DETAILS);
            privilege = arguments.getParcelable(BundleKeys.PRIVILEGE);
            if (rawTpwd == null && privilege != null) rawTpwd = privilege.getTpwd();
            purePush = arguments.getParcelable(BundleKeys.PURE_PUSH);
            tbPictures = arguments.getStringArrayList("tbPics");
            if (goodsDetails != null) {
                RecommendGoodsBaseBean bean = goodsDetails.getGoods_info();
                // Review images are built first but appended to materials only after the tb
                // images. This keeps their place in the list after the main, grouped and tb
                // images.
                ArrayList<LocalGoodsResourceBean> commentList = new ArrayList<>();
                if (tbPictures != null && !tbPictures.isEmpty()) {
                    for (String pic : tbPictures) {
                        LocalGoodsResourceBean commentBean = new LocalGoodsResourceBean(1, ImageLoaderHelper.formatUrl(pic));
                        commentBean.setGroup("评价图");
                        commentList.add(commentBean);
                    }
                }
                // The main picture becomes its own single-item tag and is always the first
                // material when present.
                String big_pic = bean.getMain_pic();
                List<LocalMetrialFliterBean> tagList = new ArrayList<>();
                if (!TextUtils.isEmpty(big_pic)) {
                    LocalGoodsResourceBean bigBean = new LocalGoodsResourceBean(1, big_pic);
                    bigBean.setGroup("主图");
                    ArrayList<LocalGoodsResourceBean> smallList = new ArrayList<>();
                    smallList.add(bigBean);
                    tagList.add(new LocalMetrialFliterBean(smallList, 1, "主图"));
                    materials.add(bigBean);
                }
                HashMap<String, List<String>> pic_group = bean.getPic_group();
                if (pic_group != null) {
                    // One tag per pic_group key, added even when its list is empty, giving a count
                    // of 0. HashMap iteration order decides the order of these groups.
                    for (Map.Entry<String, List<String>> entry : pic_group.entrySet()) {
                        ArrayList<LocalGoodsResourceBean> temps = new ArrayList<>();

                        String key = entry.getKey();
                        List<String> values = entry.getValue();
                        if (!values.isEmpty()) {
                            for (String s : values) {
                                LocalGoodsResourceBean bean1 = new LocalGoodsResourceBean(1, s);
                                bean1.setGroup(key);
                                materials.add(bean1);
                                temps.add(bean1);
                            }
                        }

                        // The tag's count is the number of resources in it, and its name equals
                        // the group set on each resource. onTagItemClick filters by that match.
                        tagList.add(new LocalMetrialFliterBean(temps, temps.size(), key));
                    }
                }
                List<String> tb_imageList = bean.getTb_img();
                if (tb_imageList != null && !tb_imageList.isEmpty()) {
                    ArrayList<LocalGoodsResourceBean> temps = new ArrayList<>();
                    for (int j = 0; j < tb_imageList.size(); j++) {
                        LocalGoodsResourceBean bean1 = new LocalGoodsResourceBean(1, ImageLoaderHelper.formatUrl(tb_imageList.get(j)));
                        bean1.setGroup("淘宝图");
                        temps.add(bean1);
                        materials.add(bean1);
                    }
                    tagList.add(new LocalMetrialFliterBean(temps, temps.size(), "淘宝图"));

                }


                // The review tag is added only when there are review images.
                if (commentList.size() > 0) {
                    tagList.add(new LocalMetrialFliterBean(commentList, commentList.size(), "评价图"));
                }
                materials.addAll(commentList);
                HashMap<String, List<String>> video_group = bean.getVideo_group();
                // All video lists are merged under one "视频" tag whatever their keys. Each video is
                // type 0 and uses the main picture as its cover.
                if (video_group != null && video_group.size() > 0) {
                    ArrayList<LocalGoodsResourceBean> temps = new ArrayList<>();

                    Iterator<Map.Entry<String, List<String>>> it;
                    int videoNum = 0;
                    for (it = video_group.entrySet().iterator(); it.hasNext(); ) {
                        Map.Entry<String, List<String>> entry = it.next();
                        List<String> values = entry.getValue();
                        videoNum = videoNum + values.size();
                        if (!values.isEmpty()) {
                            for (String s : values) {
                                LocalGoodsResourceBean bean1 = new LocalGoodsResourceBean(0, bean.getMain_pic(), s);
                                bean1.setGroup("视频");
                                materials.add(bean1);
                                temps.add(bean1);
                            }
                        }
                    }
                    tagList.add(new LocalMetrialFliterBean(temps, videoNum, "视频"));
                }

                // 默认选中前三张图片
                List<LocalGoodsResourceBean> defaultSelect = new ArrayList<>();
                for (int i = 0; i < materials.size(); i++) {
                    LocalGoodsResourceBean bean2 = materials.get(i);
                    bean2.setSection(i);
                    if (defaultSelect.size() < 3 && bean2.getType() == 1) {
                        bean2.setSelected(true);
                        defaultSelect.add(bean2);
                    }
                }
                List<LocalMetrialFliterBean> beanList = new ArrayList<>();
                // The "全部" entry is inserted at position 0, which onMaterialItemClick checks to
                // open the browser in all-items mode.
                beanList.add(new LocalMetrialFliterBean(materials, materials.size(), "全部"));
                beanList.addAll(tagList);
                tagAdapter.setNewData(beanList);
                meterialAdapter.setAllData(materials);
                meterialAdapter.setNewData(materials);
                // The copywriting arrives later through onMetrialContentsLoaded, so the text list
                // stays empty until then.
                getPresenter().loadMetrialContents(getActivity(), bean.getId());
                String url = goodsDetails.getBuy_link();

                // The template's placeholder is replaced by the buy link. Example: template "go
                // #快站链接#" with link "U" gives "go U". Without a link or a template, the field
                // keeps its layout text.
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(purePush.getZk_template())) {
                    String link = purePush.getZk_template();
                    String kuaizhanContent = link.replace("#快站链接#", url);
                    tvKuaizhanUrl.setText(kuaizhanContent);
                }
                // The home service is looked up in the router by its simple class name. When it is
                // found, the kouLin list is prefetched into kouLinList without showing any picker.
                homeService = (IHomeService) RouterRegister.getInstance().getService(IHomeService.class.getSimpleName());
                if (homeService != null) {
                    if (homeService.getKouLinData() == null || homeService.getKouLinData().isEmpty()) {
                        homeService.fetchKouLinData(getActivity().getApplicationContext(), new FetchDataListener<List<String>>() {
                            @Override
                            public void onFetched(List<String> data) {
                                kouLinList = data;
                            }

                            @Override
                            public void onError(Throwable throwable) {
                            }
                        });
                    } else {
                        kouLinList = homeService.getKouLinData();
                    }


                }

            }
        }
    }


    /**
     * Clears the list before refilling it, and the full materials list is passed on every change.
     * "全部" shows everything. Any other tag shows the resources whose group string equals the tag
     * name, such as "主图", a pic_group key or "视频".
     */
    private void onTagItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        if (meterialAdapter != null) {
            tagAdapter.setSelectedPosition(position);
            rvMeterial.scrollToPosition(0);
            meterialAdapter.setNewData(null);
            String text = tagAdapter.getItem(position).getTagName();
            if (TextUtils.equals("全部", text)) {
                meterialAdapter.setAllData(materials);
                meterialAdapter.setNewData(materials);
            } else {
                List<LocalGoodsResourceBean> meterialList = new ArrayList<>();
                for (LocalGoodsResourceBean bean : materials) {
                    if (TextUtils.equals(text, bean.getGroup())) {
                        meterialList.add(bean);
                    }
                }
                meterialAdapter.setAllData(materials);
                meterialAdapter.setNewData(meterialList);
            }
        }
    }

    /**
     * position indexes the visible, possibly filtered list. Either way the browser gets the full
     * materials list and request code 100, which onActivityResult matches.
     */
    private void onMaterialItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.layout) {
            if (tagAdapter.getSelectedPosition() == 0) {
                startActivityForResult(ImageBroserActivity.newIntent(getActivity(), "全部", position, true,
                        materials), 100);
            } else {
                // Under a filter, the tapped item's group names the subset the browser should
                // show.
                String group = meterialAdapter.getItem(position).getGroup();
                startActivityForResult(ImageBroserActivity.newIntent(getActivity(), group, position, true, materials), 100);
            }
        } else if (view.getId() == R.id.img_download) {
            // The download button reads the video URL of the tapped item.
            String uri = meterialAdapter.getItem(position).getVideo();
            downloadVideo(uri);
        }

    }

    /**
     * Copies the tapped text as shown, that is after refreshCopywriter's cleaning and formatting.
     */
    private void onCopywriterItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        ClipboardUtils.copy(getActivity(), copywriterAdapter.getItem(position).getText());
        ToastUtils.show("复制成功");
    }


    /**
     * On, the kuaizhan block is fully opaque and its copy button works. Off, it is dimmed to half
     * alpha and the button stops taking clicks.
     */
    private void onKuaizhanCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            layout_kuaizhan.setAlpha(1.0f);
            btnCopyTbKuaizhan.setClickable(true);
        } else {
            btnCopyTbKuaizhan.setClickable(false);
            layout_kuaizhan.setAlpha(0.5f);
        }
    }

    /**
     * The bundle keys must match those read in parseArguments, including the literal "tbPics".
     */
    public static DefaultMeterialFragment newInstance(
            GoodsDetailsEntity goodsDetails,
            PrivilegeBean privilegeBean,
            PurePushBean purePushBean,
            ArrayList<String> picUrls) {
        Bundle bundle = new Bundle();
        DefaultMeterialFragment fragment = new DefaultMeterialFragment();
        bundle.putParcelable(BundleKeys.GOODS_DETAILS, goodsDetails);
        bundle.putParcelable(BundleKeys.PRIVILEGE, privilegeBean);
        bundle.putParcelable(BundleKeys.PURE_PUSH, purePushBean);
        bundle.putStringArrayList("tbPics", picUrls);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.details_fragment_default_meterial;
    }

    @Override
    protected void initView(View rootView) {
        // Registered first so the TklChangedPoster and EventModifyTempletePoster subscribers work
        // for the whole view lifetime. onDestroyView undoes this.
        EventBus.getDefault().register(this);
        rvTag.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        tagAdapter = new TagAdapter(null);
        rvTag.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener((adapter, view, position) -> onTagItemClick(adapter, view, position));

        meterialAdapter = new MeterialAdapter(null);
        rvMeterial.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // The count check keeps spacing from stacking if initView runs again on the same
        // RecyclerView.
        if (rvMeterial.getItemDecorationCount() == 0) {
            rvMeterial.addItemDecoration(new SpacingItemDecoration(12));
        }
        rvMeterial.setAdapter(meterialAdapter);
        meterialAdapter.setOnItemChildClickListener((adapter, view, position) -> onMaterialItemClick(adapter, view, position));
        copywriterAdapter = new CopywriterAdapter(null);
        // Receives whatever privilege holds at this point, which is before parseArguments below
        // reads the bundle.
        copywriterAdapter.setPrivilege(privilege);
        rvCopywritter.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCopywritter.setAdapter(copywriterAdapter);
        copywriterAdapter.setOnItemChildClickListener((adapter, view, position) -> onCopywriterItemClick(adapter, view, position));

        parseArguments(getArguments());
        segmentTabLayoutDefault.setTabData(tabTitles);
        segmentTabLayoutDefault.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                // Remembers the tab so later pickers and events can restore it and re-render the
                // same list.
                selectedTab = position;
                refreshCopywriter(selectedTab);
            }
        });


        switchBtnKuaizhan.setOnCheckedChangeListener((compoundButton, b) -> onKuaizhanCheckedChanged(compoundButton, b));
    }

    /**
     * Does nothing until metrialContents has been delivered. Only the first text is preselected,
     * through i == 0; example: three custom texts become selections true, false, false.
     */
    private void refreshCopywriter(int tab) {
        if (copywriterAdapter != null && metrialContents != null) {
            if (tab == 0) {
                List<String> customContents = metrialContents.getCustom();
                List<PurePushTextSelect> selects = new ArrayList<>();
                for (int i = 0; i < customContents.size(); i++) {
                    // With a privilege, each cleaned text goes through formatCopywriting with the
                    // current selectedTkl. Without one, only the cleaned text is used.
                    if (privilege != null) {
                        selects.add(new PurePushTextSelect(FormatUtils.formatCopywriting(TextCleaner.clean(customContents.get(i)),
                                privilege, selectedTkl), i == 0));
                    } else {
                        selects.add(new PurePushTextSelect(TextCleaner.clean(customContents.get(i)),
                                i == 0));
                    }
                }
                copywriterAdapter.setNewData(selects);
            } else {
                List<String> officialContents = metrialContents.getOfficial();
                List<PurePushTextSelect> selects = new ArrayList<>();
                for (int i = 0; i < officialContents.size(); i++) {
                    if (privilege != null) {
                        selects.add(new PurePushTextSelect(FormatUtils.formatCopywriting(TextCleaner.clean(officialContents.get(i)),
                                privilege, selectedTkl), i == 0));
                    } else {
                        selects.add(new PurePushTextSelect(TextCleaner.clean(officialContents.get(i)),
                                i == 0));
                    }
                }
                copywriterAdapter.setNewData(selects);
            }
        }
    }


    /**
     * Runs on the main thread because it touches views. It also receives the event this fragment
     * posts itself in onTklSwitchChanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TklChangedPoster p) {
        selectedTkl = p.tkl;
        segmentTabLayoutDefault.setCurrentTab(selectedTab);
        refreshCopywriter(selectedTab);
    }

    @Override
    public void onTklSwitchChanged(boolean isChecked) {
        // Turning the switch on broadcasts the current tkl to every registered subscriber, this
        // fragment included. Turning it off posts nothing.
        if (isChecked) {
            EventBus.getDefault().post(new TklChangedPoster(selectedTkl));
        }
    }

    @Override
    public void onTextCopied(String text) {

    }

    /**
     * clear disposes the held items but keeps the container usable for later addDisposable calls.
     */
    public void clearDisposables() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
        }
    }


    @Override
    public void onMetrialContentsLoaded(GoodsContentsMetrialBean metrialContents) {
        // The contents are stored before the null checks, so a later tab switch can still render
        // them through refreshCopywriter.
        this.metrialContents = metrialContents;
        if (copywriterAdapter == null || metrialContents == null) return;
        List<String> customContents = metrialContents.getCustom();
        List<PurePushTextSelect> selects = new ArrayList<>();
        for (int i = 0; i < customContents.size(); i++) {
            if (privilege != null) {
                selects.add(new PurePushTextSelect(FormatUtils.formatCopywriting(TextCleaner.clean(customContents.get(i)),
                        privilege, selectedTkl), i == 0));
            } else {
                selects.add(new PurePushTextSelect(TextCleaner.clean(customContents.get(i)),
                        i == 0));
            }
        }
        // New contents always reset the view to the custom tab, including reloads triggered by
        // template edits.
        selectedTab = 0;
        segmentTabLayoutDefault.setCurrentTab(selectedTab);
        copywriterAdapter.setNewData(selects);

    }

    @Override
    protected DefaultMeterialPresenter createPresenter() {
        return new DefaultMeterialPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only results for request 100 that carry an intent are used. The browser's "all_list"
        // replaces the master list, and "data" becomes the visible list.
        if (requestCode == 100 && data != null) {
            materials = data.getParcelableArrayListExtra("all_list");
            meterialAdapter.setAllData(materials);
            meterialAdapter.setNewData(data.getParcelableArrayListExtra("data"));
            meterialAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check limits unregister to the case where initView's registration is still active.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick(R2.id.btn_copy_tb_kuaizhan)
    void pasteCode() {
        // Copies the field's current text, including any edits the user made after the template
        // was filled in.
        ClipboardUtils.copy(getActivity(), tvKuaizhanUrl.getText().toString());
        ToastUtils.show("复制成功");
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshAuthTips();
    }


    @OnClick(R2.id.tv_to_auth)
    void doAuth() {
        // Authorized with a PID does nothing. The other paths open the matching screen and finish
        // the host activity.
        if (UserManager.getInstance().getAuthState() == BundleKeys.AuthState.AUTHORIZED) {
            if (TextUtils.isEmpty(UserManager.getInstance().getPid())) {
                NavigationUtils.toSetPid(getActivity());
                getActivity().finish();
            }
        } else {
            NavigationUtils.toTaobaoAuth(getActivity());
            getActivity().finish();
        }
    }

    @OnClick(R2.id.layout_share_wechat)
    void onShareWechat() {
        // Channel 1. A material selection is required. When the text list is empty, it returns
        // with no message.
        if (meterialAdapter == null || copywriterAdapter == null) return;
        ArrayList<LocalGoodsResourceBean> selectMaterialList = meterialAdapter.getSelectedList();
        ArrayList<PurePushTextSelect> selectCopywriterList = copywriterAdapter.getSelectedList();

        if (selectMaterialList == null || selectMaterialList.size() <= 0) {
            ToastUtils.show("请至少选择一个素材");
            return;
        }
        if (copywriterAdapter.getData().isEmpty()) return;
        if (selectCopywriterList == null || selectCopywriterList.isEmpty()
        ) {
            ToastUtils.show("请选择精编文案");
            return;
        }
        // Selected texts are joined with no separator, in the order getSelectedList returns.
        StringBuffer sbCopywriter = new StringBuffer();
        for (PurePushTextSelect bean : selectCopywriterList) {
            sbCopywriter.append(bean.getText());
        }
        showDownloadDialog(1, selectMaterialList, sbCopywriter.toString(), tvKuaizhanUrl.getText().toString());

    }

    @OnClick(R2.id.layout_share_wb)
    void onShareWb() {
        // Channel 4. Unlike the channel 1 share, an empty text list still opens the dialog, with
        // empty text and an empty kuaizhan URL.
        if (meterialAdapter == null || copywriterAdapter == null) return;
        ArrayList<LocalGoodsResourceBean> selectMaterialList = meterialAdapter.getSelectedList();
        ArrayList<PurePushTextSelect> selectCopywriterList = copywriterAdapter.getSelectedList();

        if (selectMaterialList == null || selectMaterialList.size() <= 0) {
            ToastUtils.show("请至少选择一个素材");
            return;
        }
        if (!copywriterAdapter.getData().isEmpty()) {
            if (selectCopywriterList == null || selectCopywriterList.isEmpty()) {
                ToastUtils.show("请选择精编文案");
                return;
            }
        } else {
            showDownloadDialog(4, selectMaterialList, "", "");
            return;
        }

        StringBuffer sbCopywriter = new StringBuffer();
        for (PurePushTextSelect bean : selectCopywriterList) {
            sbCopywriter.append(bean.getText());
        }
        showDownloadDialog(4, selectMaterialList, sbCopywriter.toString(), tvKuaizhanUrl.getText().toString());
    }

    private void showDownloadDialog(int channel, List<LocalGoodsResourceBean> resources, String xuanChuanwen, String kuaizhanUrl) {
        // The dialog is shown through the child fragment manager, so it is tied to this fragment.
        MetrialDownloadDialogFragment1.newInstance(channel, xuanChuanwen, kuaizhanUrl, resources).show(getChildFragmentManager(), "MetrialDownloadDialogFragment");
    }

    @OnClick(R2.id.tv_modify_code)
    void modifyCode() {
        // Opens the template editor for this goods item, and the slide animation is applied to the
        // host activity. A saved template comes back as EventModifyTempletePoster.
        NavigationUtils.toModifyTemplate(goodsDetails.getGoods_info().getId(), "", 0);
        getActivity().overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
    }

    @OnClick(R2.id.layout_modify)
    void toModify() {
        // Same navigation as modifyCode, bound to a second view.
        NavigationUtils.toModifyTemplate(goodsDetails.getGoods_info().getId(), "", 0);
        getActivity().overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifyTempleteEvent(EventModifyTempletePoster p) {
        // The symbol must be longer than two characters to be used. Either way, the copywriting is
        // reloaded for the goods id.
        if (goodsDetails == null || goodsDetails.getGoods_info() == null) return;
        if (privilege != null && p != null && p.getSymbol() != null && p.getSymbol().length() > 2) {
            // Drops the first and last character of the original tpwd. Example: "¥abc¥" gives
            // "abc", and a symbol "$淘口令$" then gives "$abc$".
            String raw = rawTpwd != null ? rawTpwd : privilege.getTpwd();
            String temp = raw.substring(1, raw.length() - 1);
            String tpwd = p.getSymbol().replace("淘口令", temp);
            // The old tpwd inside tpwdNew is swapped for the new one before privilege's tpwd is
            // overwritten, because the lookup needs the old value.
            String tpwdNew = privilege.getTpwdNew().replace(privilege.getTpwd(), tpwd);
            privilege.setTpwd(tpwd);
            privilege.setTpwdNew(tpwdNew);
        }
        //更改模版后重新加载数据
        getPresenter().loadMetrialContents(getActivity(), goodsDetails.getGoods_info().getId());

    }

    /**
     * Creates the container on first use, so clearDisposables has nothing to do before any add.
     */
    public void addDisposable(io.reactivex.disposables.Disposable d) {
        if (disposables == null) {
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }
        disposables.add(d);
    }


}
