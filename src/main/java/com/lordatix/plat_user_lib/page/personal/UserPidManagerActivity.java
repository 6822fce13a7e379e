/*
 * Shows a user's pid list and lets them pick one, with the high-commission state decided first.
 * initView wires the top bar and list, then refreshHighCCover either shows the cover or asks the
 * presenter for auth state. onAuthState feeds refreshAddButton, which loads the list through
 * loadPidData into onPidListLoaded or onError. Auth can also arrive by EventBus, the same path. A
 * tap stores the pick in selectedPid and selectedIndex, and onPause saves it through the
 * presenter. The quit dialog can end high-commission mode, after which the cover is drawn again
 * from the refreshed ApiClientHolder state.
 */
package com.lordatix.plat_user_lib.page.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.dialog.QuitHighCTipsDialog;
import com.lordatix.basekit.entity.UserPidBean;
import com.lordatix.basekit.mvp.BaseMvpActivity;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.netkit.ex.ApiClientHolder;
import com.lordatix.netkit.ex.HighCommissionRepository;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.R2;
import com.lordatix.plat_user_lib.adapter.UserPidAdapter;
import com.lordatix.plat_user_lib.page.TbAuthActivity;
import com.lordatix.plat_user_lib.page.personal.presenter.UserPidPresenter;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.lordatix.uikit.qmuidialog.TipDialog;
import com.lordatix.uikit.topbar.QMUITopBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import contract.UserPidContract;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import decoration.SpaceItemDecoration;

/**
 * The router opens this page by this path; presenter callbacks arrive through the
 * UserPidContract.View methods below.
 */
@Route(path = "/user/pid/manager")
public class UserPidManagerActivity extends BaseMvpActivity<UserPidPresenter> implements UserPidContract.View {
    /**
     * Extra keys written by createIntent and read back by readIntentExtras.
     */
    public static final String EXTRA_PARAM = "intent_param";
    public static final String EXTRA_PARAM1 = "intent_param1";
    @BindView(R2.id.top_bar)
    QMUITopBar topBar;
    @BindView(R2.id.load_status_view)
    LoadStatusView loadStatusView;
    @BindView(R2.id.user_pid_manager_rec)
    RecyclerView userPidManagerRec;
    //顶部提示布局
    @BindView(R2.id.user_layout_high_top_tip)
    RelativeLayout user_layout_high_top_tip;
    //c端用户遮罩层
    @BindView(R2.id.layout_high_c_cover)
    LinearLayout layout_high_c_cover;
    //未授权布局
    @BindView(R2.id.not_auth_ayout)
    LinearLayout not_auth_ayout;

    @BindView(R2.id.tb_auth_text)
    TextView tb_auth_text;

    /**
     * Built in showLoadingDialog and set to null in dismissLoading, so each show builds a dialog
     * with the current message.
     */
    private TipDialog loadingDialog;

    /**
     * Stays 0 when the EXTRA_PARAM extra is absent.
     */
    private int mode = 0;
    private Bundle paramBundle;

    private UserPidAdapter pidAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * onPidListLoaded replaces this list, and the click handler indexes it by adapter position, so
     * it must be the list given to the adapter.
     */
    private List<UserPidBean> pidList = new ArrayList<>();
    /**
     * Saved through the presenter in onPause whenever it is non-null.
     */
    private UserPidBean selectedPid; //记录当前选中的pid

    /**
     * False until onAuthState or event code 99999 sets it; onResume reloads the list only when it
     * is true.
     */
    private boolean hasAuth = false;

    /**
     * -1 means no tap yet, so the first tap on any position, 0 included, passes the position
     * check.
     */
    private int selectedIndex = -1;

