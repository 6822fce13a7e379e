/*
 * Runs a one-tap phone login. On every resume it creates a UMVerify helper with a token listener,
 * builds the login page configuration and requests a login token with a 5000 ms timeout. A success
 * code passes the token to the presenter's oneKeyLogin. The view callbacks onUserLogin and
 * onLoginSuccess then store the app token, save user info, write a UserAccount row to AppDatabase
 * and post an EventBusBean with code 30000. Failure codes close the page, open the regular login
 * screen or show a filtered toast. fromIndex, read from the launching intent, decides whether
 * success opens the main page or just finishes.
 */
package com.lordatix.plat_user_lib.page.onekeylogin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.entity.UserBean;
import com.lordatix.basekit.entity.UserInfoResponseEntity;
import com.lordatix.basekit.entity.UserLoginEntity;
import com.lordatix.basekit.mvp.BaseMvpActivity;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.common.database.AppDatabase;
import com.lordatix.common.database.table.UserAccount;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.page.onekeylogin.config.OneKeyLoginConfig;
import com.lordatix.plat_user_lib.page.onekeylogin.config.OneKeyLoginConfigFactory;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 一键登录
 */
@Route(path = "/user/oneKeyLogin")
public class UserLoginByUmVerifyActivity extends BaseMvpActivity<UserLoginPresenter> implements LoginContract.LoginView {

    private UMVerifyHelper umVerifyHelper;
    /**
     * Created in initUmVerify and passed to getInstance again in requestLoginToken, so
     * initUmVerify has to run first.
     */
    private UMTokenResultListener tokenResultListener;
    private OneKeyLoginConfig oneKeyLoginConfig;

    /**
     * Set only from the launching bundle; it stays false when no bundle is passed.
     */
    private boolean fromIndex = false;
    /**
     * App token taken from onUserLogin and later copied into the UserAccount row by
     * saveUserAccount. It stays empty until a login returns a token.
     */
    private String appToken = "";
    private String loginMessage = "";

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showToast(String msg) {
        // Null or empty messages are ignored. The application context is used so the toast is not
        // tied to this activity.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

        // Shows the fixed failure toast and hides the loading state of the UMVerify page so the
        // user can try again.
        hideLoading();
        showToast("\u767b\u5f55\u5931\u8d25");
        umVerifyHelper.hideLoginLoading();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_account_login_by_um_verify;
    }

    @Override
    protected UserLoginPresenter createPresenter() {
        return new UserLoginPresenter();
    }

    @Override
    protected void initView() {
        parseIntentExtras(getIntent());
    }

    /**
     * 解析页面传参
     */
    private void parseIntentExtras(Intent intent) {
        Bundle bundle = intent.getBundleExtra(constants.BundleKeys.EXTRA_BUNDLE);
        if (null != bundle) {
            fromIndex = bundle.getBoolean(constants.BundleKeys.EXTRA_FROM_INDEX, false);
        }
    }

    @Override
    protected boolean initEventBus() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // umVerifyHelper is still null if the activity is destroyed before its first resume, hence
        // the check.
        if (null != umVerifyHelper) {
            umVerifyHelper.quitLoginPage();
        }

