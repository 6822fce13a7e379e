/*
 * Shows one collection group: a header with name, intro, avatar, push count and follow state, and
 * a content area that toggles between a material list fragment and a goods list fragment. initView
 * reads the group id and any passed group from the intent and asks the presenter for group info;
 * setCollectGroup fills the header and opens the first page. The bottom button checks login and
 * fetches the robot config. It then opens either the send-to-group dialog found through
 * RouterRegister or a tip dialog. The follow state is changed by onShareText, onMessage and
 * EventBus code 60003.
 */
package com.lordatix.plat_collector_lib.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.dialog.NormalTipDialogFragment5;
import com.lordatix.basekit.entity.ColGroupMsgBean;
import com.lordatix.basekit.entity.DdqShareLinkBean;
import com.lordatix.basekit.entity.FocusListBean;
import com.lordatix.basekit.entity.PrivilegeBean;
import com.lordatix.basekit.entity.TklConfigBean;
import com.lordatix.basekit.entity.UserInfoResponseEntity;
import com.lordatix.basekit.imageloader.ImageLoader;
import com.lordatix.basekit.mvp.BaseMvpActivity;
import com.lordatix.basekit.string.FormatUtils;
import com.lordatix.basekit.util.TrackUtil;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.basekit.utinity.TipsUtils;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.netkit.ex.ApiClientHolder;
import com.lordatix.plat_collector_lib.R;
import com.lordatix.plat_collector_lib.R2;
import com.lordatix.plat_collector_lib.page.presenter.FlowPushGoodsPresenter;
import com.lordatix.plat_collector_lib.page.special_collect.goods.SpecialGoodsFrag;
import com.lordatix.plat_collector_lib.page.special_collect.material.SpecialMaterialFrag;
import com.lordatix.routerkit.component.ICloudService;
import com.lordatix.routerkit.component.RouterRegister;
import com.lordatix.uikit.LoadingHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.liys.lswitch.LSwitch;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import collectcontract.FlowPushGoodsContract;
import constants.BundleKeys;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 采集群页面，可切换素材列表与商品列表
 */
