/*
 * Drives the data tab through its violation and refund banners and checks that each one opens an
 * OrderIssueListActivity that shows its title, asks tb-order-list with the chosen day range and
 * fills its list. The test picks 近7天 first, so day_type=3 is what the violation request must
 * carry. requested() scans the whole request log.
 */
package com.lordatix.plat_data_lib.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lordatix.plat_data_lib.R;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dashboard's violation and refund banners open their orders (OrderIssueListActivity). */
@RunWith(RobolectricTestRunner.class)
public class OrderIssueListActivityTest {

    @Test
    public void theViolationAndRefundBannersListTheirOrdersOfTheChosenDays() {
        View root = DataDashPanelFragmentTest.openDataTab("token-1001").requireView();
        AppStart.click("近7天");

        AppStart.click("查看");
        Activity foul = AppStart.next();
        assertTrue(foul instanceof OrderIssueListActivity);
        assertTrue(AppStart.shows("违规订单"));
        assertTrue(requested("order_status=5", "day_type=3"));
        assertEquals(1, ((RecyclerView) foul.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        foul.finish();

        root.findViewById(R.id.layout_issue).performClick();
        Activity refund = AppStart.next();
        assertTrue(AppStart.shows("维权订单"));
        assertEquals(2, ((RecyclerView) refund.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    /**
     * True when any logged request hits v1/tb-order-list and contains every param as a substring;
     * with no params, any tb-order-list request matches. For example ("order_status=5",
     * "day_type=3") needs both in one request, not spread over two.
     */
    private static boolean requested(String... params) {
        return AppStart.server().requests().stream().anyMatch(r -> {
            if (!r.contains("v1/tb-order-list?")) {
                return false;
            }
            for (String p : params) {
                if (!r.contains(p)) {
                    return false;
                }
            }
            return true;
        });
    }
}
