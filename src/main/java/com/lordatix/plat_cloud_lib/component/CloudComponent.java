/*
 * Puts a new CloudService into the RouterRegister singleton under ICloudService's simple class
 * name on create, and removes that key on stop, so lookups by that name find it in between.
 */
package com.lordatix.plat_cloud_lib.component;

import com.lordatix.routerkit.component.ICloudService;
import com.lordatix.routerkit.component.IComApplication;
import com.lordatix.routerkit.component.RouterRegister;

public class CloudComponent implements IComApplication{
    @Override
    public void onCreate() {
        RouterRegister.getInstance().addService(ICloudService.class.getSimpleName(),new CloudService());
    }

    @Override
    public void onStop() {
        RouterRegister.getInstance().removeService(ICloudService.class.getSimpleName());
    }
}
