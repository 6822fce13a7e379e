/*
 * Shares the leader ranking from user 1001's page. With an empty PID, the share button only
 * prompts for a PID and posts no album; album requests are counted before and after to check this.
 * With a PID saved, it posts a public album with the title and PID, then fetches the album picture
 * and link. The share dialog is found among the activity's fragments and their children. Its text
 * must begin with the title and hold the album link, and tapping 微信 must add one WEIXIN entry to
 * ShareAction.sent().
 */
package com.lordatix.plat_user_lib.page.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.dialog.ShareChiefRankDialog;
import com.sybezo.union.standin.AppStart;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupRankShareTest {

    @Test
    public void theLeaderRankingIsSharedAsAnAlbumOnceAPidIsChosen() {
        Activity page = UserCenterActivityTest.openUserPage("1001", "橙子团长");
        assertTrue(AppStart.shows("分享榜单"));

        // authorized (the start's auth check found user 1001's), but no PID chosen: the prompt, and no album
        UserManager.getInstance().savePid("");
        // Counting album requests before and after the click isolates the ones the click itself
        // made, whatever the page load sent earlier.
        long albums = AppStart.server().requests().stream().filter(r -> r.contains("album-post-public-album")).count();
        AppStart.click("分享榜单");
        assertTrue(AppStart.shows("请先设置PID"));
        assertEquals(albums, AppStart.server().requests().stream().filter(r -> r.contains("album-post-public-album")).count());
        AppStart.click("取消");

        UserManager.getInstance().savePid("mm_1001_1_1");
        AppStart.click("分享榜单");
        // The album post must carry both the title and the PID that was just saved.
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.startsWith("POST taobaoapi/album-post-public-album") && r.contains("今日热卖爆品") && r.contains("mm_1001_1_1")));
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.startsWith("GET taobaoapi/album-get-album-pic?")));
        assertTrue(AppStart.server().requests().stream().anyMatch(r -> r.startsWith("GET taobaoapi/album-get-album-link?")));

        ShareChiefRankDialog dialog = null;
        // The dialog may sit on the activity or inside a child fragment, so both levels are
        // searched; the last match found wins.
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) page).getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof ShareChiefRankDialog) dialog = (ShareChiefRankDialog) child;
            }
            if (f instanceof ShareChiefRankDialog) dialog = (ShareChiefRankDialog) f;
        }
        assertTrue(dialog != null && ((DialogFragment) dialog).getDialog().isShowing());
        String text = ((TextView) dialog.getDialog().findViewById(R.id.tv_content)).getText().toString();
        assertTrue(text, text.startsWith("今日热卖爆品") && text.contains("http://www.album.example/tg?id="));

        // Shares sent earlier are skipped by index, so get(shares) is the one this tap added.
        int shares = ShareAction.sent().size();
        AppStart.click("微信");
        assertEquals(shares + 1, ShareAction.sent().size());
        assertTrue(ShareAction.sent().get(shares).startsWith("WEIXIN"));
    }
}
