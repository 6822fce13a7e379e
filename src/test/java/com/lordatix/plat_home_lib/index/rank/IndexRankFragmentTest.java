/*
 * Robolectric tests for the rankings tab of the main screen, driven end to end through AppStart.
 * Each test stores consent, launches, taps bottom tab 1 and then taps board and category tabs by
 * their text. It then checks two things: the requests in AppStart's server log, and the goods held
 * by the adapter of the current page. The pages nest as ViewPager2 pages: IndexRankFragment's
 * pager holds RankStageFragment pages, and each stage's category pager holds RankCategoryFragment
 * pages with the RecyclerView. Every click helper calls AppStart.settle() afterwards, so the next
 * read sees loaded data.
 */
package com.lordatix.plat_home_lib.index.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.flyco.tablayout.CommonTabLayout;
import com.lordatix.basekit.entity.BaseGoodsBean;
import com.lordatix.basekit.entity.UserBean;
import com.lordatix.basekit.sp.SpHelper;
import com.lordatix.basekit.utinity.PreferenceUtils;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.plat_home_lib.R;
import com.lordatix.plat_home_lib.adapter.RankGoodsAdapter;
import com.lordatix.uikit.dialog.DialogUserPermissionFragment;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexRankFragmentTest {

    /**
     * The application context, used to read and write the same preferences the app uses.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void rankTabShowsRankedGoodsByBoardPeriodAndCategory() {
        IndexRankFragment rank = openRankTab();
        // The board shown on open is "实时销量榜", so the test switches to "全天销量榜" before reading any
        // stage.
        assertTrue(AppStart.shows("实时销量榜"));

        click(rank.index_rank_indicator, "全天销量榜");
        // The stage is looked up after the click because currentStage follows the pager's current
        // item, which the click changed.
        RankStageFragment stage = currentStage(rank);
        // A fresh board starts on category 0, and its request goes to sales-rank with
        // rankType=today.
        assertTrue(lastRequest("sales-rank").contains("rankType=today"));
        assertTrue(lastRequest("sales-rank").contains("cid=0"));
        List<BaseGoodsBean> today = shownGoods(stage);
        assertTrue(today.size() > 1);
        assertRankedBySales(today);
        // Matching the first laid-out row to the first adapter item shows that the list was
        // rendered, not only loaded.
        assertEquals(today.get(0).getD_title(), firstRowTitle(stage));

        // The period button sends its request to a different path, ranking-list with
        // type=yesterday, so later checks on this stage read that path.
        stage.tv_2_day_sales.performClick();
        AppStart.settle();
        assertTrue(lastRequest("ranking-list").contains("type=yesterday"));
        List<BaseGoodsBean> yesterday = shownGoods(stage);
        assertRankedBySales(yesterday);
        // The id lists are compared in order, so yesterday's list differs from today's even if it
        // has the same goods in a different order.
        assertNotEquals(ids(today), ids(yesterday));

        // Tapping "美食" asks for cid=2, and every goods item shown afterwards must carry cid "2".
        click(stage.category_indicator, "美食");
        assertTrue(lastRequest("ranking-list").contains("cid=2"));
        List<BaseGoodsBean> food = shownGoods(stage);
        assertFalse(food.isEmpty());
        for (BaseGoodsBean goods : food) {
            assertEquals("2", goods.getCid());
        }
        assertEquals(food.get(0).getD_title(), firstRowTitle(stage));
    }

    @Test
    public void hideToggleIsStoredAndDecidesWhetherLowCommissionGoodsShow() {
        IndexRankFragment rank = openRankTab();
        click(rank.index_rank_indicator, "全天销量榜");
        RankStageFragment stage = currentStage(rank);
        // nothing stored yet: hidden
        assertTrue(stage.tv_list_hidden_tips.getText().toString().endsWith("显示"));
        // The preference reads "1" without anything set by the test, so opening the board stores
        // the default.
        assertEquals("1", PreferenceUtils.getString(app, "list_hidden"));
        assertTrue(lastRequest("sales-rank").contains("filter=1"));
        // With filter=1, no shown goods item has a commission rate below 15.
        assertFalse(hasLowCommission(shownGoods(stage)));

        // One tap flips the label, the stored value and the request parameter together.
        stage.tv_list_hidden_tips.performClick();
        AppStart.settle();

        assertTrue(stage.tv_list_hidden_tips.getText().toString().endsWith("隐藏"));
        assertEquals("0", PreferenceUtils.getString(app, "list_hidden"));
        assertTrue(lastRequest("sales-rank").contains("filter=0"));
        assertTrue(hasLowCommission(shownGoods(stage)));

        // the stored choice holds the next time the board opens
        rank = openRankTab();
        click(rank.index_rank_indicator, "全天销量榜");
        // The choice comes back after a fresh launch, so it is read from preferences and not from
        // the earlier fragment.
        assertTrue(currentStage(rank).tv_list_hidden_tips.getText().toString().endsWith("隐藏"));
        assertTrue(lastRequest("sales-rank").contains("filter=0"));
    }

    @Test
    public void customBoardListsTheSignedInUsersCategoriesAndNoneWithoutAUser() {
        IndexRankFragment rank = openRankTab();
        // The request count before the tap, so that only requests caused by this tap are
        // inspected.
        int before = AppStart.server().requests().size();

        click(rank.index_rank_indicator, "定制榜单");

        List<String> asked = AppStart.server().requests().subList(before, AppStart.server().requests().size());
        assertTrue(asked.contains("GET dtk_go_app_api/v1/rank-custom-cates"));
        assertFalse(asked.toString().contains("category-rank"));
        // With no user signed in, the custom categories are asked for but no category-rank request
        // is sent, and the category pager gets no adapter.
        assertEquals(null, currentStage(rank).category_viewpager.getAdapter());

        // The saved user has only a token set; the test expects that alone to count as signed in.
        UserBean user = new UserBean();
        user.setToken("t1");
        UserManager.getInstance().saveUserInfo(user);
        // The tab is opened again after the user is saved, so the board is built with the user
        // present.
        rank = openRankTab();
        click(rank.index_rank_indicator, "定制榜单");

        RankStageFragment stage = currentStage(rank);
        assertTrue(find(stage.category_indicator, "美妆") != null);
        // The first custom category is requested with cid=2, and all goods shown belong to it.
        assertTrue(lastRequest("category-rank").contains("cid=2"));
        for (BaseGoodsBean goods : shownGoods(stage)) {
            assertEquals("2", goods.getCid());
        }
    }

    private IndexRankFragment openRankTab() {
        // Consent flag 1 skips the consent dialog, so AppStart.next() returns the main activity.
        SpHelper.put(app, DialogUserPermissionFragment.PREF_FILE, DialogUserPermissionFragment.PREF_KEY_NAME, 1);
        AppStart.launch();
        Activity main = AppStart.next();
        CommonTabLayout tabs = main.findViewById(R.id.home_bottom_tabbar);
        // getTitleView returns the tab's text view. The click listener sits on an ancestor, so the
        // loop climbs parents until it finds a view that has one.
        View tab = tabs.getTitleView(1);
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        AppStart.settle();
        // Only a visible IndexRankFragment is returned, and other fragments in the activity are
        // skipped.
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexRankFragment && fragment.isVisible()) {
                return (IndexRankFragment) fragment;
            }
        }
        // Failing here makes a missing tab show up at the lookup rather than as a later null
        // access.
        throw new AssertionError("no rankings tab");
    }

    /** A ViewPager2 page: FragmentStateAdapter tags its fragments "f" + item id (the position). */
    private static Fragment page(Fragment parent, int position) {
        return parent.getChildFragmentManager().findFragmentByTag("f" + position);
    }

    private static RankStageFragment currentStage(IndexRankFragment rank) {
        return (RankStageFragment) page(rank, rank.viewpager.getCurrentItem());
    }

    private static RankCategoryFragment currentCategory(RankStageFragment stage) {
        return (RankCategoryFragment) page(stage, stage.category_viewpager.getCurrentItem());
    }

    private static List<BaseGoodsBean> shownGoods(RankStageFragment stage) {
        // The copy keeps a snapshot, so a later reload of the adapter does not change a list the
        // test is still holding.
        return new ArrayList<>(((RankGoodsAdapter) currentCategory(stage).recyclerView.getAdapter()).getData());
    }

    private static String firstRowTitle(RankStageFragment stage) {
        // Child 0 is the first laid-out row, which is item 0 only while the list is scrolled to
        // the top.
        View row = currentCategory(stage).recyclerView.getChildAt(0);
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * The order must be non-increasing by rankSell parsed as an int. For example, 900, 900, 500
     * passes and 500, 900 fails. Empty and one-item lists pass, and a value that is not an integer
     * throws.
     */
    private static void assertRankedBySales(List<BaseGoodsBean> goods) {
        for (int i = 1; i < goods.size(); i++) {
            assertTrue(Integer.parseInt(goods.get(i - 1).getRankSell()) >= Integer.parseInt(goods.get(i).getRankSell()));
        }
    }

    private static boolean hasLowCommission(List<BaseGoodsBean> goods) {
        for (BaseGoodsBean g : goods) {
            // The threshold is strict: a rate of "14" counts as low and "15" does not.
            if (Integer.parseInt(g.getCommission_rate()) < 15) {
                return true;
            }
        }
        return false;
    }

    private static List<String> ids(List<BaseGoodsBean> goods) {
        List<String> out = new ArrayList<>();
        for (BaseGoodsBean g : goods) {
            out.add(g.getId());
        }
        return out;
    }

    /** The last request the stand-in server got on path, with its params. */
    private static String lastRequest(String path) {
        List<String> requests = AppStart.server().requests();
        // The scan runs from newest to oldest and matches by prefix, so "sales-rank" also matches
        // any path that begins with it.
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).startsWith("GET dtk_go_app_api/v1/" + path)) {
                return requests.get(i);
            }
        }
        throw new AssertionError("no request to " + path);
    }

    /**
     * Fails with the missing text in the message, and settles after the click so that loaded pages
     * can be read.
     */
    private static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view with text " + text);
        }
        view.performClick();
        AppStart.settle();
    }

    private static View find(View view, String text) {
        // The search is depth-first in child order and stops at the first exact text match. Hidden
        // views are included, unlike the visible-only search in MaterialCircleActivityTest.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
