/*
 * Exposes one method that supplies the data dashboard screen as a Fragment.
 */
package com.lordatix.routerkit.component

import androidx.fragment.app.Fragment

interface IDataService {
    fun getDataDashFragment():Fragment
}