@Route(path = "/collect/group")
public class CollectGroupActivity extends BaseMvpActivity<FlowPushGoodsPresenter> implements
        FlowPushGoodsContract.FlowPushGoodsView, ScreenAutoTracker {

    @BindView(R2.id.tv_title)
    AppCompatTextView tvTitle;
    /**
     * The bottom follow-push button; its text gets the push count, and it is tagged bi_autoPush
     * for analytics.
     */
    @BindView(R2.id.layout_bottom)
    AppCompatTextView layoutBottem;
    @BindView(R2.id.tv_sub_title)
    AppCompatTextView tvSubTitle;


    @BindView(R2.id.lswitch)
    LSwitch lswitch;
    @BindView(R2.id.img_group)
    SimpleDraweeView imgGroup;

    @BindView(R2.id.tv_friend_circle)
    AppCompatTextView tvFriendCircle;

    @BindView(R2.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R2.id.layout_tips)
    LinearLayout layout_tips;
    @BindView(R2.id.fl_content)
    FrameLayout flContent;
    @BindView(R2.id.tv_focus)
    AppCompatTextView tv_focus;
    /**
     * switchPage flips this before acting, so it must hold the opposite of the page to show; true
     * after the flip means the material page.
     */
    private boolean showingMaterial = false;
    /**
     * Created on first use in switchPage and reused after that, so the fragment type chosen then
     * stays for the life of the activity.
     */
    private Fragment materialFragment;
    private Fragment goodsFragment;
    private String groupId;
    private FocusListBean.CollectGroup group;
    /**
     * Group owner's user id, set in setCollectGroup; it is null until then, and
     * toUserMatericalCircleActivity passes it on as is.
     */
    private String ownerId;
    /**
     * readIntent overwrites the default "list" with the bundle's "view" string, which is null when
     * the key is missing, as it is in bundles from createIntent.
     */
    private String viewType = "list";

    /**
     * Nests the id and group in a bundle under KEY_BUNDLE, the shape readIntent expects; it sets
     * no "view" key.
     */
    public static Intent createIntent(Context context, String groupId, FocusListBean.CollectGroup group) {
        Intent intent = new Intent(context, CollectGroupActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("collection_group_id", groupId);
        bundle.putParcelable("group", group);
        intent.putExtra(BundleKeys.KEY_BUNDLE, bundle);
        return intent;
    }

    /**
     * Fills the title, intro and push count from the passed group so the header has text before
     * setCollectGroup runs; without the nested bundle nothing is read and groupId stays null.
     */
    private void readIntent(Intent intent) {
        Bundle bundle = intent.getBundleExtra(BundleKeys.KEY_BUNDLE);
        if (bundle != null) {
            groupId = bundle.getString("collection_group_id");
            group = bundle.getParcelable("group");
            viewType = bundle.getString("view");
            if (null != group) {
                tvTitle.setText(group.getGroup_name());
                String content = TextUtils.isEmpty(group.getGroup_introduce()) ? "" : group.getGroup_introduce();
                tvSubTitle.setText(content);
                // The count is shown only when it is neither "0" nor empty; otherwise the layout's
                // own text stays.
                if (!"0".equals(group.getGroup_push_count()) && !TextUtils.isEmpty(group.getGroup_push_count())) {
                    layoutBottem.setText(FormatUtils.format("跟推该群 %s人跟推", group.getGroup_push_count()));

                }
            }
        }
    }

    @OnClick(R2.id.img_back)
    void back() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.collector_ac_flow_push_l;
    }

    /**
     * Writes 3, the threshold updateTipsVisibility checks, so the tip stays hidden on later
     * visits.
     */
    @OnClick(R2.id.img_close_tips)
    void closeTips() {
        layout_tips.setVisibility(View.GONE);
        TipsUtils.setTipsCount(getApplicationContext(), 3);
    }

    @Override
    public void showLoading(String rawData) {
        LoadingHelper.show(this, "");
    }

    @Override
    public void hideLoading() {
        LoadingHelper.dismiss();
    }

    @Override
    protected boolean initEventBus() {
        return true;
    }

    /**
     * Logged in: fetches the config and hands it to handleRobotConfig asynchronously; logged out:
     * opens login. In both cases the tracking event is posted when a group is known.
     */
    @OnClick(R2.id.layout_bottom)
    void toFollow() {
        if (UserManager.getInstance().isLogin()) {
            ApiClientHolder.getInstance().fetchTklConfig(resultData -> handleRobotConfig(resultData));
        } else {
            gotoLogin();
        }
        if (group != null) {
            EventBusBean eventBusBean = new EventBusBean(100000);
            Map<String, String> data = new HashMap<>();
            data.put("groupid", group.getId());
            eventBusBean.setObjects(TrackUtil.TrackEvents.buildEvent("spreadGroupPage", "跟推该群", data));
            EventBus.getDefault().post(eventBusBean);
        }

    }


    @OnClick(R2.id.img_group)
    void toUc() {
        // Navigates only when the group and its owner id are known.
        if (group != null && !TextUtils.isEmpty(group.getUser_id()))
            NavigationUtils.toUserCenter(this, group.getUser_id());
    }

    private String headImg = "";

    @OnClick(R2.id.tv_friend_circle)
    void toUserMatericalCircleActivity() {
        NavigationUtils.toUserMaterialCircle(ownerId, groupId);
    }

    /**
     * readIntent must run first, because the presenter call and the tracking event both use the
     * groupId it sets.
     */
    @Override
    protected void initView() {
        readIntent(getIntent());
        getPresenter().getGroupInfo(groupId);
        EventBusBean eventBusBean = new EventBusBean(100000);
        Map<String, String> data = new HashMap<>();
        data.put("groupid", groupId);
        eventBusBean.setObjects(TrackUtil.TrackEvents.buildEvent("spreadGroupPage", "采集群页面", data));
        EventBus.getDefault().post(eventBusBean);
        updateTipsVisibility();
        lswitch.setOnCheckedListener(CollectGroupActivity.this::onSwitchChanged);
        SensorsDataAPI.sharedInstance().setViewID(layoutBottem, "bi_autoPush");

    }

    /**
     * Ignores the checked value: every change of the switch just flips the page through
     * switchPage.
     */
    private void onSwitchChanged(boolean checked) {
        switchPage();
    }

    @Override
    protected FlowPushGoodsPresenter createPresenter() {
        return new FlowPushGoodsPresenter();
    }

    @Override
    public void showGoods(List<ColGroupMsgBean> result) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so share flows started from this screen get their
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onGroupInfo(FocusListBean.CollectGroup group) {

    }

    @Override
    public void setCollectGroup(FocusListBean.CollectGroup group) {
        CollectGroupActivity.this.group = group;
        // Follow status 1 means followed; any other value means not followed.
        followed = group.getFollow_status() == 1;
        tv_focus.setText(followed ? "取消关注" : "+关注");
        tvTitle.setText(group.getGroup_name());
        headImg = group.getHead_img();
        ownerId = group.getUser_id();
        ImageLoader.loadImage(group.getHead_img(), imgGroup);
        String content = TextUtils.isEmpty(group.getGroup_introduce()) ? "" : group.getGroup_introduce();
        tvSubTitle.setText(content);
        // The friend-circle entry shows only when circle_switch is "1".
        if ("1".equals(group.getCircle_switch())) {
            tvFriendCircle.setVisibility(View.VISIBLE);
        } else {
            tvFriendCircle.setVisibility(View.GONE);
        }

        if (!"0".equals(group.getGroup_push_count()) && !TextUtils.isEmpty(group.getGroup_push_count())) {
            layoutBottem.setText(FormatUtils.format("跟推该群 %s人跟推", group.getGroup_push_count()));
        }
        // Opens the first page. With a non-empty view type and get_jd not "1", "message" sets the
        // flag to false and clicks the switch. "list" sets the flag to true, so switchPage flips
        // it to false and shows goods, and any other view type opens nothing. A null or empty view
        // type, or get_jd "1", clicks the switch instead.
        if (!TextUtils.isEmpty(viewType) && !TextUtils.equals("1", group.getGet_jd())) {
            if (TextUtils.equals("message", viewType)) {
                showingMaterial = false;

                lswitch.performClick();
            } else if (TextUtils.equals("list", viewType)) {
                //商品
                showingMaterial = true;

                switchPage();
            }
        } else {
            lswitch.performClick();
        }
    }

    @SensorsDataInstrumented
    private void onLoginTipClick(NormalTipDialogFragment5 normalTipDialogFragment5, View view) {
        NavigationUtils.openRobotPage(this);
        normalTipDialogFragment5.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void handleRobotConfig(TklConfigBean configBean) {
        TklConfigBean.Robot robot = configBean.getRobot();
        // A robot whose all_total is above zero opens the send-to-group dialog; a missing robot or
        // a total of zero opens the tip dialog that leads to the robot page.
        if (robot != null && robot.getAll_total() > 0) {
            // Prefers the loaded group's id and falls back to the intent's groupId.
            showSendToGroupDialog(group != null ? group.getId() : groupId);
        } else {
            showNormalTipDialog();
        }
    }

    private void showSendToGroupDialog(String groupId) {
        // CloudComponent registers the service under this key in onCreate; if the key is absent,
        // nothing is shown. Any exception while building or showing the dialog is printed and
        // swallowed.
        Object service = RouterRegister.getInstance().getService(ICloudService.class.getSimpleName());
        if (service != null) {
            try {
                ICloudService cloudService = (ICloudService) service;
                Bundle bundle = new Bundle();
                bundle.putString("office_group_id", groupId);
                // The group id goes under "office_group_id", and 20 is passed as the login type.
                cloudService.getSendToGroupCloudDialog(bundle, 20).show(getSupportFragmentManager(), "SendToGroupCloudDialog");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the tip and calls addTipsCount while the stored count is below 3; once it reaches 3,
     * the tip stays hidden.
     */
    private void updateTipsVisibility() {
        int tipsConut = TipsUtils.getTipsCount(getApplicationContext());
        if (tipsConut >= 3) {
            layout_tips.setVisibility(View.GONE);
        } else {
            layout_tips.setVisibility(View.VISIBLE);
            TipsUtils.addTipsCount(getApplicationContext());

        }
    }

    private void showNormalTipDialog() {
        final NormalTipDialogFragment5 normalTipDialogFragment5 = NormalTipDialogFragment5.newInstance();
        normalTipDialogFragment5.setConfirmClickListener(v -> onLoginTipClick(normalTipDialogFragment5, v));
        normalTipDialogFragment5.show(getSupportFragmentManager(), "normalTipDialogFragment5");

    }

    @Override
    public void onUserInfo(UserInfoResponseEntity responseEntity) {

    }

    /**
     * Resets the follow flag to false and the label to "+ 关注", so the next tap on the follow
     * button follows again.
     */
    @Override
    public void onMessage(String msg) {

        followed = false;
        tv_focus.setText("+ 关注");
    }

    @Override
    public void onPrivilege(PrivilegeBean privilege) {
    }

    @Override
    public void onShareLink(DdqShareLinkBean bean) {
    }

    @Override
    public void onFocusResult(boolean followed) {
    }

    /**
     * focusGroup uses this to decide between follow and unfollow; setCollectGroup, onShareText,
     * onMessage and EventBus code 60003 write it.
     */
    private boolean followed = false;

    /**
     * Logged-out users are sent to login first; otherwise it toggles by the current flag, using
     * the loaded group's id when present.
     */
    @OnClick(R2.id.tv_focus)
    void focusGroup() {
        if (!UserManager.getInstance().isLogin()) {
            gotoLogin();
            return;
        }
        if (followed) {
            getPresenter().unfollowGroup(group != null ? group.getId() : groupId);
        } else {
            getPresenter().followGroup(group != null ? group.getId() : groupId);
        }
    }

    /**
     * Marks the group as followed and shows the unfollow label.
     */
    @Override
    public void onShareText(String data) {
        followed = true;
        tv_focus.setText("取消关注");
    }

    private void gotoLogin() {
        NavigationUtils.toLogin(this, null);
    }

    @Override
    public String getScreenUrl() {
        return "bi_collectGroup";
    }

    /**
     * Returns null, so this screen adds no extra tracking properties.
     */
    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return null;
    }

    /**
     * Handles only code 60003, whose boolean value becomes the follow state and sets the button
     * label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiveMsg(EventBusBean eventBusBean) {
        if (eventBusBean.getCode() == 60003) {
            followed = eventBusBean.getBoolValue();
            tv_focus.setText(followed ? "取消关注" : "+ 关注");
        }
    }

    /**
     * Flips the flag, then builds the target fragment once: a group whose is_new is "1" gets the
     * Special fragments, and anything else, including a null group, gets the FlowPush ones.
     * replace swaps the fragment into fl_content, and a click tracking event names the page now
     * shown.
     */
    private void switchPage() {
        showingMaterial = !showingMaterial;
        if (showingMaterial) {
            if (materialFragment == null) {
                if (group != null && "1".equals(group.is_new())) {
                    materialFragment = SpecialMaterialFrag.Factory.newInstance(groupId, headImg);
                } else {
                    // The material fragment receives headImg, which stays empty until
                    // setCollectGroup has run.
                    materialFragment = FlowPushMetrialFragment.newInstance(groupId, "", headImg, "", group, false);
                }
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, materialFragment).commit();
        } else {
            if (goodsFragment == null) {
                if (group != null && "1".equals(group.is_new())) {
                    goodsFragment = SpecialGoodsFrag.Factory.newInstance(groupId, group);
                } else {
                    goodsFragment = FlowPushGoodsFragment.newInstance(groupId, group);
                }
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, goodsFragment).commit();
        }
        EventBusBean eventBusBean = new EventBusBean(100000);
        eventBusBean.setObjects(TrackUtil.TrackEvents.buildEvent("spreadGroupPageClick", showingMaterial ? "素材列表展示" : "商品列表展示"));
        EventBus.getDefault().post(eventBusBean);
    }
}