        //广播登录状态事件
        EventBus.getDefault().post(new EventBusBean(30000));
    }

    private void initUmVerify() {
        tokenResultListener = new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                try {
                    UMTokenRet umToken = UMTokenRet.fromJson(s);
                    "600001".equals(umToken.getCode());
                    // Only code 600000 continues to the server login. Any other code arriving here
                    // is dropped, and JSON that cannot be parsed is caught below and only printed.
                    if (("600000").equals(umToken.getCode())) {
                        //获取token成功

                        //获取成功后调用登录接口
                        getPresenter().oneKeyLogin(UserLoginByUmVerifyActivity.this.getApplicationContext(), umToken.getToken());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {

                try {
                    // Loading is hidden first, so every failure path, including those that finish
                    // or navigate away, leaves the page usable.
                    umVerifyHelper.hideLoginLoading();
                    UMTokenRet umToken = UMTokenRet.fromJson(s);
                    if (("700000").equals(umToken.getCode())) {
                        //点击返回按钮
                        finish();
                    } else if (("700001").equals(umToken.getCode())) {
                        //点击切换按钮

                        NavigationUtils.toLogin(UserLoginByUmVerifyActivity.this, null);

                    } else {
                        //其他失败码，过滤后提示

                        int code = Integer.parseInt(umToken.getCode());
                        // Other codes are parsed as integers and shown only when strictly between
                        // 600001 and 700000 and not 600026. For example, 600011 with message m
                        // shows 600011-m, while 600026 or 800000 stay silent. A non-numeric code
                        // throws NumberFormatException, which the catch prints.
                        if (code > 600001 && code < 700000 && code != 600026) {
                            String mes = umToken.getCode() + (TextUtils.isEmpty(umToken.getMsg()) ? "" : ("-" + umToken.getMsg()));
                            showToast(mes);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // Binds the helper to this activity and the listener just built, then sets its SDK info
        // string.
        umVerifyHelper = UMVerifyHelper.getInstance(this, tokenResultListener);
        umVerifyHelper.setAuthSDKInfo("YOUR_UMVERIFY_AUTH_SDK_INFO");
    }

    private void requestLoginToken() {
        umVerifyHelper = UMVerifyHelper.getInstance(this, tokenResultListener);
        // The factory builds the page configuration from the helper, and init is called before
        // getLoginToken opens the page.
        oneKeyLoginConfig = OneKeyLoginConfigFactory.create(this, umVerifyHelper);
        oneKeyLoginConfig.init();
        //拉起授权页获取token，超时5000毫秒
        umVerifyHelper.getLoginToken(this, 5000);
    }

    @Override
    public void onUserLogin(UserLoginEntity userLoginEntity) {
        // A null entity or an empty app token counts as a failed login.
        if (null != userLoginEntity && !TextUtils.isEmpty(userLoginEntity.getAppToken())) {
            //登录成功，获取用户信息
            UserBean user = UserManager.getInstance().getUserInfo(getApplicationContext());
            // Updates the cached UserBean with the new token and, when userinfo is present, the
            // user id. It then saves the bean before asking the presenter for the full profile.
            user.setToken(userLoginEntity.getAppToken());
            if (userLoginEntity.getUserinfo() != null) {
                user.setUser_id(userLoginEntity.getUserinfo().getUserid());
            }
            // saveUserAccount reads appToken when the profile arrives, so it must be set here
            // first.
            appToken = userLoginEntity.getAppToken();
            UserManager.getInstance().saveUserInfo(user);
            getPresenter().getUserInfo(getApplicationContext());
        } else {
            showToast("\u767b\u5f55\u5931\u8d25");
            umVerifyHelper.hideLoginLoading();
        }
    }

    /**
     * 监听用户登录状态改变EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiveMsg(EventBusBean msg) {
        if (msg == null) {
            return;
        }

        // Only code 30000 is handled, and the page closes only when UserManager reports a
        // logged-in user. A 30000 event after a failed or cancelled login therefore leaves it
        // open.
        if (msg.getCode() == 30000) {
            if (UserManager.getInstance().isLogin()) {
                finish();
                return;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both steps run on every resume, so each return to the page builds a new listener and
        // config and requests a fresh token. oneKeyLoginConfig.onResume depends on the config that
        // requestLoginToken just created.
        initUmVerify();
        requestLoginToken();
        oneKeyLoginConfig.onResume();
    }

    @Override
    public void onLoginSuccess(UserInfoResponseEntity responseEntity) {
        // Loading is hidden even when the profile is null.
        umVerifyHelper.hideLoginLoading();
        if (null != responseEntity) {
            // With fromIndex the activity opens the main page without calling finish; otherwise it
            // finishes itself. Both paths save user info, store the account and post code 30000,
            // but the database write and quitLoginPage happen in a different order.
            if (fromIndex) {
                UserManager.getInstance().saveUserInfo(getApplicationContext(), responseEntity);
                showToast("\u767b\u5f55\u6210\u529f");
                umVerifyHelper.quitLoginPage();
                //广播登录状态事件
                EventBus.getDefault().post(new EventBusBean(30000));

                //存数据库
                saveUserAccount(responseEntity);

                NavigationUtils.openMainPage(this, null);
            } else {
                //保存用户信息
                UserManager.getInstance().saveUserInfo(getApplicationContext(), responseEntity);
                showToast("\u767b\u5f55\u6210\u529f");
                //存数据库
                saveUserAccount(responseEntity);

                umVerifyHelper.quitLoginPage();
                //广播登录状态事件
                EventBus.getDefault().post(new EventBusBean(30000));
                finish();
            }
        } else {
            showToast("\u767b\u5f55\u5931\u8d25");
        }
    }

    /**
     * Copies the nickname, phone, avatar URL and id from the profile. The token comes from
     * appToken, set in onUserLogin, not from the profile, and an empty appToken is stored as it
     * is.
     */
    public void saveUserAccount(UserInfoResponseEntity user) {
        UserAccount userAccount = new UserAccount();
        userAccount.setName(user.getNickname());
        userAccount.setPhone(user.getPhone());
        String uhead = user.getHead_img();
        userAccount.setHeaderUrl(uhead);

        userAccount.setUserId(user.getId());
        userAccount.setToken(appToken);
        AppDatabase.INSTANCE.insertUserAccount(userAccount);
    }
}
