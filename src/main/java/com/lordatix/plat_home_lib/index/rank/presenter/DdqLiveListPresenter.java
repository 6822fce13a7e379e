/*
 * Loads the data one ranking list page needs: marketing tags, all goods categories, custom rank
 * categories and the rank rule. It also refreshes the stored user's nickname and phone. Each
 * public method picks a network call and a listener and passes both to the private request helper,
 * which turns the ResponseModel into its payload, applies the io_main schedulers and binds the
 * subscription to the view. Listeners check that the view is still attached before calling back.
 * Market and rank-rule failures never reach the view, while category failures go to its onError.
 */
package com.lordatix.plat_home_lib.index.rank.presenter;

import android.content.Context;

import com.lordatix.basekit.bean.ResponseModel;
import com.lordatix.basekit.entity.GoodsCategoryBean;
import com.lordatix.basekit.entity.GoodsMarketBean;
import com.lordatix.basekit.entity.RankRuleBean;
import com.lordatix.basekit.entity.UserBean;
import com.lordatix.basekit.entity.UserInfoResponseEntity;
import com.lordatix.basekit.mvp.BasePresenter3;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.kotlinbase.api.ObserverOnNextListener;
import com.lordatix.kotlinbase.api.RxSchedulers;
import com.lordatix.kotlinbase.observer.CommonObserver;
import com.lordatix.plat_home_lib.net.HomeApi;

import java.util.ArrayList;
import java.util.List;

import contract.DdqLiveListContract;
import io.reactivex.Observable;

/**
 * 排行榜的一个榜单：营销标签、商品分类、定制分类、榜单规则与用户信息
 */
public class DdqLiveListPresenter extends BasePresenter3<DdqLiveListContract.View> {

    public void requestMarketList(Context context) {
        request(ApiController.INSTANCE.getService().requestAllMarket(), new ObserverOnNextListener<List<GoodsMarketBean>>() {
            @Override
            public void onNext(List<GoodsMarketBean> data) {
                // Results that arrive after the view has detached are dropped instead of being
                // sent to a view that is gone.
                if (isViewAttached()) getView().onMarketListLoaded(data);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    public void requestCategoryList(Context context) {
        request(ApiController.INSTANCE.getService().getAllCategory(), new ObserverOnNextListener<ArrayList<GoodsCategoryBean>>() {
            @Override
            public void onNext(ArrayList<GoodsCategoryBean> data) {
                if (isViewAttached()) getView().onCategoryListLoaded(data);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) getView().onError(e);
            }
        });
    }

    public void requestCustomCategoryList(Context context) {
        // Custom categories come from HomeApi rather than the shared service, and they are
        // delivered through onCategoriesRefreshed, not onCategoryListLoaded.
        request(HomeApi.INSTANCE.getRankCustomCategories(), new ObserverOnNextListener<List<GoodsCategoryBean>>() {
            @Override
            public void onNext(List<GoodsCategoryBean> data) {
                if (isViewAttached()) getView().onCategoriesRefreshed(data);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) getView().onError(e);
            }
        });
    }

    public void requestRankRule(Context context) {
        request(HomeApi.INSTANCE.getRankRule(), new ObserverOnNextListener<RankRuleBean>() {
            @Override
            public void onNext(RankRuleBean bean) {
                if (isViewAttached()) getView().onRankRuleLoaded(bean);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Refreshes the signed-in user's stored name and phone; without a login there is nothing to
     * ask for.
     */
    public void requestUserInfo(Context context) {
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        request(ApiController.INSTANCE.getService().getUserInfo(), new ObserverOnNextListener<UserInfoResponseEntity>() {
            @Override
            public void onNext(UserInfoResponseEntity info) {
                // Reads the stored user, overwrites only nickname and phone, and saves it back, so
                // every other stored field is kept.
                UserBean user = UserManager.getInstance().getUserInfo();
                user.setNickname(info.getNickname());
                user.setPhone(info.getPhone());
                // Saving is the only effect of this request; the view is not called back.
                UserManager.getInstance().saveUserInfo(user);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Shared pipeline: judgeData flatMaps ResponseModel<T> to its T payload, io_main sets the
     * schedulers, the view's bindAutoDispose ends the stream with the view, and CommonObserver
     * forwards onNext or onError to the listener. getView() is read when the request starts, so
     * the view must be attached at that moment.
     */
    private <T> void request(Observable<ResponseModel<T>> call, ObserverOnNextListener<T> listener) {
        call.flatMap(ApiController.INSTANCE.<T>judgeData())
                .compose(RxSchedulers.Companion.<T>io_main())
                .as(getView().<T>bindAutoDispose())
                .subscribe(new CommonObserver<>(listener));
    }
}
