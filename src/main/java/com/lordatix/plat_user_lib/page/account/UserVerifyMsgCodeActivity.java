/*
 * Second step of a phone sign-in or password flow: it shows the number passed in, takes the SMS
 * code typed into the code view and hands it to the presenter, whose callbacks decide what
 * follows. The int type from the intent picks the branch: 0 logs in with the code, 3 checks it and
 * opens password setting, and 2 only shows a toast. After login the token is either kept as
 * temporary while a password is set, or stored and followed by a profile fetch, a local account
 * save and event 30000. Each resend needs a fresh slider token and waits for the presenter's
 * countdown.
 */
package com.lordatix.plat_user_lib.page.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.dialog.LoginSliderDialog;
import com.lordatix.basekit.dialog.SliderResultCallback;
import com.lordatix.basekit.entity.UserBean;
import com.lordatix.basekit.entity.UserInfoResponseEntity;
import com.lordatix.basekit.entity.UserLoginEntity;
import com.lordatix.basekit.mvp.BaseMvpActivity;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.common.database.AppDatabase;
import com.lordatix.common.database.table.UserAccount;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.R2;
import com.lordatix.plat_user_lib.page.account.presenter.UserVerifyMsgCodePresenter;
import com.lordatix.uikit.editext.VerificationCodeView;
import com.lordatix.uikit.qmuidialog.TipDialog;
import com.lordatix.uikit.topbar.QMUITopBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import constants.BundleKeys;
import contract.UserVerifyMsgCodeContract;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserVerifyMsgCodeActivity extends BaseMvpActivity<UserVerifyMsgCodePresenter> implements UserVerifyMsgCodeContract.View {


    @BindView(R2.id.top_bar)
    QMUITopBar topBar;
    @BindView(R2.id.user_verify_tv_remind)
    AppCompatTextView user_verify_tv_remind;
    @BindView(R2.id.user_verify_tv_phone)
    AppCompatTextView user_verify_tv_phone;
    @BindView(R2.id.user_verify_cv_verify_code)
    VerificationCodeView user_verify_cv_verify_code;
    @BindView(R2.id.user_verify_tv_re_get)
    AppCompatTextView user_verify_tv_re_get;
    /**
     * Created by the first showLoading or showLoadingDialog call and reused afterwards.
     */
    private TipDialog loadingDialog;

    private Bundle extraBundle;
    private String phone;
    /**
     * Flow selector read from the intent; it stays 0 when the extra is absent, and 0 selects the
     * code-login branch.
     */
    private int type = 0;
    /**
     * True when the caller's bundle sets FROM_SET_PWD; it skips the set-password detour after
     * login and sends the user to the main page once the profile is loaded.
     */
    private boolean fromSetPwd = false;
    /**
     * Filled by onLoginSuccess and later written into the local account row by saveUserAccount, so
     * the profile save depends on a login in this same instance.
     */
    private String appToken = "";
    /**
     * Captcha token from the slider dialog; it is set on success and cleared right after one send,
     * so each resend asks for a new slider pass.
     */
    private String sliderToken;
    private LoginSliderDialog sliderDialog;
    private String defaultText = "";

    /**
     * Builds the launch intent; readIntent looks only for the type, and in the bundle for the
     * phone under "bundle_key_phone" and the FROM_SET_PWD flag.
     */
    public static Intent createIntent(Context context, int type, Bundle args) {
        Intent intent = new Intent(context, UserVerifyMsgCodeActivity.class);
        intent.putExtra("intent_key_type", type);
        intent.putExtra("intent_key_bundle", args);
        return intent;
    }

    @Override
    protected UserVerifyMsgCodePresenter createPresenter() {
        return new UserVerifyMsgCodePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_account_verification_code;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState,
                         @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected boolean initEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        // Must run before initData, which reads phone to fill the label and to guard code
        // verification.
        readIntent(getIntent());
        topBar.addLeftImageButton(R.mipmap.icon_sign_back, R.id.qmui_topbar_item_left_menu1).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        topBar.setTitle("");
        initData();

    }

    /**
     * 读取传入的参数
     *
     * @param intent -
     */
    private void readIntent(Intent intent) {

        // Each extra is read only when present, so a missing type keeps 0 and a missing bundle
        // leaves phone null; code login, code check and resend then stop with the empty-phone
        // toast.
        if(null!=intent && intent.hasExtra("intent_key_type")){
            type = intent.getIntExtra("intent_key_type", 0);
        }

        if (null!=intent &&  intent.hasExtra("intent_key_bundle")) {
            extraBundle = intent.getBundleExtra("intent_key_bundle");

            if (null!=extraBundle){
                fromSetPwd = extraBundle.getBoolean(BundleKeys.FROM_SET_PWD, false);
            }
        }

        if (null!=extraBundle && null!=extraBundle.get("bundle_key_phone")){
            phone = extraBundle.getString("bundle_key_phone");
        }

    }

    private void initData() {
        // Resend starts disabled; when the presenter's countdown ends it calls onResendEnabled,
        // which restores colour, label and clickability.
        user_verify_tv_re_get.setEnabled(false);
        user_verify_tv_re_get.setClickable(false);
        initListeners();
        if (!TextUtils.isEmpty(phone)) {
            // The label is the roaming prefix string, a space, then the raw number.
            user_verify_tv_phone.setText(getApplicationContext().getResources().getString(R.string.user_global_roaming_china) + " " +
                    phone);
        }
        getPresenter().startCountdown();


    }

    private void initListeners() {
        user_verify_cv_verify_code.setVerifyCodeListener(new VerificationCodeView.VerifyCodeListener() {
            @Override
            public void onCodeFull() {

                // Runs once the code view reports a full code; the type decides which presenter
                // call receives it. Cases 0 and 3 need a phone, and any type other than 0, 2 and 3
                // only toasts that the type is missing.
                switch (type) {
                    case 0:
                        if (TextUtils.isEmpty(phone)) {
                            showToast("传递手机号为空");
                            return;
                        }
                        getPresenter()
                            .verifyMsgCode(getApplicationContext(), phone, user_verify_cv_verify_code.getContent(), "");
                        break;
                    case 2:
                        showToast("修改密码验证");
                        break;
                    case 3:
                        if (TextUtils.isEmpty(phone)) {
                            showToast("传递手机号为空");
                            return;
                        }
                        // Success comes back through onCodeVerified, which forwards phone and code
                        // to the password screen.
                        getPresenter().checkPhoneCode(getApplicationContext(), phone, user_verify_cv_verify_code.getContent());
                        break;
                    default:
                        showToast("验证类型为空");
                        break;
                }

            }

            @Override
            public void onCodeChanged() {

            }
        });
        user_verify_tv_re_get.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                sendCode();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void sendCode(){
        if (TextUtils.isEmpty(phone)) {
            showToast("传递手机号为空");
            return;
        }
        // Without a token the slider dialog is shown first; its onSuccess stores the token and
        // calls sendCode again, which then takes the else branch. A new dialog is built on each
        // pass.
        if (TextUtils.isEmpty(sliderToken)) {
            sliderDialog = LoginSliderDialog.newInstance(
                "https://captcha.example/#/slider?scene_id=YOUR_SCENE_ID&prefix=YOUR_PREFIX", new SliderResultCallback() {
                @Override
                public void onFailure(String message) {
                    showToast(message);
                }

                @Override
                public void onSuccess(String token) {
                    sliderToken = token;
                    sendCode();
                }
            });
            sliderDialog.show(getSupportFragmentManager(), "LoginSliderDialog");

        } else {
            getPresenter().sendVerifyCode(getApplicationContext(), type, phone, sliderToken);
            // Clearing after one use makes the next resend go through the slider again.
            sliderToken = "";
        }
    }

    @Override
    public void showLoading(String message) {
        // Any open dialog is dismissed before showing, so repeated calls reuse one dialog; the
        // message argument is not displayed.
        dismissLoading();
        if (loadingDialog == null) {
            loadingDialog = new TipDialog.Builder(this).setIconType(1).create();
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onCountdownTick(int tick) {
        // The tick is passed as a string into the format resource; for example, tick 45 fills its
        // placeholder with "45".
        user_verify_tv_re_get.setText(String.format(getResources().getString(R.string.user_verify_code_re_get_format), tick+""));
    }

    @Override
    public void onLoginSuccess(UserLoginEntity loginEntity) {
        if (null == loginEntity) {
            return;
        }
        // An empty token counts as a failed login even though the presenter reported success.
        this.appToken = loginEntity.getAppToken();
        if (!TextUtils.isEmpty(this.appToken)) {
            // The set-password detour runs only when the server flag equals "1" and the user did
            // not come from password setting. The token is saved as a temporary one rather than as
            // the login token, and no profile fetch follows.
            if (!fromSetPwd && !TextUtils.isEmpty(loginEntity.getNeed_set_pwd()) &&
                    TextUtils.equals(loginEntity.getNeed_set_pwd(), "1")) {
                //如果需要设置密码
                UserBean userBean = UserManager.getInstance().getUserInfo(getApplicationContext());
                userBean.setTempToken(appToken);
                if(null!=loginEntity.getUserinfo()){
                    userBean.setUser_id(loginEntity.getUserinfo().getUserid());
                }
                UserManager.getInstance().saveUserInfo(userBean);
                startActivity(UserSetPswActivity.createIntent(getApplicationContext(), 1, null));
            } else {
                showToast("登录成功");
                // Normal path: store the token as the login token, then fetch the profile;
                // onUserInfoLoaded completes the sign-in.
                UserBean userBean = UserManager.getInstance().getUserInfo(getApplicationContext());
                userBean.setToken(this.appToken);
                if(null!=loginEntity.getUserinfo()){
                    userBean.setUser_id(loginEntity.getUserinfo().getUserid());
                }
                UserManager.getInstance().saveUserInfo(userBean);
                getPresenter().fetchUserInfo(getApplicationContext());
            }
        } else {
            showToast("登录失败");
        }
    }

    @Override
    public void showLoadingDialog(String tips) {
        // Behaves like showLoading and reuses the single dialog.
        dismissLoading();
        if (loadingDialog == null) {
            loadingDialog = new TipDialog.Builder(this).setIconType(1).create();
        }
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Only closes the loading dialog; no error text is shown here.
        hideLoading();
    }

    @Override
    public void onResendEnabled() {
        setResendEnabled(true);
    }

    @Override
    public void onResendDisabled() {
        setResendEnabled(false);
    }

    /**
     * Enabling also resets the label to the plain resend text, replacing the countdown text
     * written by onCountdownTick; disabling only dims and blocks the link.
     */
    private void setResendEnabled(boolean enabled) {
        if (enabled) {
            user_verify_tv_re_get.setTextColor(getResources().getColor(R.color.t_1));
            user_verify_tv_re_get.setText(getResources().getString(R.string.user_verify_code_re_get));
            user_verify_tv_re_get.setClickable(true);
            user_verify_tv_re_get.setEnabled(true);
        } else {
            user_verify_tv_re_get.setClickable(false);
            user_verify_tv_re_get.setEnabled(false);
            user_verify_tv_re_get.setTextColor(getResources().getColor(R.color.t_1_40));
        }
    }

    @Override
    public void onUserInfoLoaded(UserInfoResponseEntity userInfo) {

        if (null!=userInfo){
            //保存用户信息
            if (!fromSetPwd) {
                UserManager.getInstance().saveUserInfo(getApplicationContext(), userInfo);
                EventBus.getDefault().post(new EventBusBean(30000));
                saveUserAccount(userInfo);
                finish();
            } else {
                UserManager.getInstance().saveUserInfo(getApplicationContext(), userInfo);
                EventBus.getDefault().post(new EventBusBean(30000));
                saveUserAccount(userInfo);
                NavigationUtils.openMainPage(this, null);
            }
        }else{
            // A null profile still closes the screen, and the token saved in onLoginSuccess stays
            // in place.
            finish();
        }

    }

    @Override
    public void onCodeVerified(String code) {
        // Takes the code from the code view rather than the callback's argument and sends it with
        // the phone to the password screen in mode 3.
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_phone", phone);
        bundle.putString("bundle_key_code", user_verify_cv_verify_code.getContent());
        startActivity(UserSetPswActivity.createIntent(getApplicationContext(), 3, bundle));
    }

    @Override
    public void onSliderVerify(boolean fail, boolean retry) {
        // retry reloads the slider page and fail closes it; both can apply in one call, and
        // nothing happens if no dialog was opened.
        if (sliderDialog != null) {
            if (retry) {
                sliderDialog.reloadWebView();
            }
            if (fail) {
                sliderDialog.dismiss();
            }
        }
    }

    @Override
    public void onSliderError(String msg) {
        // Closes the slider and shows the message only when it is non-empty.
        if (sliderDialog != null) {
            sliderDialog.dismiss();
        }
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    /**
     * EventBus接收广播
     *
     * @param event bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiveMsg(EventBusBean event) {
        // Any code other than 30000 is ignored.
        if (null == event) {
            return;
        }
        switch (event.getCode()) {
            case 30000:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 记录到数据库中去
     */
    public void saveUserAccount(UserInfoResponseEntity userInfoResponseEntity){
        // Builds a local account row from the profile plus the appToken saved at login, then
        // inserts it through the shared database instance.
        UserAccount userAccount = new UserAccount();
        userAccount.setName(userInfoResponseEntity.getNickname());
        userAccount.setPhone(userInfoResponseEntity.getPhone());
        userAccount.setHeaderUrl(userInfoResponseEntity.getHead_img());
        userAccount.setUserId(userInfoResponseEntity.getId());
        userAccount.setToken(appToken);
        AppDatabase.INSTANCE.insertUserAccount(userAccount);
    }
}
