/*
 * Runs the phone-and-password sign-in screen. Text watchers on both inputs re-run the phone and
 * password checks on every edit, and the next-step button is enabled only while both pass.
 * Pressing the button runs the checks again; if the agreement box is unchecked, it shows a consent
 * dialog whose confirm ticks the box and logs in directly. The presenter answers through
 * onLoginResult, which stores the token and requests the profile; onUserInfoResult then saves the
 * profile, posts event code 30000 and leaves the screen. The appToken, phone and password fields
 * carry state from one of these callbacks to the next.
 */
package com.lordatix.plat_user_lib.page.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.dialog.NormalHintVerticalDialog;
import com.lordatix.basekit.entity.UserBean;
import com.lordatix.basekit.entity.UserInfoResponseEntity;
import com.lordatix.basekit.entity.UserLoginEntity;
import com.lordatix.basekit.mvp.BaseMvpActivity;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.utinity.KeyboardUtil;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.common.database.AppDatabase;
import com.lordatix.common.database.table.UserAccount;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.R2;
import com.lordatix.plat_user_lib.page.account.presenter.DdqLiveListPresenter;
import com.lordatix.plat_user_lib.view.UserPermissionView;
import com.lordatix.plat_user_lib.view.UserPermissionView.PermissionLinkSpan;
import com.lordatix.plat_user_lib.view.UserPermissionView.SpanClickListener;
import com.lordatix.uikit.LoadingView;
import com.lordatix.uikit.editext.PhoneEditText;
import com.lordatix.uikit.topbar.QMUITopBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import contract.LoginContract;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import constants.BundleKeys;
import callback.ActionCallback;

/**
 * Reachable through the router path as well as the two static intent builders. Implements the view
 * side of LoginContract so the presenter can call back into the screen.
 */
@Route(path = "/user/login")
public class UserLoginByPswActivity extends BaseMvpActivity<DdqLiveListPresenter> implements LoginContract.LoginView {
    /**
     * initView reads canVerifyLogin from the bundle stored under BundleKeys.INTENT_BUNDLE.
     */
    public static final String EXTRA_CAN_VERIFY_LOGIN = "can_verify_login";
    /**
     * Bound fields are package-private so the generated binding class can assign them and later
     * set them back to null.
     */
    @BindView(R2.id.top_bar)
    QMUITopBar topBar;
    @BindView(R2.id.user_login_by_psw_ed_tel_phone)
    PhoneEditText userLoginByPswEdTelPhone;
    @BindView(R2.id.user_login_by_psw_v_phone_status)
    View userLoginByPswVPhoneStatus;
    @BindView(R2.id.user_login_by_psw_ed_pwd)
    AppCompatEditText userLoginByPswEdPwd;
    @BindView(R2.id.user_login_by_psw_tg_psw)
    ToggleButton userLoginByPswTgPsw;
    @BindView(R2.id.user_login_by_psw_v_psw_status)
    View userLoginByPswVPswStatus;
    @BindView(R2.id.user_login_by_psw_btn_next_step)
    LinearLayout userLoginByPswBtnNextStep;
    @BindView(R2.id.user_login_by_psw_btn_loading)
    LoadingView userLoginByPswBtnLoading;
    @BindView(R2.id.user_login_by_psw_permission)
    UserPermissionView userLoginByPswPermission;
    @BindView(R2.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R2.id.tv_agreement)
    AppCompatTextView tvAgreement;

    /**
     * Token from the last successful login, kept in a field because saveAccount runs later, from
     * onUserInfoResult, and writes it into the stored account row. It stays empty until
     * onLoginResult sees a non-empty token.
     */
    private String appToken = "";
    /**
     * Phone with whitespace removed, captured when login is sent so onLoginResult can put the same
     * phone into the saved user.
     */
    private String phone;
    private String password;
    private String lastTag = "";
    /**
     * When true, a successful profile load opens the main page as well as posting the close event.
     * It is set only from the launch bundle in initView and defaults to false.
     */
    private boolean canVerifyLogin = false;

