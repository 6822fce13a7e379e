/*
 * Exposes one method that supplies the tools home screen as a Fragment.
 */
package com.lordatix.routerkit.component

import androidx.fragment.app.Fragment

interface IToolsService {
    fun getToolsHomeFragment():Fragment
}
