package com.lordatix.plat_user_lib.page.personal.contract;

import com.lordatix.basekit.entity.BaseGoodsBean;
import com.lordatix.basekit.mvp.MvpView;

import java.util.List;

/**
 * 我的收藏：在线商品与下架商品，取消收藏
 */
public interface UserFavoriteContract {

    interface UserFavoriteView extends MvpView {
        /** The first page of the on-shelf favourites. */
        void onOnShelfGoodsLoaded(List<BaseGoodsBean> goods);

        /** A page of the off-shelf favourites; empty after the last. */
        void onOffShelfGoodsLoaded(List<BaseGoodsBean> goods);

        /** A further page of the on-shelf favourites; empty after the last. */
        void onOnShelfMoreLoaded(List<BaseGoodsBean> goods);

        void onEmptyResult();

        void showMessage(String msg);

        /** A favourite was cancelled. */
        void reloadGoods(String msg);

        void dismissLoadingDialog();
    }
}
