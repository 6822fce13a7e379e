/*
 * Robolectric tests that start the app, open a collect group by its name and check both the screen
 * and the requests that the server behind AppStart records, read back through last. They cover the
 * material list and its paging toward older messages, following and unfollowing behind a login,
 * and the lswitch swap of the content area from the material fragment to the goods fragment. They
 * also cover the review screen, the new kind of group with its own fragments and its restore after
 * recreation, and the routes to the robot page, web promotion and the owner's circle. The helpers
 * read whichever fragment sits in fl_content at the moment, so each must be called only after the
 * switch it depends on has settled.
 */
package com.lordatix.plat_collector_lib.page;

import static com.lordatix.plat_home_lib.material_circle.MaterialCircleActivityTest.last;
import static com.lordatix.plat_home_lib.material_circle.MaterialCircleActivityTest.openCircle;
import static com.lordatix.plat_tools_lib.page.IndexToolsNewFragTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordatix.plat_cloud_lib.page.BotSetActivity;
import com.lordatix.plat_home_lib.index.activity.LoginDuringSessionTest;
import com.lordatix.plat_collector_lib.R;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import constants.BundleKeys;


@RunWith(RobolectricTestRunner.class)
public class CollectGroupActivityTest {

    /** From the start (consent given): the main screen, the material circle, a group of its list. */
    static CollectGroupActivity openGroup(String name) {
        openCircle();
        AppStart.click(name);
        // The cast makes the test fail at once if the tap opened a screen other than the group.
        return (CollectGroupActivity) AppStart.next();
    }

    /** The texts of the material list now in the group's content area, in list order. */
    static String materialTexts(CollectGroupActivity group) {
        // The cast holds only while the material fragment is shown; after lswitch the goods
        // fragment is in fl_content and this throws.
        FlowPushMetrialFragment material = (FlowPushMetrialFragment) group.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        androidx.recyclerview.widget.RecyclerView list = material.requireView().findViewById(R.id.recyclerView);
        StringBuilder texts = new StringBuilder();
        // Each adapter entry adds its bean's content and a newline, in adapter order. For example,
        // two rows holding 第16条 and 第17条 give "第16条\n第17条\n", which is why later checks can
        // compare indexOf positions and use endsWith.
        for (com.lordatix.plat_collector_lib.bean.GroupMaterialMultiEntity item
                : ((com.lordatix.plat_collector_lib.adapter.GroupMaterialAdapter) list.getAdapter()).getData()) {
            texts.append(item.getBean().getContent()).append('\n');
        }
        return texts.toString();
    }

    @Test
    public void groupOpensOnItsMaterialFollowsAfterLoginAndSwitchesToItsGoods() {
        CollectGroupActivity group = openGroup("女装素材群2");
        // The group's info request is the first thing the screen sends, and the test checks that
        // it names this group's id.
        String info = last("collect-group-info");
        assertTrue(info, info.contains("collection_group_id=1"));
        assertTrue(AppStart.shows("女装素材群2") && AppStart.shows("+关注"));
        // the material list: the group's newest messages, from the first cursor
        String messages = last("collect-group-msg");
        // The regex needs cursor_id to be followed directly by a comma or a closing brace, so the
        // first page must be asked for with an empty cursor: "cursor_id=," matches, while
        // "cursor_id=107016," does not.
        assertTrue(messages, messages.matches(".*cursor_id=[,}].*"));
        assertTrue(materialTexts(group).contains("第25条"));

        // following asks for a login first
        AppStart.click("+关注");
        // Tapping follow while logged out opens a login screen instead of sending the follow
        // request.
        Activity login = AppStart.next();
        assertTrue(login.getClass().getName(), login.getClass().getName().contains("Login"));
        logIn("token-1001");
        // Back closes the login screen so that the next tap lands on the group again, now logged
        // in.
        AppStart.back();
        AppStart.click("+关注");
        assertTrue(last("collect-group-follow").startsWith("POST"));
        assertTrue(AppStart.shows("取消关注"));
        AppStart.click("取消关注");
        assertTrue(last("collect-group-follow-cancel").startsWith("POST"));
        // The label checked after cancelling has a space after the plus sign, unlike the first
        // label, so the check matches that exact text.
        assertTrue(AppStart.shows("+ 关注"));

        // the switch shows the goods: the messages that carry a goods, and a goods opens its detail
        group.findViewById(R.id.lswitch).performClick();
        // The swap is a fragment transaction, so it is only in place after the main looper has
        // settled.
        AppStart.settle();
        assertTrue(group.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof FlowPushGoodsFragment);
        String screen = AppStart.describe(group);
        assertTrue(screen, screen.contains("已售"));
        // Goods rows show a sold count (已售), while the group notice text (群公告) must not appear in
        // the goods list.
        assertTrue(screen, !screen.contains("群公告"));
        androidx.recyclerview.widget.RecyclerView goods = group.getSupportFragmentManager().findFragmentById(R.id.fl_content)
                .requireView().findViewById(R.id.recyclerView);
        // The first laid-out goods row is tapped, and the detail screen is compared by class name.
        goods.getChildAt(0).performClick();
        Activity detail = AppStart.next();
        assertEquals("com.lordatix.plat_details_lib.activity.GoodsDetailsActivity", detail.getClass().getName());
    }

