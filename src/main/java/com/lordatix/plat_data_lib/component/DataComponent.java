package com.lordatix.plat_data_lib.component;

import com.lordatix.routerkit.component.IComApplication;
import com.lordatix.routerkit.component.IDataService;
import com.lordatix.routerkit.component.RouterRegister;

/**
 * Registers DataService under IDataService's simple name on create and removes it on stop.
 */
public class DataComponent implements IComApplication {

    @Override
    public void onCreate() {
        RouterRegister.getInstance().addService(IDataService.class.getSimpleName(), new DataService());
    }

    @Override
    public void onStop() {
        RouterRegister.getInstance().removeService(IDataService.class.getSimpleName());
    }
}