    @Override
    protected boolean initEventBus() {
        return true;
    }

    @Override
    protected DdqLiveListPresenter createPresenter() {
        return new DdqLiveListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_account_login_by_psw;
    }

    /**
     * Wires the back button, sets up the agreement and permission views with the next-step button
     * disabled, then reads the optional launch bundle. An intent from getStartIntent carries no
     * bundle, so canVerifyLogin stays false.
     */
    @Override
    protected void initView() {

        topBar.addLeftImageButton(R.mipmap.icon_sign_back, R.id.qmui_topbar_item_left_menu1).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                UserLoginByPswActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        topBar.setTitle("");

        initPermission();
        Bundle bundle = getIntent().getBundleExtra(BundleKeys.INTENT_BUNDLE);
        if (bundle != null) {
            canVerifyLogin = bundle.getBoolean(BundleKeys.CAN_VERIFY_LOGIN, false);
        }
    }

    /**
     * Checks the phone input and recolours its underline view as a side effect. Digits are counted
     * after whitespace is stripped, so "138 0013 8000" gives 11 and passes, while 10 digits fail.
     * An empty field gets the same colour as a valid one, so only a wrong non-empty entry is
     * marked.
     */
    private boolean isPhoneValid() {
        String account = userLoginByPswEdTelPhone.getText().toString();
        account = stripWhitespace(account);
        boolean valid = account.length() == 11;
        if (TextUtils.isEmpty(account)) {
            userLoginByPswVPhoneStatus.setBackgroundColor(getApplicationContext().getResources().getColor(com.lordatix.plat_user_lib.R.color.l_2));
        } else {
            userLoginByPswVPhoneStatus.setBackgroundColor(getApplicationContext().getResources().getColor(valid ? com.lordatix.plat_user_lib.R.color.l_2 : com.lordatix.plat_user_lib.R.color.l_9));
        }
        return valid;
    }

    /**
     * Same pattern for the password, which is not stripped: 8 to 16 characters inclusive pass, so
     * both a 7-character and a 17-character entry are marked.
     */
    private boolean isPasswordValid() {
        String password = userLoginByPswEdPwd.getText().toString();
        boolean valid = password.length() >= 8 && password.length() <= 16;
        if (TextUtils.isEmpty(password)) {
            userLoginByPswVPswStatus.setBackgroundColor(getApplicationContext().getResources().getColor(com.lordatix.plat_user_lib.R.color.l_2));
        } else {
            userLoginByPswVPswStatus.setBackgroundColor(getApplicationContext().getResources().getColor(valid ? com.lordatix.plat_user_lib.R.color.l_2 : com.lordatix.plat_user_lib.R.color.l_9));
        }
        return valid;
    }

    /**
     * The pattern's \s* alternative matches runs of whitespace, and replacing them with nothing
     * drops every whitespace character. A null input becomes an empty string, so callers can take
     * its length without a check.
     */
    private String stripWhitespace(String string) {
        if (string != null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(string);
            string = m.replaceAll("");
        } else {
            string = "";
        }
        return string;
    }

    /**
     * Called after every edit of either field. Enabled and clickable are set together because
     * showLoading and hideLoading change only clickable. Because && short-circuits, the password
     * underline is not recoloured while the phone is invalid.
     */
    private void refreshNextButton() {
        boolean enable = isPhoneValid() && isPasswordValid();

        userLoginByPswBtnNextStep.setEnabled(enable);
        userLoginByPswBtnNextStep.setClickable(enable);
    }

