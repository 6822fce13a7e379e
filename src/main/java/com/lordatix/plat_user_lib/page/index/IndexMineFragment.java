/*
 * Builds the "mine" tab: a header showing the stored user or a login offer, two lists of route
 * entries (tools and guides), and a super red packet card. initView registers with EventBus,
 * builds both lists and shows the user. showUser then asks the presenter for user-info, whose
 * answer arrives in setUserInfo and redraws the name, intro, avatar, counts and identity badges.
 * onResume refreshes the unread count, the card's config and the user-info, but only while logged
 * in, and a login-change event redraws the header. Several entry points check UserManager.isLogin
 * and send a logged-out user to login first.
 */
package com.lordatix.plat_user_lib.page.index;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.entity.TklConfigBean;
import com.lordatix.basekit.entity.UserBean;
import com.lordatix.basekit.entity.UserIdentityBaseBean;
import com.lordatix.basekit.entity.UserInfoResponseEntity;
import com.lordatix.basekit.file.ViewBitmapUtil;
import com.lordatix.basekit.mvp.BaseMvpFragment;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.lib_share.ShareHelper;
import com.lordatix.netkit.ex.ApiClientHolder;
import com.lordatix.plat_details_lib.view.UserIdentityView;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.adapter.MineToolAdapter;
import com.lordatix.plat_user_lib.page.personal.UserPersonalSettingActivity;
import com.lordatix.plat_user_lib.page.usercenter.MyFocusListActivity;
import com.lordatix.plat_user_lib.view.UserSuperRedView;
import com.lordatix.plat_user_lib.page.personal.presenter.UserPersonalSettingPresenter;
import com.lordatix.uikit.adview.AdBannerView;
import com.lordatix.uikit.layout.CornerLinearLayout;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import contract.UserSettingContract;

/**
 * 我的：未登录时头部引导登录；登录后显示昵称、头像、简介与身份（user-info），各入口打开对应页面。
 * 登录状态变化（EventBus 30000）后重新显示。
 */
public class IndexMineFragment extends BaseMvpFragment<UserPersonalSettingPresenter> implements UserSettingContract.UserInfoView {

    ConstraintLayout userIndexMineTopBase;
    SimpleDraweeView userIndexMineHead;
    AppCompatTextView userIndexMineTvNickname;
    AppCompatImageView userIndexMineImgNicknameSet;
    AppCompatTextView userIndexMineTvIntro;
    CornerLinearLayout userIndexMineToolsBase;
    RecyclerView userIndexMineToolsRec;
    RecyclerView userIndexMineStudyRec;
    AdBannerView adBanner;
    RelativeLayout relative_ad_banner_base;
    AppCompatTextView tvMineFans;
    AppCompatTextView tvMineFocus;
    LinearLayout user_mine_sub_info_tab;
    UserIdentityView userIdentityView;
    View line;
    LinearLayout llAUthHintParent;
    View auth_expired;
    AppCompatTextView auth_expired_tips;
    /**
     * Created in setupTools. showUser and setUnreadMsgCount write its unread count, so it must
     * exist before either runs.
     */
    private MineToolAdapter toolAdapter;

    public static IndexMineFragment newInstance() {
        return new IndexMineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_index_mine;
    }

    @Override
    protected UserPersonalSettingPresenter createPresenter() {
        return new UserPersonalSettingPresenter();
    }

    @Override
    protected void initView(View view) {
        // Paired with the unregister in onDestroyView. The check matters because EventBus rejects
        // a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // the name line offers login too while logged out
        userIndexMineTvNickname.setOnClickListener(v -> toMyCenter());
        // The order matters: setupTools creates toolAdapter, which showUser writes to when logged
        // out.
        setupTools();
        setupStudy();
        showUser();
    }

