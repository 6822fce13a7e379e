/*
 * Answers the cross-module search service call with a fixed descriptive string.
 */
package com.lordatix.plat_search_lib.component;

import com.lordatix.routerkit.component.ISearchService;

public class SearchService implements ISearchService {
    /**
     * 搜索 测试组件化接口
     */
    @Override
    public String searchTest() {
        return "搜索模块 提供给其他组件化模块的服务类";
    }
}
