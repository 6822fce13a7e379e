/*
 * Opens order search from the data tab and checks two queries: a known order number sends
 * tb-order-list with trade_id and lists exactly that order, and an unknown number hides the list
 * and shows the empty-state text. The same EditText and query_text button serve both queries;
 * setText replaces the previous number before each click.
 */
package com.lordatix.plat_data_lib.page.order_search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordatix.plat_data_lib.R;
import com.lordatix.plat_data_lib.adapter.OrderDetailAdapter;
import com.lordatix.plat_data_lib.page.DataDashPanelFragmentTest;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderSearchActivityTest {

    @Test
    public void anOrderNumberFindsItsOrderAndAnUnknownOneShowsTheEmptyState() {
        DataDashPanelFragmentTest.openDataTab("token-1001");
        AppStart.click("订单查询");
        Activity search = AppStart.next();
        assertTrue(search instanceof OrderSearchActivity);
        EditText number = search.findViewById(R.id.order_num_edit);
        RecyclerView list = search.findViewById(R.id.recyclerView);

        number.setText("1001000003");
        search.findViewById(R.id.query_text).performClick();
        AppStart.settle();
        // The request must carry the typed number as trade_id, and the adapter's first item must
        // have the same trade id.
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.contains("v1/tb-order-list?") && r.contains("trade_id=1001000003")));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("1001000003", ((OrderDetailAdapter) list.getAdapter()).getItem(0).getTradeId());

        number.setText("1001999999");
        search.findViewById(R.id.query_text).performClick();
        AppStart.settle();
        // An unknown number leaves the RecyclerView GONE and puts 没有查询到相关订单 in status_text.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("没有查询到相关订单", ((TextView) search.findViewById(R.id.status_text)).getText().toString());
    }
}
