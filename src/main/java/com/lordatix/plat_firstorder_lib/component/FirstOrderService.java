/*
 * Implements IFirstOrderService by handing out the first-order gift page.
 */
package com.lordatix.plat_firstorder_lib.component;

import androidx.fragment.app.Fragment;

import com.lordatix.plat_firstorder_lib.ui.frag.firstorder.FirstOrderFragment;
import com.lordatix.routerkit.component.IFirstOrderService;

/**
 * 首单礼金模块对外的服务：首单礼金页面（单页与单品口令）
 */
public class FirstOrderService implements IFirstOrderService {

    @Override
    public Fragment getFirstOrderFragment() {
        // Each call builds a new FirstOrderFragment, so callers never share an instance.
        return new FirstOrderFragment();
    }
}
