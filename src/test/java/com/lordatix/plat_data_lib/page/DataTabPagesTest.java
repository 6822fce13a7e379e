/*
 * Tests for the dashboard's three pages, each opened through openLast30Days with 近30天 chosen and
 * then a page title tapped. The order list pages through load more and filters by status, the
 * ranking shows the top goods and shops and opens the full ranking, and the analysis lists its
 * sections in a fixed order of item types. The private settle waits out the dashboard's delayed
 * page event before the requests it starts, and requested matches a recorded request by its path
 * and one parameter.
 */
package com.lordatix.plat_data_lib.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lordatix.plat_data_lib.R;
import com.lordatix.plat_data_lib.adapter.OrderAnalyseAdapter;
import com.lordatix.plat_data_lib.bean.OrderAnalyseMultEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The dashboard's three pages: order list, order ranking, order analysis (last 30 days). */
@RunWith(RobolectricTestRunner.class)
public class DataTabPagesTest {

    @Test
    public void orderListPagesAndItsStatusMenuFiltersTheOrders() {
        View root = openLast30Days("token-1003", "订单明细");
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // The first page shows 20 orders plus one more adapter row.
        assertEquals(1 + 20, list.getAdapter().getItemCount());

        ((SmartRefreshLayout) root.findViewById(R.id.refresh_layout)).autoLoadMore();
        settle();
        assertTrue(requested("tb-order-list", "page=2"));
        // Page 2 adds 10 orders, so 1 + 30.
        assertEquals(1 + 30, list.getAdapter().getItemCount());

        root.findViewById(R.id.menu_all_order_status).performClick();
        AppStart.settle();
        AppStart.click("已结算");
        settle();
        // Choosing 已结算 asks again with order_status=3 and leaves 6 orders.
        assertTrue(requested("tb-order-list", "order_status=3"));
        assertEquals(1 + 6, list.getAdapter().getItemCount());
    }

    @Test
    public void orderRankShowsTheTopFiveGoodsAndShopsAndMoreOpensTheWholeRanking() {
        View root = openLast30Days("token-1003", "订单排行");
        // The goods ranking and the shop ranking are separate requests, told apart by rank_type.
        assertTrue(requested("tb-order-top-new", "rank_type=1"));
        assertTrue(requested("tb-order-top-new", "rank_type=2"));
        // Only the top five goods are shown here; the full ranking below shows 8.
        assertEquals(5, ((RecyclerView) root.findViewById(R.id.rv_goods_rank)).getAdapter().getItemCount());
        assertTrue(((RecyclerView) root.findViewById(R.id.rv_shop_rank)).getAdapter().getItemCount() > 0);

        AppStart.click("查看更多商品排行");
        Activity more = AppStart.next();
        assertTrue(more instanceof GoodsCommonListActivity);
        assertEquals(8, ((RecyclerView) more.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // back, a channel id queried: the rankings of that channel
        AppStart.back();
        queryChannel(root, "3001");
        assertTrue(requested("tb-order-top-new", "relation_id=3001"));
    }

    @Test
    public void orderAnalysisShowsSharesUsersAndRecommendedGoods() {
        View root = openLast30Days("token-1003", "订单分析");
        settle();
        assertTrue(requested("tb-order-user-distribution", "day_type=4"));
        assertTrue(requested("goods-recommend", "page=1"));
        List<OrderAnalyseMultEntity> rows = ((OrderAnalyseAdapter) ((RecyclerView) root.findViewById(R.id.rv)).getAdapter()).getData();
        List<Integer> types = new ArrayList<>();
        for (OrderAnalyseMultEntity row : rows) {
            types.add(row.getItemType());
        }
        // Trend (last 30 days), platform, price, source, TOP, users, then the recommended goods.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 8, 6), types.subList(0, 7));
        // The user distribution's counts add up to 24.
        assertEquals(24, rows.get(5).getPieChartEntity().getList().stream().mapToInt(c -> c.getDoc_count()).sum());
        // The row after the seven sections is the first recommended goods.
        assertEquals(OrderAnalyseMultEntity.GOODS, rows.get(7).getItemType());
        queryChannel(root, "3001");
        // the analysis of that channel
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.contains("v1/tb-order-total?") && r.contains("sort_type") && r.contains("relation_id=3001")));
    }

    /** Types channel into the dashboard's channel id field and taps 查询. */
    private static void queryChannel(View root, String channel) {
        ((android.widget.EditText) root.findViewById(R.id.ed_rid_type)).setText(channel);
        AppStart.click("查询");
        // The query fires the delayed page event, so the longer settle is needed.
        settle();
    }

    /** The data tab with 近30天 chosen and then the page titled page. */
    private static View openLast30Days(String token, String page) {
        View root = DataDashPanelFragmentTest.openDataTab(token).requireView();
        AppStart.click("近30天");
        ArrayList<View> found = new ArrayList<>();
        // Finds the page's tab by its visible title, and the first match is used.
        root.findViewsWithText(found, page, View.FIND_VIEWS_WITH_TEXT);
        View tab = found.get(0);
        // Climbs from the title to the first ancestor with a click listener, as dataTab does.
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        settle();
        return root;
    }

    /** Lets the dashboard's delayed page event go out, then the requests it starts. */
    private static void settle() {
        // One second on the main looper lets the delayed event fire before AppStart.settle runs
        // the requests it starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        AppStart.settle();
    }

    private static boolean requested(String path, String param) {
        // The path must be followed by "?", so "tb-order-top" would not match "tb-order-top-new".
        return AppStart.server().requests().stream().anyMatch(r -> r.contains("v1/" + path + "?") && r.contains(param));
    }
}
