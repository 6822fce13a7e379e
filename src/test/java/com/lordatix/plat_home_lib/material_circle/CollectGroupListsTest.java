/*
 * Tests the group lists of the material circle screen: paging of the goods list, the empty state
 * and the group filter. It reuses openCircle, tap and last from MaterialCircleActivityTest. The
 * page helper returns the first fragment of a given type, and items counts the adapter's rows.
 * loadMore triggers SmartRefreshLayout's load-more and moves the main looper clock on either side
 * of AppStart.settle, so both the animations and the request finish before the list is counted.
 */
package com.lordatix.plat_home_lib.material_circle;

import static com.lordatix.plat_home_lib.material_circle.MaterialCircleActivityTest.last;
import static com.lordatix.plat_home_lib.material_circle.MaterialCircleActivityTest.openCircle;
import static com.lordatix.plat_home_lib.material_circle.MaterialCircleActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lordatix.plat_home_lib.R;
import com.lordatix.plat_home_lib.material_circle.collect_group.CollectGroupGoodsFragment;
import com.lordatix.plat_home_lib.material_circle.collect_group.CollectGroupInnerFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CollectGroupListsTest {

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(Activity circle, Class<T> type) {
        for (Fragment f : ((FragmentActivity) circle).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static int items(Fragment page) {
        // Needs the fragment's view to exist; requireView throws otherwise.
        RecyclerView list = page.requireView().findViewById(R.id.recyclerView);
        return list.getAdapter().getItemCount();
    }

    private static void loadMore(Fragment page) {
        SmartRefreshLayout refresh = page.requireView().findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        // the pull-up and finish animations run on the main looper's clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Settling between the two clock advances lets the page request complete before the finish
        // animation runs.
        AppStart.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void goodsArePagedUntilAnEmptyPage() {
        Activity circle = openCircle();
        tap(circle, "商品");
        CollectGroupGoodsFragment goods = page(circle, CollectGroupGoodsFragment.class);
        assertEquals(10, items(goods));

        // Each pull-up asks for the next page number, from 2 up to 5.
        for (int page = 2; page <= 5; page++) {
            loadMore(goods);
            assertTrue(last("group-xp/goods-list").contains("page=" + page));
        }
        // 48 goods in the stand-in's groups: 4 full pages and 8
        assertEquals(48, items(goods));

        // Page 6 adds nothing, so the count stays at 48.
        loadMore(goods);
        assertTrue(last("group-xp/goods-list").contains("page=6"));
        assertEquals(48, items(goods));
        // no more data: pulling up asks nothing more
        int asked = AppStart.server().requests().size();
        loadMore(goods);
        assertEquals(asked, AppStart.server().requests().size());
    }

    @Test
    public void emptyFirstPageShowsTheEmptyState() {
        Activity circle = openCircle();
        tap(circle, "商品");
        CollectGroupGoodsFragment goods = page(circle, CollectGroupGoodsFragment.class);
        assertFalse(AppStart.shows("暂无数据"));

        // Calls the load callback directly with an empty first page, without going through a
        // request.
        goods.onGoodsLoaded(new ArrayList<>(), 1);

        assertTrue(AppStart.shows("暂无数据"));
    }

    @Test
    public void filterKeepsTheOtherFiltersAndTheSort() {
        Activity circle = openCircle();
        // The group list fragment is present as soon as the screen opens.
        CollectGroupInnerFragment groups = page(circle, CollectGroupInnerFragment.class);
        Map<String, String> filter = new HashMap<>();
        filter.put("group_platform", "2");
        filter.put("material_type", "2");

        groups.applyFilter(filter);
        AppStart.settle();

        String request = last("cloud-collect-list");
        assertTrue(request, request.contains("group_platform=2") && request.contains("material_type=2")
                && request.contains("content_type=0") && request.contains("sort_key=3"));
        // Only the two "母婴" groups match, and the "女装" group is no longer shown.
        assertEquals(2, items(groups));
        assertTrue(AppStart.shows("母婴素材群2") && AppStart.shows("母婴素材群1"));
        assertFalse(AppStart.shows("女装素材群2"));
    }
}
