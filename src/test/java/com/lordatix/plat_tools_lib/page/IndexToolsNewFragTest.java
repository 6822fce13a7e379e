/*
 * Shared helpers for the tools tab, plus two tests of its menu; the other test classes call these
 * helpers. logIn saves a user whose id is the token without its "token-" prefix. openToolsTab
 * marks the consent preference, launches the app, taps the third bottom tab and returns the
 * visible IndexToolsNewFrag. tapMenu then clicks a named entry in that fragment's recyclerView and
 * returns the activity that AppStart.next() yields. Callers keep that order: logIn, then
 * openToolsTab, then tapMenu on the fragment it returned.
 */
package com.lordatix.plat_tools_lib.page;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.lordatix.basekit.entity.UserBean;
import com.lordatix.basekit.sp.SpHelper;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.plat_home_lib.R;
import com.lordatix.plat_tools_lib.page.red_envelope.FirstOrderParseUrlActivity;
import com.lordatix.uikit.dialog.DialogUserPermissionFragment;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndexToolsNewFragTest {

    @Test
    public void toolsTabShowsTheConfiguredMenuAndOpensItsEntries() {
        logIn("token-1001");
        IndexToolsNewFrag tools = openToolsTab(RuntimeEnvironment.getApplication());

        // The menu config is checked by the request's method and path as the server records it, so
        // a menu built without this request fails here.
        assertTrue(AppStart.server().requests().contains("GET dtk_go_app_api/v1/get-tool-config"));
        assertTrue(AppStart.shows("解析/转链"));
        assertTrue(AppStart.shows("营销活动"));
        assertTrue(tapMenu(tools, "首单礼金") instanceof FirstOrderParseUrlActivity);
    }

    /** Taps the menu entry named name and returns the screen it opens. */
    public static Activity tapMenu(IndexToolsNewFrag tools, String name) {
        RecyclerView menu = tools.requireView().findViewById(com.lordatix.plat_tools_lib.R.id.recyclerView);
        // Positions are read through findViewHolderForAdapterPosition, which gives a holder only
        // for rows already laid out, so the named entry must be among the bound rows.
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            View item = menu.findViewHolderForAdapterPosition(i).itemView;
            TextView label = item.findViewById(com.lordatix.plat_tools_lib.R.id.tv_name);
            // contentEquals compares the label's CharSequence as it is, with no toString; with
            // duplicate labels only the first one is tapped.
            if (name.contentEquals(label.getText())) {
                item.performClick();
                // The click's work is let run before AppStart.next() is asked for the screen it
                // opened.
                AppStart.settle();
                return AppStart.next();
            }
        }
        // A name that no row carries fails the test here rather than returning null.
        throw new AssertionError("no menu entry " + name);
    }

    @Test
    public void giftMoneyEntryOpensTheToolsGiftMoneyPage() {
        logIn("token-1001");
        IndexToolsNewFrag tools = openToolsTab(RuntimeEnvironment.getApplication());
        assertTrue(tapMenu(tools, "淘礼金") instanceof ToolsCreateTljActivity);
        assertTrue(AppStart.shows("创建淘礼金"));
    }

    /** The stand-in server's user of token (e.g. "token-1001") logged in. */
    public static void logIn(String token) {
        UserBean user = new UserBean();
        user.setToken(token);
        // For example, "token-1001" gives the user id "1001"; a token without the prefix keeps its
        // whole text as the id.
        user.setUser_id(token.replace("token-", ""));
        UserManager.getInstance().saveUserInfo(user);
    }

    /** From the start: consent given, main screen, 工具 tapped. */
    public static IndexToolsNewFrag openToolsTab(Context app) {
        // The value 1 is stored under the permission dialog's preference file and key before
        // launch, so start-up treats consent as already given.
        SpHelper.put(app, DialogUserPermissionFragment.PREF_FILE, DialogUserPermissionFragment.PREF_KEY_NAME, 1);
        AppStart.launch();
        Activity main = AppStart.next();
        CommonTabLayout tabs = main.findViewById(R.id.home_bottom_tabbar);
        // Index 2 is the third tab, the one titled 工具.
        View tab = tabs.getTitleView(2);
        // The click listener sits on an ancestor of the title view, so the loop climbs parents
        // until one reports a listener and clicks that one.
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        AppStart.settle();
        // Several tab fragments can be attached at once; only a visible IndexToolsNewFrag counts
        // as the opened tab.
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexToolsNewFrag && fragment.isVisible()) {
                return (IndexToolsNewFrag) fragment;
            }
        }
        throw new AssertionError("no tools tab");
    }
}
