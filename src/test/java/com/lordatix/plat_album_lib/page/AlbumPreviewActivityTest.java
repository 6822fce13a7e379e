/*
 * Robolectric test that an album detail's 预览 button opens AlbumPreviewActivity, shows the album
 * title and preview notice, and loads the album's web preview.
 */
package com.lordatix.plat_album_lib.page;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.lordatix.plat_album_lib.R;
import com.sybezo.union.standin.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlbumPreviewActivityTest {

    @Test
    public void previewShowsTheAlbumsWebPreviewUnderItsTitle() {
        Activity album = AlbumHomeActivityTest.openAlbum(AlbumHomeActivityTest.openAlbumHome("token-1001"), 0);
        AppStart.click("预览");
        Activity preview = AppStart.next();

        assertTrue(preview instanceof AlbumPreviewActivity);
        assertTrue(AppStart.shows("阿木好物的好物清单 第1期"));
        assertTrue(AppStart.shows("当前为预览页面，仅作效果示例，生成后会展示您的信息。"));
        // The last URL the WebView was told to load, checked for album 3001 in preview mode.
        String url = shadowOf((WebView) preview.findViewById(R.id.x5_web)).getLastLoadedUrl();
        assertTrue(url, url.contains("album_id=3001&is_preview=1"));
    }
}
