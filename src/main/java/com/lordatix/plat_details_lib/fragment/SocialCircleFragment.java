/*
 * Shows a goods item's share materials (images and videos), copy texts and token text, and lets
 * the user filter, copy, download and share them. newInstance packs the goods, privilege and
 * review-image list into arguments. initView builds the tag, material and copy lists, then
 * parseArguments fills them and the token fields from those arguments. The EventBus handlers
 * rewrite the token fields when the token template changes. Share clicks hand the selected
 * materials, the joined copy and the token text to a download dialog. The fields privilege,
 * rawTpwd, tklText and allMaterials are shared across these paths.
 */
package com.lordatix.plat_details_lib.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordatix.basekit.Constants;
import com.lordatix.basekit.entity.EventModifyTempletePoster;
import com.lordatix.basekit.entity.GoodsDetailsEntity;
import com.lordatix.basekit.entity.LocalGoodsResourceBean;
import com.lordatix.basekit.entity.LocalMetrialFliterBean;
import com.lordatix.basekit.entity.PrivilegeBean;
import com.lordatix.basekit.entity.PurePushTextSelect;
import com.lordatix.basekit.entity.RecommendGoodsBaseBean;
import com.lordatix.basekit.entity.TklChangedPoster;
import com.lordatix.basekit.file.UserFolderManager;
import com.lordatix.basekit.imageloader.ImageUrlUtil;
import com.lordatix.basekit.mvp.BaseMvpFragment;
import com.lordatix.basekit.tkl.TklTemplateUtil;
import com.lordatix.basekit.toast.ToastUtil;
import com.lordatix.basekit.utinity.ClipboardUtil;
import com.lordatix.basekit.utinity.DescTextUtil;
import com.lordatix.basekit.utinity.RouterHelper;
import com.lordatix.basekit.utinity.SpaceItemDecoration;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.netkit.config.AppConfigManager;
import com.lordatix.plat_details_lib.R;
import com.lordatix.plat_details_lib.R2;
import com.lordatix.plat_details_lib.activity.ImageBroserActivity;
import com.lordatix.plat_details_lib.adapter.CopywritingAdapter;
import com.lordatix.plat_details_lib.adapter.MaterialAdapter;
import com.lordatix.plat_details_lib.contract.SocialCircleContract;
import com.lordatix.plat_details_lib.dialog.MetrialDownloadDialogFragment;
import com.lordatix.plat_details_lib.presenter.SocialCirclePresenter;
import com.lordatix.routerkit.component.IHomeService;
import com.lordatix.routerkit.component.IUserService;
import com.lordatix.routerkit.component.RouterRegister;
import com.lordatix.uikit.LoadingToast;
import com.lordatix.uikit.TagFilterAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View half of SocialCircleContract; the presenter comes from createPresenter and calls back into
 * notifyTklChanged.
 */
public class SocialCircleFragment extends BaseMvpFragment<SocialCirclePresenter> implements SocialCircleContract.View {

    @BindView(R2.id.tv_tkl_circle_new_tpwd)
    AppCompatEditText tvTklCircleNewTpwd;
    @BindView(R2.id.layout_auth_tips)
    LinearLayout layoutAuthTips;
    @BindView(R2.id.rvTag)
    RecyclerView rvTag;
    @BindView(R2.id.rv_metrial)
    RecyclerView rv_meterial;
    @BindView(R2.id.rv_copywritter)
    RecyclerView rvCopywritter;
    /**
     * Shows the token with the configured tail appended; pasteCode copies it and both share
     * actions pass its text to the download dialog.
     */
    @BindView(R2.id.tv_tkl_circle)
    AppCompatEditText tvTklCircle;
    @BindView(R2.id.btn_copy_tb_koulin)
    AppCompatImageView btn_copy_tb_koulin;
    @BindView(R2.id.btn_copy_tb_koulin_newTpwd)
    AppCompatImageView btn_copy_tb_koulinNewTpwd;
    @BindView(R2.id.layout_share)
    LinearLayout layoutShare;
    @BindView(R2.id.layout_share_wechat)
    LinearLayout layoutShareWechat;
    @BindView(R2.id.layout_share_wb)
    LinearLayout layoutShareWb;

