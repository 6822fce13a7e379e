/*
 * Tests the follows screen opened from the Mine tab's ll_my_focus view. In the user tab, it
 * follows a recommended user from the header strip, checks the request and the button text, then
 * pulls to refresh and expects one more followed user. In the group tab, it follows the first
 * recommended group and then unfollows it, reading the newest group request after each step.
 * openFollows, row and page are visible to the package; last returns the newest request that
 * contains a path.
 */
package com.lordatix.plat_user_lib.page.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordatix.basekit.entity.UserBean;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.page.index.IndexMineFragment;
import com.lordatix.plat_user_lib.page.index.IndexMineFragmentTest;
import com.lordatix.plat_user_lib.page.usercenter.focus.MyFocusGroupFragment;
import com.lordatix.plat_user_lib.page.usercenter.focus.MyFocusUserFragment;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyFocusListTest {

    /** Logged in as user id, the Mine tab's 关注 tapped: the follows screen. */
    static Activity openFollows(String id) {
        UserBean user = new UserBean();
        // The token is built from the id, so openFollows("1003") logs in with token-1003.
        user.setToken("token-" + id);
        UserManager.getInstance().saveUserInfo(user);
        IndexMineFragment mine = IndexMineFragmentTest.openMineTab(RuntimeEnvironment.getApplication());
        mine.requireView().findViewById(R.id.ll_my_focus).performClick();
        return AppStart.next();
    }

    @Test
    public void aRecommendedUserFollowedJoinsTheListAndAGroupIsFollowedAndUnfollowed() {
        Activity follows = openFollows("1003");
        assertTrue(follows instanceof MyFocusListActivity);
        MyFocusUserFragment users = page(follows, MyFocusUserFragment.class);
        RecyclerView strip = users.requireView().findViewById(R.id.rv_header);
        RecyclerView list = users.requireView().findViewById(R.id.rv);
        assertTrue(AppStart.server().requests().contains("GET dtk_go_app_api/v1/user-recommend-list"));
        assertTrue(AppStart.shows("阿木好物"));
        // The size before following is kept, so the refresh can be checked to add exactly one
        // user.
        int followed = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();

        // follow 阿木好物 (user 1002) from the strip: its button turns to 已关注
        View card = row(strip, "阿木好物");
        TextView focus = card.findViewById(R.id.focus_view);
        assertEquals("关注", focus.getText().toString());
        focus.performClick();
        AppStart.settle();
        // User 1002 is the uid the follow request must carry for the 阿木好物 card.
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.startsWith("POST taobaoapi/album-post-follow") && r.contains("follow_user_uid=1002")));
        assertEquals("已关注", ((TextView) row(strip, "阿木好物").findViewById(R.id.focus_view)).getText().toString());

        // pulled again, the followed list holds the user
        users.requireView().findViewById(R.id.load_status_view).setVisibility(View.GONE);
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) users.requireView().findViewById(R.id.refreshLayout)).autoRefresh();
        // With load_status_view hidden, autoRefresh starts a pull; idleFor moves the main looper's
        // clock on two seconds so that delayed work posted by the refresh runs before settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppStart.settle();
        assertEquals(followed + 1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        assertTrue(AppStart.server().requests().contains("GET dtk_go_app_api/v1/my-follow-user-list"));

        // the groups tab: no group followed, so the recommended ones; follow the first, then unfollow it
        ((androidx.viewpager2.widget.ViewPager2) follows.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // setCurrentItem(1, false) switches to the groups page without animation, and settle lets
        // it be created before page looks for it.
        AppStart.settle();
        MyFocusGroupFragment groups = page(follows, MyFocusGroupFragment.class);
        RecyclerView groupList = groups.requireView().findViewById(R.id.rv);
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.startsWith("GET dtk_go_app_api/v1/my-follow-collect-group?") && r.contains("page=1")));
        groupList.measure(0, 0);
        groupList.layout(0, 0, 1080, 1920);
        // The group list is measured and laid out above, so child 0 exists; it is the first
        // recommended group, id 101.
        TextView groupFocus = groupList.getChildAt(0).findViewById(R.id.tv_focus);
        assertEquals("关注", groupFocus.getText().toString());
        groupFocus.performClick();
        AppStart.settle();
        // last returns the newest matching request, so this reads the follow that was just sent.
        assertTrue(last("follow-collect-group").contains("collection_group_id=101"));
        assertEquals("已关注", ((TextView) groupList.getChildAt(0).findViewById(R.id.tv_focus)).getText().toString());
        ((TextView) groupList.getChildAt(0).findViewById(R.id.tv_focus)).performClick();
        AppStart.settle();
        // follow-collect-group also matches the cancel path, so the newest match is now the
        // unfollow.
        assertTrue(last("follow-collect-group").startsWith("POST dtk_go_app_api/v1/cancel-follow-collect-group"));
        assertEquals("关注", ((TextView) groupList.getChildAt(0).findViewById(R.id.tv_focus)).getText().toString());
    }

    /**
     * Lays the list out first so its children exist. Rows without tv_nickname are skipped, and a
     * name that is not found fails with AssertionError instead of returning null.
     */
    static View row(RecyclerView list, String text) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_nickname);
            if (name != null && text.equals(name.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(Activity activity, Class<T> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Overwrites found on each match, so the result is the last recorded request containing the
     * path, or an empty string if none does.
     */
    private static String last(String path) {
        String found = "";
        for (String r : AppStart.server().requests()) {
            if (r.contains(path)) {
                found = r;
            }
        }
        return found;
    }
}
