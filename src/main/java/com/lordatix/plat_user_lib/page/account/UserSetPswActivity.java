/*
 * Lets a user pick a password, either to finish registration or to reset it, and checks both
 * entries before sending the repeated entry to the presenter. createIntent packs the flow type and
 * a bundle, and initView reads them before setupViews, which needs the type to decide whether to
 * show the reminder. Each edit in either field reruns the length checks, which recolor the status
 * bars and enable or disable the next button; submit repeats those checks and adds the match test.
 * Presenter results come back through the view methods: a reset shows a dialog that DismissHandler
 * closes after three seconds, and a registration swaps tokens, then loads user info before
 * leaving.
 */
package com.lordatix.plat_user_lib.page.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.entity.UserBean;
import com.lordatix.basekit.entity.UserInfoResponseEntity;
import com.lordatix.basekit.mvp.BaseMvpActivity;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.R2;
import com.lordatix.plat_user_lib.page.account.presenter.UserSetPswPresenter;
import com.lordatix.plat_user_lib.page.personal.UserHighCActivity;
import com.lordatix.uikit.LoadingView;
import com.lordatix.uikit.qmuidialog.TipDialog;
import com.lordatix.uikit.topbar.QMUITopBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import contract.IUserAccountSetPswContract;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserSetPswActivity extends BaseMvpActivity<UserSetPswPresenter> implements IUserAccountSetPswContract.IView {

    @BindView(R2.id.top_bar)
    QMUITopBar topBar;

    @BindView(R2.id.tv_set_psw)
    AppCompatTextView tv_set_psw;

    @BindView(R2.id.user_set_psw_remind)
    LinearLayout user_set_psw_remind;

    @BindView(R2.id.user_set_psw_ed_pwd)
    AppCompatEditText user_set_psw_ed_pwd;

    @BindView(R2.id.user_set_psw_v_psw_status)
    View user_set_psw_v_psw_status;

    @BindView(R2.id.user_set_psw_ed_pwd_repeat)
    AppCompatEditText user_set_psw_ed_pwd_repeat;

    @BindView(R2.id.user_set_psw_v_psw_repeat_status)
    View user_set_psw_v_psw_repeat_status;

    @BindView(R2.id.user_set_psw_btn_next_step)
    LinearLayout user_set_psw_btn_next_step;

    @BindView(R2.id.user_tv_set_psw_btn_loading)
    LoadingView user_tv_set_psw_btn_loading;

    @BindView(R2.id.user_tv_set_psw_next_step)
    AppCompatTextView user_tv_set_psw_next_step;

    /**
     * phone and code come only from the intent bundle and are passed only to register; password
     * and passwordRepeat are copied from the fields at submit time.
     */
    private String phone, code, password, passwordRepeat;
    private Bundle extras;

    /**
     * Created with the activity, so a reset message still pending when the screen closes finds
     * only a weak reference.
     */
    private final DismissHandler handler = new DismissHandler(this);
    /**
     * Public so DismissHandler can reach it; it is set only by showResetDialog, and while it is
     * null the delayed message does nothing.
     */
    public TipDialog dialog;

    /**
     * Stays 0 when the intent has no type; submit handles 1 as a reset and 3 as a registration,
     * and rejects any other value with a toast.
     */
    private int type = 0;

    /**
     * The keys written here must match the ones readIntentExtras reads; extras may be null, which
     * leaves phone and code unset.
     */
    public static Intent createIntent(Context context, int type, Bundle extras) {
        Intent i = new Intent(context, UserSetPswActivity.class);
        i.putExtra("intent_key_type", type);
        i.putExtra("intent_key_bundle", extras);
        return i;
    }

    /**
     * Each value is taken only when its key is present, so a missing bundle or key leaves phone or
     * code null, and register would then receive null.
     */
    private void readIntentExtras(Intent intent) {
        if (intent != null && intent.hasExtra("intent_key_type"))
            type = intent.getIntExtra("intent_key_type", 0);
        if (intent != null && intent.hasExtra("intent_key_bundle")) {
            extras = intent.getBundleExtra("intent_key_bundle");
        }
        if (extras != null && extras.get("bundle_key_phone") != null)
            phone = extras.getString("bundle_key_phone");
        if (extras != null && extras.get("bundle_key_code") != null)
            code = extras.getString("bundle_key_code");
    }

    /**
     * The next button starts disabled and unclickable until both fields reach a valid length, and
     * the loading spinner starts hidden.
     */
    private void setupViews() {
        user_tv_set_psw_btn_loading.setVisibility(View.GONE);
        user_set_psw_btn_next_step.setEnabled(false);
        user_set_psw_btn_next_step.setClickable(false);
        bindListeners();

        // Only the reset flow shows the reminder block; other types leave it with its layout
        // visibility.
        if (type == 1) {
            user_set_psw_remind.setVisibility(View.VISIBLE);
        }
    }

    private void bindListeners() {

        user_set_psw_ed_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rechecking after every edit keeps the button state and the status bar colors in
                // step with the field contents.
                updateNextButton();
            }
        });

        user_set_psw_ed_pwd_repeat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton();
            }
        });

        user_set_psw_btn_next_step.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // submit checks everything again, because the button state only reflects length
                // and not whether the two entries match.
                submit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The checks run in order (first length, repeat length, then match), and the first failure
     * shows a toast and stops; "密码格式错误" covers both length cases and "两次密码不一致" the mismatch.
     */
    private void submit() {
        if (!isPasswordValid()) {
            ToastUtils.show("密码格式错误");
            return;
        }

        if (!isRepeatLengthValid()) {
            ToastUtils.show("密码格式错误");
            return;
        }

        if (!isPasswordMatch()) {
            ToastUtils.show("两次密码不一致");
            return;
        }

        password = user_set_psw_ed_pwd.getText().toString();
        passwordRepeat = user_set_psw_ed_pwd_repeat.getText().toString();

        // Sending passwordRepeat is the same as sending password, since the match check has
        // already passed.
        switch (type) {
            case 3:
                getPresenter().register(getApplicationContext(), phone, code, passwordRepeat);
                break;
            case 1:
                getPresenter().resetPassword(getApplicationContext(), passwordRepeat);
                break;
            // Reached when no type was passed (type 0), so nothing is sent.
            default:
                ToastUtils.show("无对应类型");
                break;
        }

    }

    /**
     * A length counts as valid from 8 to 16 characters inclusive; for example 7 characters returns
     * false and turns the bar to l_9, while an empty field returns false but keeps the neutral
     * l_2.
     */
    private boolean isRepeatLengthValid() {
        String repeat = user_set_psw_ed_pwd_repeat.getText().toString();
        boolean validLength = repeat.length() >= 8 && repeat.length() <= 16;
        if (TextUtils.isEmpty(repeat)) {
            user_set_psw_v_psw_repeat_status.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.l_2));
        } else
            user_set_psw_v_psw_repeat_status.setBackgroundColor(getApplicationContext().getResources().getColor(validLength ? R.color.l_2 : R.color.l_9));
        return validLength;
    }


    /**
     * Returns false without recoloring the repeat bar when the first password fails its length
     * check; calling isPasswordValid here also refreshes the first bar's color.
     */
    private boolean isPasswordMatch() {
        String repeat = user_set_psw_ed_pwd_repeat.getText().toString();
        String password = user_set_psw_ed_pwd.getText().toString();
        if (isPasswordValid()) {
            boolean match = TextUtils.equals(password, repeat);
            if (TextUtils.isEmpty(repeat))
                user_set_psw_v_psw_repeat_status.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.l_2));
            else
                user_set_psw_v_psw_repeat_status.setBackgroundColor(getApplicationContext().getResources().getColor(match ? R.color.l_2 : R.color.l_9));
            return match;
        } else
            return false;
    }

    /**
     * Same 8 to 16 rule as the repeat field: 16 characters passes and stays l_2, 17 fails and
     * shows l_9.
     */
    private boolean isPasswordValid() {
        String password = user_set_psw_ed_pwd.getText().toString();
        boolean validLength = password.length() >= 8 && password.length() <= 16;
        if (TextUtils.isEmpty(password))
            user_set_psw_v_psw_status.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.l_2));
        else
            user_set_psw_v_psw_status.setBackgroundColor(getApplicationContext().getResources().getColor(validLength ? R.color.l_2 : R.color.l_9));
        return validLength;
    }

    private String removeWhitespace(String input) {
        String dest = "";
        if (input != null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(input);
            dest = m.replaceAll("");
        }
        return dest;
    }

    /**
     * Only lengths gate the button, so two valid but different entries still enable it and submit
     * reports the mismatch.
     */
    private void updateNextButton() {
        boolean isEnable = isPasswordValid() && isRepeatLengthValid();
        user_set_psw_btn_next_step.setEnabled(isEnable);
        user_set_psw_btn_next_step.setClickable(isEnable);
    }

    /**
     * Switching the transformation method shows or masks the text; the selection is then set to
     * the text length so the cursor stays at the end.
     */
    @OnCheckedChanged(R2.id.user_set_psw_tg_psw)
    void pwdVisChanged(boolean checked) {
        if (checked) {
            user_set_psw_ed_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            Editable etable = user_set_psw_ed_pwd.getText();
            user_set_psw_ed_pwd.setSelection(etable.toString().length());
        } else {
            user_set_psw_ed_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            Editable etable = user_set_psw_ed_pwd.getText();
            user_set_psw_ed_pwd.setSelection(etable.toString().length());
        }
    }

    @OnCheckedChanged(R2.id.user_set_psw_tg_psw_repeat)
    void pwdRepeatVisChanged(boolean checked) {
        if (checked) {
            user_set_psw_ed_pwd_repeat.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            Editable etable = user_set_psw_ed_pwd_repeat.getText();
            user_set_psw_ed_pwd_repeat.setSelection(etable.toString().length());
        } else {
            user_set_psw_ed_pwd_repeat.setTransformationMethod(PasswordTransformationMethod.getInstance());
            Editable etable = user_set_psw_ed_pwd_repeat.getText();
            user_set_psw_ed_pwd_repeat.setSelection(etable.toString().length());
        }
    }

    @Override
    public void showLoading(String loadingText) {
        // Only clickability changes here; the enabled state set by updateNextButton is left alone.
        user_tv_set_psw_btn_loading.setVisibility(View.VISIBLE);
        user_set_psw_btn_next_step.setClickable(false);
    }

    @Override
    public void hideLoading() {
        user_tv_set_psw_btn_loading.setVisibility(View.GONE);
        user_set_psw_btn_next_step.setClickable(true);
    }

    @Override
    public void onEmptyResult() {

    }

    @Override
    public void onError(Throwable t) {
        // Restores the button so the user can try again after a failed request.
        hideLoading();
    }

    @Override
    public void showToast(String toast) {
        ToastUtils.show(toast);
    }

    @Override
    public void showResetDialog() {
        dialog = new TipDialog.Builder(this)
                .setIconType(2)
                .setTipWord("密码已重置，\n3秒后将跳转到登录页")
                .create();
        dialog.show();
        // The empty message is handled after 3000 ms, matching the three seconds promised in the
        // dialog text.
        handler.sendMessageDelayed(android.os.Message.obtain(), 3000);
    }

    // Dismisses the reset dialog and opens the login page
    private static class DismissHandler extends Handler {
        /**
         * Holding the activity weakly lets it be collected while the delayed message waits;
         * handleMessage then finds null and returns.
         */
        private final WeakReference<UserSetPswActivity> activityRef;

        public DismissHandler(UserSetPswActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            UserSetPswActivity activity = activityRef.get();
            if (activity == null)
                return;

            // Dismissal and the jump to the password login page both depend on the dialog having
            // been created.
            if (null != activity.dialog) {
                activity.dialog.dismiss();
                NavigationUtils.openLoginByPassword(activity, null);
            }
        }
    }

    /**
     * A non-null result is saved and leads to UserHighCActivity; a null result opens the main page
     * instead, and this screen finishes in both cases.
     */
    @Override
    public void onUserInfoLoaded(UserInfoResponseEntity result) {
        if (result != null) {
            UserManager.getInstance().saveUserInfo(getApplicationContext(), result);
            //密码设置成功后，跳转到高佣专享
            result.getTag_set();

            startActivity(UserHighCActivity.newIntent(this));

            // This activity also subscribes, so code 30000 reaches onEventReceiveMsg here as well
            // as in other subscribers.
            EventBus.getDefault().post(new EventBusBean(30000));
        } else
            NavigationUtils.openMainPage(this, null);

        finish();
    }

    /**
     * The temporary token becomes the real token and the temporary one is cleared before saving,
     * so the user info request that follows runs with the promoted token.
     */
    @Override
    public void onRegisterSuccess() {
        showToast("注册成功");
        UserBean userBean = UserManager.getInstance().getUserInfo(getApplicationContext());
        userBean.setToken(userBean.getTempToken());
        userBean.setTempToken("");
        UserManager.getInstance().saveUserInfo(userBean);
        getPresenter().getUserInfo(getApplicationContext());
        EventBus.getDefault().post(new EventBusBean(60000));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_account_set_psw;
    }

    @Override
    protected void initView() {
        // Must run before setupViews, which reads type.
        readIntentExtras(getIntent());
        topBar.addLeftImageButton(R.mipmap.icon_sign_back, R.id.qmui_topbar_item_left_menu1).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Leaving from the top bar clears both tokens, saves the emptied user, logs out
                // and closes, so a half-finished setup does not stay signed in.
                UserBean userBean = UserManager.getInstance().getUserInfo(getApplicationContext());
                userBean.setToken("");
                userBean.setTempToken("");
                UserManager.getInstance().saveUserInfo(userBean);
                UserManager.getInstance().logout(getApplicationContext());
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        topBar.setTitle("");
        setupViews();
    }

    @Override
    protected boolean initEventBus() {
        return true;
    }

    @Override
    protected UserSetPswPresenter createPresenter() {
        return new UserSetPswPresenter();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same token clearing and logout as the top bar back button.
        UserBean userBean = UserManager.getInstance().getUserInfo(getApplicationContext());
        userBean.setToken("");
        userBean.setTempToken("");
        UserManager.getInstance().saveUserInfo(userBean);
        UserManager.getInstance().logout(getApplicationContext());
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiveMsg(EventBusBean data) {
        // A null event maps to Integer.MIN_VALUE so that it never matches the finish code.
        int code = data == null ? Integer.MIN_VALUE : data.getCode();

        if (code == 30000) {
            finish();
        }
    }


}
