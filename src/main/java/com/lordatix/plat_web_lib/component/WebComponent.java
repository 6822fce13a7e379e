/*
 * Component lifecycle hook that, on create, registers a new WebService under IWebService's simple
 * class name in the shared RouterRegister, and removes that same key on stop.
 */
package com.lordatix.plat_web_lib.component;

import com.lordatix.routerkit.component.IComApplication;
import com.lordatix.routerkit.component.IWebService;
import com.lordatix.routerkit.component.RouterRegister;

public class WebComponent implements IComApplication {

    @Override
    public void onCreate() {
        RouterRegister.getInstance().addService(IWebService.class.getSimpleName(), new WebService());
    }

    @Override
    public void onStop() {
        RouterRegister.getInstance().removeService(IWebService.class.getSimpleName());
    }

}
