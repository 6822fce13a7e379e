/*
 * Feedback screen that hosts one UserFeedbackFragment inside the activity_content container.
 * initView sets up the top bar with a back button, a title from resources and a right-hand button
 * that opens the feedback list, then shows the fragment through a fragment transaction. The
 * loading hooks are empty, errors only call hideLoading, and toasts go straight to ToastUtils. For
 * analytics it reports a fixed screen name and no extra properties.
 */
package com.lordatix.plat_user_lib.page.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordatix.basekit.mvp.BaseMvpActivity;
import com.lordatix.basekit.mvp.BasePresenter3;
import com.lordatix.basekit.toast.ToastUtils;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.R2;
import com.lordatix.uikit.topbar.QMUITopBar;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户反馈
 */

@Route(path = "/user/feedback")
public class UserFeedbackActivity extends BaseMvpActivity<BasePresenter3> implements ScreenAutoTracker {

    @BindView(R2.id.top_bar)
    QMUITopBar topBar;

    /**
     * The only tag showFragment acts on, and also the name the fragment is registered under so it
     * can be found again after the activity is recreated. A final String with a constant value can
     * serve as a switch case label.
     */
    private final String fragmentTag = "fg_tag_feedback";
    /**
     * Set to the shown fragment's tag by showFragment and reset to empty by hideCurrentFragment.
     */
    private String currentTag = "";
    private UserFeedbackFragment fragment;

    public static Intent getStartIntent(Context context, int mCurTabPosition, Bundle bundle) {
        Intent intent = new Intent(context, UserFeedbackActivity.class);
        return intent;
    }


    @Override
    public String getScreenUrl() {
        return "bi_feedback";
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Returning null means no extra properties go with the screen view event.
        return null;
    }

    private void handleIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        topBar.addLeftImageButton(R.mipmap.icon_sign_back, R.id.qmui_topbar_item_left_menu1)
                .setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        topBar.setTitle(getApplicationContext().getResources().getString(R.string.user_personal_feedback));

        // The right-hand button uses the t_1 colour from resources, looked up through the
        // application context.
        Button rightView = topBar.addRightTextButton(getApplicationContext().getResources().getString(R.string.user_personal_feedback_my), R.id.qmui_topbar_item_right_menu1);
        rightView.setTextColor(getApplicationContext().getResources().getColor(R.color.t_1));
        rightView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                NavigationUtils.openFeedbackList(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        showFragment(fragmentTag);
    }

    private void showFragment(String tag) {
        // An empty tag does nothing and starts no transaction. A tag that matches no case still
        // commits an empty transaction.
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        switch (tag) {
            case fragmentTag:
                // The fragment is hidden here if visible and shown again below in the same
                // transaction, so calling showFragment twice leaves it visible.
                hideCurrentFragment(ft);
                // The fragment is stored in a field, or restored under its tag when the activity is
                // recreated, so it is created at most once. Later calls set its user-visible hint and
                // reuse it.
                if (fragment == null) {
                    fragment = (UserFeedbackFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
                }
                if (fragment == null) {
                    fragment = UserFeedbackFragment.newInstance();
                    // Added under fragmentTag so that the lookup above finds it after the activity
                    // is recreated.
                    ft.add(R.id.activity_content, fragment, fragmentTag);
                } else {
                    fragment.setUserVisibleHint(true);
                    ft.show(fragment);
                }
                currentTag = fragmentTag;
                break;
        }
        // commit schedules the transaction on the main thread and does not run it at once.
        ft.commit();
    }

    private void hideCurrentFragment(FragmentTransaction ft) {
        // isVisible is false before the fragment is added or while it is hidden, so only a
        // fragment that is added and shown gets hidden.
        if (fragment != null && fragment.isVisible()) {
            ft.hide(fragment);
        }
        currentTag = "";
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void showToast(String info) {
        ToastUtils.show(info);
    }

    @Override
    public void openLoginPage() {
        // The base class opens the login page first, then the loading state is cleared.
        super.openLoginPage();
        hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        // The base onError is not called here, and hideLoading is empty in this class, so an error
        // changes nothing on this screen.
        hideLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_feedback;
    }

    @Override
    protected BasePresenter3 createPresenter() {
        return new BasePresenter3<>();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        // The launch intent is passed on only after the base onCreate has run.
        handleIntent(getIntent());
    }
}
