/*
 * Opens the album home screen at the "/album/home" route by placing an AlbumHomeFragment in the
 * content container. It also gives the base class its layout ids and title, and reports a fixed
 * screen name to Sensors Data tracking with no extra properties.
 */
package com.lordatix.plat_album_lib.page

import com.alibaba.android.arouter.facade.annotation.Route
import com.lordatix.kotlinbase.base.BaseActivity
import com.lordatix.plat_album_lib.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import org.json.JSONObject

/**
 *
 * function:专辑首页
 *
 */
@Route(path = "/album/home")
class AlbumHomeActivity : BaseActivity(), ScreenAutoTracker {
    override fun initView() {
        super.initView()
        // Using replace rather than add means a repeated initView swaps in a fresh fragment
        // instead of stacking one. commitAllowingStateLoss lets the commit go through even after
        // state was saved.
        supportFragmentManager.beginTransaction()
                .replace(R.id.content, AlbumHomeFragment())
                .commitAllowingStateLoss()
    }

    override fun setContentId(): Int {
        return R.layout.activity_album_home
    }

    override fun setTitleId(): Int {
        return R.layout.base_title_layout
    }

    override fun titleString(): String {
        return "精选专辑"
    }

    override fun getScreenUrl(): String {
        return "bi_zj"
    }

    /**
     * Returning null sends the screen event without extra properties.
     */
    override fun getTrackProperties(): JSONObject? {
        return null
    }
    
}
