/*
 * Sets no layout of its own: it turns the album parcel into an AlbumShareEntity for
 * ShareAlbumDialog and ties its own finish to that dialog's destruction through a non-recursive
 * fragment-lifecycle callback.
 */
package com.lordatix.plat_album_lib.page

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lordatix.basekit.entity.AlbumDetailBean
import com.lordatix.basekit.entity.AlbumShareEntity
import com.lordatix.dialog.ShareAlbumDialog
import constants.BundleKeys

/**
 * 专辑推广：用户自己的专辑（链接、标题、商品图）做成海报与文案，在分享面板（ShareAlbumDialog）里
 * 复制文案、分享海报或保存到相册；面板关上，页面也关上。专辑在 KEY_BUNDLE 的 KEY_ALBUM_DETAIL_BEAN 下
 */
class AlbumPlanActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val album = intent.getBundleExtra(BundleKeys.KEY_BUNDLE)?.getParcelable<AlbumDetailBean>(BundleKeys.KEY_ALBUM_DETAIL_BEAN)
        // Without an album there is nothing to share, so the activity closes at once.
        if (album == null) {
            finish()
            return
        }
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                // A dialog destroyed for a configuration change is recreated, so only a real close
                // finishes the activity.
                if (f is ShareAlbumDialog && !isChangingConfigurations) finish()
            }
        }, false)
        // After recreation the fragment manager restores the dialog, so a new one is shown only on
        // a fresh start.
        if (savedInstanceState == null) {
            ShareAlbumDialog.newInstance(shareEntity(album)).show(supportFragmentManager, "ShareAlbumDialog")
        }
    }

    /** The poster and text of the user's album: its title, goods pictures and count, and link. */
    private fun shareEntity(album: AlbumDetailBean): AlbumShareEntity = AlbumShareEntity().apply {
        id = album.userAlbumId
        link_url = album.userAlbumUrl
        shareTitle = album.albumTitle
        // E.g. title T, 8 goods and link L give "T\n共8款优选好物\n戳链接抢购：L".
        shareText = album.albumTitle + "\n共" + album.goodsTotal + "款优选好物\n戳链接抢购：" + album.userAlbumUrl
        // Copied, so the entity holds its own list.
        sharePic = ArrayList(album.goodsPicList)
        goodSize = album.goodsTotal
    }
}
