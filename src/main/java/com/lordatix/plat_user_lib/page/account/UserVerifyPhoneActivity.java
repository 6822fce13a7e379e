/*
 * First step of the phone verification flow: the user enters a number, a slider captcha supplies a
 * token, and the presenter sends an SMS code. The next button is enabled only while the stripped
 * input is eleven characters long, and each text change also recolours a status line. When the
 * presenter reports the code was sent, the stripped number and the flow type go to the code entry
 * screen. This screen finishes when event 30000 arrives, which the code screen posts after a
 * completed sign-in.
 */
package com.lordatix.plat_user_lib.page.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.dialog.LoginSliderDialog;
import com.lordatix.basekit.dialog.SliderResultCallback;
import com.lordatix.basekit.mvp.BaseMvpActivity;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.R2;
import com.lordatix.plat_user_lib.page.account.presenter.UserVerifyPhonePresenter;
import com.lordatix.uikit.LoadingView;
import com.lordatix.uikit.editext.PhoneEditText;
import com.lordatix.uikit.topbar.QMUITopBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import contract.UserVerifyPhoneContract;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserVerifyPhoneActivity extends BaseMvpActivity<UserVerifyPhonePresenter> implements UserVerifyPhoneContract.View {

    @BindView(R2.id.top_bar)
    QMUITopBar topBar;
    @BindView(R2.id.user_account_verify_phone_tv_phone)
    AppCompatTextView user_account_verify_phone_tv_phone;
    @BindView(R2.id.user_account_verify_phone_ed_tel_phone)
    PhoneEditText user_account_verify_phone_ed_tel_phone;
    @BindView(R2.id.user_account_verify_phone_v_phone_status)
    View user_account_verify_phone_v_phone_status;
    @BindView(R2.id.user_account_verify_phone_btn_next_step)
    LinearLayout user_account_verify_phone_btn_next_step;
    @BindView(R2.id.user_account_verify_phone_btn_loading)
    LoadingView user_account_verify_phone_btn_loading;
    @BindView(R2.id.user_account_verify_phone_next_step)
    AppCompatTextView user_account_verify_phone_next_step;
    private Bundle extraBundle;
    private String phone;
    /**
     * Flow type from the intent, defaulting to 0; it sets the heading for 2 and 3 and is passed to
     * both the presenter and the next screen.
     */
    private int type = 0;
    /**
     * Slider captcha token; the dialog's success callback sets it, and it is cleared after one
     * send.
     */
    private String sliderToken;
    /**
     * Created on first need and reused for later attempts and for dismissal in onCodeSent and
     * onSliderVerify.
     */
    private LoginSliderDialog sliderDialog;

    public static Intent createIntent(Context context, int type, Bundle args) {
        Intent intent = new Intent(context, UserVerifyPhoneActivity.class);
        intent.putExtra("intent_key_type", type);
        intent.putExtra("intent_key_bundle", args);
        return intent;
    }

    @Override
    protected UserVerifyPhonePresenter createPresenter() {
        return new UserVerifyPhonePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_account_verify_phone;
    }

    @Override
    protected boolean initEventBus() {
        return true;
    }

    @Override
    protected void initView() {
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
        initUi();
    }

    private void readIntent(Intent intent) {

        if (null != intent && intent.hasExtra("intent_key_type")) {
            type = intent.getIntExtra("intent_key_type", 0);
        }

        if (null != intent && intent.hasExtra("intent_key_bundle")) {
            extraBundle = intent.getBundleExtra("intent_key_bundle");
        }

        if (null != extraBundle && null != extraBundle.get("bundle_key_phone")) {
            phone = extraBundle.getString("bundle_key_phone");
        }

    }

    private void initUi() {
        // Types 2 and 3 replace the heading with their own string; other types keep the layout's
        // text.
        switch (type) {
            case 2:
                user_account_verify_phone_tv_phone.setText(getApplicationContext().getResources().getString(R.string.user_login_pass_change));
                break;
            case 3:
                user_account_verify_phone_tv_phone.setText(getApplicationContext().getResources().getString(R.string.user_login_pass_find));
                break;
            default:
                break;
        }

        user_account_verify_phone_btn_loading.setVisibility(View.GONE);
        // Next stays disabled until the text watcher finds a valid number.
        user_account_verify_phone_btn_next_step.setEnabled(false);
        user_account_verify_phone_btn_next_step.setClickable(false);
        addListeners();

        // Setting the prefilled number after addListeners fires the watcher, so a valid passed-in
        // phone enables Next right away.
        if (!TextUtils.isEmpty(phone)) {
            user_account_verify_phone_ed_tel_phone.setText(phone);
        }
    }

    private void addListeners() {
        user_account_verify_phone_ed_tel_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton();
            }
        });

        user_account_verify_phone_btn_next_step.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onNextClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    private void onNextClick() {
        // Checks the number again before the captcha, which also refreshes the status colour.
        if (!isPhoneValid()) {
            ToastUtils.show("请输入正确手机号");
            return;
        }

        // Without a token the slider is shown; its onSuccess stores the token and re-enters this
        // method, which then sends the code.
        if (TextUtils.isEmpty(sliderToken)) {
            if (sliderDialog == null) {
                sliderDialog = LoginSliderDialog.newInstance(
                        "https://captcha.example/#/slider?scene_id=YOUR_SCENE_ID&prefix=YOUR_PREFIX", new SliderResultCallback() {
                            @Override
                            public void onFailure(String message) {
                                showToast(message);
                            }

                            @Override
                            public void onSuccess(String token) {
                                sliderToken = token;
                                onNextClick();
                            }
                        });
            }
            sliderDialog.show(getSupportFragmentManager(), "LoginSliderDialog");
        } else {
            // The number is stored stripped so onCodeSent forwards exactly what was sent; for
            // example, "123 4567 8901" becomes "12345678901".
            formattedPhone = stripWhitespace(user_account_verify_phone_ed_tel_phone.getText().toString());
            getPresenter().sendSmsCode(getApplicationContext(), type, formattedPhone, sliderToken);
            // Cleared so a second tap needs another slider pass.
            sliderToken = "";
        }
    }

    private boolean isPhoneValid() {
        String phone = stripWhitespace(user_account_verify_phone_ed_tel_phone.getText().toString());
        // The only rule is length after stripping: eleven characters pass, with no digit or prefix
        // check.
        boolean isChina = phone.length() == 11;
        boolean available = isChina;

        //颜色设置
        if (TextUtils.isEmpty(phone)) {
            user_account_verify_phone_v_phone_status
                    .setBackgroundColor(getApplicationContext().getResources().getColor(R.color.l_2));
        } else {
            user_account_verify_phone_v_phone_status.setBackgroundColor(
                    getApplicationContext().getResources().getColor(available ? R.color.l_2 : R.color.l_9));
        }

        return available;
    }

    private String stripWhitespace(String string) {
        // Null gives an empty string. Because \s* can match empty spans, which are replaced with
        // nothing, the net effect is removing every whitespace character; the tab, CR and LF
        // alternatives are already covered by \s.
        return string != null ? Pattern.compile("\\s*|\t|\r|\n").matcher(string).replaceAll("") : "";
    }

    private void updateNextButton() {
        // Called after every edit, so the button state follows the current text.
        boolean enabled = isPhoneValid();
        user_account_verify_phone_btn_next_step.setEnabled(enabled);
        user_account_verify_phone_btn_next_step.setClickable(enabled);
    }
    /**
     * Set in onNextClick just before sending and read by onCodeSent.
     */
    private String formattedPhone;
    @Override
    public void showLoading(String msg) {
        // Loading toggles only clickability and leaves the enabled state set by updateNextButton
        // untouched.
        user_account_verify_phone_btn_loading.setVisibility(View.VISIBLE);
        user_account_verify_phone_btn_next_step.setClickable(false);
    }

    @Override
    public void hideLoading() {
        user_account_verify_phone_btn_loading.setVisibility(View.GONE);
        user_account_verify_phone_btn_next_step.setClickable(true);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onError(Throwable e) {
        // Errors only stop the loading indicator; no message is shown here.
        hideLoading();
    }

    @Override
    public void onCodeSent(String msg) {
        // Closes the slider and shows any server message, then opens the code screen with the same
        // type and the number used for sending.
        if (sliderDialog != null) {
            sliderDialog.dismiss();
        }
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_phone", this.formattedPhone);
        startActivity(
                UserVerifyMsgCodeActivity.createIntent(getApplicationContext().getApplicationContext(), type, bundle));
    }

    @Override
    public void onSliderVerify(boolean fail, boolean retry) {
        // retry reloads the slider page and fail closes it; both can happen in one call.
        if (sliderDialog != null) {
            if (retry) {
                sliderDialog.reloadWebView();
            }
            if (fail) {
                sliderDialog.dismiss();
            }
        }
    }

    /**
     * EventBus接收广播
     *
     * @param event bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiveMsg(EventBusBean event) {
        // Only event 30000 is handled; it closes this screen once the code screen has finished
        // sign-in.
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
}
