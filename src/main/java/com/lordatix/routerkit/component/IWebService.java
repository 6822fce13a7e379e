/*
 * Service contract mapping a URL to a Fragment; WebService implements it.
 */
package com.lordatix.routerkit.component;

import androidx.fragment.app.Fragment;

public interface IWebService {
    Fragment getWebFragment(String url);
}
