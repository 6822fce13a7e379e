/*
 * Implements IToolsService by handing out the tools home fragment.
 */
package com.lordatix.plat_tools_lib.component;

import androidx.fragment.app.Fragment;

import com.lordatix.plat_tools_lib.page.IndexToolsNewFrag;
import com.lordatix.routerkit.component.IToolsService;

/**
 * IToolsService implementation, made available through RouterRegister by ToolsComponent.
 */
public class ToolsService implements IToolsService {

    @Override
    public Fragment getToolsHomeFragment() {
        // A new IndexToolsNewFrag is made on every call. Nothing is cached.
        return new IndexToolsNewFrag();
    }
}
