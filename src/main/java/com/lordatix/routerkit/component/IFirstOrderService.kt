/*
 * Exposes one method that supplies the first-order screen as a Fragment.
 */
package com.lordatix.routerkit.component

import androidx.fragment.app.Fragment

interface IFirstOrderService {
    fun getFirstOrderFragment():Fragment
}
