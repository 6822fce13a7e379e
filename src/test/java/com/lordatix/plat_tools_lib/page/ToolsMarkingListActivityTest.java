/*
 * One test of the 营销活动 list. A logged-in user with a saved PID and a valid auth state opens the
 * list from the tools tab and taps its first row. The tap must send a get-privilege request and
 * show the ToolsCovertDialogFragment, whose tv_kuaizhan text holds the code A9001 and ends with
 * the activity's title. The PID and auth state are set before the tab opens, so the screens see
 * them from the start.
 */
package com.lordatix.plat_tools_lib.page;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.plat_tools_lib.R;
import com.sybezo.union.standin.AppStart;

import constants.BundleKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToolsMarkingListActivityTest {

    @Test
    public void tappedActivityGetsTheUsersCodeAndLink() {
        IndexToolsNewFragTest.logIn("token-1001");
        // authorized with the user's PID (as the user service's auth check records it)
        UserManager.getInstance().savePid("mm_1001_2001_3001");
        UserManager.getInstance().setAuthState(BundleKeys.AuthState.VALID);
        IndexToolsNewFrag tools = IndexToolsNewFragTest.openToolsTab(RuntimeEnvironment.getApplication());
        Activity list = IndexToolsNewFragTest.tapMenu(tools, "营销活动");
        assertTrue(list instanceof ToolsMarkingListActivity);
        // The first row tapped below is expected to be this 天猫超市满减 activity, which the dialog text
        // must end with.
        assertTrue(AppStart.shows("天猫超市满减"));

        // The request count taken here marks where the row tap's own requests begin.
        int asked = AppStart.server().requests().size();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppStart.settle();

        // The subList from asked to the current size holds only the requests made after the row
        // tap, so requests from opening the list don't satisfy the check.
        assertTrue(AppStart.server().requests().subList(asked, AppStart.server().requests().size()).stream()
                .anyMatch(r -> r.startsWith("GET taobaoapi/get-privilege")));
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) list).getSupportFragmentManager()
                .findFragmentByTag("ToolsCovertDialogFragment");
        String code = ((TextView) dialog.requireView().findViewById(com.lordatix.uikit.R.id.tv_kuaizhan)).getText().toString();
        // The dialog text is passed as the assertion message, so a failure prints what the dialog
        // showed.
        assertTrue(code, code.contains("A9001") && code.endsWith("天猫超市满减"));
    }
}
