/*
 * Routes a goods ID to the shared goods-detail navigation through one eagerly created instance.
 */
package com.lordatix.plat_data_lib.page;

import android.content.Context;

import com.lordatix.basekit.utinity.NavigationUtils;

/**
 * 数据页的跳转：商品行打开商品详情
 */
public class JumpItemValueUtils {

    private static final JumpItemValueUtils INSTANCE = new JumpItemValueUtils();

    public static JumpItemValueUtils getInstance() {
        return INSTANCE;
    }

    public void jumpNewPage(Context context, String goodsId) {
        // A null context, such as the activity of a detached fragment, skips navigation.
        if (context != null) {
            NavigationUtils.openGoodsDetail(context, goodsId, "", "data");
        }
    }
}
