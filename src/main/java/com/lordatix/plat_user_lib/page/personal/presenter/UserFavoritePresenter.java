/*
 * Pages the favourites in two independent streams, on-shelf and off-shelf, each with its own
 * last-page counter and 20 goods per page. Each load asks for its counter plus one and moves the
 * counter only in the success callback, so a failed request asks the same page next time. goods
 * joins the response's dataList to its id-keyed list.
 */
package com.lordatix.plat_user_lib.page.personal.presenter;

import android.content.Context;

import com.lordatix.basekit.entity.BaseGoodsBean;
import com.lordatix.basekit.entity.UserFavoriteGoodsBean;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.plat_user_lib.page.account.presenter.UserRequestPresenter;
import com.lordatix.plat_user_lib.page.personal.contract.UserFavoriteContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏（my-fav）：status 1 在线、2 下架，每次加载下一页；取消收藏（handel-fav type=del）。
 */
public class UserFavoritePresenter extends UserRequestPresenter<UserFavoriteContract.UserFavoriteView> {

    private static final String PAGE_SIZE = "20";

    /** The last page loaded of each list; 0 before the first. */
    private int onShelfPage;
    private int offShelfPage;

    public void loadFavoriteGoods(Context context) {
        int next = onShelfPage + 1;
        request(ApiController.INSTANCE.getService().getFavoriteList(params("1", next)), data -> {
            onShelfPage = next;
            List<BaseGoodsBean> goods = goods(data, next);
            // Page 1 goes to onOnShelfGoodsLoaded and later pages to onOnShelfMoreLoaded. Nothing
            // here resets the counters, so calling again continues with the next page.
            if (next == 1) {
                getView().onOnShelfGoodsLoaded(goods);
            } else {
                getView().onOnShelfMoreLoaded(goods);
            }
        });
    }

    public void loadOffShelfGoods() {
        int next = offShelfPage + 1;
        request(ApiController.INSTANCE.getService().getFavoriteList(params("2", next)), data -> {
            offShelfPage = next;
            getView().onOffShelfGoodsLoaded(goods(data, next));
        });
    }

    public void cancelFavorite(Context context, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("type", "del");
        // On success the view gets reloadGoods with an empty message; both counters are left as
        // they are.
        request(ApiController.INSTANCE.getService().deleteFavoriteGoodsOrNoticeStatus(params),
                data -> getView().reloadGoods(""));
    }

    private static Map<String, String> params(String status, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("status", status);
        params.put("page", String.valueOf(page));
        params.put("page_size", PAGE_SIZE);
        return params;
    }

    /** The page's goods in the order of its dataList, each with its favourite price; none past the last page. */
    private static List<BaseGoodsBean> goods(UserFavoriteGoodsBean data, int page) {
        List<BaseGoodsBean> goods = new ArrayList<>();
        // Missing parts, or a page past total_page such as page 4 of 3, give an empty list, which
        // the view takes as the end.
        if (data == null || data.getDataList() == null || data.getList() == null || page > data.getTotal_page()) {
            return goods;
        }
        for (UserFavoriteGoodsBean.ListBean item : data.getDataList()) {
            // list maps id to goods. A dataList entry with no match is skipped, and the kept beans
            // follow dataList order.
            BaseGoodsBean bean = data.getList().get(item.getId());
            if (bean != null) {
                // The bean taken from list is changed in place before it is added.
                bean.setFav_price(item.getFav_price());
                bean.setNotice_type(item.getNotice_type());
                goods.add(bean);
            }
        }
        return goods;
    }
}
