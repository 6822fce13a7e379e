package com.lordatix.plat_details_lib.component;

import com.lordatix.routerkit.component.IComApplication;
import com.lordatix.routerkit.component.IGoodsDetailService;
import com.lordatix.routerkit.component.RouterRegister;

/**
 * Description: 组件入口类。Registers GoodsDetailService under IGoodsDetailService's simple name, the
 * key its callers look it up by.
 */
public class GoodsDetailComponent implements IComApplication {

    @Override
    public void onCreate() {
        RouterRegister.getInstance().addService(IGoodsDetailService.class.getSimpleName(), new GoodsDetailService());
    }

    @Override
    public void onStop() {
        RouterRegister.getInstance().removeService(IGoodsDetailService.class.getSimpleName());
    }
}