    @BindView(R2.id.tv_to_auth)
    AppCompatTextView tv_to_auth;
    @BindView(R2.id.tv_auth_text)
    AppCompatTextView tv_auth_text;

    /**
     * Read from the arguments in parseArguments; modifyCode dereferences it without a null check.
     */
    private GoodsDetailsEntity goodsDetails;
    /**
     * Parsed from the arguments, then mutated in place by the template event, whose setTpwd
     * replaces the original token with the templated text.
     */
    PrivilegeBean privilege;
    /**
     * Set at most once, in parseArguments, and only while still null, so it keeps the first token
     * seen even after privilege.setTpwd overwrites it.
     */
    private String rawTpwd;
    //淘宝图片列表
    private ArrayList<String> tbPics = new ArrayList<>();


    //口令 码
    String tklText;

    //口令口令数据
    List<String> kouLinList = new ArrayList<>();
    /**
     * Looked up in parseArguments; loadKouLinData calls it without a null check, so it must run
     * only after a successful lookup.
     */
    private IHomeService homeService;

    private MetrialDownloadDialogFragment downloadDialog;
    /**
     * Created lazily by addSubscription and disposed in onDestroy but never set back to null;
     * RxJava disposes anything added to an already disposed composite right away.
     */
    private CompositeDisposable subscriptions;
    /**
     * Its entries are built in parseArguments with the "全部" entry first, so selected position 0
     * means the unfiltered list.
     */
    private TagFilterAdapter tagAdapter;
    private MaterialAdapter materialAdapter;
    CopywritingAdapter copywritingAdapter;
    /**
     * Every material in display order; each bean's section is its index here. onActivityResult
     * replaces the whole list with the one returned by the image browser.
     */
    private ArrayList<LocalGoodsResourceBean> allMaterials = new ArrayList<>();
    /**
     * The same list object is passed to the adapter constructor and later to setNewData, after
     * parseArguments appends to it.
     */
    private List<PurePushTextSelect> copywritingList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.details_fragment_social_circle;
    }

    /**
     * Safe to call before any subscription exists because a null composite is skipped.
     */
    public void disposeSubscriptions() {
        if (subscriptions != null)
            if (!subscriptions.isDisposed()) {
                subscriptions.dispose();
            }
    }

    public void addSubscription(Disposable disposable) {
        if (subscriptions == null) {
            subscriptions = new CompositeDisposable();
        }
        subscriptions.add(disposable);
    }


    @Override
    protected SocialCirclePresenter createPresenter() {
        return new SocialCirclePresenter();
    }


    /**
     * The keys written here must match the ones parseArguments reads; "tbPics" is a literal in
     * both places.
     */
    public static SocialCircleFragment newInstance(GoodsDetailsEntity entity, PrivilegeBean privilegeBean, ArrayList<String> tbPics) {
        SocialCircleFragment fragment = new SocialCircleFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constants.KEY_GOODS_DETAILS, entity);
        bundle.putParcelable(Constants.KEY_PRIVILEGE, privilegeBean);
        bundle.putStringArrayList("tbPics", tbPics);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Registration is guarded because EventBus throws when the same subscriber registers twice.
     * parseArguments runs last because it fills the adapters created above.
     */
    @Override
    protected void initView(View view) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rvTag.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        tagAdapter = new TagFilterAdapter(null);
        rvTag.setAdapter(tagAdapter);
        // Filtering rebuilds the material list from allMaterials each time. The null check covers
        // a click arriving before materialAdapter exists.
        tagAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, itemView, position) -> {

            if (null == materialAdapter) {
                return;
            }
            tagAdapter.setSelectedPosition(position);
            rv_meterial.scrollToPosition(0);
            // The list is cleared before new data is set, and the view is scrolled to the start,
            // so the filtered list always shows from its first item.
            materialAdapter.setNewData((List) null);
            String tagName = tagAdapter.getItem(position).getTagName();
            // "全部" restores the full list; any other tag keeps only beans whose group equals the
            // tag name. For example, tag "主图" keeps just the main picture, because parseArguments
            // uses the same strings for tag names and groups.
            if (TextUtils.equals("全部", tagName)) {
                materialAdapter.setNewData(allMaterials);
                materialAdapter.setNewData(allMaterials);
            } else {
                List<LocalGoodsResourceBean> datas = new ArrayList<>();
                for (LocalGoodsResourceBean bean : allMaterials) {
                    if (TextUtils.equals(tagName, bean.getGroup())) {
                        datas.add(bean);
                    }
                }
                materialAdapter.setNewData(allMaterials);
                materialAdapter.setNewData(datas);
            }
        });

        //初始化素材列表
        materialAdapter = new MaterialAdapter(null);
        rv_meterial.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The check keeps a second initView on the same RecyclerView from stacking another 12-unit
        // spacing decoration.
        if (rv_meterial.getItemDecorationCount() == 0) {
            rv_meterial.addItemDecoration(new SpaceItemDecoration(12));
        }
        rv_meterial.setAdapter(materialAdapter);
        // Clicking the item body opens the image browser with request code 100, which
        // onActivityResult matches. The full allMaterials list is always passed, with "全部" as the
        // group name on the first tag and otherwise the tapped bean's group; position is the index
        // in the list currently shown.
        materialAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, itemView, position) -> {
            if (itemView.getId() == R.id.layout) {
                if (tagAdapter.getSelectedPosition() == 0) {
                    startActivityForResult(ImageBroserActivity.createIntent(getActivity(), "全部", position, true, allMaterials), 100);
                } else {
                    String group = materialAdapter.getItem(position).getGroup();
                    startActivityForResult(ImageBroserActivity.createIntent(getActivity(), group, position, true, allMaterials), 100);
                }

            } else if (itemView.getId() == R.id.img_download) {
                // The download icon fetches the tapped bean's video URL through downloadVideo.
                downloadVideo(materialAdapter.getItem(position).getVideo());
            }
        });


        copywritingAdapter = new CopywritingAdapter(copywritingList);
        rvCopywritter.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCopywritter.setAdapter(copywritingAdapter);
        // Any child click on a copy item copies that item's text, whatever child view was tapped.
        copywritingAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, itemView, position) -> {
            ClipboardUtil.copy(getActivity(), copywritingAdapter.getItem(position).getText());
            ToastUtil.show("复制成功");
        });

        btn_copy_tb_koulinNewTpwd.setOnClickListener(v -> {
            ClipboardUtil.copy(getActivity(), tvTklCircleNewTpwd.getText().toString());
            ToastUtil.show("复制成功");
        });


        parseArguments(getArguments());
    }


    /**
     * tklText is stored even when privilege is null, so the picker and notifyTklChanged still see
     * the latest choice. The "淘口令" placeholder is replaced with the current tpwd minus its first
     * and last characters, so tpwd needs at least two characters. For example, tpwd "XabcY" and
     * template "前淘口令后" give "前abc后". After a template event, tpwd is the templated text rather
     * than rawTpwd.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TklChangedPoster poster) {
        tklText = poster.tkl;
        if (privilege != null) {
            if (!TextUtils.isEmpty(tklText)) {
                privilege.setTpwdNew(TklTemplateUtil.buildTpwd(tklText, privilege));
            }
            String tpwd = privilege.getTpwd();
            if (!TextUtils.isEmpty(tpwd) && tklText != null) {
                //用口令模板替换占位的淘口令
                String tklWithTpwd = tklText.replace("淘口令", tpwd.substring(1, tpwd.length() - 1));
                String tpwdTail = AppConfigManager.getInstance().getTklTail();
                tvTklCircle.setText(TklTemplateUtil.appendTail(tklWithTpwd, tpwdTail));
                tvTklCircleNewTpwd.setText(privilege.getTpwdNew());
                if (copywritingAdapter != null) {
                    copywritingAdapter.setTkl(tklText);
                }
            }
        }
    }

    /**
     * Runs only when tpwd is longer than two characters and the symbol has at least two. The
     * placeholder in the symbol is replaced with the inner part of rawTpwd, so repeated template
     * changes start from the same token. For example, rawTpwd "XabcY" and symbol "<淘口令>" give
     * "<abc>". String.replace swaps every literal copy of the old tpwd in tpwdNew and leaves it
     * unchanged if there is none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventModifyTempletePoster poster) {
        if (privilege != null && !TextUtils.isEmpty(privilege.getTpwd())
                && privilege.getTpwd().length() > 2) {
            if (poster != null && poster.getSymbol() != null && poster.getSymbol().length() >= 2) {
                String raw = rawTpwd != null ? rawTpwd : privilege.getTpwd();
                String currentTpwd = raw.substring(1, raw.length() - 1);
                String newTpwd = poster.getSymbol().replace("淘口令", currentTpwd);

                String tpwdTail = AppConfigManager.getInstance().getTklTail();
                tvTklCircle.setText(TklTemplateUtil.appendTail(newTpwd, tpwdTail));

                String newTpwdNew = privilege.getTpwdNew().replace(privilege.getTpwd(), newTpwd);
                tvTklCircleNewTpwd.setText(newTpwdNew);
                // From here on tpwd holds the templated text. The next template event strips the
                // first and last character of the original one, kept in rawTpwd.
                privilege.setTpwd(newTpwd);
                privilege.setTpwdNew(newTpwdNew);
            }
        }


    }

    /**
     * Auth state is rechecked each time the fragment becomes visible, so returning from the auth
     * or PID screens updates the tips.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshAuthState();
    }

    /**
     * Receives the arguments bundle despite the parameter name, and does nothing when it is null.
     * allMaterials is built in this order: main picture, picture groups, Taobao images, review
     * images, then videos. The tags follow the same order after a leading "全部".
     */
    private void parseArguments(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            goodsDetails = savedInstanceState.getParcelable(Constants.KEY_GOODS_DETAILS);
            privilege = savedInstanceState.getParcelable(Constants.KEY_PRIVILEGE);
            // Captures the untouched token before any template event can overwrite privilege's
            // tpwd.
            if (rawTpwd == null && privilege != null) rawTpwd = privilege.getTpwd();
            tbPics = savedInstanceState.getStringArrayList("tbPics");
            // Paired with the log at the end of this method to time the parsing by wall clock.
            Log.e("=====", "发圈处理耗时开始" + System.currentTimeMillis());
            // Everything below uses goods_info, so it must be non-null whenever goodsDetails is
            // present.
            if (goodsDetails != null) {
                RecommendGoodsBaseBean info = goodsDetails.getGoods_info();

              // Review images are collected first but appended to allMaterials and the tags only
              // after the Taobao images.
              ArrayList<LocalGoodsResourceBean> datasList = new ArrayList<>();
                //评价图
                if (tbPics != null && !tbPics.isEmpty()) {
                    for (String item : tbPics) {
                        // Images use type 1, which is what the default-selection loop counts;
                        // videos use type 0.
                        LocalGoodsResourceBean bean = new LocalGoodsResourceBean(1, ImageUrlUtil.fixUrl(item));
                        bean.setGroup("评价图");
                        datasList.add(bean);
                    }
                }

                //主图
                String mainPic = info.getMain_pic();
                List<LocalMetrialFliterBean> fliterData = new ArrayList<>();
                if (!TextUtils.isEmpty(mainPic)) {
                    LocalGoodsResourceBean bean = new LocalGoodsResourceBean(1, mainPic);
                    bean.setGroup("主图");
                    ArrayList<LocalGoodsResourceBean> temp = new ArrayList<>();
                    temp.add(bean);
                    // The main picture gets its own tag with a count of 1.
                    fliterData.add(new LocalMetrialFliterBean(temp, 1, "主图"));
                    allMaterials.add(bean);
                }

                //组图
                HashMap<String, List<String>> pic_group = info.getPic_group();
                // HashMap iteration order is unspecified, so the order of the group tags is not
                // fixed. Each key becomes a tag even when its list is empty, giving a tag with
                // count 0.
                if (null != pic_group) {
                    for (Map.Entry<String, List<String>> item : pic_group.entrySet()) {
                        ArrayList<LocalGoodsResourceBean> temp = new ArrayList<>();
                        String key = item.getKey();
                        List<String> value = item.getValue();
                        if (!value.isEmpty()) {
                            for (String str : value) {
                                LocalGoodsResourceBean bean = new LocalGoodsResourceBean(1, str);
                                bean.setGroup(key);
                                allMaterials.add(bean);
                                temp.add(bean);
                            }
                        }
                        fliterData.add(new LocalMetrialFliterBean(temp, temp.size(), key));
                    }
                }

                //淘宝图片
                List<String> tbImgs = info.getTb_img();
                // Taobao images get a tag only when there is at least one.
                if (tbImgs != null && !tbImgs.isEmpty()) {
                    ArrayList<LocalGoodsResourceBean> temp = new ArrayList<>();
                    for (String item : tbImgs) {
                        LocalGoodsResourceBean bean = new LocalGoodsResourceBean(1, ImageUrlUtil.fixUrl(item));
                        bean.setGroup("淘宝图");
                        temp.add(bean);
                        allMaterials.add(bean);
                    }
                    fliterData.add(new LocalMetrialFliterBean(temp, temp.size(), "淘宝图"));
                }
                // The review tag is added only when at least one review image exists.
                if (datasList.size() > 0) {
                    fliterData.add(new LocalMetrialFliterBean(datasList, datasList.size(), "评价图"));
                }

                // Review beans join allMaterials here, after the Taobao images, so they match
                // their tag's position.
                allMaterials.addAll(datasList);


                //视频
                HashMap<String, List<String>> videos = info.getVideo_group();
                // All video groups merge into a single "视频" tag and the group keys are dropped.
                // videoNums equals temp.size(). Each video bean also carries the main picture
                // along with the video URL.
                if (null != videos && videos.size() > 0) {
                    ArrayList<LocalGoodsResourceBean> temp = new ArrayList<>();
                    int videoNums = 0;
                    for (Map.Entry<String, List<String>> item : videos.entrySet()) {
                        List<String> value = item.getValue();
                        videoNums += value.size();
                        if (!value.isEmpty()) {
                            for (String str : value) {
                                LocalGoodsResourceBean bean = new LocalGoodsResourceBean(0, info.getMain_pic(), str);
                                bean.setGroup("视频");
                                allMaterials.add(bean);
                                temp.add(bean);
                            }
                        }
                    }
                    fliterData.add(new LocalMetrialFliterBean(temp, videoNums, "视频"));
                }

                // The tag list starts with "全部"; the material click handler relies on it being at
                // position 0.
                List<LocalMetrialFliterBean> metrialFliterData = new ArrayList<>();
                //全部图片，默认选中前三张图片
                int imageNums = 0;
                // section is the bean's index, and the first three type-1 beans are preselected.
                // For example, with one main picture, one group image and two Taobao images, the
                // main picture, the group image and the first Taobao image start selected.
                for (int i = 0; i < allMaterials.size(); i++) {
                    LocalGoodsResourceBean bean = allMaterials.get(i);
                    bean.setSection(i);
                    if (imageNums < 3 && bean.getType() == 1) {
                        bean.setSelected(true);
                        imageNums++;
                    }
                }
                // The "全部" count includes videos, since it is the size of the whole list.
                metrialFliterData.add(new LocalMetrialFliterBean(allMaterials, allMaterials.size(), "全部"));
                metrialFliterData.addAll(fliterData);
                tagAdapter.setNewData(metrialFliterData);
                materialAdapter.setNewData(allMaterials);
                materialAdapter.setNewData(allMaterials);


                //文案
                List<String> copysio = info.getAll_desc();
                // Each description is formatted, then filled from the privilege when one exists.
                // Only the first entry starts selected, so three descriptions give true, false,
                // false.
                if (copysio != null && !copysio.isEmpty()) {
                    for (int i = 0; i < copysio.size(); i++) {
                        if (null != privilege) {
                            copywritingList.add(new PurePushTextSelect(TklTemplateUtil.fillTemplate(DescTextUtil.format(copysio.get(i)), privilege, ""), i == 0 ? true : false));
                        } else {
                            copywritingList.add(new PurePushTextSelect(DescTextUtil.format(copysio.get(i)), i == 0 ? true : false));
                        }
                    }
                    // Resets the adapter's token to empty until a TklChangedPoster supplies one.
                    copywritingAdapter.setTkl("");
                    copywritingAdapter.setNewData(copywritingList);
                }

            }
            //口令
            if (privilege != null && !TextUtils.isEmpty(privilege.getTpwd())) {
                // The token fields are filled even when goodsDetails is null, as long as privilege
                // has a non-empty tpwd.
                String tpwdTail = AppConfigManager.getInstance().getTklTail();
                tvTklCircle.setText(TklTemplateUtil.appendTail(privilege.getTpwd(), tpwdTail));
                tvTklCircleNewTpwd.setText(privilege.getTpwdNew());
            }

            //初始化口令
            homeService = (IHomeService) RouterRegister.getInstance().
                    getService(IHomeService.class.getSimpleName());
            // The cached token-template list is used when present; otherwise it is fetched
            // asynchronously with a callback holding this fragment. getActivity() must be non-null
            // here.
            if (null != homeService) {
                if (homeService.getKouLinData() != null && !homeService.getKouLinData().isEmpty()) {
                    kouLinList = homeService.getKouLinData();
                } else {
                    homeService.fetchKouLinData(getActivity().getApplicationContext(), new KouLinDataCallback(this));
                }
            }
            Log.e("=====", "发圈处理耗时结束" + System.currentTimeMillis());

        }

    }

    /**
     * Copies the token text as displayed, including the appended tail.
     */
    @OnClick(R2.id.btn_copy_tb_koulin)
    void pasteCode() {
        ClipboardUtil.copy(getActivity(), tvTklCircle.getText().toString());
        ToastUtil.show("复制成功");
    }


    /**
     * Needs at least one selected material and one selected copy, otherwise a toast is shown and
     * nothing opens. Selected copies are joined with no separator, so "A" and "B" become "AB".
     * Type 3 is passed to the dialog.
     */
    @OnClick(R2.id.layout_share_wb)
    void shareWB() {
        if (null == materialAdapter || null == copywritingAdapter) {
            return;
        }

        ArrayList<LocalGoodsResourceBean> fileBeans = materialAdapter.getSelectedItems();
        ArrayList<PurePushTextSelect> selectedFiles = copywritingAdapter.getSelectedItems();

        if(fileBeans == null || fileBeans.size() <= 0){
            ToastUtil.show("请至少选择一个素材");
            return;
        }

        if (selectedFiles == null || selectedFiles.isEmpty()) {
            ToastUtil.show("请选择精编文案");
            return;
        }

        StringBuffer sb = new StringBuffer();
        for (PurePushTextSelect item : selectedFiles) {
            sb.append(item.getText());
        }
        showDownloadDialog(3, fileBeans, sb.toString(), tvTklCircle.getText().toString());
    }

    /**
     * Same checks and joining as shareWB; only the dialog type, 2, differs.
     */
    @OnClick(R2.id.layout_share_wechat)
    void shareWeChat() {
        if (null == materialAdapter || null == copywritingAdapter) {
            return;
        }

        ArrayList<LocalGoodsResourceBean> fileBeans = materialAdapter.getSelectedItems();
        ArrayList<PurePushTextSelect> selectedFiles = copywritingAdapter.getSelectedItems();



        if(fileBeans == null || fileBeans.size() <= 0){
            ToastUtil.show("请至少选择一个素材");
            return;
        }

        if (selectedFiles == null || selectedFiles.isEmpty()) {
            ToastUtil.show("请选择精编文案");
            return;
        }

        StringBuffer sb = new StringBuffer();
        for (PurePushTextSelect item : selectedFiles) {
            sb.append(item.getText());
        }
        showDownloadDialog(2, fileBeans, sb.toString(), tvTklCircle.getText().toString());
    }

    /**
     * Opens the template editor for this goods id with a bottom slide animation; goodsDetails and
     * its goods_info must be set.
     */
    @OnClick(R2.id.tv_modify_temp_code)
    void modifyCode() {
        RouterHelper.toModifyTemplate(goodsDetails.getGoods_info().getId(), "", 0);
        getActivity().overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
    }


    /**
     * Posts only on timeout. This fragment is itself registered, so its own TklChangedPoster
     * handler reruns on the main thread with the current tklText and rebuilds both token fields.
     */
    @Override
    public void notifyTklChanged(boolean isOverTime) {
        if (isOverTime) {
            EventBus.getDefault().post(new TklChangedPoster(tklText));
        }
    }


    /**
     * The permission request is added to subscriptions so onDestroy disposes it. When granted, the
     * file path is the user folder plus "dtk", the current millis and "_video.mp4". For example,
     * millis 1000 gives folder + "dtk1000_video.mp4", so the folder string must end with a
     * separator for the file to land inside it.
     */
    private void downloadVideo(String url) {
        addSubscription(new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe((Consumer<Boolean>) readPhone -> {
                    if (readPhone) {
                        LoadingToast.show(getActivity(), "下载中...");
                        //已授权
                        String userFloder = UserFolderManager.getInstance().getUserFolder(UserManager.getInstance().getUserInfo(getActivity().getApplicationContext()).getUser_id());
                        String currentFloder = userFloder + "dtk" + System.currentTimeMillis() + "_" + "video.mp4";

                        com.liulishuo.filedownloader.FileDownloader.getImpl()
                                .create(url)//地址
                                .setPath(currentFloder)//保存的地址
                                .setListener(new VideoDownloadListener(this, currentFloder, userFloder)).start();

                    } else {
                        Toast.makeText(getActivity().getApplicationContext(), "请授权存储权限", Toast.LENGTH_LONG).show();
                    }
                }));
    }

    /**
     * A new dialog is created on each share and shown under the same tag in the child fragment
     * manager.
     */
    private void showDownloadDialog(int type, List<LocalGoodsResourceBean> materials, String copywrite, String tkl) {
        downloadDialog = MetrialDownloadDialogFragment.newInstance(type, copywrite, tkl, materials);
        downloadDialog.show(getChildFragmentManager(), "MetrialDownloadDialogFragment");
    }


    /**
     * Matches the browser launch with request code 100 and does not check resultCode. allMaterials
     * becomes the returned "all_list", and the adapter ends up showing the "data" list. The tag
     * list is not rebuilt.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 100 && data != null) {
            allMaterials = data.getParcelableArrayListExtra("all_list");
            materialAdapter.setNewData(allMaterials);
            materialAdapter.setNewData((List<LocalGoodsResourceBean>) null);
            ArrayList<LocalGoodsResourceBean> selecteds = data.getParcelableArrayListExtra("data");
            materialAdapter.setNewData(selecteds);
            materialAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Undoes the work of initView and downloadVideo: disposes pending permission requests and
     * removes the EventBus registration.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposeSubscriptions();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * When authorized with no PID set, it opens PID settings; when not authorized, it opens Taobao
     * auth. Both close the hosting activity. When authorized with a PID set, it does nothing.
     */
    @OnClick(R2.id.tv_to_auth)
    void doAuth() {
        if (UserManager.getInstance().getAuthState() == Constants.AuthState.AUTHORIZED) {
            if (TextUtils.isEmpty(UserManager.getInstance().getPid())) {
                //未设置PID时前往设置
                RouterHelper.toPidSetting(getActivity());
                getActivity().finish();
            }
        } else {
            //去授权
            RouterHelper.toTbAuth(getActivity());
            getActivity().finish();
        }

    }

    /*刷新授权状态*/
    private void refreshAuthState() {
        // With a logged-in user and the auth check turned off, the tips are hidden. Otherwise an
        // asynchronous check runs with a callback holding this fragment, and any exception it
        // throws is printed rather than propagated.
        boolean isOnlyZhifuBao = UserManager.getInstance().isLogin() && AppConfigManager.getInstance().isAuthCheckDisabled();
        if (isOnlyZhifuBao) {
            //隐藏授权模块
            layoutAuthTips.setVisibility(View.GONE);
        } else {
            //设置授权状态
            Object service = RouterRegister.getInstance().getService(IUserService.class.getSimpleName());
            if (null != service) {
                try {
                    ((IUserService) service).checkTbAuth(new SocialCircleAuthCallback(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }


    }

    /**
     * Uses the cached list when present; otherwise it fetches with a callback meant for the picker
     * rather than the one used in parseArguments.
     */
    private void loadKouLinData() {
        kouLinList = homeService.getKouLinData();
        if (kouLinList == null || kouLinList.isEmpty()) {
            homeService.fetchKouLinData(getActivity().getApplicationContext(), new KouLinPickerDataCallback(this));
        } else {
            //展示口令
            showKouLinPicker(kouLinList);
        }
    }


    /**
     * The default selection is the entry that exactly equals tklText, otherwise index 0. For
     * example, list ["a","b","c"] with tklText "b" selects 1. Looping is off and the wheel style
     * is on.
     */
    final void showKouLinPicker(List<String> list) {
        cn.addapp.pickers.picker.SinglePicker picker = new cn.addapp.pickers.picker.SinglePicker<>(getActivity(), list);

        picker.setWeightWidth(1.0f);
        picker.setItemWidth(200);
        //设置默认选中的项
        int defaultIndex = 0;
        if (list != null && !TextUtils.isEmpty(tklText)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).equals(tklText)) {
                    defaultIndex = i;
                    break;
                }
            }
        }
        picker.setSelectedIndex(defaultIndex);
        picker.setOnItemPickListener(new KouLinPickListener(this));
        picker.setWheelModeEnable(true);
        picker.setSelectedTextColor(getActivity().getResources().getColor(R.color.t_10));
        picker.setUnSelectedTextColor(getActivity().getResources().getColor(R.color.t_12));
        picker.setCanLoop(false);
        picker.show();
    }

    //刷新授权登陆状态
    final void refreshAuthTips() {
        // When the user is not logged in, the tips are left unchanged. When logged in, each state
        // shows its own message: authorized without a PID, expired, expiring within 24 hours, or
        // any other state treated as unauthorized.
        if (UserManager.getInstance().isLogin()) {
            //已授权，检查PID是否设置
            if (UserManager.getInstance().getAuthState() == Constants.AuthState.AUTHORIZED) {
                if (TextUtils.isEmpty(UserManager.getInstance().getPid())) {
                    layoutAuthTips.setVisibility(View.VISIBLE);
                    tv_auth_text.setText("您尚未设置PID，推广将不能获得佣金");
                    tv_to_auth.setText("立即设置");
                } else {
                    layoutAuthTips.setVisibility(View.GONE);
                }

            } else if (UserManager.getInstance().getAuthState() == Constants.AuthState.EXPIRED) {
                layoutAuthTips.setVisibility(View.VISIBLE);
                tv_auth_text.setText("您的淘宝授权已过期，将影响您的推广佣金，请立即更新");
                tv_to_auth.setText("立即更新");

            } else if (UserManager.getInstance().getAuthState() == Constants.AuthState.EXPIRING) {
                layoutAuthTips.setVisibility(View.VISIBLE);
                tv_auth_text.setText("您的淘宝授权将在24小时内到期，请及时更新");
                tv_to_auth.setText("立即更新");

            } else {
                layoutAuthTips.setVisibility(View.VISIBLE);
                tv_auth_text.setText("您尚未进行淘宝授权，推广将不能获得佣金");
                tv_to_auth.setText("立即设置");
            }
        }
    }


}
