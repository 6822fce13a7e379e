/*
 * Exposes the data module's dashboard through IDataService and returns whatever
 * DataDashPanelFragment.createFragment builds on each call.
 */
package com.lordatix.plat_data_lib.component;

import androidx.fragment.app.Fragment;

import com.lordatix.plat_data_lib.page.DataDashPanelFragment;
import com.lordatix.routerkit.component.IDataService;

/**
 * 数据模块对外的服务：主页数据标签的看板页面
 */
public class DataService implements IDataService {

    @Override
    public Fragment getDataDashFragment() {
        return DataDashPanelFragment.Companion.createFragment();
    }
}