    /** Pulls up the list of page (a material or goods list) to load its next page. */
    static void loadMore(androidx.fragment.app.Fragment page) {
        // Pulls the list's refresh layout from the page's own view, so the helper works for both
        // the material fragment and the goods fragment.
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = page.requireView().findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        // The main looper is advanced one second before and after AppStart.settle, so that delayed
        // callbacks on both sides of the page request get to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppStart.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void materialLoadsOlderMessagesAboveAndCopiesAText() {
        CollectGroupActivity group = openGroup("女装素材群2");
        FlowPushMetrialFragment material = (FlowPushMetrialFragment) group.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        String first = materialTexts(group);
        // the first page is messages 25..16, the oldest drawn at the top (the list's start)
        assertTrue(first.indexOf("第16条") < first.indexOf("第25条"));

        loadMore(material);
        // The older page is asked for with a cursor taken from the oldest message already shown
        // (16).
        assertTrue(last("collect-group-msg").contains("cursor_id=107016"));
        String both = materialTexts(group);
        // Older rows are inserted in front of the first page, and that page stays unchanged at the
        // end.
        assertTrue(both.endsWith(first));
        // After loading, the order runs 6 … 15 and then 16: the second page, 15 down to 6, is
        // drawn above the first.
        assertTrue(both.indexOf("第6条") < both.indexOf("第15条") && both.indexOf("第15条") < both.indexOf("第16条"));
        // Message 15 occurs once, so the page boundary produces no duplicate.
        assertEquals(both.indexOf("第15条"), both.lastIndexOf("第15条"));

        // a long press on a text copies it
        androidx.recyclerview.widget.RecyclerView list = material.requireView().findViewById(R.id.recyclerView);
        // Walks to the first row of item type 1, the type these tests treat as a text row; the
        // loop relies on such a row existing.
        int position = 0;
        while (((com.lordatix.plat_collector_lib.adapter.GroupMaterialAdapter) list.getAdapter()).getItem(position).getItemType() != 1) {
            position++;
        }
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the row
        // is scrolled into view and settled first.
        list.scrollToPosition(position);
        AppStart.settle();
        android.view.View text = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_jintui_text);
        text.performLongClick();
        assertEquals(((android.widget.TextView) text).getText().toString(), com.lordatix.basekit.utinity.ClipboardUtils.getText(group));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    /** The shown rows of list, in adapter order: each drawn upright (the flips above it cancel) and below the one before. */
    static void assertUprightInOrder(androidx.recyclerview.widget.RecyclerView list) {
        // Starting at MIN_VALUE lets the first shown row pass the position check.
        int above = Integer.MIN_VALUE;
        int rows = 0;
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
            // Rows outside the viewport have no view holder and are skipped.
            if (row == null) {
                continue;
            }
            // Multiplies scaleY along the chain of parents. A list flipped with -1 whose rows are
            // flipped back with -1 gives 1 and passes; a single uncancelled flip gives -1 and
            // fails.
            float scale = 1;
            for (android.view.View view = row.itemView; view != null; view = view.getParent() instanceof android.view.View ? (android.view.View) view.getParent() : null) {
                scale *= view.getScaleY();
            }
            assertTrue("row " + position + " upside down", scale > 0);
            int[] at = new int[2];
            row.itemView.getLocationOnScreen(at);
            // Each row's top on screen must lie strictly below the previous row's top, in adapter
            // order.
            assertTrue("row " + position + " drawn above the row before it", at[1] > above);
            above = at[1];
            rows++;
        }
        // At least two rows must be checked, or the order check proves nothing.
        assertTrue(rows > 1);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void materialAndGoodsRowsAreDrawnUprightOlderPagesAbove() {
        CollectGroupActivity group = openGroup("女装素材群2");
        FlowPushMetrialFragment material = (FlowPushMetrialFragment) group.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        loadMore(material);
        androidx.recyclerview.widget.RecyclerView list = material.requireView().findViewById(R.id.recyclerView);
        assertUprightInOrder(list);
        // the newest message's text at the top of the list, its pictures below
        int newestText = list.getAdapter().getItemCount() - 1;
        while (list.getAdapter().getItemViewType(newestText) != 1) {
            newestText--;
        }
        ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(newestText, 0);
        // A short idle lets the scroll lay the rows out before they are checked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertUprightInOrder(list);
        AppStart.screenshot(group, "group-material");

        group.findViewById(R.id.lswitch).performClick();
        AppStart.settle();
        FlowPushGoodsFragment goods = (FlowPushGoodsFragment) group.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        loadMore(goods);
        assertUprightInOrder(goods.requireView().findViewById(R.id.recyclerView));
        AppStart.screenshot(group, "group-goods");
    }

