/*
 * Robolectric tests of the album detail screen, reached from the album home. asked and count
 * inspect the test server's request log by prefix, and sharePanel finds the share dialog on a plan
 * page. The main test covers the goods list, following and unfollowing the owner, one-tap
 * promotion into the plan page, and reuse of the created album by the WeChat card. The second test
 * covers a user with valid authorization but no PID.
 */
package com.lordatix.plat_album_lib.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.dialog.ShareAlbumDialog;
import com.lordatix.plat_album_lib.adapter.AlbumDetailAdapter;
import com.lordatix.plat_album_lib.R;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import constants.BundleKeys;

@RunWith(RobolectricTestRunner.class)
public class AlbumDetailActivityTest {

    /**
     * True when any logged request starts with the method and path and also contains part
     * somewhere, such as a form field.
     */
    private static boolean asked(String start, String part) {
        return AppStart.server().requests().stream().anyMatch(r -> r.startsWith(start) && r.contains(part));
    }

    /**
     * Counts every logged request with this method-and-path prefix, whatever its parameters.
     */
    private static long count(String start) {
        return AppStart.server().requests().stream().filter(r -> r.startsWith(start)).count();
    }

    /** The share panel the plan page shows. */
    public static ShareAlbumDialog sharePanel(Activity plan) {
        // Returns the first ShareAlbumDialog found, throwing AssertionError if the plan page has
        // none.
        for (Fragment f : ((FragmentActivity) plan).getSupportFragmentManager().getFragments()) {
            if (f instanceof ShareAlbumDialog) {
                return (ShareAlbumDialog) f;
            }
        }
        throw new AssertionError("no share panel");
    }

    @Test
    public void goodsListedOwnerFollowedAndUnfollowedAndTheAlbumPromoted() {
        Activity album = AlbumHomeActivityTest.openAlbum(AlbumHomeActivityTest.openAlbumHome("token-1001"), 0);
        // the heading row and the album's four goods
        RecyclerView list = album.findViewById(R.id.rec_album_detail);
        assertEquals(5, ((AlbumDetailAdapter) list.getAdapter()).getData().size());

        AppStart.click("关注");
        // The owner of album 3001 is user 1002, sent as follow_user_uid.
        assertTrue(asked("POST taobaoapi/album-post-follow", "follow_user_uid=1002"));
        assertTrue(AppStart.shows("已关注"));
        AppStart.click("已关注");
        // Unfollowing asks for confirmation; the cancel request is sent only after 确定.
        AppStart.click("确定");
        assertTrue(asked("POST taobaoapi/album-post-follow-cancel", "follow_user_uid=1002"));
        assertTrue(AppStart.shows("关注"));

        // promote: the user's own album of these goods, its link, then the plan page's share panel
        AppStart.click("一键推广");
        assertTrue(asked("POST taobaoapi/album-post-public-album", "album_id=3001"));
        // Only checks that an id parameter is present; the new album's id is not known here.
        assertTrue(asked("GET taobaoapi/album-get-album-link", "id="));
        Activity plan = AppStart.next();
        assertTrue(plan instanceof AlbumPlanActivity);
        String text = ((TextView) sharePanel(plan).requireView().findViewById(com.lordatix.lib_share.R.id.tv_content)).getText().toString();
        // The text is passed as the message, so a failure shows what the panel held.
        assertTrue(text, text.startsWith("阿木好物的好物清单 第1期") && text.contains("http://www.album.example/tg?id="));

        // the WeChat card reuses the user's album made above: its link again, no second album
        AppStart.back();
        // Counts taken after going back, so the differences below measure the card tap alone.
        long made = count("POST taobaoapi/album-post-public-album");
        long links = count("GET taobaoapi/album-get-album-link");
        AppStart.click("微信卡片");
        assertEquals(made, count("POST taobaoapi/album-post-public-album"));
        // Exactly one more link request and no new album, e.g. made 1 stays 1 while links goes
        // from 1 to 2.
        assertEquals(links + 1, count("GET taobaoapi/album-get-album-link"));
        assertTrue(((FragmentActivity) album).getSupportFragmentManager().findFragmentByTag("WechatCardFragment") != null);
    }

    @Test
    public void withValidAuthAndNoPidTheTipAndPromoteAskForThePid() {
        Activity home = AlbumHomeActivityTest.openAlbumHome("token-1002");
        // Set after the home opens but before the album, so the detail reads the valid state.
        UserManager.getInstance().setAuthState(BundleKeys.AuthState.VALID);
        AlbumHomeActivityTest.openAlbum(home, 0);
        assertTrue(AppStart.shows("您尚未设置PID，推广将不能获得佣金"));
        AppStart.click("一键推广");
        // With no PID, promotion stops at a toast instead of opening the plan page.
        assertEquals("您尚未绑定PID，无法转链获得佣金", ShadowToast.getTextOfLatestToast());
    }
}
