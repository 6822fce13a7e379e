package com.lordatix.plat_details_lib.fragment;

import com.lordatix.basekit.utinity.NavigationUtils;

/**
 * Leads a logged-in user without authorization or PID to the shop authorization page.
 */
class AuthGuide {

    private AuthGuide() {
    }

    static void start() {
        NavigationUtils.openAuthPage(null);
    }
}
