package com.lordatix.plat_tools_lib.component;

import com.lordatix.routerkit.component.IComApplication;
import com.lordatix.routerkit.component.IToolsService;
import com.lordatix.routerkit.component.RouterRegister;

/**
 * Registers ToolsService under IToolsService's simple name on create and removes it on stop.
 */
public class ToolsComponent implements IComApplication {

    @Override
    public void onCreate() {
        RouterRegister.getInstance().addService(IToolsService.class.getSimpleName(), new ToolsService());
    }

    @Override
    public void onStop() {
        RouterRegister.getInstance().removeService(IToolsService.class.getSimpleName());
    }
}
