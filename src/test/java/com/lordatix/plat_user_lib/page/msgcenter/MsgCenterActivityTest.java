/*
 * Follows the message centre from user 1001's Mine tab. The first page lists ten messages, and
 * loading more adds the two on page 2. Reading one message lowers the tab's unread badge by one,
 * and 一键已读 with its confirmation clears the badge. badge() reads the badge of the first laid-out
 * entry in the Mine tab's tool list. backTo checks that leaving the centre returns to the Mine
 * tab's activity.
 */
package com.lordatix.plat_user_lib.page.msgcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordatix.basekit.entity.UserBean;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.page.index.IndexMineFragment;
import com.lordatix.plat_user_lib.page.index.IndexMineFragmentTest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MsgCenterActivityTest {

    @Test
    public void messagesArePagedReadingOneLowersTheUnreadCountOnTheMineTabReadAllClearsIt() {
        UserBean user = new UserBean();
        user.setToken("token-1001");
        UserManager.getInstance().saveUserInfo(user);
        IndexMineFragment mine = IndexMineFragmentTest.openMineTab(RuntimeEnvironment.getApplication());
        // The starting count is read from the badge, so parseInt fails if the badge is empty. The
        // later check expects exactly one less.
        int unread = Integer.parseInt(badge(mine));

        Activity center = openCenter();
        RecyclerView list = center.findViewById(R.id.recyclerView);
        assertEquals(10, list.getAdapter().getItemCount());
        SmartRefreshLayout refresh = center.findViewById(R.id.refreshLayout);
        // autoLoadMore runs through the refresh layout's animation. The main looper is idled for a
        // second before and after the settle, so the page-2 request can start and its rows be
        // added: 10 plus 2 gives 12.
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppStart.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(12, list.getAdapter().getItemCount());
        assertTrue(AppStart.server().requests().contains("GET dtk_go_app_api/v1/get-app-msg-list?{page=2, page_size=10}"));

        AppStart.click("系统通知1");
        // Marking a message read is a GET carrying the message id and type=1.
        assertTrue(AppStart.server().requests().contains("GET dtk_go_app_api/v1/app-msg-set-read?{id=m1, type=1}"));
        // The first row is taken as 系统通知1, and its unread dot must be gone after the tap.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.v_msg_unread).getVisibility());
        backTo(mine, center);
        assertEquals(String.valueOf(unread - 1), badge(mine));

        center = openCenter();
        AppStart.click("一键已读");
        AppStart.click("确定");
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        backTo(mine, center);
        // A cleared badge shows empty text, not "0".
        assertEquals("", badge(mine));
    }

    private static Activity openCenter() {
        AppStart.click("消息中心");
        Activity center = AppStart.next();
        assertTrue(center instanceof MsgCenterActivity);
        return center;
    }

    /** Leaves the message centre: the Mine tab shows again. */
    private static void backTo(IndexMineFragment mine, Activity center) {
        // back() must return the Mine tab's own activity, and the centre must be finishing.
        assertTrue(AppStart.back() == mine.getActivity() && center.isFinishing());
    }

    private static String badge(IndexMineFragment mine) {
        RecyclerView tools = mine.requireView().findViewById(R.id.user_index_mine_tools_rec);
        // Reads child 0 of the tool list; the test relies on that entry carrying the message
        // badge.
        return ((TextView) tools.getChildAt(0).findViewById(R.id.tv_tool_badge)).getText().toString();
    }
}
