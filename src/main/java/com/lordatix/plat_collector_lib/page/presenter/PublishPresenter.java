/*
 * Loads the object a comment is about (an album, a collection group or a material) and publishes
 * the comment, with the type code fixed by the publish method used. The loads call the view
 * directly through CollectorPresenter.request, which delivers data only while the view is
 * attached. publish shows loading first, hides it on success, and relies on request's error path
 * to hide it on failure.
 */
package com.lordatix.plat_collector_lib.page.presenter;

import android.content.Context;

import com.lordatix.kotlinbase.api.ApiController;

import java.util.HashMap;
import java.util.Map;

import api.CollectorApi;
import contract.PublishContract;

/**
 * 发布点评：type 1 专辑、2 采集群、4 素材；先读点评对象的资料，再发布（collect-comment）
 */
public class PublishPresenter extends CollectorPresenter<PublishContract.IView> {

    public void getAlbumDetail(String albumId) {
        Map<String, String> params = new HashMap<>();
        params.put("album_id", albumId == null ? "" : albumId);
        request(CollectorApi.INSTANCE.getService().getAlbumDetail(params), album -> view.onAlbumDetailLoaded(album));
    }

    public void getCollectGroupDetail(String groupId) {
        Map<String, String> params = new HashMap<>();
        params.put("collection_group_id", groupId == null ? "" : groupId);
        request(ApiController.INSTANCE.getService().getUserCollectInfo(params), group -> view.onCollectGroupLoaded(group));
    }

    /** The material of goods gid in group groupId. */
    public void getMaterialDetail(String groupId, String gid) {
        Map<String, String> params = new HashMap<>();
        params.put("collection_group_id", groupId == null ? "" : groupId);
        params.put("gid", gid == null ? "" : gid);
        request(CollectorApi.INSTANCE.getService().getMaterialInfo(params), data -> view.onMaterialLoaded(data));
    }

    public void publishAlbumComment(Context context, String albumId, String content) {
        Map<String, String> params = new HashMap<>();
        params.put("album_id", albumId == null ? "" : albumId);
        publish("1", params, content);
    }

    public void publishGroupComment(Context context, String groupId, String content) {
        Map<String, String> params = new HashMap<>();
        params.put("collection_group_id", groupId == null ? "" : groupId);
        publish("2", params, content);
    }

    public void publishMaterialComment(Context context, String groupId, String gid, String content) {
        Map<String, String> params = new HashMap<>();
        params.put("collection_group_id", groupId == null ? "" : groupId);
        params.put("gid", gid == null ? "" : gid);
        publish("4", params, content);
    }

    /**
     * Adds type and content to the caller's map, which each public method builds fresh. For
     * example, publishMaterialComment sends collection_group_id, gid, type 4 and content, with
     * content put unchanged.
     */
    private void publish(String type, Map<String, String> params, String content) {
        params.put("type", type);
        params.put("content", content);
        view.showLoading("");
        request(CollectorApi.INSTANCE.getService().publishComment(params), data -> {
            // Loading is hidden here only on success; on failure CollectorPresenter.request calls
            // hideLoading, shows the message and calls onError.
            view.hideLoading();
            view.onPublishSuccess();
        });
    }
}
