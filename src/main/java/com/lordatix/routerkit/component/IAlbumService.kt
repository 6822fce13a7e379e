/*
 * Exposes one method that supplies the album home screen as a Fragment.
 */
package com.lordatix.routerkit.component

import androidx.fragment.app.Fragment

interface IAlbumService {
    fun getAlbumHomeFragment():Fragment
}
