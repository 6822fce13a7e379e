/*
 * Screen for adding an app key, with two input modes switched by a segmented tab: manual entry of
 * name, key, secret and PID, or a single share code. initView builds the tabs, the back button and
 * the title, and shows the tip banner unless a stored preference flag says it was closed; closeTip
 * hides the banner and sets that flag. Tapping save checks the fields of the active mode, shows a
 * loading dialog and hands the values to the presenter. The result callbacks or onError dismiss
 * the dialog, and a successful save closes the screen.
 */
package com.lordatix.plat_user_lib.page.personal;

import com.flyco.tablayout.listener.OnTabSelectListener;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordatix.basekit.mvp.BaseMvpActivity;
import com.lordatix.basekit.sp.SpHelper;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.R2;
import com.lordatix.plat_user_lib.page.personal.presenter.AddAppKeyPresenter;
import com.lordatix.uikit.LoadingHelper;
import com.lordatix.uikit.layout.CornerLinearLayout;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.lordatix.uikit.topbar.QMUITopBar;
import com.flyco.tablayout.SegmentTabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import contract.AddAppKeyContract;

@Route(path = "/user/tlj/appkey")
public class UserAddAppKeyActivity extends BaseMvpActivity<AddAppKeyPresenter> implements AddAppKeyContract.View {

    @BindView(R2.id.top_bar)
    QMUITopBar topBar;
    @BindView(R2.id.ed_app_key_name)
    AppCompatEditText edAppKeyName;
    @BindView(R2.id.ed_app_key)
    AppCompatEditText edAppKey;
    @BindView(R2.id.ed_app_secret)
    AppCompatEditText edAppSecret;
    @BindView(R2.id.ed_app_pid)
    AppCompatEditText edAppPid;

    @BindView(R2.id.ed_app_share_code)
    AppCompatEditText edAppShareCode;
    @BindView(R2.id.layout_bottom)
    RelativeLayout layoutBottom;
    @BindView(R2.id.load_status_view)
    LoadStatusView loadStatusView;
    @BindView(R2.id.layout_tip)
    RelativeLayout layout_tip;

    @BindView(R2.id.tab_layout)
    SegmentTabLayout tabLayout;

    @BindView(R2.id.ll_handle_parent)
    CornerLinearLayout handleParent;
    @BindView(R2.id.ll_code_parent)
    CornerLinearLayout codeParent;

    /**
     * Filled in setupTabLayout. Index 0 is the manual tab and index 1 the share-code tab, which
     * onTabSelect relies on.
     */
    private String[] tabTitles = new String[2];
    /**
     * Starts false, so until a tab is selected saveAppKey treats the input as manual entry. Only
     * onTabSelect changes it, and saveAppKey reads it to choose which fields to check and which
     * presenter call to make.
     */
    private boolean isCodeMode = false;

    public static Intent getStartIntent(Context context){
        return new Intent(context, UserAddAppKeyActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_add_app_key;
    }

    @Override
    protected void initView() {
        setupTabLayout();

        topBar.addLeftImageButton(R.mipmap.icon_sign_back, R.id.qmui_topbar_item_left_menu1)
                .setOnClickListener(v -> {
                    onBackClick(v);
                });
        topBar.setTitle("新增Appkey");

        // The flag is read with false as the default, so the tip shows until closeTip writes true
        // under the same name and key.
        if ((boolean) SpHelper.get(this, "appName", "app_key_tip_showned", false)){
            layout_tip.setVisibility(View.GONE);
        }else{
            layout_tip.setVisibility(View.VISIBLE);
        }

    }

    private void setupTabLayout() {
        tabTitles[0] = "手动添加";
        tabTitles[1] = "共享码添加";

        tabLayout.setTabData(tabTitles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
                // 不需要实现
            }

            @Override
            public void onTabSelect(int position) {
                // Position 1 is the share-code tab; any other position, such as 0, means manual
                // entry. The two sections are toggled so that exactly one of them is visible.
                isCodeMode = (position == 1);

                if (isCodeMode) {
                    handleParent.setVisibility(View.GONE);
                    codeParent.setVisibility(View.VISIBLE);
                } else {
                    handleParent.setVisibility(View.VISIBLE);
                    codeParent.setVisibility(View.GONE);
                }
            }
        });
    }

    @SensorsDataInstrumented
    private void onBackClick(View v){
        // finish only marks the activity as finishing, so the click is still reported to the
        // analytics helper on the next line.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    protected AddAppKeyPresenter createPresenter() {
        return new AddAppKeyPresenter();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Dismisses the loading dialog shown by saveAppKey so a failed request does not leave it
        // on screen; the screen stays open for another try.
        LoadingHelper.dismiss();
    }

    @OnClick(R2.id.img_close)
    void closeTip(){
        layout_tip.setVisibility(View.GONE);
        SpHelper.put(this, "appName", "app_key_tip_showned", true);
    }

    @OnClick(R2.id.tv_save)
    void submit(){
        saveAppKey();
    }

    private void saveAppKey() {
        // Fields are checked in a fixed order, and the first empty one shows its toast and stops
        // the save, so each tap shows at most one message. TextUtils.isEmpty only rejects empty
        // text, so input made only of spaces passes.
        if (isCodeMode) {
            // 共享码添加模式
            String appShareCode = edAppShareCode.getText().toString();
            if (TextUtils.isEmpty(appShareCode)) {
                showToast("共享码不能为空");
                return;
            }

            LoadingHelper.show(this, "");
            // Share-code mode passes the host context, while manual mode passes the application
            // context.
            getPresenter().addByShareCode(this.getHostContext(), appShareCode);
        } else {
            // 手动添加模式
            String appKeyName = edAppKeyName.getText().toString();
            if (TextUtils.isEmpty(appKeyName)) {
                showToast("Appkey名称不能为空");
                return;
            }

            String appKey = edAppKey.getText().toString();
            if (TextUtils.isEmpty(appKey)) {
                showToast("Appkey不能为空");
                return;
            }
            String appSecret = edAppSecret.getText().toString();
            if (TextUtils.isEmpty(appSecret)) {
                showToast("Appkey对应的AppSecret不能为空");
                return;
            }
            String appPid = edAppPid.getText().toString();
            if (TextUtils.isEmpty(appPid)) {
                showToast("Appkey对应的PID不能为空");
                return;
            }

            LoadingHelper.show(this, "");
            // The arguments go in the order key, secret, name, PID, which differs from the order
            // in which the fields are read and checked.
            getPresenter().addAppKey(getApplicationContext(), appKey, appSecret, appKeyName, appPid);
        }
    }

    @Override
    public void onSaveResult(boolean success) {
        LoadingHelper.dismiss();
        if (success) {
            showToast("保存成功");
            finish();
        }
    }

    @Override
    public void onSaveSuccess() {
        LoadingHelper.dismiss();
        showToast("保存成功");
        finish();
    }
}