    @Test
    public void reviewOfTheGroupIsRefusedEmptyThenPublished() {
        // Logging in before opening the group lets the edit button go straight to the publish
        // screen.
        logIn("token-1001");
        CollectGroupActivity group = openGroup("女装素材群2");
        group.findViewById(R.id.img_edit).performClick();
        PublishActivity publish = (PublishActivity) AppStart.next();
        assertTrue(last("collect-group-info").contains("collection_group_id=107"));
        assertTrue(AppStart.shows("女装素材群2") && AppStart.shows("点评采集群"));

        AppStart.click("发布");
        assertEquals("请输入您的点评", ShadowToast.getTextOfLatestToast());
        // A refused empty review sends nothing, so no collect-comment request is recorded.
        assertTrue(last("collect-comment").isEmpty());

        ((android.widget.EditText) publish.findViewById(R.id.ed_content)).setText("图片清楚，文案好用");
        // The review typed above is 9 characters (four, a comma, four), and 111 remain, so the
        // limit is 120.
        assertTrue(AppStart.shows("您还可以输入111个字"));
        AppStart.click("发布");
        String sent = last("collect-comment");
        // The review is posted with type=2 for this group's id.
        assertTrue(sent, sent.startsWith("POST") && sent.contains("type=2") && sent.contains("collection_group_id=107"));
        assertEquals("点评已发布！", ShadowToast.getTextOfLatestToast());
        assertTrue(publish.isFinishing());
    }

    @Test
    public void goodsListPagesByTheLastGoodsMessage() {
        CollectGroupActivity group = openGroup("女装素材群2");
        group.findViewById(R.id.lswitch).performClick();
        AppStart.settle();
        FlowPushGoodsFragment goods = (FlowPushGoodsFragment) group.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        androidx.recyclerview.widget.RecyclerView list = goods.requireView().findViewById(R.id.recyclerView);
        // messages 25..16 less the notices 24, 20 and 16
        assertEquals(7, list.getAdapter().getItemCount());
        loadMore(goods);
        // after the last message with a goods (17): the messages 16..7 less the notices 16, 12 and 8
        assertTrue(last("collect-group-msg").contains("cursor_id=107017"));
        // Messages 16 to 7 minus the notices 16, 12 and 8 add 7 rows, so 7 + 7 = 14.
        assertEquals(14, list.getAdapter().getItemCount());
    }

