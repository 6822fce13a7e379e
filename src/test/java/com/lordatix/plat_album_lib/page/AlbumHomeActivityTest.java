/*
 * Robolectric tests of the album home screen. openAlbumHome logs in, opens the tools tab, scrolls
 * its menu to the last entry and taps it. openAlbum taps a row and returns the detail it starts,
 * and other album tests reuse both. The test checks the service registered for the album module,
 * the first page of ten rows, loading page 2, and opening the first album's detail.
 */
package com.lordatix.plat_album_lib.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.lordatix.plat_album_lib.R;
import com.lordatix.plat_tools_lib.page.IndexToolsNewFrag;
import com.lordatix.plat_tools_lib.page.IndexToolsNewFragTest;
import com.lordatix.routerkit.component.IAlbumService;
import com.lordatix.routerkit.component.RouterRegister;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AlbumHomeActivityTest {

    /** From the start: logged in with token, the tools tab's 精选专辑 entry. */
    public static Activity openAlbumHome(String token) {
        IndexToolsNewFragTest.logIn(token);
        // The tools tab fragment is returned so its menu can be scrolled.
        IndexToolsNewFrag tools = IndexToolsNewFragTest.openToolsTab(RuntimeEnvironment.getApplication());
        // the entry is the menu's last, below the fold: scrolled to and tapped
        RecyclerView menu = tools.requireView().findViewById(com.lordatix.plat_tools_lib.R.id.recyclerView);
        // The index of the last entry, e.g. 7 for eight entries; an empty menu would give -1.
        int last = menu.getAdapter().getItemCount() - 1;
        menu.scrollToPosition(last);
        // Lets the scroll lay out the bound rows so the tap can find the entry's text.
        AppStart.settle();
        AppStart.click("精选专辑");
        return AppStart.next();
    }

    /** Album row position of the album home, tapped: the album detail it opens. */
    public static Activity openAlbum(Activity home, int position) {
        RecyclerView list = home.findViewById(R.id.rec_album_home);
        // A holder is returned only for a row currently laid out, so position must be on screen or
        // this throws.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return AppStart.next();
    }

    @Test
    public void albumsListedPageByPageAndOneOpens() {
        Activity home = openAlbumHome("token-1001");
        assertTrue(home instanceof AlbumHomeActivity);
        // the album module's service, registered at the start, hands out the same page
        Object service = RouterRegister.getInstance().getService(IAlbumService.class.getSimpleName());
        assertTrue(((IAlbumService) service).getAlbumHomeFragment() instanceof AlbumHomeFragment);
        assertTrue(AppStart.shows("精选专辑"));
        RecyclerView list = home.findViewById(R.id.rec_album_home);
        // The first page fills ten rows.
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(AppStart.shows("阿木好物的好物清单 第1期"));

        SmartRefreshLayout refresh = home.findViewById(R.id.refresh_layout);
        refresh.autoLoadMore();
        // One second of virtual time lets the load-more request and its delayed callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppStart.settle();
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.startsWith("GET taobaoapi/album-get-album-list") && r.contains("page=2")));
        // Page 2 adds two rows to the ten, giving 12.
        assertEquals(12, list.getAdapter().getItemCount());

        Activity album = openAlbum(home, 0);
        assertTrue(album instanceof AlbumDetailActivity);
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.startsWith("GET taobaoapi/album-get-album-detail") && r.contains("album_id=3001")));
        assertTrue(AppStart.shows("阿木好物"));
        // The comment may be shown as its own text or joined to the owner's name, so either form
        // passes.
        assertTrue(AppStart.shows("回购很多次了") || AppStart.describe(album).contains("阿木好物：回购很多次了"));
    }
}
