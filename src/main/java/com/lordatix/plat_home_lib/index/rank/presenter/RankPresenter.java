/*
 * Loads the rank page's list of rank stages and the full goods category list for a
 * RankContract.IView. Both methods hand a call and a listener to the private request helper. The
 * helper maps the ResponseModel to its payload, applies the io_main schedulers and binds the
 * subscription to the view. Stage errors go to the view's onError, category errors are dropped,
 * and every delivery checks that the view is attached.
 */
package com.lordatix.plat_home_lib.index.rank.presenter;

import android.content.Context;

import com.lordatix.basekit.bean.ResponseModel;
import com.lordatix.basekit.entity.GoodsCategoryBean;
import com.lordatix.basekit.mvp.BasePresenter3;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.kotlinbase.api.ObserverOnNextListener;
import com.lordatix.kotlinbase.api.RxSchedulers;
import com.lordatix.kotlinbase.observer.CommonObserver;
import com.lordatix.plat_home_lib.net.HomeApi;

import java.util.ArrayList;
import java.util.List;

import contract.RankContract;
import io.reactivex.Observable;

/**
 * 排行榜：榜单列表与全部商品分类
 */
public class RankPresenter extends BasePresenter3<RankContract.IView> {

    public void loadRankCategories(Context context) {
        request(HomeApi.INSTANCE.getRankStages(), new ObserverOnNextListener<List<GoodsCategoryBean>>() {
            @Override
            public void onNext(List<GoodsCategoryBean> data) {
                if (isViewAttached()) getView().onCategoriesLoaded(data);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) getView().onError(e);
            }
        });
    }

    public void loadAllCategories(Context context) {
        request(ApiController.INSTANCE.getService().getAllCategory(), new ObserverOnNextListener<ArrayList<GoodsCategoryBean>>() {
            @Override
            public void onNext(ArrayList<GoodsCategoryBean> data) {
                // The full category list goes to onCategoriesCached, a separate callback from the
                // stage list.
                if (isViewAttached()) getView().onCategoriesCached(data);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Same pipeline as the request helper in DdqLiveListPresenter; getView() must be non-null when
     * it runs.
     */
    private <T> void request(Observable<ResponseModel<T>> call, ObserverOnNextListener<T> listener) {
        call.flatMap(ApiController.INSTANCE.<T>judgeData())
                .compose(RxSchedulers.Companion.<T>io_main())
                .as(getView().<T>bindAutoDispose())
                .subscribe(new CommonObserver<>(listener));
    }
}
