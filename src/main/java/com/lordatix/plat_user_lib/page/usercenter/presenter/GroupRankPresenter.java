/*
 * Supplies the two fixed rank categories without any request and drives album sharing:
 * createShareAlbum posts the album as a JSON body, while loadPlanTemplate and loadShareUrl look up
 * the poster template and the share link by album id. Each success goes to one view callback.
 */
package com.lordatix.plat_user_lib.page.usercenter.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lordatix.basekit.entity.GoodsCategoryBean;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.plat_user_lib.page.account.presenter.UserRequestPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import contract.GroupRankContract;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 团长实时榜：两个分类（今日 topday、近 2 小时 top2h）；分享榜单：建专辑（album-post-public-album）、
 * 海报模板（album-get-album-pic）、推广链接（album-get-album-link）
 */
public class GroupRankPresenter extends UserRequestPresenter<GroupRankContract.View> {

    public void loadCategories(Context context) {
        // The list is built locally, so the view receives it within this call.
        List<GoodsCategoryBean> categories = new ArrayList<>();
        categories.add(new GoodsCategoryBean("今日榜", "topday"));
        categories.add(new GoodsCategoryBean("2小时榜", "top2h"));
        getView().onCategoriesLoaded(categories);
    }

    public void createShareAlbum(Context context, Map<String, Object> params) {
        // params is serialised whole with Gson and sent as a JSON body rather than form fields, so
        // nested maps and lists become nested JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        request(ApiController.INSTANCE.getService().createAlbum(body), data -> getView().onShareEntityLoaded(data));
    }

    public void loadPlanTemplate(Context context, String albumId) {
        // Both album lookups send only the album id, under the key id, in an immutable
        // single-entry map.
        request(ApiController.INSTANCE.getService().getAlbumTemplateData(Collections.singletonMap("id", albumId)),
                data -> getView().onTemplateLoaded(data));
    }

    public void loadShareUrl(Context context, String albumId) {
        request(ApiController.INSTANCE.getService().getAlbumUrl(Collections.singletonMap("id", albumId)),
                data -> getView().onShareUrlLoaded(data));
    }
}
