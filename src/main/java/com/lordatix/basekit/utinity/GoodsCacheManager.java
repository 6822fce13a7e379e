/*
 * Process-wide singleton keeping the last saved goods categories and market labels in memory for
 * pages to share. Each save stores a copy of the list, so later changes to the caller's list don't
 * reach the cache; the getters return the stored copy itself.
 */
package com.lordatix.basekit.utinity;

import com.lordatix.basekit.entity.GoodsCategoryBean;
import com.lordatix.basekit.entity.GoodsMarketBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 内存中的商品分类与营销标签，页面之间共用，避免重复请求
 */
public class GoodsCacheManager {

    private static final GoodsCacheManager INSTANCE = new GoodsCacheManager();

    private List<GoodsCategoryBean> categories;
    private List<GoodsMarketBean> markets;

    private GoodsCacheManager() {
    }

    public static GoodsCacheManager getInstance() {
        return INSTANCE;
    }

    public void saveCategories(List<GoodsCategoryBean> list) {
        // Saving null clears the entry so the getter returns null; an empty list is kept as empty,
        // which stays distinguishable from null.
        categories = list == null ? null : new ArrayList<>(list);
    }

    /** The categories saved last, or null when none were. */
    public List<GoodsCategoryBean> getCategories() {
        return categories;
    }

    public void saveMarkets(List<GoodsMarketBean> list) {
        markets = list == null ? null : new ArrayList<>(list);
    }

    /** The market labels saved last, or null when none were. */
    public List<GoodsMarketBean> getMarkets() {
        return markets;
    }
}
