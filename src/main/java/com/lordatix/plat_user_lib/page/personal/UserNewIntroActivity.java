/*
 * Shows a four-step beginner guide, where each step is a text line showing either a coloured
 * completion notice or a tappable phrase. The phrases lead to login, authorization, PID binding or
 * the main page's recommend section. Each onResume re-reads login, PID, auth and high-commission
 * state, so a step finished on another screen shows as done on return. The fourth step is built
 * once in initView because it depends on no state. The second step is drawn from the cached auth
 * state and drawn again when the IUserService check calls back with a result that it stores in
 * UserManager.
 */
package com.lordatix.plat_user_lib.page.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.callback.AuthCallback;
import com.lordatix.basekit.entity.JumpBean;
import com.lordatix.basekit.mvp.BasePresenter3;
import com.lordatix.basekit.mvp.BaseMvpActivity;
import com.lordatix.basekit.utinity.LinkSpan;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.netkit.ex.ApiClientHolder;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.R2;
import com.lordatix.routerkit.component.IUserService;
import com.lordatix.routerkit.component.RouterRegister;
import com.lordatix.uikit.topbar.QMUITopBar;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import constants.BundleKeys;
import jump.JumpUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen can be opened by this ARouter path as well as through newIntent, and
 * ScreenAutoTracker supplies its name to the Sensors Data SDK.
 */
@Route(path = "/user/new/guide")
public class UserNewIntroActivity extends BaseMvpActivity implements ScreenAutoTracker {

    /**
     * Annotations take R2 ids because ButterKnife needs final constants in library modules;
     * UserNewIntroActivity_ViewBinding assigns these fields and sets them back to null in unbind.
     */
    @BindView(R2.id.top_bar)
    QMUITopBar topBar;
    @BindView(R2.id.tv_first_step)
    AppCompatTextView tvFirstStep;
    @BindView(R2.id.tv_second_step)
    AppCompatTextView tvSecondStep;
    @BindView(R2.id.tv_third_step)
    AppCompatTextView tvThirdStep;
    @BindView(R2.id.tv_four_step)
    AppCompatTextView tvFourStep;
    @BindView(R2.id.user_layout_high_top_tip)
    RelativeLayout user_layout_high_top_tip;

    @BindView(R2.id.layout_high_tip1)
    LinearLayout layout_high_tip1;

    /**
     * Builds an explicit intent with no extras; the code shown here reads none.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, UserNewIntroActivity.class);
    }

    /**
     * Returns a bare BasePresenter3, so all of the screen's logic lives in this activity.
     */
    @Override
    protected BasePresenter3 createPresenter() {
        return new BasePresenter3<>();
    }

    /**
     * Counts both VALID and EXPIRING_SOON as authorized, so a grant about to lapse still shows the
     * step as done; NO_AUTH, INVALID and any other state count as not authorized. It reads only
     * the cached state in UserManager and does not query anything.
     */
    private boolean isAuthorized() {
        return UserManager.getInstance().getAuthState() == BundleKeys.AuthState.VALID
                || UserManager.getInstance().getAuthState() == BundleKeys.AuthState.EXPIRING_SOON;
    }

    private void openRegister() {
        NavigationUtils.toLogin(this, null);
    }

    private void openRecommend() {
        // Hands openMainPage a bundle whose "path" key holds "recommend"; this is the fourth
        // step's link action.
        Bundle bundle = new Bundle();
        bundle.putString("path", "recommend");
        NavigationUtils.openMainPage(this, bundle);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        // Finishes first, then reports the click to the Sensors Data SDK by hand, which the
        // annotation marks as already instrumented.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onBindPidClick() {
        // A logged-in user goes straight to binding; a logged-out user is sent to login first.
        if (UserManager.getInstance().isLogin()) {
            NavigationUtils.toBind(this);
        } else {
            NavigationUtils.toLogin(this, null);
        }
    }

    private void onAuthClick() {
        // Only a logged-in user who is not authorized is sent to the "userTbAuth" jump target with
        // jump type 1. Every other case falls through to the login screen, including a logged-in
        // user who is already authorized.
        if (UserManager.getInstance().isLogin()) {
            if (!isAuthorized()) {
                JumpBean jumpBean = new JumpBean();
                jumpBean.setJump_type(1);
                jumpBean.setJump_value("userTbAuth");
                JumpUtil.jump(this, jumpBean);
                return;
            }
        }
        NavigationUtils.toLogin(this, null);
    }

