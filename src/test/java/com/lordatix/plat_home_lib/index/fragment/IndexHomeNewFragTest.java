package com.lordatix.plat_home_lib.index.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordatix.basekit.sp.SpHelper;
import constants.BundleKeys;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.plat_details_lib.activity.GoodsDetailsActivity;
import com.lordatix.plat_home_lib.R;
import com.lordatix.plat_home_lib.adapter.HomeRecommendAdapter;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeNewFragTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private ActivityController<IndexActivity> main;

    @Before
    public void consentGivenAndGoodsDetailRecorded() {
        SpHelper.put(app, DialogUserPermissionFragment.PREF_FILE, DialogUserPermissionFragment.PREF_KEY_NAME, 1);
        // the goods route table is held out (its promotion targets are missing): route the detail
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/goods/detail",
                RouteMeta.build(RouteType.ACTIVITY, GoodsDetailsActivity.class, "/goods/detail", "goods", null, -1, Integer.MIN_VALUE)));
    }

    /** Starts the program and opens the main screen it asks for, on its home tab. */
    private IndexHomeNewFrag openHome() {
        AppStart.launch();
        Intent intent = shadowOf((Application) app).getNextStartedActivity();
        main = Robolectric.buildActivity(IndexActivity.class, intent).setup();
        AppStart.settle();
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexHomeNewFrag) {
                return (IndexHomeNewFrag) fragment;
            }
        }
        throw new AssertionError("no home tab");
    }

    @SuppressWarnings("unchecked")
    private static <T> T child(IndexHomeNewFrag home, Class<T> type) {
        for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        return null;
    }

    private static String last(String path) {
        List<String> requests = AppStart.server().requests();
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).contains(path)) {
                return requests.get(i);
            }
        }
        return "";
    }

    /** Chooses the home sub-tab titled title and returns the texts its page shows. */
    private static List<String> openSubTab(IndexHomeNewFrag home, String title) {
        AppStart.click(title);
        ViewPager pager = home.requireView().findViewById(R.id.home_view_pager);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        List<String> texts = new ArrayList<>();
        texts(page.requireView(), texts);
        return texts;
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** A finger pulling the list down and letting go. */
    private static void pullDown(View view) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 900; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_UP, 100, 900, 0));
    }

    @Test
    public void recommendedFeedPagesRefreshesAndOpensTheTappedGoods() {
        IndexHomeNewFrag home = openHome();
        IndexRecommendFragment feed = child(home, IndexRecommendFragment.class);
        HomeRecommendAdapter adapter = (HomeRecommendAdapter) feed.recyclerView.getAdapter();
        assertTrue(last("goods-recommend").contains("page=1"));
        // 20 goods and an ad row, with their market tags and rank labels
        assertEquals(21, adapter.getData().size());
        assertTrue(adapter.getData().stream().anyMatch(g -> String.valueOf(g.getRankDatasLabels()).startsWith("热销榜第")));
        assertNotNull(adapter.getData().get(3).getAdBean());
        assertTrue(AppStart.shows("连衣裙 1号"));
        assertTrue(AppStart.shows("品牌特卖"));

        feed.recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        AppStart.settle();
        assertTrue(last("goods-recommend").contains("page=2"));
        assertEquals(41, adapter.getData().size());

        feed.recyclerView.scrollToPosition(0);
        AppStart.settle();
        pullDown(feed.refreshLayout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppStart.settle();
        assertTrue(last("goods-recommend").contains("page=1"));
        assertEquals(21, adapter.getData().size());

        feed.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf((Application) app).getNextStartedActivity();
        assertEquals("1", detail.getBundleExtra(BundleKeys.KEY_BUNDLE).getString(BundleKeys.KEY_GOODS_ID));

        // back on the feed, the tapped goods gets its guess-you-like words
        main.pause().resume();
        AppStart.settle();
        assertTrue(last("guess-like").contains("goodsid=600000001"));
        assertNotNull(adapter.getData().get(0).getLocalGuessLike());
    }

    @Test
    public void subTabsShowTheFollowFeedThemeGoodsAndSessionGoods() {
        IndexHomeNewFrag home = openHome();
        assertNotNull(((ImageView) home.requireView().findViewById(R.id.img_bg_indicator)).getDrawable());

        assertTrue(openSubTab(home, "关注").contains("我的关注"));

        List<String> theme = openSubTab(home, "居家好物");
        assertTrue(last("search-v2").contains("theme_id=t4"));
        assertTrue(theme.contains("四件套 10号"));
        assertFalse(theme.contains("连衣裙 1号"));

        List<String> session = openSubTab(home, "14:00场");
        assertTrue(session.contains("连衣裙 1号"));
        assertFalse(session.contains("零食大礼包 2号"));
    }

    @Test
    public void popUpAdShowsOnceAndItsImageOpensItsRoute() {
        HomeAdDialogFragment ad = child(openHome(), HomeAdDialogFragment.class);
        assertTrue(ad.isShowing());

        ad.getDialog().findViewById(R.id.ad_img_view).performClick();
        AppStart.settle();
        assertEquals(MaterialCircleActivity.class.getName(),
                shadowOf((Application) app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ad.isShowing());

        assertNull(child(openHome(), HomeAdDialogFragment.class));
    }

    @Test
    public void buyGoodsTipStoresItsFlagFromItsButton() {
        openHome();
        DialogFragment tip = NavigationUtils.newBuyGoodsTipDialog();
        tip.show(main.get().getSupportFragmentManager(), "openBuyGoodsTip");
        AppStart.settle();
        assertEquals(false, SpHelper.get(app, "appName", "buy_goods_tips", false));

        tip.getDialog().findViewById(R.id.tv_pos).performClick();
        AppStart.settle();
        assertEquals(true, SpHelper.get(app, "appName", "buy_goods_tips", false));
        assertNull(tip.getDialog());
    }
}
