/*
 * Adds the search module's service to RouterRegister when the component is created and removes it
 * when it stops. Both calls use ISearchService's simple class name as the key, so the two calls
 * must keep the same key.
 */
package com.lordatix.plat_search_lib.component;

import com.lordatix.routerkit.component.IComApplication;
import com.lordatix.routerkit.component.ISearchService;
import com.lordatix.routerkit.component.RouterRegister;

/**
 * 类描述: 搜索模块 router
 */
public class SearchComponent implements IComApplication {

    @Override
    public void onCreate() {
        RouterRegister.getInstance()
                .addService(ISearchService.class.getSimpleName(), new SearchService());
    }

    @Override
    public void onStop() {
        RouterRegister.getInstance()
                .removeService(ISearchService.class.getSimpleName());
    }
}
