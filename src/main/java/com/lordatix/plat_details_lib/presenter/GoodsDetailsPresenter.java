package com.lordatix.plat_details_lib.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lordatix.basekit.bean.ResponseEmptyModel;
import com.lordatix.basekit.bean.SimpleResponseEntity;
import com.lordatix.basekit.entity.GoodsDetailsEntity;
import com.lordatix.basekit.mvp.BasePresenter3;
import com.lordatix.basekit.string.EncodeUtils;
import com.lordatix.basekit.utinity.UserManager;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.kotlinbase.api.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

import contract.details.GoodsDetailsView;
import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 * 商品详情：商品信息（服务器不认识的商品为“走丢”）、用户信息、浏览记录、收藏、推荐与转链
 */
public class GoodsDetailsPresenter extends BasePresenter3<GoodsDetailsView> {

    /** The conversion request's source, as the server's privilege endpoint expects it. */
    private static final String DS = "app-android-example";

    private interface Api {
        @GET("dtk_go_app_api/v1/goods-view-log")
        @Headers("urlname:base")
        Observable<ResponseEmptyModel<SimpleResponseEntity>> logView(@QueryMap Map<String, String> params);
    }

    /**
     * Loads the goods; an answer without goods info is a goods the server does not know. For a
     * logged-in user the user info (group and circle rights) follows.
     */
    public void loadGoodsDetail(Context context, String id) {
        ApiController.INSTANCE.getService().getGoodsDetailInfo(id)
                .compose(RxSchedulers.Companion.io_main())
                .flatMap(ApiController.INSTANCE.judgeData(GoodsDetailsEntity.class))
                .as(view.bindAutoDispose())
                .subscribe(data -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    if (data.getGoods_info() == null) {
                        view.showGoodsLost();
                    } else {
                        view.onGoodsLoaded(data);
                        requestUserInfo();
                    }
                }, this::onError);
    }

    private void requestUserInfo() {
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        ApiController.INSTANCE.getService().getUserInfo()
                .compose(RxSchedulers.Companion.io_main())
                .flatMap(ApiController.INSTANCE.judgeData())
                .as(view.bindAutoDispose())
                .subscribe(info -> {
                    if (isViewAttached()) {
                        view.onUserInfo(info);
                    }
                }, Throwable::printStackTrace);
    }

    /** Records that the goods was viewed (type "3": its detail page). */
    public void logView(Context context, String goodsId, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("goodsid", goodsId);
        params.put("type", type);
        ApiController.INSTANCE.create(Api.class).logView(params)
                .compose(RxSchedulers.Companion.io_main())
                .subscribe(result -> {
                }, Throwable::printStackTrace);
    }

    /** Adds the goods to favourites, or removes it when type is "del". */
    public void toggleFavorite(Context context, String gid, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("id", gid);
        params.put("type", type);
        ApiController.INSTANCE.getService().requestHandleFavById(params)
                .compose(RxSchedulers.Companion.io_main())
                .flatMap(ApiController.INSTANCE.judgeEmptyData(SimpleResponseEntity.class))
                .as(view.bindAutoDispose())
                .subscribe(result -> {
                    if (isViewAttached()) {
                        view.toggleFav();
                    }
                }, this::onFailed);
    }

    /** Recommends the goods; the view then asks for the reasons (tags). */
    public void recommendGoods(Context context, String gid, String comment) {
        Map<String, String> params = new HashMap<>();
        params.put("id", gid);
        params.put("comment", comment);
        ApiController.INSTANCE.getService().addUserRecommend(params)
                .compose(RxSchedulers.Companion.io_main())
                .flatMap(ApiController.INSTANCE.judgeEmptyData(SimpleResponseEntity.class))
                .as(view.bindAutoDispose())
                .subscribe(result -> {
                    if (isViewAttached()) {
                        view.onRecommendDone();
                    }
                }, this::onFailed);
    }

    /**
     * Converts the goods link with the user's PID (params as the view builds them); the result
     * goes to the view, null when the server refused the conversion (its message is shown).
     */
    public void convertLink(Context context, Map<String, String> params) {
        view.showLoading("");
        ApiController.INSTANCE.getService().requestPrivilege(EncodeUtils.encode(JSON.toJSONString(params)), view.getReferer(), DS)
                .compose(RxSchedulers.Companion.io_main())
                .flatMap(ApiController.INSTANCE.judgeData())
                .as(view.bindAutoDispose())
                .subscribe(privilege -> {
                    if (isViewAttached()) {
                        view.hideLoading();
                        view.onPrivilege(privilege);
                    }
                }, e -> {
                    onFailed(e);
                    if (isViewAttached()) {
                        view.onPrivilege(null);
                    }
                });
    }

    private void onError(Throwable e) {
        if (isViewAttached()) {
            view.onError(e);
        }
    }

    /** The server's message of a refused request, shown to the user. */
    private void onFailed(Throwable e) {
        if (isViewAttached()) {
            view.hideLoading();
            String msg = e.getMessage();
            view.showToast(TextUtils.isEmpty(msg) ? "网络异常，请稍后重试" : msg.replaceAll("\\(-?\\d+\\)$", ""));
        }
    }
}
