/*
 * Implements IGoodsService by creating the goods library page.
 */
package com.lordatix.plat_goods_lib.component;

import androidx.fragment.app.Fragment;

import com.lordatix.plat_goods_lib.IndexGoodsFragment;
import com.lordatix.routerkit.component.IGoodsService;

/**
 * 商品库模块的服务：商品库页
 */
public class GoodsService implements IGoodsService {

    @Override
    public Fragment getIndexGoodsFragment(boolean containGoodsTab) {
        // Each call returns a new IndexGoodsFragment with containGoodsTab in its arguments.
        return IndexGoodsFragment.newInstance(containGoodsTab);
    }
}
