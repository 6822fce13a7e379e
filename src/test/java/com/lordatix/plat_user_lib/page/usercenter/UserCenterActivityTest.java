package com.lordatix.plat_user_lib.page.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.bean.DynamicMutiEntity;
import com.lordatix.plat_user_lib.page.usercenter.focus.MyFocusUserFragment;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {

    /** As user id, from the follows screen's recommended strip: the page of the user named nickname. */
    static Activity openUserPage(String id, String nickname) {
        Activity follows = MyFocusListTest.openFollows(id);
        MyFocusUserFragment users = MyFocusListTest.page(follows, MyFocusUserFragment.class);
        MyFocusListTest.row(users.requireView().findViewById(R.id.rv_header), nickname).findViewById(R.id.img_avater).performClick();
        return AppStart.next();
    }

    @Test
    public void aLeadersPageShowsTheirTabsAndPostsAndIsFollowedFromTheHeader() {
        Activity page = openUserPage("1004", "橙子团长");
        assertTrue(page instanceof UserCenterActivity);
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.startsWith("GET dtk_go_app_api/v1/user-center-info?") && r.contains("uid=1003")));
        assertTrue(AppStart.shows("美妆母婴团长"));
        // a group leader: the ranking first, then the groups, put-outs, albums and reviews
        for (String tab : new String[]{"团长实时榜", "采集群", "放单", "专辑", "点评"}) {
            assertTrue(tab, AppStart.shows(tab));
        }
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.startsWith("GET dtk_go_app_api/v1/group-leader-rank?") && r.contains("stage_type=topday")));

        // the groups tab lists the collection groups the leader keeps, one row each
        tap(page.getWindow().getDecorView(), "采集群");
        AppStart.settle();
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.startsWith("GET dtk_go_app_api/v1/user-moment-list?") && r.contains("type=3") && r.contains("page=1")));
        AllMomentFragment groups = (AllMomentFragment) ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.viewPager)).getAdapter()
                .instantiateItem(page.findViewById(R.id.viewPager), 1);
        RecyclerView groupList = groups.requireView().findViewById(R.id.recyclerView);
        assertEquals(DynamicMutiEntity.TYPE_COL_GROUP_NOR, ((DynamicMutiEntity) ((BaseQuickAdapter<?, ?>) groupList.getAdapter()).getData().get(0)).getItemType());

        TextView follow = page.findViewById(R.id.focus_view).findViewById(com.lordatix.uikit.R.id.tv_title);
        assertEquals("关注", follow.getText().toString());
        page.findViewById(R.id.focus_view).performClick();
        AppStart.settle();
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.startsWith("POST taobaoapi/album-post-follow?") && r.contains("follow_user_uid=1003")));
        assertEquals("已关注", follow.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.focus_view).getVisibility());
    }

    /** Taps the first view under root showing exactly text. */
    static boolean tap(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root.performClick();
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                if (tap(((android.view.ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
