/*
 * Service contract supplying a goods index fragment, with or without a goods tab.
 */
package com.lordatix.routerkit.component;

import androidx.fragment.app.Fragment;

public interface IGoodsService {
    Fragment getIndexGoodsFragment(boolean containGoodsTab);
}
