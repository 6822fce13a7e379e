/*
 * The implementation AlbumComponent registers, through which other modules obtain the album home
 * page.
 */
package com.lordatix.plat_album_lib.component;

import androidx.fragment.app.Fragment;

import com.lordatix.plat_album_lib.page.AlbumHomeFragment;
import com.lordatix.routerkit.component.IAlbumService;

/**
 * 专辑模块对外的服务：专辑首页
 */
public class AlbumService implements IAlbumService {

    @Override
    public Fragment getAlbumHomeFragment() {
        // A new fragment on each call.
        return new AlbumHomeFragment();
    }
}
