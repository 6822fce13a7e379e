/*
 * Shows the user's list screen as three swipeable tabs, each a UserMyTljFragment given the status
 * code "1", "2" or "3". When ApiClientHolder reports high commission, only a cover layout is
 * shown, with no tabs and no settings button. Otherwise a settings button is added and initTabs
 * links a MagicIndicator tab strip with the ViewPager, so tapping a title or swiping a page keeps
 * both in step. No presenter is created.
 */
package com.lordatix.plat_user_lib.page.personal;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordatix.basekit.mvp.BasePresenter3;
import com.lordatix.basekit.mvp.BaseMvpActivity;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.netkit.ex.ApiClientHolder;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.R2;
import com.lordatix.plat_user_lib.page.personal.fragment.UserMyTljFragment;
import com.lordatix.uikit.topbar.QMUITopBar;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.HXLinePagerIndicator;
import net.lucode.hackware.magicindicator.ext.titles.ScaleTransitionPagerTitleView;

import org.json.JSONException;
import org.json.JSONObject;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

@Route(path = "/user/tlj/list")
public class UserMyTljActivity extends BaseMvpActivity implements ScreenAutoTracker {

    @BindView(R2.id.top_bar)
    QMUITopBar topBar;
    @BindView(R2.id.layout_high_c_cover)
    LinearLayout layout_high_c_cover;
    @BindView(R2.id.tab_layout)
    MagicIndicator tabLayout;
    @BindView(R2.id.viewpager)
    ViewPager viewpager;

    private TljPagerAdapter pagerAdapter;
    /**
     * Order must match TljPagerAdapter.getItem. Index 0 pairs with code "1", 1 with "2", and 2
     * with "3".
     */
    private String[] tabTitles = {"发放中", "使用中", "已结束"};

    public static Intent createIntent(Context context) {
        return new Intent(context, UserMyTljActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_my_tlj_tab;
    }

    @Override
    protected BasePresenter3 createPresenter() {
        // No presenter is used, since each tab's fragment handles its own content.
        return null;
    }

    @Override
    protected void initView() {
        topBar.addLeftImageButton(R.mipmap.icon_sign_back, R.id.qmui_topbar_item_left_menu1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topBar.setTitle(getApplicationContext().getResources().getString(R.string.user_personal_mine_plj));
        // In high-commission mode initTabs never runs, so the ViewPager gets no adapter and the
        // tab strip gets no navigator.
        if (ApiClientHolder.getInstance().isHighCommission()) {
            layout_high_c_cover.setVisibility(View.VISIBLE);
        } else {
            Button btn = topBar.addRightTextButton("设置", R.id.qmui_topbar_item_left_menu1);
            btn.setOnClickListener(view -> {
                // Opens the settings page with false as its flag.
                NavigationUtils.openTljSettings(this, false);
            });
            initTabs();
        }
    }

    private void initTabs() {
        pagerAdapter = new TljPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(pagerAdapter);
        // A limit of 3 with three pages keeps every tab's fragment alive once created, so
        // switching tabs does not rebuild them.
        viewpager.setOffscreenPageLimit(tabTitles.length);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The title count follows tabTitles, while the pager's count is fixed at 3. The
                // two must stay equal.
                return tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 16));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                // A minimum scale of 1 means unselected titles are not shrunk, and only their
                // colour changes.
                titleView.setMinScale(1f);
                titleView.setText(tabTitles[index]);
                titleView.setTextSize(15);
                titleView.setNormalColor(getResources().getColor(R.color.t_15));
                titleView.setSelectedColor(getResources().getColor(R.color.t_10));
                titleView.setOnClickListener(view -> {
                    // A tap on a title selects the matching page. ViewPagerHelper.bind then moves
                    // the indicator.
                    viewpager.setCurrentItem(index);
                });
                return titleView;
            }
        });
        // Adjust mode spreads the three titles evenly across the strip's width.
        commonNavigator.setAdjustMode(true);
        tabLayout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabLayout, viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Passes the newly selected page to the tab strip so the highlighted title follows
                // swipes.
                tabLayout.onPageSelected(position);
            }
        });
    }

    /**
     * Behaviour flag 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible tab's
     * fragment reaches the resumed state.
     */
    private static class TljPagerAdapter extends FragmentPagerAdapter {
        public TljPagerAdapter(FragmentManager fm) {
            super(fm, 1);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            // Maps each position to a status code: 0 → "1", 1 → "2", 2 → "3".
            if (position == 0) {
                return UserMyTljFragment.newInstance("1");
            } else if (position == 1) {
                return UserMyTljFragment.newInstance("2");
            } else if (position == 2) {
                return UserMyTljFragment.newInstance("3");
            } else {
                // Any position outside 0–2 falls back to an empty fragment.
                return new Fragment();
            }
        }
    }

    @Override
    public String getScreenUrl() {
        // Screen name reported to the analytics auto-tracker.
        return "bi_taolijin";
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // No extra tracking properties are sent for this screen.
        return null;
    }



}