    /**
     * Plain launch with no bundle, so after login the screen simply closes.
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, UserLoginByPswActivity.class);
        return intent;
    }

    /**
     * Wraps the flag in a nested bundle under INTENT_BUNDLE, which is where initView looks for it.
     */
    public static Intent getStartIntentWithVerify(Context context, boolean canVerifyLogin) {
        Intent intent = new Intent(context, UserLoginByPswActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(BundleKeys.CAN_VERIFY_LOGIN, canVerifyLogin);
        intent.putExtra(BundleKeys.INTENT_BUNDLE, bundle);
        return intent;
    }

    /**
     * 初始化申明权限
     */
    private void initPermission() {
        // Starts with the spinner hidden and the next-step button disabled until both inputs pass
        // validation.
        userLoginByPswBtnLoading.setVisibility(View.GONE);
        userLoginByPswBtnNextStep.setEnabled(false);
        userLoginByPswBtnNextStep.setClickable(false);
        // Besides the agreement text, this also registers both text watchers and the next-step
        // click listener; it runs once from initView.
        setupAgreementText();
        userLoginByPswPermission.setUserTvLoginUserPermission(this);
        userLoginByPswPermission.bindHelpClick(this, "");
    }

    /**
     * Turns the two bracketed titles in the agreement string into clickable spans. Each span opens
     * its page through NavigationUtils with target 1 and a title and url bundle.
     */
    private void setupAgreementText() {
        String s = getResources().getString(R.string.user_login_user_permission);
        SpannableStringBuilder builder = new SpannableStringBuilder(s);
        // indexOf gives -1 when the resource string lacks the title, and the span is then skipped
        // below.
        int userAgreementIndex = s.indexOf("《用户协议》");
        PermissionLinkSpan userAgreementSpan = new PermissionLinkSpan(this, getResources()
                .getColor(R.color.t_1));
        userAgreementSpan.setClickListener(new SpanClickListener() {
            @Override
            public void onClick() {
                Bundle bundle = new Bundle();
                bundle.putString("x5_jump_title", "《用户协议》");
                bundle.putString("x5_jump_url", "http://www.shop-portal.example/info/?footer=1&id=41&wap=1");
                NavigationUtils.navigateTo(UserLoginByPswActivity.this, 1, bundle);
            }
        });

        int privacyIndex = s.indexOf("《隐私政策》");
        PermissionLinkSpan privacySpan = new PermissionLinkSpan(this, getResources()
                .getColor(R.color.t_1));
        privacySpan.setClickListener(new SpanClickListener() {
            @Override
            public void onClick() {
                Bundle bundle = new Bundle();
                bundle.putString("x5_jump_title", "《隐私政策》");
                bundle.putString("x5_jump_url", "http://www.shop-portal.example/info/?footer=1&id=210&wap=1");
                NavigationUtils.navigateTo(UserLoginByPswActivity.this, 1, bundle);
            }
        });

        // The length 6 covers the title with both brackets: 《, four characters, 》. For example, a
        // title found at index 7 gets a span from 7 to 13.
        if (userAgreementIndex != -1) {
            builder.setSpan(userAgreementSpan, userAgreementIndex, userAgreementIndex + 6, Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (privacyIndex != -1) {
            builder.setSpan(privacySpan, privacyIndex, privacyIndex + 6, Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // LinkMovementMethod is what lets the spans receive taps inside the text view.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(builder);

        // Re-checks after each edit so the button state follows the current input.
        userLoginByPswEdTelPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshNextButton();
            }
        });

        userLoginByPswEdPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshNextButton();
            }
        });

