/*
 * Drives the user settings screen: it shows the image cache size and the installed or available
 * app version, sends taps on the setting rows to preference, web, privacy, account, login and
 * logout flows, and clears the image cache after a confirmation. initView builds the top bar,
 * measures the cache and attaches the row listeners. onResume then shows or hides the account rows
 * by login state and asks the presenter for user info and settings, which come back through
 * setUserInfo and showToast. Some rows get listeners here through setOnClickListener, and others
 * through @OnClick methods that the view binding class attaches. Both the version text and the
 * update dot come from UpdateManager's cached update entity.
 */
package com.lordatix.plat_user_lib.page.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.demo.enkit.EnKit;
import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.dialog.NormalTipDialogFragment3;
import com.lordatix.basekit.entity.AppProfile;
import com.lordatix.basekit.entity.AppUpdateEntity;
import com.lordatix.basekit.entity.UserInfoResponseEntity;
import com.lordatix.basekit.mvp.BaseMvpActivity;
import com.lordatix.basekit.string.FormatUtils;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.utinity.ClipboardUtils;
import com.lordatix.basekit.utinity.FileSizeUtils;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.netkit.update.UpdateManager;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.page.personal.presenter.UserPersonalSettingPresenter;
import com.lordatix.uikit.dialog.BaseItemBean;
import com.lordatix.uikit.layout.CornerLinearLayout;
import com.lordatix.uikit.topbar.QMUITopBar;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import contract.UserSettingContract;

import org.json.JSONException;
import org.json.JSONObject;

import version.VersionUtils;

/**
 * Implements the presenter's view callbacks, and ScreenAutoTracker so the analytics SDK can name
 * this screen.
 */
public class UserPersonalSettingActivity extends BaseMvpActivity<UserPersonalSettingPresenter> implements UserSettingContract.UserInfoView, ScreenAutoTracker {
    @BindView(4870)
    QMUITopBar topBar;
    @BindView(5432)
    CornerLinearLayout user_personal_setting_layout1;
    @BindView(5440)
    LinearLayout user_personal_setting_linear_prefer;
    @BindView(5442)
    AppCompatTextView user_personal_setting_tv_prefer_status;
    @BindView(5433)
    CornerLinearLayout user_personal_setting_layout2;
    @BindView(3736)
    CornerLinearLayout changeUserAccount;
    @BindView(5436)
    LinearLayout user_personal_setting_linear_about_us;
    @BindView(5441)
    LinearLayout user_personal_setting_linear_privacy;
    @BindView(5437)
    LinearLayout user_personal_setting_linear_check_update;
    @BindView(5444)
    View user_personal_setting_v_have_update;
    @BindView(5443)
    AppCompatTextView user_personal_setting_tv_version_name;
    @BindView(5434)
    CornerLinearLayout user_personal_setting_layout_logout;
    @BindView(4969)
    AppCompatTextView tv_dev;
    @BindView(5438)
    LinearLayout user_personal_setting_linear_clear_data;
    @BindView(5420)
    AppCompatTextView user_personal_clear_data;
    @BindView(5421)
    AppCompatTextView user_personal_clear_data1;
    List<BaseItemBean> items = new ArrayList<>();

    /**
     * Intent extra key for the int passed to createIntent; EXTRA_PARAM1 carries the optional
     * Bundle.
     */
    public static final String EXTRA_PARAM = "intent_param";
    //    跳转参数
    public static final String EXTRA_PARAM1 = "intent_param1";
    /**
     * Stays 0 when the starting intent lacks EXTRA_PARAM; paramBundle likewise stays null without
     * EXTRA_PARAM1.
     */
    private int intentParam = 0;
    //    跳转参数
    private Bundle paramBundle;

    /**
     * Builds the launch intent; param1 may be null, and getBundleExtra then yields null when the
     * extras are read.
     */
    public static Intent createIntent(Context context, int cur, Bundle param1) {
        Intent intent = new Intent(context, UserPersonalSettingActivity.class);
        intent.putExtra(EXTRA_PARAM, cur);
        intent.putExtra(EXTRA_PARAM1, param1);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_personal_setting;
    }

