/*
 * Robolectric tests of the search screen, reached from the main screen's search box. openSearch
 * builds IndexActivity from the launcher's next intent and taps home_search. search types a
 * keyword, taps "搜索" and lets one frame pass. goodsPage and goods read the goods results fragment
 * and its adapter, and last returns the newest request that names a path. openFilter signs in with
 * a token, searches "号" and opens the filter dialog. saveFilterAs names and saves the current
 * filter. The tests cover history, paging and sorting, saved filters, the signed-out save, and the
 * user and group result pages.
 */
package com.lordatix.plat_search_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lordatix.basekit.dialog.NormalDialogFragment;
import com.lordatix.basekit.dialog.NormalEditDialogFragment;
import com.lordatix.basekit.entity.RecommendGoodsBaseBean;
import com.lordatix.basekit.entity.UserBean;
import com.lordatix.basekit.sp.SpHelper;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.kotlinbase.dialog.ChooseDialogFragment;
import com.lordatix.plat_home_lib.index.activity.IndexActivity;
import com.lordatix.plat_search_lib.adapter.SearchResultAdapter;
import com.lordatix.plat_search_lib.search.searchgroup.SearchResultGroupFragment;
import com.lordatix.uikit.dialog.DialogUserPermissionFragment;
import com.sybezo.union.standin.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

