package com.lordatix.plat_firstorder_lib.component;

import com.lordatix.routerkit.component.IComApplication;
import com.lordatix.routerkit.component.IFirstOrderService;
import com.lordatix.routerkit.component.RouterRegister;

/**
 * Registers FirstOrderService under IFirstOrderService's simple name on create and removes it on
 * stop.
 */
public class FirstOrderComponent implements IComApplication {

    @Override
    public void onCreate() {
        RouterRegister.getInstance().addService(IFirstOrderService.class.getSimpleName(), new FirstOrderService());
    }

    @Override
    public void onStop() {
        RouterRegister.getInstance().removeService(IFirstOrderService.class.getSimpleName());
    }
}