    /**
     * Extras are read only after super.onCreate has run. Android calls the two-argument overload
     * below only for activities that persist across reboots, so both paths read the extras.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentParams(getIntent());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        readIntentParams(getIntent());
    }

    /**
     * Each extra is read only if its key is present, so a missing key leaves the field at its
     * current value instead of resetting it.
     */
    private void readIntentParams(Intent intent) {
        if ((intent != null) && intent.hasExtra(EXTRA_PARAM)) {
            intentParam = intent.getIntExtra(EXTRA_PARAM, 0);
        }

        if ((intent != null) && intent.hasExtra(EXTRA_PARAM1)) {
            paramBundle = intent.getBundleExtra(EXTRA_PARAM1);
        }
    }

    @Override
    protected void initView() {
        // The developer entry is hidden each time the view is built.
        tv_dev.setVisibility(View.GONE);
        // The back button closes this screen, then reports the click to analytics.
        topBar.addLeftImageButton(R.mipmap.icon_sign_back, R.id.qmui_topbar_item_left_menu1).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        topBar.setTitle(getApplicationContext().getResources().getString(R.string.user_index_mine_setting));
        // The cache size is measured first, and that step also wires the row listeners. The
        // version row is then filled from the update entity UpdateManager already holds, with no
        // new check.
        initCacheSize();
        refreshVersionInfo();
    }

    /**
     * Measures the image_cache folder under the app cache directory and shows the formatted
     * result. Any exception is swallowed, leaving the label with its layout text.
     */
    private void initCacheSize() {
        // Listeners are attached before the measurement, so a failure while measuring cannot leave
        // the rows unwired.
        setClickListeners();
        try {
            String q = FormatUtils.format("%s", FileSizeUtils.getDirSize(new File(getApplicationContext().getCacheDir().getAbsoluteFile().toString() + File.separator + "image_cache")));
            user_personal_clear_data1.setText(q);
        } catch (Exception e) {

        }
    }