    public void checkTbAuthStatus() {
        // Looks up the service by IUserService's simple class name; if none is registered, nothing
        // happens and the second step keeps its cached rendering. Each callback stores its
        // AuthState before redrawing so that isAuthorized sees the new value. onValidDayShow and
        // onError redraw without changing state, and onAuthUrl ignores its argument. Any exception
        // thrown inside the try is only printed.
        Object biz = RouterRegister.getInstance().getService(IUserService.class.getSimpleName());
        if (null != biz) {
            try {
                ((IUserService) biz).checkTbAuth(new AuthCallback() {
                    @Override
                    public void onNoAuth() {
                        UserManager.getInstance().setAuthState(BundleKeys.AuthState.NO_AUTH);
                        setSecondStepTip();
                    }

                    @Override
                    public void onValid() {
                        UserManager.getInstance().setAuthState(BundleKeys.AuthState.VALID);
                        setSecondStepTip();
                    }

                    @Override
                    public void onValidOneDayShow(int nDays) {
                        UserManager.getInstance().setAuthState(BundleKeys.AuthState.EXPIRING_SOON);
                        setSecondStepTip();
                    }

                    @Override
                    public void onValidDayShow(int nDays) {
                        setSecondStepTip();
                    }

                    @Override
                    public void onInvalid() {
                        UserManager.getInstance().setAuthState(BundleKeys.AuthState.INVALID);
                        setSecondStepTip();
                    }

                    @Override
                    public void onError() {
                        setSecondStepTip();
                    }

                    @Override
                    public void onAuthUrl(String authUrl) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_new_intro;
    }

    @Override
    protected void initView() {
        // The left top-bar button finishes the screen through onBackClick.
        topBar.addLeftImageButton(R.mipmap.icon_sign_back, R.id.qmui_topbar_item_left_menu1).setOnClickListener(view -> onBackClick(view));
        topBar.setTitle("新手引导");
        // Only the fourth step is built here because it reads no login or auth state, so onResume
        // need not rebuild it.
        setFourthStepTip();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posts an EventBusBean carrying 30000 on the default bus on every resume, before the
        // steps are redrawn.
        EventBus.getDefault().post(new EventBusBean(30000));
        // Starts the auth check first. setSecondStepTip below then draws from the cached state,
        // and the check's callback redraws it once a result arrives.
        checkTbAuthStatus();
        refreshFirstStep();
        setSecondStepTip();
        setThirdStepTip();
        updateHighTipVisibility();
    }

    //刷新一下高佣权限来显示部分
    private void updateHighTipVisibility(){
        // With high-commission permission both tip blocks are hidden, and without it both are
        // shown; this runs on each resume, so a change made elsewhere is picked up.
        if (ApiClientHolder.getInstance().isHighCommission()) {
            //拥有高佣金权限
            user_layout_high_top_tip.setVisibility(View.GONE);
            layout_high_tip1.setVisibility(View.GONE);
        }else {
            user_layout_high_top_tip.setVisibility(View.VISIBLE);
            layout_high_tip1.setVisibility(View.VISIBLE);
        }
    }

    private void refreshFirstStep() {
        setFirstStepTip();
    }

    private void setThirdStepTip() {
        // The step counts as done only when the user is logged in and has a PID; TextUtils.isEmpty
        // treats a null PID as empty.
        if (UserManager.getInstance().isLogin() && !TextUtils.isEmpty(UserManager.getInstance().getPid())) {
            String tipOk = getString(R.string.user_new_intro_tip_binded);
            SpannableString spannableString = new SpannableString(tipOk);
            // The colour span covers the three characters starting at the marker. If the string
            // resource lacks the marker, indexOf returns -1 and setSpan throws, so the resource
            // text must contain it.
            int okStart = tipOk.indexOf("已完成");
            spannableString.setSpan(new ForegroundColorSpan(hostContext.getResources().getColor(com.lordatix.uikit.R.color.t_1)), okStart, okStart + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvThirdStep.setText(spannableString);
        } else {
            String tipBind = getString(R.string.user_new_intro_tip_bind_pid);
            // The link covers exactly the four marker characters, and the same rule holds: a
            // missing marker gives start -1, and setSpan throws.
            int start = tipBind.indexOf("点击绑定");
            LinkSpan linkSpan = new LinkSpan(this, getApplicationContext().getResources().getColor(R.color.t_1));
            linkSpan.setClickAction(() -> onBindPidClick());
            SpannableStringBuilder builder = new SpannableStringBuilder(tipBind);
            builder.setSpan(linkSpan, start, start + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod lets the text view pass taps on the spanned range to LinkSpan's
            // click action; without it the phrase would display but not respond.
            tvThirdStep.setMovementMethod(LinkMovementMethod.getInstance());
            tvThirdStep.setText(builder);
        }
    }

    private void setSecondStepTip() {
        // Uses the cached auth state, which may be stale until the checkTbAuthStatus callback
        // redraws. For example, a logged-in user with EXPIRING_SOON sees the completion text,
        // while INVALID shows the link to onAuthClick.
        if (UserManager.getInstance().isLogin() && isAuthorized()) {
            String tipOk = getString(R.string.user_new_intro_tip_authed);
            SpannableString spannableString = new SpannableString(tipOk);
            int okStart = tipOk.indexOf("已完成");
            spannableString.setSpan(new ForegroundColorSpan(hostContext.getResources().getColor(com.lordatix.uikit.R.color.t_1)), okStart, okStart + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvSecondStep.setText(spannableString);
        } else {
            String tipAuth = getString(R.string.user_new_intro_tip_un_auth);
            int authStart = tipAuth.indexOf("点击授权");
            LinkSpan linkSpan = new LinkSpan(this, getApplicationContext().getResources().getColor(R.color.t_1));
            linkSpan.setClickAction(() -> onAuthClick());
            SpannableStringBuilder builder = new SpannableStringBuilder(tipAuth);
            builder.setSpan(linkSpan, authStart, authStart + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvSecondStep.setMovementMethod(LinkMovementMethod.getInstance());
            tvSecondStep.setText(builder);
        }
    }

    private void setFirstStepTip() {
        // Depends only on login state. When the user is logged out, the link calls openRegister,
        // which opens the login screen.
        if (UserManager.getInstance().isLogin()) {
            String tipOk = getString(R.string.user_new_intro_tip_logind);
            SpannableString spannableString = new SpannableString(tipOk);
            int okStart = tipOk.indexOf("已完成");
            spannableString.setSpan(new ForegroundColorSpan(hostContext.getResources().getColor(com.lordatix.uikit.R.color.t_1)), okStart, okStart + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvFirstStep.setText(spannableString);
        } else {
            String tipRegister = getString(R.string.user_new_intro_tip_regist);
            int authStart = tipRegister.indexOf("点击注册");
            LinkSpan linkSpan = new LinkSpan(this, getApplicationContext().getResources().getColor(R.color.t_1));
            linkSpan.setClickAction(() -> openRegister());
            SpannableStringBuilder builder = new SpannableStringBuilder(tipRegister);
            builder.setSpan(linkSpan, authStart, authStart + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvFirstStep.setMovementMethod(LinkMovementMethod.getInstance());
            tvFirstStep.setText(builder);
        }
    }

    private void setFourthStepTip() {
        // The four-character marker becomes a link to openRecommend; the resource must contain it,
        // or setSpan throws.
        String tipRegister = getString(R.string.user_new_intro_tip_select);
        int authStart = tipRegister.indexOf("立即选品");
        LinkSpan linkSpan = new LinkSpan(this, getApplicationContext().getResources().getColor(R.color.t_1));
        linkSpan.setClickAction(() -> openRecommend());
        SpannableStringBuilder builder = new SpannableStringBuilder(tipRegister);
        builder.setSpan(linkSpan, authStart, authStart + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvFourStep.setMovementMethod(LinkMovementMethod.getInstance());
        tvFourStep.setText(builder);
    }

    /**
     * The annotation lists R2 ids while the body compares R ids; ButterKnife generates R2 with the
     * same values, so they match. The four images each open a fixed page in the app's web view,
     * and both high-commission labels open UserHighCIntroActivity.
     */
    @OnClick({
            R2.id.img_first_web,
            R2.id.img_second_web,
            R2.id.img_third_web,
            R2.id.img_four_web,
            R2.id.tv_high_c_intro,
            R2.id.tv_high_c_intro_1
    })
    void onViewClick(View v) {
        if (v.getId() == R.id.img_first_web) {
            NavigationUtils.toWebView(this, "https://s.click.taobao.com/Uw7XmAu");
        } else if (v.getId() == R.id.img_second_web) {
            NavigationUtils.toWebView(this, "https://s.click.taobao.com/YtIWmAu");
        } else if (v.getId() == R.id.img_third_web) {
            NavigationUtils.toWebView(this, "https://s.click.taobao.com/H4IbMAu");
        } else if (v.getId() == R.id.img_four_web) {
            NavigationUtils.toWebView(this, "https://s.click.taobao.com/4iwVmAu");
        } else if (v.getId() == R.id.tv_high_c_intro_1) {
            startActivity(UserHighCIntroActivity.buildIntent(this));
        } else if (v.getId() == R.id.tv_high_c_intro) {
            startActivity(UserHighCIntroActivity.buildIntent(this));
        }
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return null;
    }

    @Override
    public String getScreenUrl() {
        // Screen name that the Sensors Data SDK reports for this activity.
        return "bi_newbieGuide";
    }
}
