/*
 * Tests the 推广总结 screen: today's list (dayType=0), deleting an entry, the morning and afternoon
 * filters, the summary page, yesterday's list (dayType=1), and an album built from selected goods.
 * openSummary logs in and opens the screen through the tools-tab helpers. list reads the screen's
 * recyclerView, and ids maps the PromotionAdapter's data to entry ids.
 */
package com.lordatix.plat_tools_lib.page.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lordatix.dialog.ShareAlbumDialog;
import com.lordatix.plat_tools_lib.adapter.PromotionAdapter;
import com.lordatix.plat_tools_lib.R;
import com.lordatix.plat_tools_lib.page.IndexToolsNewFragTest;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PromotionActivityTest {

    private static Activity openSummary() {
        IndexToolsNewFragTest.logIn("token-1001");
        return IndexToolsNewFragTest.tapMenu(IndexToolsNewFragTest.openToolsTab(RuntimeEnvironment.getApplication()), "推广总结");
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        AppStart.settle();
    }

    @Test
    public void todaysPromotionsListedAndAnEntryDeleted() {
        Activity screen = openSummary();
        assertTrue(screen instanceof PromotionActivity);
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.startsWith("GET dtk_go_app_api/v1/popularize") && r.contains("dayType=0")));
        // Today's list holds nine entries, and deleting one leaves eight.
        assertEquals(9, list(screen).getAdapter().getItemCount());

        list(screen).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete).performClick();
        AppStart.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.startsWith("DELETE dtk_go_app_api/v1/popularize")));
        assertEquals(8, list(screen).getAdapter().getItemCount());

        // the afternoon's goods, selected (the deleted one is gone from every period)
        tap(screen, R.id.rb_pm);
        // After the delete, the afternoon period shows three entries.
        assertEquals(3, list(screen).getAdapter().getItemCount());
        // their summary: each with the user's own link and code
        tap(screen, R.id.tv_summary);
        Activity summary = AppStart.next();
        assertTrue(summary instanceof PromotionSummaryActivity);
        String text = ((TextView) summary.findViewById(R.id.tv_content)).getText().toString();
        // The summary text starts with the afternoon header and holds links under the user's PID
        // prefix.
        assertTrue(text, text.startsWith("【下午 推广总结】") && text.contains("https://s.click.taobao.example/mm_1001_2001_3001/"));
        AppStart.back();
        // yesterday's list is another day's
        tap(screen, R.id.tv_yesterday);
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.contains("popularize") && r.contains("dayType=1")));
    }

    @Test
    public void aPeriodTappedBeforeTheOtherLoadedKeepsItsOwnGoods() {
        Activity screen = openSummary();
        // rb_am is clicked without settling, so its load is still pending when rb_pm is tapped.
        // Each period must still end up with its own three goods, and no id may appear in both.
        screen.findViewById(R.id.rb_am).performClick();
        tap(screen, R.id.rb_pm);
        List<String> pm = ids(screen);
        tap(screen, R.id.rb_am);
        List<String> am = ids(screen);
        assertEquals(3, pm.size());
        assertEquals(3, am.size());
        // Both lists form the failure message, so a mix-up shows which ids overlapped.
        assertTrue(pm + " " + am, Collections.disjoint(pm, am));
    }

    private static List<String> ids(Activity screen) {
        return ((PromotionAdapter) list(screen).getAdapter()).getData().stream().map(e -> e.id).collect(Collectors.toList());
    }

    @Test
    public void selectedGoodsMakeAnAlbumToShare() {
        Activity screen = openSummary();
        tap(screen, R.id.tv_album);
        // With no goods selected, the album is refused before any request is made.
        assertEquals("请先选择推广的商品", ShadowToast.getTextOfLatestToast());

        // Once rb_am is tapped, the same album tap posts album-post-public-album.
        tap(screen, R.id.rb_am);
        tap(screen, R.id.tv_album);
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.startsWith("POST taobaoapi/album-post-public-album")));
        ShareAlbumDialog share = null;
        // The ShareAlbumDialog is a child of some attached fragment, so every fragment's children
        // are scanned; the last match found is the one kept.
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                share = child instanceof ShareAlbumDialog ? (ShareAlbumDialog) child : share;
            }
        }
        assertTrue(share != null);
        String text = ((TextView) share.requireView().findViewById(R.id.tv_content)).getText().toString();
        assertTrue(text, text.contains("内购清单") && text.contains("http://www.album.example/tg?id="));
        // The count 3 matches the three goods of the morning period.
        assertTrue(AppStart.shows("共3款优选好物"));
    }
}