    private void setClickListeners() {
        user_personal_setting_linear_prefer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {

                // Preference settings need an account. Logged-in users open them with -1 and no
                // bundle, and everyone else is sent to login.
                if (UserManager.getInstance().isLogin()) {
                    startActivity(UserPreferSettingActivity.createIntent(getApplicationContext(), -1, null));
                } else {
                    NavigationUtils.toLogin(UserPersonalSettingActivity.this, null);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        user_personal_setting_linear_about_us.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The web page gets its title and URL through the x5_jump_title and x5_jump_url
                // keys, and toWebPage is called with type 1.
                Bundle bundle = new Bundle();
                bundle.putString("x5_jump_title", getApplicationContext().getString(R.string.user_personal_setting_about_us));
                bundle.putString("x5_jump_url", "http://app.example/#/aboutUs");
                NavigationUtils.toWebPage(getApplicationContext(), 1, bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        user_personal_setting_linear_check_update.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {

                // Each tap runs two checks: the presenter's, and UpdateManager's. UpdateManager's
                // callback refreshes the version row when an update exists, or shows a toast when
                // the app is already current.
                getPresenter().checkUpdate(getApplicationContext());


                com.lordatix.netkit.update.UpdateManager.getInstance().checkUpdate(UserPersonalSettingActivity.this, null, new UpdateManager.UpdateCallback() {
                    @Override
                    public void onUpdateAvailable(AppUpdateEntity updateInfo) {
                        // 发现新版本
                        refreshVersionInfo();
                    }

                    @Override
                    public void onAlreadyLatest(AppUpdateEntity appUpdateEntity) {
                        // 提示用户早已是最新版本
                        ToastUtils.show("当前已是最新版本");
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        user_personal_setting_layout_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Local logout runs first. Then the event code 30000 is posted as sticky, so
                // subscribers that register later still receive it, and navigateAfterLogout runs
                // last.
                UserManager.getInstance().logout(getApplicationContext());
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new EventBusBean(30000));
                NavigationUtils.navigateAfterLogout(UserPersonalSettingActivity.this, null);

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    protected UserPersonalSettingPresenter createPresenter() {
        return new UserPersonalSettingPresenter();
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void showToast(String toastMsg) {
        ToastUtils.show(toastMsg);
    }

    @Override
    public void onError(Throwable throwable) {

        hideLoading();
    }

    @Override
    public void hideLoading() {


    }

    @Override
    public void onRequestComplete() {

    }

    /**
     * Shows the available version with the update dot only when an update entity exists and is
     * newer than the installed version. Otherwise it shows the installed version with the dot
     * hidden. For example, installed 1.2.0 against an available 1.3.0 gives -1, so the row reads
     * v1.3.0 with the dot visible. Any other result shows the installed version.
     */
    private void refreshVersionInfo() {
        com.lordatix.netkit.update.UpdateManager updateManager = com.lordatix.netkit.update.UpdateManager.getInstance();
        AppUpdateEntity updateInfo = updateManager.getUpdateEntity();
        if (null != updateInfo) {
            String version = updateInfo.getVersion();
            // -1: the installed version is older than the available one
            int result = VersionUtils.compare(AppProfile.getInstance().getAppVersionName(), version);
            if (result == -1) {
                user_personal_setting_tv_version_name.setText("v" + version);
                user_personal_setting_v_have_update.setVisibility(View.VISIBLE);
            } else {
                user_personal_setting_tv_version_name.setText("v" + AppProfile.getInstance().getAppVersionName());
                user_personal_setting_v_have_update.setVisibility(View.GONE);
            }
        } else {
            user_personal_setting_v_have_update.setVisibility(View.GONE);
            user_personal_setting_tv_version_name.setText("v" + AppProfile.getInstance().getAppVersionName());
        }
    }

    @Override
    public void setUserInfo(UserInfoResponseEntity entity) {
        // A null entity is ignored, so the stored user info stays unchanged.
        if (entity != null)
            UserManager.getInstance().saveUserInfo(getApplicationContext(), entity);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Nothing happens while no presenter exists. Otherwise the account rows and the user info
        // request follow the login state, and settings load either way.
        if (getPresenter() != null) {

            if (UserManager.getInstance().isLogin()) {
                user_personal_setting_layout_logout.setVisibility(View.VISIBLE);
                changeUserAccount.setVisibility(View.VISIBLE);
                getPresenter().getUserInfo(getApplicationContext());
            } else {
                user_personal_setting_layout_logout.setVisibility(View.GONE);
                changeUserAccount.setVisibility(View.GONE);
            }
            getPresenter().loadSetting(getApplicationContext());
        }

    }

    @Override
    public String getScreenUrl() {
        // Screen name reported to the analytics SDK for this screen.
        return "bi_settings";
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return null;
    }

    @OnClick(5441)
    void privacySetting() {
        NavigationUtils.toPrivacySetting();
    }

    @OnClick(3736)
    void changeAccount() {
        NavigationUtils.toChangeAccount();
    }

    /**
     * The device id is copied before the tool opens, so it is already on the clipboard when the
     * tool appears.
     */
    @OnClick(4969)
    void developer() {
        // copy the push device id and open the developer tool
        ClipboardUtils.copyText(this, PushServiceFactory.getCloudPushService().getDeviceId());
        EnKit.with(this).setType(1).build().show();
    }

    @OnClick(5438)
    void showClearImgCacheDialog() {
        showClearCacheDialog();
    }

    /**
     * Bound to the user_personal_setting_linear_mine row, which has no field here. Logged-out
     * users go to login instead of profile settings.
     */
    @OnClick(5439)
    void toMineInfo() {
        if (!UserManager.getInstance().isLogin()) {
            NavigationUtils.toLogin(this, null);
        } else {
            startActivity(UserUserInfoSettingActivity.createIntent(this));
        }
    }

    /**
     * Confirming the dialog runs clearImageCache with the dialog and the clicked view.
     */
    private void showClearCacheDialog() {
        final NormalTipDialogFragment3 normalTipDialogFragment = NormalTipDialogFragment3.newInstance("确定要清除缓存吗？", "");
        normalTipDialogFragment.setSearchClickListener(view -> clearImageCache(normalTipDialogFragment, view));
        normalTipDialogFragment.show(getSupportFragmentManager(), "NormalTipDialogFragment");
    }


    @SensorsDataInstrumented
    private void clearImageCache(NormalTipDialogFragment3 normalTipDialogFragment, View view) {
        normalTipDialogFragment.dismiss();

        // Memory and disk caches are cleared through the shared Fresco pipeline, and clearCaches
        // then clears both once more.
        ImagePipeline imagePipeline = ImagePipelineFactory.getInstance().getImagePipeline();
        //内存缓存
        imagePipeline.clearMemoryCaches();
        //硬盘缓存
        imagePipeline.clearDiskCaches();
        //应用的缓存 内存缓存  硬盘缓存
        imagePipeline.clearCaches();
        ToastUtils.show("缓存已清除");
        // The label is set to 0MB directly instead of measuring the folder again.
        user_personal_clear_data1.setText(FormatUtils.format("%s", "0MB"));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
