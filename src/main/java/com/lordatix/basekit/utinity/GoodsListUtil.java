package com.lordatix.basekit.utinity;

import com.lordatix.basekit.entity.BaseGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表的整理
 */
public class GoodsListUtil {

    private GoodsListUtil() {
    }

    /** The goods that can still be shown: those not deleted and not taken offline. */
    public static List<BaseGoodsBean> filterGoods(List<BaseGoodsBean> goods) {
        List<BaseGoodsBean> out = new ArrayList<>();
        for (BaseGoodsBean bean : goods) {
            if (!"1".equals(bean.getIs_delete()) && !"0".equals(bean.getIs_online())) {
                out.add(bean);
            }
        }
        return out;
    }
}
