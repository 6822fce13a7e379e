/*
 * Presenter for one rank category's goods: three request methods call three rank endpoints. All go
 * through request, which keeps a single current subscription so that starting a new request
 * cancels the previous one. Loaded supplies the shared error handling, hiding loading and
 * reporting the error to the view.
 */
package com.lordatix.plat_home_lib.index.rank.presenter;

import android.content.Context;

import com.lordatix.basekit.bean.ResponseModel;
import com.lordatix.basekit.entity.BaseGoodsBean;
import com.lordatix.basekit.mvp.BasePresenter3;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.kotlinbase.api.ObserverOnNextListener;
import com.lordatix.kotlinbase.api.RxSchedulers;
import com.lordatix.kotlinbase.observer.CommonObserver;
import com.lordatix.plat_home_lib.net.HomeApi;

import java.util.List;

import contract.RankCategoryContract;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 排行榜一个分类下的商品（presenter）：按榜单类型走三种接口
 */
public class DdqLiveListContract extends BasePresenter3<RankCategoryContract.IView> {

    /**
     * Observer of the newest request; disposed as soon as the next request starts.
     */
    private Disposable current;

    /** 按周期的榜单：昨日、7日、30日… */
    public void getRankingList(Context context, String categoryId, String stageType) {
        // Each request method answers through its own view callback, onRankGoodsLoaded here and
        // onStageGoodsLoaded or onGoodsLoaded in the other two, hiding loading first.
        request(HomeApi.INSTANCE.getRankingList(stageType, categoryId), new Loaded() {
            @Override
            public void onNext(List<BaseGoodsBean> data) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().onRankGoodsLoaded(data);
                }
            }
        });
    }

    /** 老排行接口：实时、全天、低价高佣；flag "1" 隐藏低佣商品 */
    public void getOldRankList(Context context, String stageType, String categoryId, String flag) {
        request(HomeApi.INSTANCE.getSalesRank(stageType, categoryId, flag), new Loaded() {
            @Override
            public void onNext(List<BaseGoodsBean> data) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().onStageGoodsLoaded(data);
                }
            }
        });
    }

    /** 分类榜单：高品质、定制 */
    public void getCategoryRankList(Context context, String categoryId) {
        request(HomeApi.INSTANCE.getCategoryRank(categoryId), new Loaded() {
            @Override
            public void onNext(List<BaseGoodsBean> data) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().onGoodsLoaded(data);
                }
            }
        });
    }

    /**
     * Base listener: each method supplies only onNext, and a failure hides loading and reaches the
     * view's onError while attached.
     */
    private abstract class Loaded implements ObserverOnNextListener<List<BaseGoodsBean>> {
        @Override
        public void onError(Throwable e) {
            if (isViewAttached()) {
                getView().hideLoading();
                getView().onError(e);
            }
        }
    }

    /**
     * Only the latest list request counts: the one before it, if still running, is cancelled, so
     * an older answer cannot replace a newer one (the category and the hide toggle both reload).
     */
    private <T> void request(Observable<ResponseModel<T>> call, ObserverOnNextListener<T> listener) {
        if (current != null) {
            current.dispose();
        }
        CommonObserver<T> observer = new CommonObserver<>(listener);
        current = observer;
        // judgeData runs before the switch to the main thread here, whereas the other presenters
        // apply io_main first.
        call.flatMap(ApiController.INSTANCE.<T>judgeData())
                .compose(RxSchedulers.Companion.<T>io_main())
                .as(getView().<T>bindAutoDispose())
                .subscribe(observer);
    }
}
