/*
 * Robolectric test of the album plan page's share panel, reached by one-tap promotion from an
 * album detail. It checks that the copy button puts the panel's text on the clipboard. Tapping 微信
 * must add exactly one recorded share, and with storage permissions granted, 保存图片 must write one
 * image into the pictures folder.
 */
package com.lordatix.plat_album_lib.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.widget.TextView;

import com.lordatix.dialog.ShareAlbumDialog;
import com.sybezo.union.standin.AppStart;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AlbumPlanActivityTest {

    @Test
    public void posterTextCopiedPosterSharedAndSaved() {
        Activity album = AlbumHomeActivityTest.openAlbum(AlbumHomeActivityTest.openAlbumHome("token-1001"), 0);
        AppStart.click("一键推广");
        Activity plan = AppStart.next();
        ShareAlbumDialog panel = AlbumDetailActivityTest.sharePanel(plan);
        // Read before any action, so the clipboard check compares against what the panel showed.
        String text = ((TextView) panel.requireView().findViewById(com.lordatix.lib_share.R.id.tv_content)).getText().toString();

        panel.requireView().findViewById(com.lordatix.lib_share.R.id.img_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Counted first, so the share at index shares is the one this tap added.
        int shares = ShareAction.sent().size();
        AppStart.click("微信");
        assertEquals(shares + 1, ShareAction.sent().size());
        String sent = ShareAction.sent().get(shares);
        // Sent entries record the platform and a share_ file; the entry is given as the failure
        // message.
        assertTrue(sent, sent.startsWith("WEIXIN") && sent.contains("share_"));

        // Granted before the tap; saving needs both storage permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppStart.click("保存图片");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "示例应用").listFiles();
        // Exactly one file is expected, so the folder must start empty; a null listing means
        // nothing was saved.
        assertTrue(saved != null && saved.length == 1 && saved[0].getName().endsWith("_img.jpg"));
    }
}