    @Test
    public void newKindGroupPagesItsGoodsFromTheOfficialList() {
        CollectGroupActivity group = openGroup("母婴素材群2");
        // This kind of group loads through the preview request instead of the collect-group
        // requests.
        assertTrue(last("of-group-preview").contains("collection_group_id=112"));
        group.findViewById(R.id.lswitch).performClick();
        AppStart.settle();
        assertTrue(last("official-goods-list").contains("page=1"));
        com.lordatix.plat_collector_lib.page.special_collect.goods.SpecialGoodsFrag goods =
                (com.lordatix.plat_collector_lib.page.special_collect.goods.SpecialGoodsFrag) group.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        androidx.recyclerview.widget.RecyclerView list = goods.requireView().findViewById(R.id.recyclerView);
        assertEquals(10, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    @Test
    public void newKindGroupTurnedKeepsItsMaterialOfThatGroup() {
        CollectGroupActivity opened = openGroup("母婴素材群2");
        // A second activity is built from the same intent through a controller, because only a
        // controller can recreate it.
        org.robolectric.android.controller.ActivityController<CollectGroupActivity> group =
                org.robolectric.Robolectric.buildActivity(CollectGroupActivity.class, opened.getIntent()).setup();
        AppStart.settle();
        // turned, as a rotation does: the restored material asks for the same group
        group.recreate();
        AppStart.settle();
        assertTrue(group.get().getSupportFragmentManager().findFragmentById(R.id.fl_content)
                instanceof com.lordatix.plat_collector_lib.page.special_collect.material.SpecialMaterialFrag);
        // Every preview request, including those sent by the restored fragment, must name group
        // 112.
        assertTrue(AppStart.server().requests().stream().filter(r -> r.contains("of-group-preview")).allMatch(r -> r.contains("collection_group_id=112")));
    }

    @Test
    public void followPushWithoutARobotOffersTheRobotPage() {
        CollectGroupActivity group = openGroup("女装素材群2");
        // The login comes after opening, so the group is already on screen when following is
        // tried.
        logIn("token-1001");
        AppStart.click("跟推该群 89人跟推");
        // Before following, the page fetches its config with a GET; with no robot set up, it then
        // offers the robot page.
        assertTrue(last("tkl-config").startsWith("GET"));
        AppStart.click("去开通");
        assertEquals(BotSetActivity.class.getName(), AppStart.next().getClass().getName());
        // Opening the robot page leaves the group open beneath it.
        assertTrue(!group.isFinishing());
    }

    @Test
    public void goodsMaterialPromotesThroughTheWebLinkAfterALoginThereAndOpensTheGoods() {
        Activity circle = openCircle();
        // logged out, by its route: the screen that opens it (a user's page, 点评) needs a login
        Bundle args = new Bundle();
        args.putString("collection_group_id", "107");
        args.putString("gid", "43");
        // The ids go inside a bundle stored under KEY_BUNDLE, the form this route reads.
        ARouter.getInstance().build("/collect/group/material").withBundle(BundleKeys.KEY_BUNDLE, args).navigation(circle);
        FragmentActivity page = (FragmentActivity) AppStart.next();
        assertTrue(page instanceof CollectorGroupGoodsMetrialActivity);
        String material = last("collect-group-material");
        assertTrue(material, material.contains("gid=43") && material.contains("collection_group_id=107"));

        // logged out, 网页推广 asks for the login; logged in there, it sends the user's PID and Taobao authorization
        AppStart.click("网页推广");
        // Logging in from the prompt must return to the same page instance, not to a new one.
        assertTrue(LoginDuringSessionTest.logInAndBack(AppStart.next(), "13800000001", "abc12345") == page);
        AppStart.click("网页推广");
        // The privilege request must carry the user's pid and authorization id.
        String fields = LoginDuringSessionTest.privilegeFields(last("get-privilege"));
        assertTrue(fields, fields.contains("\"pid\":\"mm_1001_2001_3001\"") && fields.contains("\"auth_id\":\"101\""));
        String link = last("ddq-link");
        assertTrue(link, link.contains("ddq_id=mat7-43") && link.contains("tpwd="));
        // The share panel is looked up in the child fragment manager of the page's first fragment,
        // where it is shown.
        assertNotNull(page.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().findFragmentByTag("ShareDialogFragment"));

        AppStart.click("详情");
        assertEquals("com.lordatix.plat_details_lib.activity.GoodsDetailsActivity", AppStart.next().getClass().getName());
    }

    @Test
    public void friendCircleOpensTheOwnersMaterialCircle() {
        openGroup("美食素材群1");
        AppStart.click("朋友圈");
        Activity circle = AppStart.next();
        assertTrue(circle instanceof com.lordatix.plat_collector_lib.page.materical_circle.UserMatericalCircleActivity);
        assertTrue(AppStart.shows("TA的素材圈"));
        assertTrue(last("collect-group-msg").contains("collection_group_id=102"));
    }
}
