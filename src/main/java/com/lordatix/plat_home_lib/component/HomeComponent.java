/*
 * Plugs the home module into the router: starting it registers a HomeService under the simple name
 * of IHomeService, and stopping it removes that entry.
 */
package com.lordatix.plat_home_lib.component;

import com.lordatix.routerkit.component.IComApplication;
import com.lordatix.routerkit.component.IHomeService;
import com.lordatix.routerkit.component.RouterRegister;

/**
 * Description: 组件入口类
 */
public class HomeComponent implements IComApplication {

    @Override
    public void onCreate() {
        /* 注册 IHomeService */
        RouterRegister.getInstance().addService(
                IHomeService.class.getSimpleName(),
                new HomeService());
    }

    /**
     * Removes by the same key that onCreate adds under, so the two must stay in step.
     */
    @Override
    public void onStop() {
        /* 删除 IHomeService */
        RouterRegister.getInstance().removeService(IHomeService.class.getSimpleName());
    }
}
