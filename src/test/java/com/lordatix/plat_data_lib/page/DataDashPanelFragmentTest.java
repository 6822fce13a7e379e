/*
 * Robolectric tests for the data tab's dashboard, plus the helpers that other data tests use to
 * reach it. openDataTab saves a user with the given token, stores consent, launches the app and
 * hands the main screen to dataTab, which taps the fourth bottom tab and returns the visible
 * dashboard fragment. The test reads the dashboard's total fields for today, then again after
 * choosing the last 7 days, and checks the day_type of each total request.
 */
package com.lordatix.plat_data_lib.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.flyco.tablayout.CommonTabLayout;
import com.lordatix.basekit.entity.UserBean;
import com.lordatix.basekit.sp.SpHelper;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.plat_data_lib.R;
import com.lordatix.uikit.dialog.DialogUserPermissionFragment;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataDashPanelFragmentTest {

    @Test
    public void dataTabShowsTodaysTotalsAndAnotherDayChangesThem() {
        DataDashPanelFragment dash = openDataTab("token-1001");
        View root = dash.requireView();

        // Today: the stand-in's two orders of the day, both valid.
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.startsWith("GET dtk_go_app_api/v1/tb-order-total") && r.contains("day_type=1")));
        assertEquals("2", text(root, R.id.tv_youxiao_count));
        // Amounts are shown with two decimals.
        assertEquals("269.70", text(root, R.id.tv_youxiao_amount));
        assertEquals("54.36", text(root, R.id.tv_pay_pre_income));

        AppStart.click("近7天");
        AppStart.settle();

        // Last 7 days: fourteen orders, three of them invalid; one violation order, two refunds.
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.startsWith("GET dtk_go_app_api/v1/tb-order-total") && r.contains("day_type=3")));
        // Fourteen orders minus three invalid leave 11 valid ones.
        assertEquals("11", text(root, R.id.tv_youxiao_count));
        assertTrue(text(root, R.id.tv_foul_order_content).startsWith("有 1笔 违规订单"));
        assertEquals("2笔", text(root, R.id.tv_total_issue));
        // The issue layout appears once there are refunds.
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_issue).getVisibility());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** From the start, logged in with token: consent given, main screen, 数据 tapped. */
    public static DataDashPanelFragment openDataTab(String token) {
        UserBean user = new UserBean();
        user.setToken(token);
        UserManager.getInstance().saveUserInfo(user);
        SpHelper.put(RuntimeEnvironment.getApplication(), DialogUserPermissionFragment.PREF_FILE, DialogUserPermissionFragment.PREF_KEY_NAME, 1);
        AppStart.launch();
        return dataTab(AppStart.next());
    }

    /** Taps the main screen's 数据 tab and returns its page. */
    public static DataDashPanelFragment dataTab(Activity main) {
        CommonTabLayout tabs = main.findViewById(com.lordatix.plat_home_lib.R.id.home_bottom_tabbar);
        // Tab index 3 is the fourth tab, 数据.
        View tab = tabs.getTitleView(3);
        // The title view itself may have no click listener, so the loop climbs to the first
        // ancestor that has one.
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        AppStart.settle();
        // Only a visible dashboard fragment counts, because fragments of other tabs can also be in
        // the manager.
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DataDashPanelFragment && fragment.isVisible()) {
                return (DataDashPanelFragment) fragment;
            }
        }
        // Fails the test when no visible dashboard is found after the tap.
        throw new AssertionError("no data tab");
    }
}