        // login repeats the field checks and adds the agreement check, which the enabled state
        // does not cover.
        userLoginByPswBtnNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                login();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Shown when login is pressed with the agreement box unchecked. The descriptions list supplies
     * the link titles, and each callback below reads its title from it by index: 0 for the user
     * agreement page, 1 for the privacy page.
     */
    private void showAgreementDialog() {
        String title = "温馨提示";
        String content = "登录即表示同意《用户协议》和《隐私条款》";
        String no = "取消";
        String ok = "确认";

        NormalHintVerticalDialog dialog = NormalHintVerticalDialog.Factory.create(title, content, no, ok, true);

        ArrayList<String> descriptions = new ArrayList<>();
        descriptions.add("《用户协议》");
        descriptions.add("《隐私条款》");

        dialog.setDescription("", "#1962DB", 3, descriptions);

        ActionCallback<Object> userAgreementAction = new ActionCallback<Object>() {
            @Override
            public Object invoke() {
                Bundle bundle = new Bundle();
                bundle.putString("x5_jump_title", descriptions.get(0));
                bundle.putString("x5_jump_url", "http://www.shop-portal.example/info/?footer=1&id=41&wap=1");
                NavigationUtils.navigateTo(UserLoginByPswActivity.this, 1, bundle);
                return null;
            }
        };

        ActionCallback<Object> privacyAction = new ActionCallback<Object>() {
            @Override
            public Object invoke() {
                Bundle bundle = new Bundle();
                bundle.putString("x5_jump_title", descriptions.get(1));
                bundle.putString("x5_jump_url", "http://www.shop-portal.example/info/?footer=1&id=210&wap=1");
                NavigationUtils.navigateTo(UserLoginByPswActivity.this, 1, bundle);
                return null;
            }
        };

        // Added in the same order as descriptions, agreement first.
        ArrayList<ActionCallback<?>> actionCallbackList = new ArrayList<>();
        actionCallbackList.add(userAgreementAction);
        actionCallbackList.add(privacyAction);
        dialog.setTextSpanCallbacks(actionCallbackList);

        // Confirming counts as consent: it ticks the box and sends the same presenter call as
        // login(), so the user does not need to tap the button again.
        dialog.setConfirmListener(new ActionCallback<kotlin.Unit>() {
            @Override
            public Unit invoke() {
                //重新点击登录操作
                cbAgreement.setChecked(true);
                phone = stripWhitespace(userLoginByPswEdTelPhone.getText().toString());
                password = userLoginByPswEdPwd.getText().toString();
                getPresenter().login(getApplicationContext(), phone, password, "", false);
                dialog.dismiss();
                return null;
            }
        });

        dialog.show(getSupportFragmentManager(), "NormalHintDialog");
    }

    /**
     * Runs the checks in order and stops at the first failure. A bad phone or a bad password shows
     * a toast, and missing consent opens the dialog instead. Only when all three pass are phone
     * and password captured and sent to the presenter.
     */
    private void login() {
        if (!isPhoneValid()) {
            ToastUtils.show("请输入正确手机号");
            return;
        }

        if (!isPasswordValid()) {
            ToastUtils.show("请输入正确密码");
            return;
        }

        if (!cbAgreement.isChecked()) {
            showAgreementDialog();
            return;
        }

        phone = stripWhitespace(userLoginByPswEdTelPhone.getText().toString());
        password = userLoginByPswEdPwd.getText().toString();
        getPresenter().login(getApplicationContext(), phone, password, "", false);
    }

    @Override
    public void showTip(String tipText) {

    }

    @Override
    public void dismissTip() {

    }

    /**
     * Shows the spinner and blocks taps while the request is in flight. The button stays enabled,
     * so hideLoading needs only to restore clickable.
     */
    @Override
    public void showLoading(String loadingText) {
        userLoginByPswBtnLoading.setVisibility(View.VISIBLE);
        userLoginByPswBtnNextStep.setClickable(false);
    }

    /**
     * Builds a local account row from the profile plus the token that onLoginResult stored, so it
     * must run after that callback has set appToken.
     */
    public void saveAccount(UserInfoResponseEntity info) {
        UserAccount userAccount = new UserAccount();
        userAccount.setName(info.getNickname());
        userAccount.setPhone(info.getPhone());
        userAccount.setHeaderUrl(info.getHead_img());
        userAccount.setUserId(info.getId());
        userAccount.setToken(appToken);
        AppDatabase.INSTANCE.insertUserAccount(userAccount);
    }