    /**
     * Empty until onAuthState runs; sent to the add page under "bundle_key_tb_nickname".
     */
    private String tbNickname = "";

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_pid_manager;
    }

    /**
     * Puts mode and param under the two extra keys, where readIntentExtras expects them.
     */
    public static Intent createIntent(Context context, int mode, Bundle param) {
        Intent intent = new Intent(context, UserPidManagerActivity.class);
        intent.putExtra(EXTRA_PARAM, mode);
        intent.putExtra(EXTRA_PARAM1, param);
        return intent;
    }

    @Override
    protected UserPidPresenter createPresenter() {
        return new UserPidPresenter();
    }

    /**
     * Runs on the main thread because it changes views. Code 99999 marks auth and rebuilds the
     * button, which also loads the list; 80000 and 80001 show and hide the cover; other codes and
     * a null message do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiveMsg(EventBusBean msg) {
        if (msg != null) {
            switch (msg.getCode()) {
                case 99999:
                    hasAuth = true;
                    refreshAddButton();
                    break;
                case 80000:
                    layout_high_c_cover.setVisibility(View.VISIBLE);
                    break;
                case 80001:
                    layout_high_c_cover.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        readIntentExtras(getIntent());
    }

    /**
     * Hides the not-authorized layout before showing the status view, so only one of them is
     * visible; results arrive in onPidListLoaded or onError.
     */
    private void loadPidData() {
        not_auth_ayout.setVisibility(View.GONE);
        loadStatusView.setVisibility(View.VISIBLE);
        getPresenter().loadPidList(getApplicationContext());
    }

    /**
     * Keeps the field defaults when the intent or a key is missing.
     */
    private void readIntentExtras(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.hasExtra(EXTRA_PARAM)) {
            mode = intent.getIntExtra(EXTRA_PARAM, 0);
        }
        if (intent.hasExtra(EXTRA_PARAM1)) {
            paramBundle = intent.getBundleExtra(EXTRA_PARAM1);
        }
    }

    //设置添加按钮是否可用
    private void refreshAddButton() {
        Button rightBtn;
        if (hasAuth) {
            // Clears the right side first so repeated calls, such as from an event and then
            // onAuthState, never stack two add buttons.
            topBar.removeAllRightViews();
            rightBtn =
                    topBar.addRightTextButton(getApplicationContext().getResources().getString(R.string.user_personal_pid_manager_add), R.id.qmui_topbar_item_right_menu1);
            rightBtn.setTextColor(getApplicationContext().getResources().getColor(R.color.t_1));
            // Opens the add page with the nickname from the last onAuthState.
            rightBtn.setOnClickListener(view -> {
                Bundle param = new Bundle();
                param.putString("bundle_key_tb_nickname", tbNickname);
                startActivity(UserPidAddActivity.createIntent(this, 0, param));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });

            //授权了，需要获取pid列表
            loadPidData();
        } else {
            //没有权限，loading关掉，显示未授权布局
            topBar.removeAllRightViews();
            // Without auth, the status view is hidden so its loading or error state does not cover
            // the not-authorized layout.
            loadStatusView.setVisibility(View.GONE);
            not_auth_ayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        readIntentExtras(getIntent());
        topBar.addLeftImageButton(R.mipmap.icon_sign_back, R.id.qmui_topbar_item_left_menu1).setOnClickListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        topBar.setTitle(getApplicationContext().getResources().getString(R.string.user_personal_pid_manager));
        loadStatusView.setEmptyInfo(0, getResources().getString(R.string.user_personal_pid_manager_empty));
        // Retry reloads the list and checks auth again, so both parts of the page can recover.
        loadStatusView.setRetryClickListener(view -> {
            getPresenter().loadPidList(getApplicationContext());
            getPresenter().checkAuthState(getApplicationContext());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Decides between the cover and the auth check; refreshAddButton depends on that branch.
        refreshHighCCover();
        initRecycler();
        tb_auth_text.setOnClickListener(view -> onTbAuthClick(view));
    }

    @Override
    public void onViewReady() {

    }

    private void onRecyclerReady() {

    }

    private void initRecycler() {
        // Starts with no data; onPidListLoaded and the click handler supply it through setNewData.
        pidAdapter = new UserPidAdapter(null);
        // Adds the spacing decoration only once, so calling initRecycler again does not double the
        // gaps.
        if (userPidManagerRec.getItemDecorationCount() == 0) {
            userPidManagerRec.addItemDecoration(new SpaceItemDecoration(1, 8));
        }
        layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        // Taps on the current position are ignored. Otherwise every item is cleared and one is
        // flagged: with three items and a tap on 2, the flags become false, false, true and
        // selectedIndex becomes 2.
        pidAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (selectedIndex != position) {
                selectedPid = pidList.get(position);
                selectedIndex = position;
                //切换选中状态
                for (int i = 0; i < pidList.size(); i++) {
                    pidList.get(i).setSelected(false);
                    if (i == position) {
                        pidList.get(i).setSelected(true);
                    }
                }
                pidAdapter.setNewData(pidList);
            }
        });
        userPidManagerRec.setLayoutManager(layoutManager);
        userPidManagerRec.setAdapter(pidAdapter);
        onRecyclerReady();
    }

    @Override
    protected boolean initEventBus() {
        return true;
    }

    @Override
    public void onPidListLoaded(List<UserPidBean> pids) {
        // Marks the status view as success before filling the list. The loop does not break, so if
        // several beans are flagged, the last one becomes selectedPid. An empty list switches to
        // the empty state instead.
        hideLoading();
        pidList = pids;
        if (pidList.size() > 0) {
            for (UserPidBean bean : pidList) {
                if (bean.isSelected()) {
                    selectedPid = bean;
                }
            }
            pidAdapter.setNewData(pidList);
        } else {
            loadStatusView.empty();
        }
    }

    @Override
    public void onAuthState(boolean authState, String nickname) {
        // Stores the nickname for the add page, then refreshAddButton shows the button and loads
        // the list, or shows the not-authorized layout.
        hasAuth = authState;
        tbNickname = nickname;
        refreshAddButton();
    }

    @Override
    public void openTbAuth(String address) {
        // The address goes to TbAuthActivity under "bundle_key_address".
        Bundle param = new Bundle();
        param.putString("bundle_key_address", address);
        startActivity(TbAuthActivity.newIntent(this, param));
    }

    @Override
    public void showLoadingDialog(String msg) {
        // dismissLoading sets the field to null, so the builder below runs on every call and msg
        // always reaches the new dialog.
        dismissLoading();
        if (loadingDialog == null) {
            loadingDialog = new TipDialog.Builder(this)
                    .setIconType(1)
                    .setTipWord(msg)
                    .create();
        }
        loadingDialog.show();
    }

    @Override
    public void showLoading(String msg) {
        // Uses the in-page status view; msg is not shown here.
        if (loadStatusView != null) {
            loadStatusView.loading();
        }
    }

    @Override
    public void dismissLoading() {
        // Setting the field to null lets showLoadingDialog build a fresh dialog next time.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void hideLoading() {
        if (loadStatusView != null) {
            loadStatusView.success();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // success first, then error, so the error state is the one left showing.
        hideLoading();
        loadStatusView.error();
    }

    /**
     * These three handlers are wired by UserPidManagerActivity_ViewBinding.
     */
    @OnClick(R2.id.tv_high_c_intro)
    void toIntro() {
        startActivity(UserHighCIntroActivity.buildIntent(this));
    }

    @OnClick(R2.id.img_close_high)
    void closeTips() {
        user_layout_high_top_tip.setVisibility(View.GONE);
    }

    @Override
    public void openLoginPage() {
        // Also clears the loading state so it is not left spinning behind the login page.
        super.openLoginPage();
        hideLoading();
    }

    @OnClick(R2.id.tv_quit_high_c)
    void quit(){
        // The dialog's check button confirms the quit, its search button cancels and its withdraw
        // button opens withdrawal.
        QuitHighCTipsDialog dialog = QuitHighCTipsDialog.newInstance();
        dialog.setCheckClickListener(v -> onQuitConfirm(dialog,v));
        dialog.setSearchClickListener(view -> onQuitCancel(dialog,view));
        dialog.setWithdrawClickListener(v -> onQuitWithdraw(dialog,v));
        dialog.show(getSupportFragmentManager(), "QuitHighCTipsDialog");
    }

    @SensorsDataInstrumented
    private void onTbAuthClick(View view) {
        // Starts the auth request through the presenter for the TB auth text tap.
        getPresenter().requestTbAuth(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves on every pause, for example when the add page opens, so the pick is stored before
        // this page may be destroyed.
        if (getPresenter() != null && selectedPid != null) {
            getPresenter().saveSelectedPid(getApplicationContext(), selectedPid);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // On the first resume hasAuth is still false, so the first load comes from onAuthState;
        // later resumes, such as returning from the add page, reload the list.
        if (getPresenter() != null && hasAuth) {
            loadPidData();
        }
    }

    /**
     * In high-commission mode, it shows the cover and removes the add button, and no auth check is
     * made. Otherwise it hides the cover and asks the presenter for auth state, which rebuilds the
     * button.
     */
    void refreshHighCCover() {
        if (ApiClientHolder.getInstance().isHighCommission()) {
            layout_high_c_cover.setVisibility(View.VISIBLE);
            topBar.removeAllRightViews();
        } else {
            layout_high_c_cover.setVisibility(View.GONE);
            getPresenter().checkAuthState(getApplicationContext());
        }
    }

    @SensorsDataInstrumented
    private void onQuitConfirm(QuitHighCTipsDialog dialog, View v) {
        // The dialog closes at once. The cover is refreshed only after quitHighCommission calls back.
        HighCommissionRepository.getInstance().quitHighCommission(false, updateUINow -> onQuitCompleted(updateUINow));
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onQuitCompleted(boolean updateUINow) {
        // refreshHighCCover then reads isHighCommission again to decide whether to show the cover.
        ApiClientHolder.getInstance().refresh();
        refreshHighCCover();
    }

    @SensorsDataInstrumented
    private static void onQuitCancel(QuitHighCTipsDialog dialog, View v) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onQuitWithdraw(QuitHighCTipsDialog dialog, View v) {
        // The dialog is dismissed before the withdrawal page opens.
        dialog.dismiss();
        NavigationUtils.openWithdraw(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
