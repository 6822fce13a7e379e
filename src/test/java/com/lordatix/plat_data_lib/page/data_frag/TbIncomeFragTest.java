/*
 * Walks from the data tab into the income pages (DataIncomeActivity) and checks the Tb and Jd
 * income fragments: their totals and order lists for today and the last seven days, the goods
 * analysis and goods rank pages they open, a plan member's balance, red packet and withdrawal
 * records, and that recreating the host keeps a single TbIncomeFrag. The helpers chain together:
 * openIncomePages opens the data tab for a token and taps 业绩总览, shown picks the visible fragment
 * of a type, and tap clicks by text. Each request check reads the server's request log through
 * requested.
 */
package com.lordatix.plat_data_lib.page.data_frag;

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
import com.github.mikephil.charting.charts.PieChart;
import com.lordatix.basekit.entity.UserBean;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.plat_data_lib.R;
import com.lordatix.plat_data_lib.bean.OrderGoodsRankTopBean1;
import com.lordatix.plat_data_lib.page.DataDashPanelFragmentTest;
import com.lordatix.plat_data_lib.page.GoodAnalyseActivity;
import com.lordatix.plat_data_lib.page.data_frag.data_jd.JdIncomeFrag;
import com.lordatix.plat_data_lib.page.data_frag.data_tb.TbIncomeFrag;
import com.lordatix.plat_data_lib.page.billing_records.BillingRecordsActivity;
import com.lordatix.plat_data_lib.page.order_rank.OrderRankActivity;
import com.lordatix.plat_data_lib.page.order_rank_jd.JdOrdeRankActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;

