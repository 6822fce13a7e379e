/*
 * Implements IWebService by passing each requested URL to WebViewFragment.newInstance and
 * returning the fragment it builds.
 */
package com.lordatix.plat_web_lib.component;

import androidx.fragment.app.Fragment;

import com.lordatix.plat_web_lib.WebViewFragment;
import com.lordatix.routerkit.component.IWebService;

public class WebService implements IWebService {

    @Override
    public Fragment getWebFragment(String url) {
        return WebViewFragment.newInstance(url);
    }

}