    /** The tools entries: each opens its route, logged in. */
    private void setupTools() {
        List<String[]> tools = new ArrayList<>();
        tools.add(new String[]{getString(R.string.user_index_mine_msg_center), MineToolAdapter.MSG_CENTER});
        tools.add(new String[]{getString(R.string.user_personal_favorite_goods), MineToolAdapter.FAVORITE});
        tools.add(new String[]{getString(R.string.user_personal_foot_goods), MineToolAdapter.FOOT});
        tools.add(new String[]{getString(R.string.user_personal_mine_plj), MineToolAdapter.TLJ});
        toolAdapter = new MineToolAdapter(tools);
        // Each entry is {label, route}. A logged-out tap goes to login instead of the route.
        toolAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!UserManager.getInstance().isLogin()) {
                NavigationUtils.toLogin(getActivity(), null);
                return;
            }
            // Element 1 is the route, e.g. MineToolAdapter.FAVORITE for the favourites row.
            ARouter.getInstance().build(toolAdapter.getItem(position)[1]).navigation(getActivity());
        });
        userIndexMineToolsRec.setLayoutManager(new LinearLayoutManager(getContext()));
        userIndexMineToolsRec.setAdapter(toolAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing is fetched while logged out. showUser has already reset the header and card for
        // that state.
        if (UserManager.getInstance().isLogin()) {
            getPresenter().loadUnreadMsgCount(getContext());
            // The card reads its settings from ApiClientHolder.getSuperRed, so it is redrawn once
            // the fetch answers.
            ApiClientHolder.getInstance().fetchTklConfig(config -> showSuperRed());
            // back from the profile screen: the saved name, intro and avatar
            getPresenter().getUserInfo(getContext());
        }
    }

    @Override
    public void setUnreadMsgCount(int count) {
        // Receives the count asked for by loadUnreadMsgCount in onResume. showUser writes 0 here
        // directly when logged out.
        toolAdapter.setUnreadMsgCount(count);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering together with the view keeps later events from reaching showUser after its
        // views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread because showUser touches views. Null events and any other code
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiveMsg(EventBusBean bus) {
        // 30000: logged in or out
        if (bus != null && bus.getCode() == 30000) {
            showUser();
        }
    }

    /** Shows the stored user (or the login offer) and, when logged in, asks for fresh user-info. */
    private void showUser() {
        // Logged out: the login texts replace name and intro, and a null URI clears the avatar.
        // The edit icon, the fans/follow row and the identity badges are hidden, the unread count
        // goes to 0, and showSuperRed hides the card because isLogin is false.
        if (!UserManager.getInstance().isLogin()) {
            userIndexMineTvNickname.setText(R.string.user_index_mine_login);
            userIndexMineTvIntro.setText(R.string.user_index_mine_login_tip);
            userIndexMineHead.setImageURI((String) null);
            userIndexMineImgNicknameSet.setVisibility(View.GONE);
            user_mine_sub_info_tab.setVisibility(View.GONE);
            userIdentityView.setVisibility(View.GONE);
            toolAdapter.setUnreadMsgCount(0);
            showSuperRed();
            return;
        }
        // The stored user is shown at once, so the header is filled while user-info loads. An
        // empty stored avatar leaves whatever image was there.
        UserBean user = UserManager.getInstance().getUserInfo();
        userIndexMineTvNickname.setText(user.getNickname());
        userIndexMineTvIntro.setText(user.getSignature());
        userIndexMineImgNicknameSet.setVisibility(View.VISIBLE);
        user_mine_sub_info_tab.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(user.getAvatar())) {
            userIndexMineHead.setImageURI(user.getAvatar());
        }
        // The answer lands in setUserInfo, which overwrites these fields and also shows the
        // identity badges.
        getPresenter().getUserInfo(getContext());
    }

    @Override
    public void setUserInfo(UserInfoResponseEntity entity) {
        // An answer arriving after logout is dropped, so it neither stores the user nor redraws
        // the logged-out header.
        if (entity == null || !UserManager.getInstance().isLogin()) {
            return;
        }
        UserManager.getInstance().saveUserInfo(getContext(), entity);
        userIndexMineTvNickname.setText(entity.getNickname());
        userIndexMineTvIntro.setText(entity.getDes());
        userIndexMineHead.setImageURI(entity.getHead_img());
        tvMineFans.setText(String.valueOf(entity.getFans_count()));
        tvMineFocus.setText(String.valueOf(entity.getFollow_count()));
        // The flags are rebuilt as a UserIdentityBaseBean for the badge view. String.valueOf gives
        // each value's text form, e.g. 1 becomes "1"; is_selection is set as is.
        UserIdentityBaseBean identity = new UserIdentityBaseBean();
        identity.setIs_group_leader(String.valueOf(entity.getIs_group_leader()));
        identity.setIs_merchants_team(String.valueOf(entity.getIs_merchants_team()));
        identity.setIs_selection(entity.getIs_selection());
        identity.setIs_album_talent(String.valueOf(entity.getIs_album_talent()));
        identity.setUser_level(String.valueOf(entity.getUser_level()));
        userIdentityView.setVisibility(View.VISIBLE);
        userIdentityView.setIdentity(identity);
    }

    @Override
    public void onRequestComplete() {
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    /** Logged out: login; logged in: the user's own page. */
    void toMyCenter() {
        if (!UserManager.getInstance().isLogin()) {
            NavigationUtils.toLogin(getActivity(), null);
            return;
        }
        // Opens the user center for the id of the user stored in UserManager.
        NavigationUtils.toUserCenter(getActivity(), UserManager.getInstance().getUserInfo().getUser_id());
    }

    /**
     * Delegates to toMyCenter, so it behaves the same in both login states.
     */
    void toMyCenter2() {
        toMyCenter();
    }

    /** Logged out: login; logged in: the users and groups one follows. */
    void toMyFocus() {
        if (!UserManager.getInstance().isLogin()) {
            NavigationUtils.toLogin(getActivity(), null);
            return;
        }
        startActivity(MyFocusListActivity.createIntent(getActivity()));
    }

    /**
     * Opens feedback without any login check.
     */
    void toFeedback(View view) {
        NavigationUtils.openFeedbackPage(getActivity());
    }

    /**
     * Opens personal settings without a login check, passing 0 and null to createIntent.
     */
    void toSetting(View view) {
        startActivity(UserPersonalSettingActivity.createIntent(getActivity(), 0, null));
    }

    void toAuth(View view) {
        if (!UserManager.getInstance().isLogin()) {
            NavigationUtils.toLogin(getActivity(), null);
            return;
        }
        NavigationUtils.openAuthPage(getActivity());
    }

    /** Shares the user's card (the header as an image) to WeChat. */
    void toShare(View view) {
        // ViewBitmapUtil.createBitmap turns the header layout into the shared image, so whatever
        // the header shows at that moment is shared, the login offer included. No login check is
        // made.
        ShareHelper.getInstance().shareImage(getActivity(), 1, ViewBitmapUtil.createBitmap(userIndexMineTopBase), new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onResult(SHARE_MEDIA media) {
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable throwable) {
                // Only a failure is reported; start, result and cancel stay silent.
                ToastUtils.show("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
            }
        });
    }

    /** The guides: each entry opens its route. */
    private void setupStudy() {
        // Routes here are fixed strings rather than MineToolAdapter constants, and a tap opens
        // them without a login check.
        List<String[]> guides = new ArrayList<>();
        guides.add(new String[]{getString(R.string.user_index_mine_new_intro), "/user/new/guide"});
        guides.add(new String[]{getString(R.string.user_index_mine_strategy), "/user/advanced/strategy"});
        // Kept local: only the click lambda reads it, to map a position to its route.
        MineToolAdapter studyAdapter = new MineToolAdapter(guides);
        studyAdapter.setOnItemClickListener((adapter, view, position) ->
                ARouter.getInstance().build(studyAdapter.getItem(position)[1]).navigation(getActivity()));
        userIndexMineStudyRec.setLayoutManager(new LinearLayoutManager(getContext()));
        userIndexMineStudyRec.setAdapter(studyAdapter);
    }

    /** The super red packet card while the config switches it on: its detail, or making packets on its page. */
    private void showSuperRed() {
        // Also called from the config fetch in onResume, which can answer after the view is gone.
        // With no view there is no card to find.
        if (getView() == null) {
            return;
        }
        UserSuperRedView card = getView().findViewById(R.id.user_index_mine_super_red);
        TklConfigBean.SuperRed superRed = ApiClientHolder.getInstance().getSuperRed();
        // Hidden when the config has no super red entry, when its switch is anything but 1, or
        // when the user is logged out.
        if (superRed == null || superRed.getSwitch() != 1 || !UserManager.getInstance().isLogin()) {
            card.setVisibility(View.GONE);
            return;
        }
        card.setVisibility(View.VISIBLE);
        card.setData(superRed, true);
        card.setOnDetailClickListener(v -> ARouter.getInstance().build("/user/super/red").navigation(getActivity()));
        // The create button opens the config's jump link in the web page, titled through the
        // x5_jump_title key.
        card.setOnCreateClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("x5_jump_title", "生成红包");
            bundle.putString("x5_jump_url", superRed.getJump_link());
            NavigationUtils.navigateTo(getActivity(), NavigationUtils.TYPE_WEB, bundle);
        });
    }
}
