/*
 * Backs the my tlj page through UserRequestPresenter's request helper: a paged list per type,
 * stopping one entry, and looking up goods by id. Each success hands its data straight to one view
 * callback.
 */
package com.lordatix.plat_user_lib.page.personal.presenter;

import android.content.Context;

import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.plat_user_lib.net.UserApi;
import com.lordatix.plat_user_lib.page.account.presenter.UserRequestPresenter;

import java.util.HashMap;
import java.util.Map;

import contract.UserMyTljContract;

/**
 * 我的淘礼金：type 1 发放中、2 使用中、3 已结束，分页；停止发放（stop-tlj-receive）；按商品 id 取商品（search-by-goodsid）。
 */
public class UserMyTljPresenter extends UserRequestPresenter<UserMyTljContract.IView> {

    public void requestTljList(Context context, String type, String pageSize, String page) {
        // The API takes page before pageSize, the reverse of this method's parameter order.
        request(UserApi.INSTANCE.tljList(type, page, pageSize), data -> getView().showTljList(data));
    }

    public void stopSendTlj(Context context, int position, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // position is not sent to the server; it only comes back in onItemRemoved so the view
        // knows which row to drop once the stop succeeds.
        request(ApiController.INSTANCE.getService().sureStopSendTlj(params), data -> getView().onItemRemoved(position));
    }

    public void requestGoodsInfo(Context context, String goodsId) {
        Map<String, String> params = new HashMap<>();
        params.put("goodsid", goodsId);
        request(ApiController.INSTANCE.getService().searchGoodsByGoodsId(params), data -> getView().showRecommendGoods(data));
    }
}
