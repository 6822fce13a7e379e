/*
 * Robolectric tests that walk to another user's centre page the way a user does, from the follows
 * screen's recommended strip, and check what it shows and what it asks the test server. Each step
 * that triggers loading or a request is followed by AppStart.settle(), and only then are the
 * server's recorded requests or the views checked. openUserPage chains the helpers of
 * MyFocusListTest, and tap searches the view tree by label so tabs can be picked without knowing
 * their ids. The last test hosts the friend-circle fragment alone in a bare activity to check it
 * across recreation.
 */
package com.lordatix.plat_user_lib.page.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordatix.basekit.entity.FocusListBean;
import com.lordatix.plat_collector_lib.page.CollectorGroupGoodsMetrialActivity;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.bean.DynamicMutiEntity;
import com.lordatix.plat_user_lib.page.usercenter.focus.MyFocusUserFragment;
import com.lordatix.plat_user_lib.page.usercenter.user_materical.UserFriendCircleFragment;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {

    /** As user id, from the follows screen's recommended strip: the page of the user named nickname. */
    static Activity openUserPage(String id, String nickname) {
        // Opens the follows screen acting as the given user id; the page reached is the clicked
        // user's, not that id's.
        Activity follows = MyFocusListTest.openFollows(id);
        MyFocusUserFragment users = MyFocusListTest.page(follows, MyFocusUserFragment.class);
        // rv_header is the recommended strip; row picks its entry by nickname, and only the avatar
        // inside that entry is clicked.
        MyFocusListTest.row(users.requireView().findViewById(R.id.rv_header), nickname).findViewById(R.id.img_avater).performClick();
        // The click starts an activity rather than returning one, so the new page is taken from
        // AppStart.next().
        return AppStart.next();
    }

    @Test
    public void aLeadersPageShowsTheirTabsAndPostsAndIsFollowedFromTheHeader() {
        Activity page = openUserPage("1004", "橙子团长");
        assertTrue(page instanceof UserCenterActivity);
        // The viewer is 1004, but the info request names uid 1003, the clicked leader, so the page
        // asks by the shown user and not the logged-in one.
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.startsWith("GET dtk_go_app_api/v1/user-center-info?") && r.contains("uid=1003")));
        assertTrue(AppStart.shows("美妆母婴团长"));
        // a group leader: the ranking first, then the groups, put-outs, albums and reviews
        for (String tab : new String[]{"团长实时榜", "采集群", "放单", "专辑", "点评"}) {
            assertTrue(tab, AppStart.shows(tab));
        }
        // The ranking is the first tab, so its daily list (stage_type=topday) loads with the page,
        // before any tap.
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.startsWith("GET dtk_go_app_api/v1/group-leader-rank?") && r.contains("stage_type=topday")));

        // the groups tab lists the collection groups the leader keeps, one row each
        tap(page.getWindow().getDecorView(), "采集群");
        AppStart.settle();
        // Tapping the groups tab must fetch its first page with type=3; page=1 shows that paging
        // starts at one.
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.startsWith("GET dtk_go_app_api/v1/user-moment-list?") && r.contains("type=3") && r.contains("page=1")));
        // Position 1 is the groups tab, second after the ranking; the cast holds only while that
        // tab order does.
        AllMomentFragment groups = (AllMomentFragment) ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.viewPager)).getAdapter()
                .instantiateItem(page.findViewById(R.id.viewPager), 1);
        RecyclerView groupList = groups.requireView().findViewById(R.id.recyclerView);
        // The first row must be an ordinary collection-group card.
        assertEquals(DynamicMutiEntity.TYPE_COL_GROUP_NOR, ((DynamicMutiEntity) ((BaseQuickAdapter<?, ?>) groupList.getAdapter()).getData().get(0)).getItemType());

        // The label lives in the uikit view inside focus_view, so its id comes from the uikit R
        // class.
        TextView follow = page.findViewById(R.id.focus_view).findViewById(com.lordatix.uikit.R.id.tv_title);
        assertEquals("关注", follow.getText().toString());
        // After the tap and settle, the follow request must name the leader's uid 1003, the label
        // must turn from 关注 to 已关注, and the button must stay visible rather than hide once
        // followed.
        page.findViewById(R.id.focus_view).performClick();
        AppStart.settle();
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.startsWith("POST taobaoapi/album-post-follow?") && r.contains("follow_user_uid=1003")));
        assertEquals("已关注", follow.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.focus_view).getVisibility());
    }

    /**
     * Native graphics mode lets the screenshot at the end of this test draw real pixels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aReviewsMaterialCardOpensTheGroupsMaterialOfThatGoods() {
        Activity page = openUserPage("1004", "橙子团长");
        tap(page.getWindow().getDecorView(), "点评");
        AppStart.settle();
        androidx.viewpager.widget.ViewPager pager = page.findViewById(R.id.viewPager);
        // After tapping 点评 the pager's current item is the reviews tab, so its fragment is fetched
        // by that position.
        AllMomentFragment reviews = (AllMomentFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        FocusListBean.Social review = null;
        // Keeps the first goods-material row only; if there is none, review stays null and the
        // click below fails with a NullPointerException.
        for (Object row : ((BaseQuickAdapter<?, ?>) ((RecyclerView) reviews.requireView().findViewById(R.id.recyclerView)).getAdapter()).getData()) {
            if (review == null && ((DynamicMutiEntity) row).getItemType() == DynamicMutiEntity.TYPE_COL_GROUP_GOODS_METRIAL) {
                review = ((DynamicMutiEntity) row).getBean();
            }
        }
        // The card is found by its label, the group's name followed by 的素材.
        AppStart.click(review.getCollect_group().getName() + "的素材");
        Activity material = AppStart.next();
        assertEquals(CollectorGroupGoodsMetrialActivity.class, material.getClass());
        // reduce keeps the last matching request, the one the new page sent; with none it is empty
        // and doubles as the failure message.
        String asked = AppStart.server().requests().stream().filter(r -> r.contains("collect-group-material?")).reduce((a, b) -> b).orElse("");
        // The material request must carry both the review's group id and its goods id.
        assertTrue(asked, asked.contains("collection_group_id=" + review.getCollect_group().getId()) && asked.contains("gid=" + review.getGoods_info().getGoodsid()));
        assertTrue(AppStart.shows("商品素材") && AppStart.shows("网页推广"));
        // AppStart.describe gives the text of the page, used both as the failure message and to
        // find the goods title.
        assertTrue(AppStart.describe(material), AppStart.describe(material).contains(review.getGoods_info().getTitle()));
        AppStart.screenshot(material, "user-centre-material");
    }

    @Test
    public void theFriendCircleTabTurnedKeepsItsIntroductionAndFollowTip() {
        AppStart.launch();
        // A bare FragmentActivity hosts the fragment, so the check does not depend on the
        // user-centre page around it.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                new UserFriendCircleFragment("1004", "2004", "7", "每天三条好物", true)).commitNow();
        // turned, as a rotation does
        host.recreate();
        AppStart.settle();
        // The introduction handed to the constructor must show again after recreation, and the
        // follow tip must be visible.
        assertTrue(AppStart.shows("每天三条好物"));
        assertTrue(host.get().findViewById(R.id.tv_circle_follow).isShown());
    }

    /** Taps the first view under root showing exactly text. */
    static boolean tap(View root, String text) {
        // Depth-first, parents before children; a match counts only if shown and only if
        // performClick returns true, which needs a click listener, so a matching label without one
        // lets the search go on to later views.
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
        // False when nothing under root matches, or when no match has a click listener.
        return false;
    }
}
