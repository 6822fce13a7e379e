/*
 * Drives the home screen of IndexActivity end to end under Robolectric. Each test launches the app
 * through AppStart, builds the main activity from the intent that launch started, and finds the
 * home tab fragment. It then taps, scrolls and pulls its views, and checks both the texts shown
 * and the requests AppStart's server recorded. Helpers share the ActivityController field that
 * openHome sets, so calls on main (pause/resume, showing a dialog) need openHome to have run
 * first. Request checks match substrings of the recorded request strings. The later tests log a
 * user in, open a live room from the flash-live tab and check its message feed, likes, follows,
 * links and saved pictures.
 */
package com.lordatix.plat_home_lib.index.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lordatix.basekit.entity.DdqLiveListBean;
import com.lordatix.basekit.entity.RecommendGoodsBaseBean;
import com.lordatix.basekit.entity.UserBean;
import com.lordatix.basekit.sp.SpHelper;
import com.lordatix.basekit.utinity.UserManager;
import constants.BundleKeys;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.plat_home_lib.R;
import com.lordatix.plat_home_lib.adapter.HomeRecommendAdapter;
import com.lordatix.basekit.utinity.ClipboardUtils;
import com.lordatix.basekit.file.FileUtils;
import com.lordatix.plat_home_lib.ddq.ac.ddqlivedetail.DdqLiveDetailActivity;
import com.lordatix.plat_home_lib.ddq.frag.ddq.DdqFragment;
import com.lordatix.plat_home_lib.ddq.frag.livelist.TodayFragment;
import com.lordatix.plat_home_lib.ddq.frag.livelist.TomorrowFragment;
import com.lordatix.plat_home_lib.ddq.frag.livelist.YesterdayFragment;
import com.lordatix.plat_home_lib.index.activity.IndexActivity;
import com.lordatix.plat_home_lib.material_circle.MaterialCircleActivity;
import com.lordatix.plat_home_lib.view.HomeAdDialogFragment;
import com.lordatix.uikit.dialog.DialogUserPermissionFragment;
import com.sybezo.union.standin.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeNewFragTest {

    /**
     * The Robolectric application; it is also cast to Application and shadowed to read the
     * activities the code asks to start.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set only by openHome, so each test must call openHome before it touches main.
     */
    private ActivityController<IndexActivity> main;

    @Before
    public void consentGiven() {
        // Runs before each test and stores 1 under the permission dialog's preference key, so
        // every launch starts from the same recorded consent value.
        SpHelper.put(app, DialogUserPermissionFragment.PREF_FILE, DialogUserPermissionFragment.PREF_KEY_NAME, 1);
    }

    /** Starts the program and opens the main screen it asks for, on its home tab. */
    private IndexHomeNewFrag openHome() {
        // The launch only asks for the main screen; the started intent is taken from the shadow
        // application and passed to buildActivity so its extras reach IndexActivity.
        AppStart.launch();
        Intent intent = shadowOf((Application) app).getNextStartedActivity();
        // setup() takes the activity through create, start and resume, so its fragments exist
        // before they are searched.
        main = Robolectric.buildActivity(IndexActivity.class, intent).setup();
        // Runs the work the resumed activity queued, such as its first requests, before the
        // fragment lookup.
        AppStart.settle();
        // Searches only the activity's top-level fragments and returns the first IndexHomeNewFrag
        // found.
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexHomeNewFrag) {
                return (IndexHomeNewFrag) fragment;
            }
        }
        throw new AssertionError("no home tab");
    }

    @SuppressWarnings("unchecked")
    private static <T> T child(IndexHomeNewFrag home, Class<T> type) {
        // Looks only at the home fragment's direct children, not at fragments nested deeper; the
        // first instance of the type wins.
        for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        // A null result is meaningful: the pop-up ad test uses it to assert that no ad dialog was
        // added on the second launch.
        return null;
    }

    private static String last(String path) {
        List<String> requests = AppStart.server().requests();
        // Walks from the newest request back, so when a path was asked several times the latest
        // request is the one checked.
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).contains(path)) {
                return requests.get(i);
            }
        }
        // With no match the empty string is returned, so a following contains or startsWith check
        // fails as an assertion instead of throwing.
        return "";
    }

    /** Chooses the home sub-tab titled title and returns the texts its page shows. */
    private static List<String> openSubTab(IndexHomeNewFrag home, String title) {
        // Clicks the view showing this exact title, which switches the home pager.
        AppStart.click(title);
        ViewPager pager = home.requireView().findViewById(R.id.home_view_pager);
        // the pager's scroll to the page runs its course, as drawn frames would run it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // No frames are drawn under Robolectric, so the pager's scroll is advanced by calling
        // computeScroll directly.
        pager.computeScroll();
        pager.computeScroll();
        AppStart.settle();
        // The page is taken from the adapter for the pager's current index, so the texts read are
        // those of the sub-tab just chosen.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        List<String> texts = new ArrayList<>();
        texts(page.requireView(), texts);
        return texts;
    }

    private static void texts(View view, List<String> out) {
        // isShown requires the view and all its ancestors to be visible, so text on hidden pages
        // or gone rows is skipped; buttons count too, being TextViews.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        // Depth first in child order, so the list keeps the on-screen order of a page's texts.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** A finger pulling the list down and letting go. */
    private static void pullDown(View view) {
        // One gesture shares a single down time; each event's time is offset from it so the moves
        // read as a drag over about one second.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Forty moves from y=120 to y=900 in steps of 20, an 800-pixel pull from the down point at
        // y=100, keeping x fixed at 100.
        for (int y = 120; y <= 900; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        // The release at y=900 ends the pull; the refresh layout decides on release whether the
        // distance was enough to refresh.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_UP, 100, 900, 0));
    }

    @Test
    public void recommendedFeedPagesRefreshesAndOpensTheTappedGoods() {
        IndexHomeNewFrag home = openHome();
        IndexRecommendFragment feed = child(home, IndexRecommendFragment.class);
        HomeRecommendAdapter adapter = (HomeRecommendAdapter) feed.recyclerView.getAdapter();
        // The first feed load asks for page 1.
        assertTrue(last("goods-recommend").contains("page=1"));
        // 20 goods and an ad row, with their market tags and rank labels
        assertEquals(21, adapter.getData().size());
        assertTrue(adapter.getData().stream().anyMatch(g -> String.valueOf(g.getRankDatasLabels()).startsWith("热销榜第")));
        // The ad row sits at index 3 of the first page.
        assertNotNull(adapter.getData().get(3).getAdBean());
        assertTrue(AppStart.shows("连衣裙 1号"));
        assertTrue(AppStart.shows("品牌特卖"));

        // Scrolling to the last row triggers the feed's load-more, which asks for page 2 and
        // appends 20 goods: 21 + 20 = 41 rows.
        feed.recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        AppStart.settle();
        assertTrue(last("goods-recommend").contains("page=2"));
        assertEquals(41, adapter.getData().size());

        // The list is scrolled back to the top first, since the pull only reaches the refresh
        // layout when the list cannot scroll further up.
        feed.recyclerView.scrollToPosition(0);
        AppStart.settle();
        pullDown(feed.refreshLayout);
        // Two seconds of main-looper time let the refresh animation end before the request is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppStart.settle();
        assertTrue(last("goods-recommend").contains("page=1"));
        // The refresh asks for page 1 again and replaces the list, so the count is back to 21
        // rather than 41 + 21.
        assertEquals(21, adapter.getData().size());

        // The holder at position 0 exists only because the list is back at the top after the
        // refresh.
        feed.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf((Application) app).getNextStartedActivity();
        // The detail screen gets the goods id inside the bundle stored under KEY_BUNDLE, not as a
        // top-level extra.
        assertEquals("1", detail.getBundleExtra(BundleKeys.KEY_BUNDLE).getString(BundleKeys.KEY_GOODS_ID));

        // back on the feed, the tapped goods gets its guess-you-like words
        main.pause().resume();
        AppStart.settle();
        // The guess-like request carries 600000001 for the goods whose detail intent carried id 1.
        assertTrue(last("guess-like").contains("goodsid=600000001"));
        assertNotNull(adapter.getData().get(0).getLocalGuessLike());
        // and the goods goes through a parcel with its words
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(adapter.getData().get(0), 0);
        parcel.setDataPosition(0);
        // The keyword of entry 1 is compared, so this needs the guess-like list to hold at least
        // two entries after the round trip.
        RecommendGoodsBaseBean copy = parcel.readParcelable(RecommendGoodsBaseBean.class.getClassLoader());
        assertEquals(adapter.getData().get(0).getLocalGuessLike().getList().get(1).getKeyword(), copy.getLocalGuessLike().getList().get(1).getKeyword());
    }

    @Test
    public void subTabsShowTheFollowFeedThemeGoodsAndSessionGoods() {
        IndexHomeNewFrag home = openHome();
        // The indicator background image is set once the home tab is shown.
        assertNotNull(((ImageView) home.requireView().findViewById(R.id.img_bg_indicator)).getDrawable());

        assertTrue(openSubTab(home, "关注").contains("我的关注"));

        List<String> theme = openSubTab(home, "居家好物");
        // The theme page asks search-v2 with its own theme id, and its list holds the theme's
        // goods instead of the recommend feed's.
        assertTrue(last("search-v2").contains("theme_id=t4"));
        assertTrue(theme.contains("四件套 10号"));
        assertFalse(theme.contains("连衣裙 1号"));

        // The session tab shows goods of its session only: one feed item appears and another does
        // not.
        List<String> session = openSubTab(home, "14:00场");
        assertTrue(session.contains("连衣裙 1号"));
        assertFalse(session.contains("零食大礼包 2号"));
    }

    @Test
    public void followingAWorthUserAfterLoginPutsThemUnderMyFollows() {
        IndexHomeNewFrag home = openHome();
        openSubTab(home, "关注");
        IndexFocusFragment focus = child(home, IndexFocusFragment.class);
        // The request count is taken before the tap so the check can prove the tap sent nothing.
        int sent = AppStart.server().requests().size();
        tapFollow(focus, "阿木好物");
        // not logged in: asked to log in first (the login screen is not built), nothing sent
        assertTrue(ShadowToast.showedToast("请先登录"));
        assertEquals(sent, AppStart.server().requests().size());

        UserBean user = new UserBean();
        user.setToken("token-1001");
        // Saving a user with a token is what makes the second tap count as logged in.
        UserManager.getInstance().saveUserInfo(user);
        // The pause and resume run the screen's resume path after the login is saved, before the
        // follow is tapped again.
        main.pause().resume();
        AppStart.settle();
        tapFollow(focus, "阿木好物");
        // Checked before any cancel is sent: "album-post-follow" is also a prefix of
        // "album-post-follow-cancel", so after a cancel the same lookup would match the cancel
        // request.
        assertTrue(last("album-post-follow").contains("follow_user_uid=1002"));
        List<String> mine = new ArrayList<>();
        // The followed user's name and goods now appear in the my-follows list read from its own
        // RecyclerView.
        texts(focus.my_focus_rv, mine);
        assertTrue(mine.contains("阿木好物"));
        assertTrue(mine.contains("零食大礼包 2号"));
        assertTrue(AppStart.shows("已关注"));

        // followed: a second tap unfollows
        tapFollow(focus, "阿木好物");
        // The second tap sends the cancel request for the same user id, and the user leaves the
        // my-follows list.
        assertTrue(last("album-post-follow-cancel").contains("follow_user_uid=1002"));
        mine.clear();
        texts(focus.my_focus_rv, mine);
        assertFalse(mine.contains("阿木好物"));
    }

    /** Taps the follow button of the user worth following with this nickname. */
    private static void tapFollow(IndexFocusFragment focus, String nickname) {
        // getChildCount covers only the rows laid out now, so the user must be on screen in the
        // worth-following list.
        for (int i = 0; i < focus.worth_focus_rv.getChildCount(); i++) {
            View item = focus.worth_focus_rv.getChildAt(i);
            // contentEquals compares the nickname with the view's CharSequence text exactly,
            // without converting it to a String.
            if (nickname.contentEquals(((TextView) item.findViewById(R.id.tv_nickname)).getText())) {
                item.findViewById(R.id.focus_view).performClick();
                AppStart.settle();
                return;
            }
        }
        throw new AssertionError("no user worth following named " + nickname);
    }

    @Test
    public void themePagesComeInOrderAndNotTwiceAfterSwitchingBack() {
        IndexHomeNewFrag home = openHome();
        // Counting requests before the theme tab opens lets themePages ignore everything asked
        // earlier.
        int before = AppStart.server().requests().size();
        openSubTab(home, "居家好物");
        // Opening the tab loads page 1 and each scroll to the end asks one more page, giving pages
        // 1, 2 and 3.
        scrollThemeToEnd(home);
        scrollThemeToEnd(home);
        assertEquals(List.of("1", "2", "3"), themePages(before));

        openSubTab(home, "关注");
        openSubTab(home, "居家好物");
        // Returning to the tab asks page 1 once; a second "1" here would mean the page reloaded
        // twice.
        assertEquals(List.of("1", "2", "3", "1"), themePages(before));
        scrollThemeToEnd(home);
        List<RecommendGoodsBaseBean> goods = scrollThemeToEnd(home).getData();
        assertEquals(List.of("1", "2", "3", "1", "2", "3"), themePages(before));
        // After pages 1 to 3 are asked again the list holds 10 goods, all with different ids, so
        // the reload replaced the old rows instead of adding to them.
        assertEquals(10, goods.size());
        assertEquals(10, goods.stream().map(RecommendGoodsBaseBean::getId).distinct().count());
    }

    /** Scrolls the shown theme page to its end and returns its adapter. */
    private static HomeRecommendAdapter scrollThemeToEnd(IndexHomeNewFrag home) {
        ViewPager pager = home.requireView().findViewById(R.id.home_view_pager);
        // Reads the page currently shown by the home pager, so the caller must have opened the
        // theme sub-tab first.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        RecyclerView list = page.requireView().findViewById(R.id.recyclerView);
        // Jumping to the last position is what triggers the page's load-more.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppStart.settle();
        return (HomeRecommendAdapter) list.getAdapter();
    }

    /** The pages of theme t4 asked since request number from, in order. */
    private static List<String> themePages(int from) {
        List<String> pages = new ArrayList<>();
        List<String> requests = AppStart.server().requests();
        // Only requests from index from onward are read, so earlier theme loads are left out.
        for (String request : requests.subList(from, requests.size())) {
            Matcher page = Pattern.compile("page=(\\d+)").matcher(request);
            // A request counts only with both search-v2 and theme t4 in it; the first page=digits
            // match gives its page, for example "page=2" gives "2".
            if (request.contains("search-v2") && request.contains("theme_id=t4") && page.find()) {
                pages.add(page.group(1));
            }
        }
        return pages;
    }

    @Test
    public void popUpAdShowsOnceAndItsImageOpensItsRoute() {
        HomeAdDialogFragment ad = child(openHome(), HomeAdDialogFragment.class);
        // The ad dialog is a child of the home fragment and is shown on the first launch.
        assertTrue(ad.isShowing());

        // Tapping the ad image opens the ad's route, here MaterialCircleActivity, and closes the
        // dialog.
        ad.getDialog().findViewById(R.id.ad_img_view).performClick();
        AppStart.settle();
        assertEquals(MaterialCircleActivity.class.getName(),
                shadowOf((Application) app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ad.isShowing());

        // A second launch adds no ad dialog, so the shown-once state outlives the first activity.
        assertNull(child(openHome(), HomeAdDialogFragment.class));
    }

    @Test
    public void buyGoodsTipStoresItsFlagFromItsButton() {
        openHome();
        // The tip dialog is built by NavigationUtils and shown on the main activity, so openHome
        // must run first to give it a fragment manager.
        DialogFragment tip = NavigationUtils.newBuyGoodsTipDialog();
        tip.show(main.get().getSupportFragmentManager(), "openBuyGoodsTip");
        AppStart.settle();
        // With no stored value the default false comes back, so showing the tip alone stores
        // nothing true.
        assertEquals(false, SpHelper.get(app, "appName", "buy_goods_tips", false));

        tip.getDialog().findViewById(R.id.tv_pos).performClick();
        AppStart.settle();
        // The positive button stores true under buy_goods_tips in the appName preferences and
        // dismisses the tip, leaving getDialog null.
        assertEquals(true, SpHelper.get(app, "appName", "buy_goods_tips", false));
        assertNull(tip.getDialog());
    }

    /** The list of the flash-live tab's page of the given type. */
    private static RecyclerView liveList(IndexHomeNewFrag home, Class<?> type) {
        DdqFragment ddq = child(home, DdqFragment.class);
        for (Fragment page : ddq.getChildFragmentManager().getFragments()) {
            // Exact class equality is used, so a subclass of the given page type would not match.
            if (page.getClass() == type) {
                // Each day page keeps its list under the same view id, so the page found decides
                // which list is read.
                return page.requireView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no page " + type);
    }

    private static List<String> livePage(IndexHomeNewFrag home, Class<?> type) {
        List<String> texts = new ArrayList<>();
        texts(liveList(home, type), texts);
        return texts;
    }

    /** Taps the first live of today's page. */
    private static void openFirstLive(IndexHomeNewFrag home) {
        // The holder at position 0 is present only when that row is laid out, so today's page must
        // be showing its top.
        liveList(home, TodayFragment.class).findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    @Test
    public void flashLiveTabListsEachDaysLivesAndOpensTheTappedLive() {
        IndexHomeNewFrag home = openHome();
        openSubTab(home, "咚咚抢");
        // All three day pages already show their lives before their tabs are clicked, so the pager
        // builds them up front.
        List<String> today = livePage(home, TodayFragment.class);
        assertTrue(today.contains("连衣裙 1号"));
        assertTrue(today.contains("直播中"));
        assertTrue(today.contains("1234人观看"));
        assertFalse(today.contains("零食大礼包 2号"));
        assertTrue(livePage(home, YesterdayFragment.class).contains("零食大礼包 2号"));
        assertTrue(livePage(home, TomorrowFragment.class).contains("保湿面霜 3号"));

        AppStart.click("昨日直播");
        // Each day tab asks ddq-list with its own type: yesterday 1, tomorrow 2, today 0.
        assertTrue(last("ddq-list").contains("type=1"));
        assertTrue(livePage(home, YesterdayFragment.class).contains("已结束"));
        AppStart.click("明日预告");
        assertTrue(last("ddq-list").contains("type=2"));

        AppStart.click("今日直播");
        assertTrue(last("ddq-list").contains("type=0"));
        // pulling the list down asks its day again
        int asked = AppStart.server().requests().size();
        // The pull goes to the list's parent, the layout that handles the pull-to-refresh gesture.
        pullDown((View) liveList(home, TodayFragment.class).getParent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppStart.settle();
        assertTrue(AppStart.server().requests().subList(asked, AppStart.server().requests().size()).stream()
                .anyMatch(q -> q.contains("ddq-list") && q.contains("type=0")));
        openFirstLive(home);
        Intent room = shadowOf((Application) app).getNextStartedActivity();
        assertEquals(DdqLiveDetailActivity.class.getName(), room.getComponent().getClassName());
        // The tapped live is passed whole as a serializable bean, with its status and viewer count
        // as separate extras; the count arrives as the string "1234".
        assertEquals("ddq0-1", ((DdqLiveListBean.Data) room.getSerializableExtra("bean")).getDdq_id());
        assertEquals(0, room.getIntExtra("status", -1));
        assertEquals("1234", room.getStringExtra("watchNum"));
    }

    /** Runs the main thread until check holds (the room's feed shows a message a second). */
    private static boolean waitFor(java.util.function.BooleanSupplier check) {
        // At most 60 rounds of settle plus a 200 ms sleep, about 12 seconds of clock time, which
        // covers several one-second feed polls.
        for (int i = 0; i < 60 && !check.getAsBoolean(); i++) {
            AppStart.settle();
            SystemClock.sleep(200);
        }
        // The condition is checked once more after the loop, so the caller's assertion reports
        // whether it finally held.
        return check.getAsBoolean();
    }

    /** Logs in as 小鹿推客 and opens today's first live from the flash-live tab. */
    private ActivityController<DdqLiveDetailActivity> openFirstLiveLoggedIn(IndexHomeNewFrag home) {
        UserBean user = new UserBean();
        user.setToken("token-1001");
        // the PID of the user's Taobao authorization, as the auth check saves it
        user.setSelectedPid("mm_1001_2001_3001");
        // The user is saved before the flash-live tab opens, so the room is built already logged
        // in.
        UserManager.getInstance().saveUserInfo(user);
        openSubTab(home, "咚咚抢");
        openFirstLive(home);
        // The room is built by hand from the intent the tap asked to start, since that intent is
        // only recorded, not run.
        ActivityController<DdqLiveDetailActivity> room = Robolectric.buildActivity(DdqLiveDetailActivity.class,
                shadowOf((Application) app).getNextStartedActivity()).setup();
        AppStart.settle();
        return room;
    }

    @Test
    public void liveRoomFeedsMessagesTakesLikesFollowsAndBuildsLinks() {
        IndexHomeNewFrag home = openHome();
        ActivityController<DdqLiveDetailActivity> room = openFirstLiveLoggedIn(home);
        RecyclerView feed = room.get().findViewById(R.id.info_rv);
        List<String> messages = new ArrayList<>();
        // the two earlier messages, then the user's own entry, on the next poll
        assertTrue(waitFor(() -> { messages.clear(); texts(feed, messages); return messages.contains("小鹿推客 进入了直播间"); }));
        assertTrue(messages.contains("橙子团长 复制了文案"));
        // Entering the room also sends a save-message request of type 1.
        assertTrue(last("ddq-save-msg").contains("type=1"));

        // copying the text sends a message that comes back on a later poll
        RecyclerView materials = room.get().findViewById(R.id.detail_rv);
        // Scrolling to row 1 lays out the row whose copy button is then clicked by its text.
        materials.scrollToPosition(1);
        AppStart.settle();
        AppStart.click("复制");
        assertEquals("连衣裙 1号 券后16.9元，手慢无！", ClipboardUtils.getText(app));
        // The copy message is not shown at once; it appears only after a later poll brings it
        // back.
        assertTrue(waitFor(() -> { messages.clear(); texts(feed, messages); return messages.contains("小鹿推客 复制了文案"); }));

        // the picture is saved into the room's media folder
        shadowOf((Application) app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        materials.scrollToPosition(2);
        AppStart.settle();
        AppStart.click("保存");
        AppStart.click("下载");
        // The expected file lies in FileUtils' ddq/DTK folder under the picture's own file name.
        java.io.File saved = new java.io.File(FileUtils.getDir("ddq", "DTK"), "live1a.png");
        assertTrue(waitFor(() -> ShadowToast.showedToast("下载成功")));
        assertTrue(saved.length() > 0);

        // a like is sent once
        room.get().findViewById(R.id.click_zan_img).performClick();
        // The like is tapped twice, yet exactly one ddq-like request for this live is expected
        // after the first one arrives.
        room.get().findViewById(R.id.click_zan_img).performClick();
        assertTrue(waitFor(() -> AppStart.server().requests().stream().anyMatch(q -> q.contains("ddq-like") && q.contains("ddq_id=ddq0-1"))));
        // One more settle after the first like request lets any second request land before the
        // count is checked.
        AppStart.settle();
        assertEquals(1, AppStart.server().requests().stream().filter(q -> q.contains("ddq-like") && q.contains("ddq_id=ddq0-1")).count());

        // follow the poster, then unfollow after the confirmation
        room.get().findViewById(R.id.focus_view).performClick();
        AppStart.settle();
        assertTrue(last("album-post-follow").contains("follow_user_uid=1002"));
        assertTrue(AppStart.shows("已关注"));
        assertTrue(AppStart.shows("阿木好物"));
        // After the follow the poster's name and the goods price show as formatted text.
        assertTrue(AppStart.shows("¥ 16.90"));
        room.get().findViewById(R.id.focus_view).performClick();
        AppStart.settle();
        // The unfollow needs the confirmation button before the cancel request goes out.
        AppStart.click("确定");
        assertTrue(last("album-post-follow-cancel").contains("follow_user_uid=1002"));

        // the WeChat card and the web link take the goods' token from its privilege
        AppStart.click("微信卡片");
        // The card first asks get-privilege, then ddq-link with type card.
        assertTrue(AppStart.server().requests().stream().anyMatch(q -> q.contains("get-privilege")));
        assertTrue(last("ddq-link").contains("type=card"));
        // the room takes a second tap of its buttons only half a second (of real time) later
        java.util.concurrent.locks.LockSupport.parkNanos(600_000_000L);
        AppStart.click("生成网页");
        assertTrue(last("ddq-link").contains("type=web"));
        // The web link request carries the goods' token in tpwd.
        assertTrue(last("ddq-link").contains("tpwd=￥600000001￥"));
        room.destroy();

        // back on the list, the live shows its like
        AppStart.click("今日直播");
        // After the room is destroyed, today's list shows the like that was sent.
        assertTrue(livePage(home, TodayFragment.class).contains("1赞"));
    }

    @Test
    public void pushFromTheLiveRoomWithoutRobotsOpensTheRobotPage() {
        ActivityController<DdqLiveDetailActivity> room = openFirstLiveLoggedIn(openHome());
        room.get().findViewById(R.id.gen_tui_layout).performClick();
        // no robots: the robot page is asked for and nothing crashes
        assertTrue(String.valueOf(AppStart.server().requests()), waitFor(() -> last("robot-list").startsWith("GET")));
        room.destroy();
    }

    /** The dialog fragment of the room under tag: its first shown view with exactly this text. */
    private static View inDialog(DdqLiveDetailActivity room, String tag, String text) {
        // The dialog is found by the tag it was shown under, and the assertion names that tag when
        // it is missing.
        DialogFragment dialog = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        List<View> found = new ArrayList<>();
        // findViewsWithText matches any text containing the string, ignoring case, so the next
        // line keeps only shown views whose text equals it exactly.
        dialog.getDialog().getWindow().getDecorView().findViewsWithText((ArrayList<View>) found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !v.isShown() || !text.contentEquals(((TextView) v).getText()));
        assertFalse(text, found.isEmpty());
        return found.get(0);
    }

    @Test
    public void liveRoomSharesItsWechatCardAndItsWebLinkThroughTheDetailService() {
        ActivityController<DdqLiveDetailActivity> room = openFirstLiveLoggedIn(openHome());
        // first as a user without a Taobao authorization
        UserManager.getInstance().setAuthState(BundleKeys.AuthState.NO_AUTH);
        AppStart.click("微信卡片");
        // the detail module's card: the goods' price and title, sent to WeChat with the card link
        assertTrue(AppStart.shows("16.9元 连衣裙 1号"));
        // without a Taobao authorization the card says so and shares nothing
        int shares = com.umeng.socialize.ShareAction.sent().size();
        assertTrue(AppStart.shows("您尚未进行淘宝授权，推广将不能获得佣金"));
        inDialog(room.get(), "WechatCardFragment", "微信").performClick();
        AppStart.settle();
        // Without authorization the card shows its warning and the WeChat button shares nothing.
        assertEquals(shares, com.umeng.socialize.ShareAction.sent().size());
        // authorized with the user's PID (as the user service's auth check records it)
        UserManager.getInstance().setAuthState(BundleKeys.AuthState.VALID);
        inDialog(room.get(), "WechatCardFragment", "微信").performClick();
        AppStart.settle();
        String sent = com.umeng.socialize.ShareAction.sent().get(com.umeng.socialize.ShareAction.sent().size() - 1);
        // The latest share entry names its platform first and carries the card link of this live.
        assertTrue(sent, sent.startsWith("WEIXIN") && sent.contains("https://ddq.example/card/ddq0-1"));
        ((DialogFragment) room.get().getSupportFragmentManager().findFragmentByTag("WechatCardFragment")).dismiss();
        AppStart.settle();

        java.util.concurrent.locks.LockSupport.parkNanos(600_000_000L);
        AppStart.click("生成网页");
        // the share panel shows the web link; Weibo copies it and shares it
        assertTrue(AppStart.shows("分享网页"));
        ((View) inDialog(room.get(), "metrialShareDialogFragment", "微博").getParent()).performClick();
        AppStart.settle();
        // The web link is also put on the clipboard, with its tpwd query.
        assertTrue(ClipboardUtils.getText(app).startsWith("https://ddq.example/web/ddq0-1?tpwd="));
        sent = com.umeng.socialize.ShareAction.sent().get(com.umeng.socialize.ShareAction.sent().size() - 1);
        assertTrue(sent, sent.startsWith("SINA") && sent.contains("https://ddq.example/web/ddq0-1"));
        room.destroy();
    }

    @Test
    public void liveRoomPictureOpensTheImageBrowserThatSavesItToTheGallery() {
        ActivityController<DdqLiveDetailActivity> room = openFirstLiveLoggedIn(openHome());
        RecyclerView materials = room.get().findViewById(R.id.detail_rv);
        materials.scrollToPosition(2);
        AppStart.settle();
        // Tapping the picture of row 2 opens the image browser from the details library.
        materials.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.img_content).performClick();
        Activity browser = AppStart.next();
        assertEquals(com.lordatix.plat_details_lib.activity.ImageBroserActivity.class, browser.getClass());
        // "1/2" shows the browser opens on the first of two pictures; the describe text is the
        // failure message.
        assertTrue(AppStart.describe(browser), AppStart.shows("1/2"));

        shadowOf((Application) app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        browser.findViewById(com.lordatix.plat_details_lib.R.id.layout_download).performClick();
        // The success toast is awaited because the save finishes only after later looper work.
        assertTrue(waitFor(() -> "图片保存成功。".equals(ShadowToast.getTextOfLatestToast())));
        java.io.File[] saved = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_PICTURES), "示例应用").listFiles();
        // The saved picture must appear in the public Pictures folder under its app folder; only
        // the first file listed is checked for content.
        assertTrue(saved != null && saved.length > 0 && saved[0].length() > 0);
        room.destroy();
    }
}