/** Income overview from the data tab's 业绩总览 (TbIncomeFrag and JdIncomeFrag, as their factories make them), the goods analysis a row opens, the rank pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TbIncomeFragTest {

    @Test
    public void theIncomeOfADayListsItsOrdersAndARowOpensTheGoodsAnalysis() {
        TbIncomeFrag income = openIncome();
        View root = income.requireView();

        // Today: two orders, both valid.
        assertTrue(requested("tb-order-total", "day_type=1"));
        assertEquals("2.00", text(root, R.id.tv_order_num));
        RecyclerView orders = root.findViewById(R.id.recyclerView);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) orders.getAdapter()).getData().size());

        // The 近7天 tab is found by its text and the first match is clicked directly, so that match
        // must itself be clickable, unlike tap(), which climbs to a clickable parent.
        ArrayList<View> tabs = new ArrayList<>();
        root.findViewsWithText(tabs, "近7天", View.FIND_VIEWS_WITH_TEXT);
        tabs.get(0).performClick();
        AppStart.settle();
        assertTrue(requested("tb-order-list", "day_type=3"));
        assertEquals("11.00", text(root, R.id.tv_order_num));
        assertEquals(14, ((BaseQuickAdapter<?, ?>) orders.getAdapter()).getData().size());

        // The first row of the seven-day list opens GoodAnalyseActivity; its request must carry
        // goodsid=600000, and the activity must have filled its order count and its pie chart
        // data.
        orders.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity analyse = AppStart.next();
        assertTrue(analyse instanceof GoodAnalyseActivity);
        assertTrue(requested("tb-analyse-goods-info", "goodsid=600000"));
        assertTrue(text(analyse.getWindow().getDecorView(), R.id.tv_order_count).length() > 0);
        assertTrue(((PieChart) analyse.findViewById(R.id.pie_chart)).getData() != null);
    }

    @Test
    public void theJdIncomeOfADayAndOfTheLastSevenDays() {
        JdIncomeFrag income = openJdIncome();
        View root = income.requireView();

        // Every third order is a JD order: today one, the last 7 days five (one of them invalid).
        assertTrue(requested("jd-order-total", "day_type=1"));
        // The Jd total is shown without decimals ("1"), unlike the Tb page's "2.00".
        assertEquals("1", text(root, R.id.tv_order_num));
        ArrayList<View> tabs = new ArrayList<>();
        root.findViewsWithText(tabs, "近7天", View.FIND_VIEWS_WITH_TEXT);
        tabs.get(0).performClick();
        AppStart.settle();
        assertTrue(requested("jd-order-list", "day_type=3"));
        assertEquals("4", text(root, R.id.tv_order_num));
        assertEquals(5, ((BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(R.id.recyclerView)).getAdapter()).getData().size());

        // pulled again once the session is no longer valid: the request fails and the spinner stops
        UserBean stale = new UserBean();
        stale.setToken("token-stale");
        UserManager.getInstance().saveUserInfo(stale);
        SmartRefreshLayout refresh = root.findViewById(R.id.refresh_layout);
        // The log size before the pull marks where this refresh's requests start, so the
        // jd-order-list check below ignores the earlier ones.
        int asked = AppStart.server().requests().size();
        refresh.autoRefresh();
        // The main looper runs 2 s of delayed work before and after settle(); only then must the
        // refresh layout be back in RefreshState.None, the state with no refresh going on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppStart.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(AppStart.server().requests().subList(asked, AppStart.server().requests().size()).stream().anyMatch(r -> r.contains("v1/jd-order-list?")));
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void theGoodsRankShortcutOpensTheRankPageOfTheDayAndOfTheLastSevenDays() {
        TbIncomeFrag income = openIncome();

        // The goods rank shortcut on the Tb page opens OrderRankActivity with today's range,
        // day_type=1.
        income.requireView().findViewById(R.id.tv_goods_rank).performClick();
        Activity rank = AppStart.next();
        assertTrue(rank instanceof OrderRankActivity);
        assertTrue(requested("tb-order-top-new", "day_type=1"));
        RecyclerView goods = rank.findViewById(R.id.recyclerView);
        // Today's row count is kept so the seven-day list can be required to be longer.
        int today = ((BaseQuickAdapter<?, ?>) goods.getAdapter()).getData().size();
        assertTrue(today > 0);

        ArrayList<View> tabs = new ArrayList<>();
        rank.getWindow().getDecorView().findViewsWithText(tabs, "近7天", View.FIND_VIEWS_WITH_TEXT);
        tabs.get(0).performClick();
        AppStart.settle();
        assertTrue(requested("tb-order-top-new", "day_type=3"));
        assertTrue(((BaseQuickAdapter<?, ?>) goods.getAdapter()).getData().size() > today);
    }

    @Test
    public void theJdGoodsRankShortcutRanksTheJdOrdersOfTheDayAndOfTheLastSevenDays() {
        // The Jd page's shortcut opens JdOrdeRankActivity instead, which asks jd-order-top-new.
        openJdIncome().requireView().findViewById(R.id.tv_goods_rank).performClick();
        Activity rank = AppStart.next();
        assertTrue(rank instanceof JdOrdeRankActivity);
        assertTrue(requested("jd-order-top-new", "day_type=1"));
        // Today the one JD order, of its one goods.
        BaseQuickAdapter<?, ?> goods = (BaseQuickAdapter<?, ?>) ((RecyclerView) rank.findViewById(R.id.recyclerView)).getAdapter();
        assertEquals(1, goods.getData().size());
        assertEquals("1", ((OrderGoodsRankTopBean1) goods.getData().get(0)).getTotal_num());

        // tap() finds 近7天 by text and settles, so the list below already holds the seven-day rows.
        tap(rank, "近7天");
        // The last 7 days: four valid JD orders (the fifth is invalid), the most paid goods first.
        assertTrue(requested("jd-order-top-new", "day_type=3"));
        // Sums total_num over every row and checks that total_price never rises from one row to
        // the next; previous starts at Double.MAX_VALUE, so the first row always passes. For
        // prices 30, 20, 20 every check holds; for 20 then 30 the second one fails.
        int orders = 0;
        double previous = Double.MAX_VALUE;
        for (Object row : goods.getData()) {
            OrderGoodsRankTopBean1 bean = (OrderGoodsRankTopBean1) row;
            orders += Integer.parseInt(bean.getTotal_num());
            assertTrue(Double.parseDouble(bean.getTotal_price()) <= previous);
            previous = Double.parseDouble(bean.getTotal_price());
        }
        assertEquals(4, orders);
    }

    @Test
    public void aPlanMemberSeesTheirWithdrawalsPageByPage() {
        // user 1005 is in the plan: the income page shows their red packet beside 提现, which opens their records
        Activity records = openWithdrawals(DataDashPanelFragmentTest.openDataTab("token-1005").requireActivity(), "(红包：3.31 元)");
        RecyclerView list = records.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(10, rows.getData().size());
        // scrolled past the first page: the second page follows, then the list ends
        list.scrollToPosition(rows.getItemCount() - 1);
        AppStart.settle();
        assertTrue(requested("settle-cash-list", "page=2"));
        // Page 2 brings two rows, taking the list from 10 to 12.
        assertEquals(12, rows.getData().size());
        list.scrollToPosition(rows.getItemCount() - 1);
        AppStart.settle();
        assertEquals(12, rows.getData().size());
        AppStart.screenshot(records, "withdrawals-1005");
    }

    @Test
    public void aPlanMembersBalanceAndThePlansPanelShowOnTheDataTabAndTheIncomePage() {
        // 13800000005 is in the high-commission plan (the stand-in keeps their balance)
        Fragment dash = DataDashPanelFragmentTest.openDataTab("token-1005");
        // For a plan member the dashboard shows layout_high_info with the balance and hides
        // layout_fillter; the other user below gets the reverse.
        assertEquals(View.VISIBLE, dash.requireView().findViewById(R.id.layout_high_info).getVisibility());
        assertEquals(View.GONE, dash.requireView().findViewById(R.id.layout_fillter).getVisibility());
        assertEquals("可提现收益：128.50元", text(dash.requireView(), R.id.tv_money));
        // 提现 beside the balance opens the member's withdrawal records, ten a page
        View withdraw = dash.requireView().findViewById(R.id.tv_money_tixian);
        // isShown() also requires every ancestor to be visible, so the whole balance row must be
        // on screen.
        assertTrue(withdraw.isShown());
        withdraw.performClick();
        Activity records = AppStart.next();
        assertTrue(records instanceof BillingRecordsActivity);
        assertEquals(10, ((BaseQuickAdapter<?, ?>) ((RecyclerView) records.findViewById(R.id.recyclerView)).getAdapter()).getData().size());
        // Goes back from the records to the data tab, whose activity incomePages then uses to open
        // 业绩总览.
        AppStart.back();
        View income = shown(incomePages(dash.requireActivity()), TbIncomeFrag.class).requireView();
        assertEquals(View.VISIBLE, income.findViewById(R.id.high_commission_parent).getVisibility());
        assertEquals("可提现：128.50元", text(income, R.id.tv_high_comm_amount));

        // 13800000001 is not: neither shows
        dash = DataDashPanelFragmentTest.openDataTab("token-1001");
        assertEquals(View.GONE, dash.requireView().findViewById(R.id.layout_high_info).getVisibility());
        assertEquals(View.VISIBLE, dash.requireView().findViewById(R.id.layout_fillter).getVisibility());
        income = shown(incomePages(dash.requireActivity()), TbIncomeFrag.class).requireView();
        assertEquals(View.GONE, income.findViewById(R.id.high_commission_parent).getVisibility());
    }

    @Test
    public void theIncomePagesRecreatedShowOneTaobaoPage() {
        DataDashPanelFragmentTest.openDataTab("token-1001");
        // DataIncomeActivity is built directly here rather than through incomePages, so that
        // recreate() can be called on its controller.
        org.robolectric.android.controller.ActivityController<DataIncomeActivity> pages = org.robolectric.Robolectric.buildActivity(DataIncomeActivity.class).setup();
        AppStart.settle();
        // turned, as a rotation does: the restored page stays the only one
        pages.recreate();
        AppStart.settle();
        // Exactly one TbIncomeFrag must be among the top-level fragments after recreation; a
        // restored fragment plus a newly added one would make the count 2.
        assertEquals(1, pages.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TbIncomeFrag).count());
    }

    /**
     * On the main screen's data tab of a plan member: 业绩总览; the income page shows the member's red
     * packet and 提现, whose tap opens the withdrawal records.
     */
    public static Activity openWithdrawals(Activity main, String redPacket) {
        // The redPacket text must match exactly, e.g. "(红包：3.31 元)" for the user of token-1005,
        // and both ll_withdraw and tv_red_envelope must be shown before ll_withdraw is clicked.
        View income = shown(incomePages(main), TbIncomeFrag.class).requireView();
        assertTrue(income.findViewById(R.id.ll_withdraw).isShown());
        assertTrue(income.findViewById(R.id.tv_red_envelope).isShown());
        assertEquals(redPacket, text(income, R.id.tv_red_envelope));
        income.findViewById(R.id.ll_withdraw).performClick();
        Activity records = AppStart.next();
        assertTrue(records instanceof BillingRecordsActivity);
        return records;
    }

    /** From the start: logged in, 数据, 业绩总览 (its first page, 淘宝). */
    private static TbIncomeFrag openIncome() {
        return openIncome("token-1001");
    }

    /** From the start: the user of token logged in, 数据, 业绩总览 (its first page, 淘宝). */
    private static TbIncomeFrag openIncome(String token) {
        return shown(openIncomePages(token), TbIncomeFrag.class);
    }

    /** From the start: logged in, 数据, 业绩总览, 京东. */
    private static JdIncomeFrag openJdIncome() {
        Activity pages = openIncomePages();
        // shown() requires the fragment to be visible, so the Jd fragment is looked up only after
        // 京东 has been tapped and settled.
        tap(pages, "京东");
        return shown(pages, JdIncomeFrag.class);
    }

    private static Activity openIncomePages() {
        return openIncomePages("token-1001");
    }

    private static Activity openIncomePages(String token) {
        // requireActivity() of the data tab fragment is the main screen in which incomePages taps.
        return incomePages(DataDashPanelFragmentTest.openDataTab(token).requireActivity());
    }

    /** On the main screen's data tab: 业绩总览. */
    private static Activity incomePages(Activity main) {
        tap(main, "业绩总览");
        // Fails the test unless the activity started by the tap is DataIncomeActivity; settle()
        // then runs before the caller looks for its fragments.
        Activity pages = AppStart.next();
        assertTrue(pages instanceof DataIncomeActivity);
        AppStart.settle();
        return pages;
    }

    /**
     * Returns the first fragment of type that is both in the host's support FragmentManager and
     * visible; only top-level fragments are searched, not child fragments, and host must be a
     * FragmentActivity. When none is found it fails with an AssertionError naming the type, e.g.
     * "no JdIncomeFrag shown".
     */
    private static <T extends Fragment> T shown(Activity host, Class<T> type) {
        for (Fragment fragment : ((FragmentActivity) host).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Taps the view of the activity that shows text (or its nearest parent that takes clicks). */
    private static void tap(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The first view carrying the text is taken; with no match, get(0) throws
        // IndexOutOfBoundsException and the test fails.
        View target = found.get(0);
        // Climbs from a label to the nearest ancestor with a click listener, so text inside a
        // clickable tab or row triggers that container's listener.
        while (!target.hasOnClickListeners()) {
            target = (View) target.getParent();
        }
        target.performClick();
        AppStart.settle();
    }

    /**
     * Reads the view of id under root as a String; the view must be a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * True when one request in the log contains both "v1/" + path + "?" and param. For example
     * ("tb-order-total", "day_type=1") matches a request to v1/tb-order-total? that carries
     * day_type=1; the log covers the whole run, not only the current test.
     */
    private static boolean requested(String path, String param) {
        return AppStart.server().requests().stream().anyMatch(r -> r.contains("v1/" + path + "?") && r.contains(param));
    }
}
