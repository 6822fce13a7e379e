/*
 * Drives the browsing-history screen under Robolectric. A logged-in user opens goods details three
 * times from the Mine tab's activity. The history list must then show one row per goods, newest
 * first. Deleting the first row must remove goods 3 from both the adapter and the Goods_Foot
 * table. Confirming the clear-all dialog must empty the table and show the empty-state text. The
 * ids helper turns the adapter's data into goods ids, so a whole list can be compared in one
 * assertion.
 */
package com.lordatix.plat_user_lib.page.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordatix.basekit.entity.BaseGoodsBean;
import com.lordatix.basekit.entity.UserBean;
import com.lordatix.basekit.utinity.NavigationUtils;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.common.database.table.Goods_Foot;
import com.lordatix.plat_details_lib.activity.GoodsDetailsActivity;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.page.index.IndexMineFragment;
import com.lordatix.plat_user_lib.page.index.IndexMineFragmentTest;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserFootGoodsListTest {

    @Test
    public void visitedGoodsAreListedNewestFirstAndOneCanBeDeletedOrAllCleared() {
        UserBean user = new UserBean();
        user.setToken("token-1001");
        // The user with a token is saved before openMineTab, so the tab opens for a logged-in
        // user; the other tests in this package use the same order.
        UserManager.getInstance().saveUserInfo(user);
        IndexMineFragment mine = IndexMineFragmentTest.openMineTab(RuntimeEnvironment.getApplication());
        Activity main = mine.requireActivity();
        // goods 3, 7, then 3 again: one row a goods, the last visit first
        for (String gid : new String[]{"3", "7", "3"}) {
            NavigationUtils.openGoodsDetail(main, gid, "", "test");
            // next() gives back the activity that openGoodsDetail just started; finishing it
            // returns to the main activity before the next visit.
            Activity detail = AppStart.next();
            assertTrue(detail instanceof GoodsDetailsActivity);
            detail.finish();
        }
        AppStart.settle();

        AppStart.click("浏览足迹");
        Activity history = AppStart.next();
        assertTrue(history instanceof UserFoodGoodsListActivity);
        RecyclerView list = history.findViewById(R.id.user_foot_goods_list_rec);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Three visits give two rows: the second visit to 3 does not add a row but moves 3 ahead
        // of 7, because the list is newest first.
        assertEquals(List.of("3", "7"), ids(adapter));

        // the first row's delete drops goods 3 from the list and the table
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // findViewHolderForAdapterPosition only finds a holder once the list has been measured and
        // laid out as above; without that it returns null. Position 0 is goods 3, the newest.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_foot_delete).performClick();
        AppStart.settle();
        assertEquals(List.of("7"), ids(adapter));
        // The count query on dtk_goods_id checks that the deletion reached the LitePal table and
        // not only the adapter.
        assertEquals(0, LitePal.where("dtk_goods_id = ?", "3").count(Goods_Foot.class));

        AppStart.click("清空足迹");
        // 清空足迹 only opens a confirm dialog, found by its fragment tag; nothing is removed until
        // its tv_pos button is clicked.
        DialogFragment confirm = (DialogFragment) ((FragmentActivity) history).getSupportFragmentManager()
                .findFragmentByTag("NormalTipDialogFragment");
        confirm.requireDialog().findViewById(R.id.tv_pos).performClick();
        AppStart.settle();
        assertEquals(0, LitePal.count(Goods_Foot.class));
        // With the table empty, the screen shows the user_personal_foot_goods_empty string.
        assertTrue(AppStart.shows(history.getString(R.string.user_personal_foot_goods_empty)));
    }

    /**
     * Casts each data item to BaseGoodsBean, so an item of any other type throws
     * ClassCastException; an empty adapter gives an empty list.
     */
    private static List<String> ids(BaseQuickAdapter<?, ?> adapter) {
        List<String> ids = new ArrayList<>();
        for (Object goods : adapter.getData()) {
            ids.add(((BaseGoodsBean) goods).getId());
        }
        return ids;
    }
}
