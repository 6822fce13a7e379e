/*
 * Shows a user fragment and a group fragment in a ViewPager2 under a two-segment tab bar, and
 * keeps the tab and the page in step. initView sets up the top bar and tabs first, then builds the
 * fragment list and adapter. Tapping a tab moves the pager. Changing the page moves the tab and
 * posts a tracking event through EventBus. The page callback is registered in initFragments and
 * unregistered in onDestroy.
 */
package com.lordatix.plat_user_lib.page.usercenter;

import com.flyco.tablayout.listener.OnTabSelectListener;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.lordatix.basekit.bean.EventBusBean;
import com.lordatix.basekit.mvp.BasePresenter3;
import com.lordatix.basekit.mvp.BaseMvpActivity;
import com.lordatix.basekit.util.TrackUtil;
import com.lordatix.kotlinbase.adapter.ViewPager2Adapter;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.R2;
import com.lordatix.plat_user_lib.page.usercenter.focus.MyFocusGroupFragment;
import com.lordatix.plat_user_lib.page.usercenter.focus.MyFocusUserFragment;
import com.lordatix.uikit.topbar.QMUITopBar;
import com.flyco.tablayout.SegmentTabLayout;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFocusListActivity extends BaseMvpActivity implements ScreenAutoTracker {

    @BindView(R2.id.top_bar)
    QMUITopBar topBar;
    @BindView(R2.id.tab_layout)
    SegmentTabLayout tabLayout;
    @BindView(R2.id.viewPager)
    ViewPager2 viewPager;
    @BindView(R2.id.layout)
    RelativeLayout layout;


    /**
     * 标题
     */
    private String[] tabTitles = new String[]{"达人", "采集群"};
    private MyFocusUserFragment userFragment;
    private MyFocusGroupFragment groupFragment;
    private List<Fragment> fragments = new ArrayList<>();

    private void initFragments() {
        // Clearing first keeps a repeat call from doubling the list, and the null checks reuse any
        // fragment instances that already exist.
        fragments.clear();
        if (userFragment == null) {
            userFragment = MyFocusUserFragment.newInstance();
        }
        if (groupFragment == null) {
            groupFragment = MyFocusGroupFragment.newInstance();
        }

        fragments.add(userFragment);
        fragments.add(groupFragment);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager.setAdapter(new ViewPager2Adapter(this, fragments));
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    /**
     * Field initializers run when the activity is constructed, so this callback is already set
     * when initFragments registers it, even though it is declared further down.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Syncs the tab bar when the user swipes, which is the reverse of onTabSelect below.
            tabLayout.setCurrentTab(position);
            EventBusBean eventBusBean = new EventBusBean(100000);
            // Position 0 picks the first event label and any other position picks the second, so a
            // third page would be reported under the second label.
            eventBusBean.setObjects(TrackUtil.TrackEvents.buildEvent("myFollowClick", position == 0 ? "达人关注" : "店铺关注"));
            org.greenrobot.eventbus.EventBus.getDefault().post(eventBusBean);
        }
    };

    public static Intent createIntent(Context context) {
        return new Intent(context, MyFocusListActivity.class);
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_ac_uc_focus_list;
    }

    @Override
    protected BasePresenter3 createPresenter() {
        return new BasePresenter3<>();
    }

    @Override
    protected void initView() {
        // Tab data is set before the adapter and callback exist, so any onPageSelected call that
        // the adapter triggers finds the tab layout ready for setCurrentTab.
        initTopBarAndTabs();
        initFragments();
    }


    private void initTopBarAndTabs() {
        topBar.setTitle("我的关注");
        topBar.addLeftImageButton(R.mipmap.icon_sign_back, R.id.qmui_topbar_item_left_menu1).setOnClickListener(this::onBackClick);
        topBar.setBackgroundColor(Color.WHITE);
        tabLayout.setTabData(tabTitles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }
        });
    }

    @Override
    public String getScreenUrl() {
        return "bi_attention";
    }

    @Override
    protected void onDestroy() {
        // viewPager is null if the view binding never ran or unbind has already cleared it.
        if(viewPager != null){
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        super.onDestroy();
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        // The activity finishes first, and then the click is recorded with the Sensors Data helper
        // for the clicked view.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