    /**
     * A null result is ignored; a non-empty token means success, and anything else shows a failure
     * toast. On success, the token and cleaned phone go into the stored user before the profile
     * request, whose answer arrives in onUserInfoResult.
     */
    @Override
    public void onLoginResult(UserLoginEntity result) {
        if (result == null) {
            return;
        }
        // This local shadows the field; the explicit this.appToken assignment below is what makes
        // the token visible to saveAccount.
        String appToken = result.getAppToken();
        if (!TextUtils.isEmpty(appToken)) {
            KeyboardUtil.hideKeyboard(userLoginByPswEdTelPhone, 0);
            showToast("登录成功");

            UserBean u = UserManager.getInstance().getUserInfo(getApplicationContext());
            u.setPhone(phone);
            u.setToken(appToken);
            // If userinfo is absent, the saved user keeps whatever id it already had.
            if (result.getUserinfo() != null) {
                u.setUser_id(result.getUserinfo().getUserid());
            }
            this.appToken = appToken;
            UserManager.getInstance().saveUserInfo(u);
            getPresenter().requestUserInfo(getApplicationContext());
        } else {
            showToast("登录失败");
        }
    }

    /**
     * Both branches save the account row and the profile and post event code 30000; they differ
     * only in opening the main page versus calling finish. A null profile sends the user to the
     * login route and closes this screen.
     */
    @Override
    public void onUserInfoResult(UserInfoResponseEntity info) {
        if (info != null) {
            //是否可以登录后跳转
            if (canVerifyLogin) {
                saveAccount(info);
                UserManager.getInstance().saveUserInfo(getApplicationContext(), info);
                // onEventReceiveMsg below finishes this screen on code 30000, so in this branch it
                // is that handler, not an explicit finish, that closes the screen.
                EventBus.getDefault().post(new EventBusBean(30000));
                NavigationUtils.openMainPage(this, null);
            } else {
                saveAccount(info);
                UserManager.getInstance().saveUserInfo(getApplicationContext(), info);
                EventBus.getDefault().post(new EventBusBean(30000));
                finish();
            }
        } else {
            NavigationUtils.toLogin(UserLoginByPswActivity.this, null);
            finish();
        }
    }

    /**
     * Errors only restore the button; no message is shown here.
     */
    @Override
    public void onError(Throwable e) {
        hideLoading();
        dismissTip();
    }

    @Override
    public void hideLoading() {
        userLoginByPswBtnLoading.setVisibility(View.GONE);
        userLoginByPswBtnNextStep.setClickable(true);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Closes this screen when code 30000 arrives from any sender, including onUserInfoResult.
     * Other codes and null events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiveMsg(EventBusBean e) {
        if (e != null && e.getCode() == 30000) {
            finish();
        }
    }

    /**
     * Starts the phone verification screen with an intent built from the application context,
     * passing 3 and null.
     */
    @OnClick(R2.id.user_login_by_psw_tv_forget_psw)
    void onForgetPss() {
        startActivity(UserVerifyPhoneActivity.createIntent(getApplicationContext(), 3, null));
    }

    /**
     * Checked shows the password as plain text, and unchecked masks it. In both cases the cursor
     * is moved back to the end, because swapping the transformation method resets the selection.
     */
    @OnCheckedChanged(R2.id.user_login_by_psw_tg_psw)
    void pwdVisChanged(boolean checked) {
        if (checked) {
            userLoginByPswEdPwd.setTransformationMethod
                    (HideReturnsTransformationMethod.getInstance());
            String s = userLoginByPswEdPwd.getText().toString();
            userLoginByPswEdPwd.setSelection(s.length());
        } else {
            userLoginByPswEdPwd.setTransformationMethod
                    (PasswordTransformationMethod.getInstance());
            String s = userLoginByPswEdPwd.getText().toString();
            userLoginByPswEdPwd.setSelection(s.length());
        }
    }
}
