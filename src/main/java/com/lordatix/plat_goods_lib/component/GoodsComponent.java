/*
 * Registers a new GoodsService with RouterRegister under IGoodsService's simple name on create,
 * and removes that name on stop, so other modules can look the service up by that key.
 */
package com.lordatix.plat_goods_lib.component;

import com.lordatix.routerkit.component.IComApplication;
import com.lordatix.routerkit.component.IGoodsService;
import com.lordatix.routerkit.component.RouterRegister;

/**
 * 类描述: 商品库模块 router，注册 IGoodsService
 */
public class GoodsComponent implements IComApplication {

    @Override
    public void onCreate() {
        RouterRegister.getInstance()
                .addService(IGoodsService.class.getSimpleName(), new GoodsService());
    }

    @Override
    public void onStop() {
        // Removes under the same key that onCreate used.
        RouterRegister.getInstance()
                .removeService(IGoodsService.class.getSimpleName());
    }
}