import constants.BundleKeys;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void consentGivenAndGoodsDetailRecorded() {
        // Storing consent before each test makes every launch skip the consent dialog.
        SpHelper.put(app, DialogUserPermissionFragment.PREF_FILE, DialogUserPermissionFragment.PREF_KEY_NAME, 1);
    }

    /** From the start: the main screen, then a tap on the home search box. */
    static SearchActivity openSearch() {
        AppStart.launch();
        // Takes the intent the launcher started and builds IndexActivity from it with Robolectric.
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        IndexActivity main = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        AppStart.settle();
        main.findViewById(com.lordatix.plat_home_lib.R.id.home_search).performClick();
        // The cast fails if the search box starts anything other than SearchActivity.
        return (SearchActivity) AppStart.next();
    }

    static void search(SearchActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.search_edit_keyword)).setText(keyword);
        AppStart.click("搜索");
        // lets the result pages lay out (a frame)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AppStart.settle();
    }

    /** The last request to the stand-in server that names path, or "". */
    static String last(String path) {
        // reduce keeps the last match, so the newest request is returned; "" when none matches.
        return AppStart.server().requests().stream().filter(r -> r.contains(path)).reduce((a, b) -> b).orElse("");
    }

    static SearchResultFragment goodsPage(SearchActivity search) {
        // Returns the first SearchResultFragment found in the activity's manager.
        for (Fragment fragment : search.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SearchResultFragment) {
                return (SearchResultFragment) fragment;
            }
        }
        throw new AssertionError("no goods results");
    }

    static List<RecommendGoodsBaseBean> goods(SearchActivity search) {
        return ((SearchResultAdapter) goodsPage(search).searchResultListRec.getAdapter()).getData();
    }

    /** Logged in as 1001, searches 号 and opens the goods page's filter. */
    static ChooseDialogFragment openFilter(SearchActivity search) {
        UserBean user = new UserBean();
        user.setToken("token-1001");
        UserManager.getInstance().saveUserInfo(user);
        search(search, "号");
        goodsPage(search).orderByFilterView.findViewById(R.id.view_order_by_filter).performClick();
        AppStart.settle();
        // The filter dialog is found by the tag "chooseDialogFragment"; this gives null if nothing
        // is shown under that tag.
        return (ChooseDialogFragment) search.getSupportFragmentManager().findFragmentByTag("chooseDialogFragment");
    }

    /** 保存为常用 under the given name; the stand-in keeps it. */
    static void saveFilterAs(ChooseDialogFragment filter, String title) {
        AppStart.click("保存为常用");
        // The name dialog is a child of the filter dialog fragment, under the tag
        // "editDialogFragment". Its second child view is the text field.
        NormalEditDialogFragment name = (NormalEditDialogFragment) filter.getChildFragmentManager().findFragmentByTag("editDialogFragment");
        ((EditText) ((ViewGroup) name.getView()).getChildAt(1)).setText(title);
        name.getView().findViewById(com.lordatix.basekit.R.id.tv_search).performClick();
        AppStart.settle();
        // The check on the POST's title shows that the save reached the server under the typed
        // name.
        assertTrue(last("POST dtk_go_app_api/v1/goods-filter-package").contains("title=" + title));
    }

    static String historyTag(SearchActivity search, int index) {
        // Index 0 is the newest entry, as the tests below expect.
        ViewGroup tags = search.findViewById(R.id.search_pre_tag_history_list);
        return ((TextView) tags.getChildAt(index).findViewById(R.id.tv_item_search_history_name)).getText().toString();
    }

    @Test
    public void landingShowsHotListsAndKeepsEachSearchInHistoryUntilCleared() {
        SearchActivity search = openSearch();
        // The hot-rank request carries a source parameter.
        assertTrue(last("search-hot-rank").contains("source="));
        assertTrue(AppStart.shows("推手热搜榜"));
        assertTrue(AppStart.shows("蓝牙耳机"));

        search(search, "连衣裙");
        assertTrue(last("search-goods").contains("keyword=连衣裙"));
        assertEquals(5, goods(search).size());
        // Going back returns to the landing view, where the history tags are shown.
        search.onBackPressed();
        AppStart.settle();
        assertEquals("连衣裙", historyTag(search, 0));

        // a hot word searches too, and lands in the history before the earlier one
        AppStart.click("奶瓶");
        assertTrue(last("search-goods").contains("keyword=奶瓶"));
        assertTrue(goods(search).stream().allMatch(g -> g.getTitle().startsWith("奶瓶")));
        search.onBackPressed();
        AppStart.settle();
        assertEquals("奶瓶", historyTag(search, 0));
        assertEquals("连衣裙", historyTag(search, 1));

        // The delete icon asks for confirmation; after "确定" the whole history block is hidden.
        search.findViewById(R.id.search_pre_img_delete).performClick();
        AppStart.settle();
        AppStart.click("确定");
        assertFalse(search.findViewById(R.id.search_pre_linear_history_base).isShown());
    }

    @Test
    public void goodsResultsPageSortOpenTheTappedGoodsAndAfterItShowNewResultsAndTheEmptyState() {
        SearchActivity search = openSearch();
        search(search, "号");
        SearchResultFragment page = goodsPage(search);
        // Twenty results a page. Scrolling to the last item asks for page 2, giving 40.
        assertEquals(20, goods(search).size());
        page.searchResultListRec.scrollToPosition(page.searchResultListRec.getAdapter().getItemCount() - 1);
        AppStart.settle();
        assertTrue(last("search-goods").contains("page=2"));
        assertEquals(40, goods(search).size());

        // Sorting by price sends sort=9 and starts again at page 1. The prices must be
        // non-decreasing, and equal prices pass.
        page.orderByFilterView.findViewById(R.id.view_order_by_price).performClick();
        AppStart.settle();
        assertTrue(last("search-goods").contains("sort=9"));
        assertTrue(last("search-goods").contains("page=1"));
        List<RecommendGoodsBaseBean> byPrice = goods(search);
        for (int i = 1; i < byPrice.size(); i++) {
            assertTrue(Double.parseDouble(byPrice.get(i - 1).getPrice()) <= Double.parseDouble(byPrice.get(i).getPrice()));
        }

        page.searchResultListRec.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = AppStart.next().getIntent();
        // The detail screen receives the tapped goods id and the search keyword in its bundle.
        assertEquals(byPrice.get(0).getId(), detail.getBundleExtra(BundleKeys.KEY_BUNDLE).getString(BundleKeys.KEY_GOODS_ID));
        assertEquals("号", detail.getBundleExtra(BundleKeys.KEY_BUNDLE).getString("keyword"));

        // back from the detail (the search paused), a new search shows its own goods, then none
        assertTrue(AppStart.back() == search);
        search(search, "连衣裙");
        assertTrue(last("search-goods").contains("keyword=连衣裙"));
        assertEquals(5, goods(search).size());
        search(search, "无此商品");
        assertTrue(goods(search).isEmpty());
        // A keyword with no goods leaves an empty list and shows "没有找到相关内容".
        assertTrue(AppStart.shows("没有找到相关内容"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void filterByCategoryAndSaveApplyAndDeleteANamedFilter() {
        SearchActivity search = openSearch();
        ChooseDialogFragment filter = openFilter(search);
        Dialog dialog = filter.getDialog();
        ViewGroup categories = dialog.findViewById(com.lordatix.kotlinbase.R.id.category_tag);
        // The second category tag is picked; the results below show that it applies cids=2.
        categories.getChildAt(1).performClick();

        // saved under a name, it is listed among the user's filters
        assertFalse(AppStart.shows("常用筛选"));
        saveFilterAs(filter, "美食筛选");
        ViewGroup saved = dialog.findViewById(com.lordatix.kotlinbase.R.id.common_use_tag);
        assertEquals(1, saved.getChildCount());
        assertTrue(AppStart.shows("常用筛选") && AppStart.shows("美食筛选"));
        // Letting one frame pass lays the dialog out before the screenshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AppStart.screenshot(search, "saved-filter");

        dialog.findViewById(com.lordatix.kotlinbase.R.id.sure_text).performClick();
        AppStart.settle();
        assertTrue(last("search-goods").contains("cids=2"));
        assertEquals(10, goods(search).size());
        assertTrue(goods(search).stream().allMatch(g -> "2".equals(g.getCid())));

        // reset, then the saved filter brings the category back
        goodsPage(search).orderByFilterView.findViewById(R.id.view_order_by_filter).performClick();
        AppStart.settle();
        // Reset followed by confirm sends a search without any cids parameter.
        dialog.findViewById(com.lordatix.kotlinbase.R.id.reset_text).performClick();
        dialog.findViewById(com.lordatix.kotlinbase.R.id.sure_text).performClick();
        AppStart.settle();
        assertFalse(last("search-goods").contains("cids="));
        goodsPage(search).orderByFilterView.findViewById(R.id.view_order_by_filter).performClick();
        AppStart.settle();
        // Tapping the saved tag applies it and searches again with cids=2.
        saved.getChildAt(0).performClick();
        AppStart.settle();
        assertTrue(last("search-goods").contains("cids=2"));

        // deleted in edit mode
        goodsPage(search).orderByFilterView.findViewById(R.id.view_order_by_filter).performClick();
        AppStart.settle();
        // Edit mode shows the delete button on each saved tag. The confirm dialog's tag is used as
        // it stands.
        dialog.findViewById(com.lordatix.kotlinbase.R.id.tv_edit_tag).performClick();
        saved.getChildAt(0).findViewById(com.lordatix.kotlinbase.R.id.tv_delete).performClick();
        AppStart.settle();
        NormalDialogFragment confirm = (NormalDialogFragment) filter.getChildFragmentManager().findFragmentByTag("delet");
        confirm.getView().findViewById(com.lordatix.basekit.R.id.tv_search).performClick();
        AppStart.settle();
        assertTrue(last("goods-filter-package").startsWith("DELETE"));
        assertEquals(0, saved.getChildCount());
        // Once the last saved filter is deleted, the edit button's label returns to "编辑".
        assertEquals("编辑", ((TextView) dialog.findViewById(com.lordatix.kotlinbase.R.id.tv_edit_tag)).getText().toString());
    }

    @Test
    public void aCommissionOfOnlyADotIsSaved() {
        SearchActivity search = openSearch();
        ChooseDialogFragment filter = openFilter(search);
        ((EditText) filter.getDialog().findViewById(com.lordatix.kotlinbase.R.id.low_brokerage_edit)).setText(".");
        ((EditText) filter.getDialog().findViewById(com.lordatix.kotlinbase.R.id.high_brokerage_edit)).setText(".");
        saveFilterAs(filter, "佣金筛选");
    }

    @Test
    public void savingAFilterLoggedOutOpensTheLoginAndSavesNothing() {
        SearchActivity search = openSearch();
        search(search, "号");
        goodsPage(search).orderByFilterView.findViewById(R.id.view_order_by_filter).performClick();
        AppStart.settle();
        // The request count before the tap, so only requests made after it are checked.
        int asked = AppStart.server().requests().size();
        AppStart.click("保存为常用筛选");
        // Without a user, the save action opens a login activity and sends no goods-filter-package
        // request.
        assertTrue(AppStart.next().getClass().getName().contains("Login"));
        assertTrue(AppStart.server().requests().subList(asked, AppStart.server().requests().size()).stream().noneMatch(r -> r.contains("goods-filter-package")));
    }

    @Test
    public void usersAreFollowedAndUnfollowedAndGroupsOpenTheirPage() {
        SearchActivity search = openSearch();
        UserBean user = new UserBean();
        user.setToken("token-1001");
        UserManager.getInstance().saveUserInfo(user);
        search(search, "橙子");
        // Switches to the user results, which are requested with the same keyword.
        AppStart.click("用户");
        assertTrue(last("search-user").contains("keyword=橙子"));
        assertTrue(AppStart.shows("橙子团长"));

        AppStart.click("+ 关注");
        // Following sends the found user's uid, 1003, and the button then shows "已关注".
        assertTrue(last("album-post-follow").contains("follow_user_uid=1003"));
        assertTrue(AppStart.shows("已关注"));
        AppStart.click("已关注");
        // Tapping "已关注" sends the cancel request and brings back "+ 关注".
        assertTrue(last("album-post-follow").startsWith("POST taobaoapi/album-post-follow-cancel"));
        assertTrue(AppStart.shows("+ 关注"));
        // a word no user holds: the empty state, without the earlier users
        search(search, "无此用户");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(AppStart.shows("未搜索到相关用户"));
        // The earlier search's user no longer appears anywhere on the screen.
        assertFalse(AppStart.describe(search).contains("橙子团长"));

        search(search, "女装");
        AppStart.click("群组");
        assertTrue(last("cloud-collect-list").contains("keyword=女装"));
        // The "2小时销量" sort on the group results sends sort_key=2.
        AppStart.click("2小时销量");
        assertTrue(last("cloud-collect-list").contains("sort_key=2"));
        assertTrue(AppStart.shows("女装素材群1"));
        for (Fragment fragment : search.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SearchResultGroupFragment) {
                RecyclerView groups = fragment.requireView().findViewById(R.id.recyclerView);
                // Clicks row 0 of the group results fragment, which starts the group page.
                groups.findViewHolderForAdapterPosition(0).itemView.performClick();
            }
        }
        Intent group = shadowOf((Application) app).getNextStartedActivity();
        // The group page is started with a "group" parcelable in its bundle.
        assertNotNull(group.getBundleExtra(BundleKeys.KEY_BUNDLE).getParcelable("group"));

        // 商品 after 群组: the goods page is kept, shows the word's goods, and the search stays up
        AppStart.click("商品");
        assertFalse(search.isFinishing());
        assertTrue(last("search-goods").contains("keyword=女装"));
        assertFalse(goods(search).isEmpty());
        assertTrue(goodsPage(search).searchResultListRec.isShown());
    }
}
