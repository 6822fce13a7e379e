/*
 * Walks user 1001's favourites. The on-sale list is requested with status=1 and holds three items;
 * cancelling one removes it from both the server and the adapter. The off-shelf tab then lists its
 * own items, which are cancelled one by one until none remain. asked() matches recorded GET
 * requests under dtk_go_app_api/v1 by path and parameters.
 */
package com.lordatix.plat_user_lib.page.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lordatix.basekit.entity.UserBean;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.page.index.IndexMineFragmentTest;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserFavoriteListTest {

    @Test
    public void favouritesOnSaleAndOffTheShelfAreListedAndACancelledOneLeavesBothServerAndList() {
        UserBean user = new UserBean();
        user.setToken("token-1001");
        UserManager.getInstance().saveUserInfo(user);
        IndexMineFragmentTest.openMineTab(RuntimeEnvironment.getApplication());
        AppStart.click("我的收藏");
        Activity favourites = AppStart.next();
        assertTrue(favourites instanceof UserFavoriteListActivity);
        assertTrue(asked("my-fav", "page=1", "status=1"));
        RecyclerView onSale = favourites.findViewById(R.id.user_favorite_list_rec);
        assertEquals(3, ((BaseQuickAdapter<?, ?>) onSale.getAdapter()).getData().size());
        assertTrue(AppStart.shows("充电宝 23号"));

        // the newest favourite is first: cancelling it leaves the other two
        AppStart.click("取消收藏");
        // A cancel is a GET to handel-fav with the item's id and type=del.
        assertTrue(asked("handel-fav", "id=23", "type=del"));
        // The adapter's own data drops from 3 to 2, not just the shown rows.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) onSale.getAdapter()).getData().size());
        assertFalse(AppStart.shows("充电宝 23号"));

        AppStart.click("下架商品");
        assertTrue(AppStart.shows("停售好物 9001号"));
        AppStart.click("取消收藏");
        assertTrue(asked("handel-fav", "id=9001", "type=del"));
        assertFalse(AppStart.shows("停售好物 9001号"));
        assertTrue(AppStart.shows("停售好物 9002号"));
        // the last one cancelled leaves the off-shelf list empty
        AppStart.click("取消收藏");
        assertFalse(AppStart.shows("停售好物 9002号"));
    }

    private static boolean asked(String path, String... params) {
        // The path must be followed directly by '?', so a partial path never matches. Each param
        // may appear anywhere in the request, in any order.
        return AppStart.server().requests().stream().anyMatch(r -> r.startsWith("GET dtk_go_app_api/v1/" + path + "?")
                && java.util.Arrays.stream(params).allMatch(p -> r.contains(p)));
    }
}
