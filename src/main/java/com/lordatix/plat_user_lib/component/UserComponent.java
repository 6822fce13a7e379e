/*
 * Registers a new UserService with RouterRegister under the simple name of IUserService when the
 * component is created, and removes it under the same key when the component stops.
 */
package com.lordatix.plat_user_lib.component;

import com.lordatix.routerkit.component.IComApplication;
import com.lordatix.routerkit.component.IUserService;
import com.lordatix.routerkit.component.RouterRegister;

public class UserComponent implements IComApplication {

    @Override
    public void onCreate() {
        // Both methods must use the same key, or removeService would leave the registered service
        // in place.
        RouterRegister.getInstance().addService(IUserService.class.getSimpleName(), new UserService());
    }

    @Override
    public void onStop() {
        RouterRegister.getInstance().removeService(IUserService.class.getSimpleName());
    }
}
