/*
 * Requests collection-group data for several kinds of screens that share one presenter: group info
 * and follow state, paged group messages, a group's material, user info, a promotion privilege and
 * a web share link. Every call goes through CollectorPresenter.request, which skips the call when
 * no view is set and delivers data only while the view is attached. Each success callback casts
 * the view only after an instanceof check, so a view that does not implement
 * FlowPushGoodsContract.FlowPushGoodsView or DdqLiveListContract.View simply ignores that result.
 * Parameters come from groupParams and messageParams, which turn null ids into empty strings.
 */
package com.lordatix.plat_collector_lib.page.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.lordatix.basekit.mvp.MvpView;
import com.lordatix.basekit.string.EncodeUtils;
import com.lordatix.kotlinbase.api.ApiController;

import java.util.HashMap;
import java.util.Map;

import api.CollectorApi;
import collectcontract.FlowPushGoodsContract;
import contract.DdqLiveListContract;

/**
 * 采集群：群资料与关注（采集群页面）、群消息（商品列表与素材列表）、一条素材、转链与网页推广链接。
 * 页面（FlowPushGoodsView）、商品列表（IView）与素材页（DdqLiveListContract.View）共用，回调给实现了对应接口的那个
 */
public class FlowPushGoodsPresenter extends CollectorPresenter<MvpView> {

    /** Messages a page. */
    private static final String PAGE_SIZE = "10";

    public void getGroupInfo(String groupId) {
        Map<String, String> params = new HashMap<>();
        // A null groupId is sent as an empty string, the same rule groupParams applies.
        params.put("collection_group_id", groupId == null ? "" : groupId);
        request(ApiController.INSTANCE.getService().getUserCollectInfo(params), group -> {
            if (view instanceof FlowPushGoodsContract.FlowPushGoodsView) {
                ((FlowPushGoodsContract.FlowPushGoodsView) view).setCollectGroup(group);
            }
        });
    }

    /** Follows the group; the page shows it followed through onShareText. */
    public void followGroup(String groupId) {
        request(CollectorApi.INSTANCE.getService().followGroup(groupParams(groupId)), data -> {
            if (view instanceof FlowPushGoodsContract.FlowPushGoodsView) {
                ((FlowPushGoodsContract.FlowPushGoodsView) view).onShareText("已关注");
            }
        });
    }

    /** Stops following the group; the page shows it unfollowed through onMessage. */
    public void unfollowGroup(String groupId) {
        request(CollectorApi.INSTANCE.getService().unfollowGroup(groupParams(groupId)), data -> {
            if (view instanceof FlowPushGoodsContract.FlowPushGoodsView) {
                ((FlowPushGoodsContract.FlowPushGoodsView) view).onMessage("已取消关注");
            }
        });
    }

    /** A page of the group's messages after cursor lastId (the goods list). */
    public void getGroupMsgList(Context context, String groupId, String gid, String lastId) {
        // Uses the same endpoint and parameters as loadGroupMessages; only the receiving view
        // differs, FlowPushGoodsView here and DdqLiveListContract.View there.
        request(CollectorApi.INSTANCE.getService().getGroupMessages(messageParams(groupId, gid, lastId)), list -> {
            if (view instanceof FlowPushGoodsContract.FlowPushGoodsView) {
                ((FlowPushGoodsContract.FlowPushGoodsView) view).showGoods(list);
            }
        });
    }

    /** A page of the group's messages after cursor cursorId (the material list). */
    public void loadGroupMessages(Context context, String groupId, String gid, String cursorId) {
        request(CollectorApi.INSTANCE.getService().getGroupMessages(messageParams(groupId, gid, cursorId)), list -> {
            if (view instanceof DdqLiveListContract.View) {
                ((DdqLiveListContract.View) view).onGroupMessages(list);
            }
        });
    }

    /** The group's material of goods gid. */
    public void loadMaterial(Context context, String groupId, String gid) {
        // groupParams returns a new mutable map, so gid can be added to it; a null gid becomes an
        // empty string.
        Map<String, String> params = groupParams(groupId);
        params.put("gid", gid == null ? "" : gid);
        loadMaterial(params);
    }

    public void loadMaterialByGroupId(Context context, String materialGroupId) {
        Map<String, String> params = new HashMap<>();
        // This variant sends only material_group_id, without collection_group_id or gid, and puts
        // materialGroupId as given.
        params.put("material_group_id", materialGroupId);
        loadMaterial(params);
    }

    /**
     * Both loadMaterial entry points end here, so the material goes to onMaterialLoaded of a
     * DdqLiveListContract.View either way.
     */
    private void loadMaterial(Map<String, String> params) {
        request(CollectorApi.INSTANCE.getService().getGroupMaterial(params), group -> {
            if (view instanceof DdqLiveListContract.View) {
                ((DdqLiveListContract.View) view).onMaterialLoaded(group);
            }
        });
    }

    public void loadUserInfo(Context context) {
        request(ApiController.INSTANCE.getService().getUserInfo(), info -> {
            if (view instanceof DdqLiveListContract.View) {
                ((DdqLiveListContract.View) view).onUserInfo(info);
            }
        });
    }

    /** The goods' promotion privilege (get-privilege, params as JSON). */
    public void getPrivilege(Context context, HashMap<String, String> params) {
        // fastjson writes params as one JSON string, which EncodeUtils.encode then wraps; the
        // request carries that single value together with the fixed arguments collect and
        // app-android.
        String p = EncodeUtils.encode(JSON.toJSONString(params));
        request(ApiController.INSTANCE.getService().requestPrivilege(p, "collect", "app-android"), privilege -> {
            if (view instanceof DdqLiveListContract.View) {
                ((DdqLiveListContract.View) view).onPrivilege(privilege);
            }
        });
    }

    /** The web promotion link of material materialId with the token tpwd (ddq-link, type web). */
    public void getShareLink(String tpwd, String materialId, String isSeckill) {
        // The map is Object-typed for getDdqShareUrl. tpwd falls back to an empty string, while
        // materialId and isSeckill are put as given.
        Map<String, Object> params = new HashMap<>();
        params.put("ddq_id", materialId);
        params.put("tpwd", tpwd == null ? "" : tpwd);
        params.put("type", "web");
        params.put("is_seckill", isSeckill);
        request(ApiController.INSTANCE.getService().getDdqShareUrl(params), link -> {
            if (view instanceof DdqLiveListContract.View) {
                ((DdqLiveListContract.View) view).onShareLink(link);
            }
        });
    }

    /**
     * Returns a fresh HashMap each time, so callers may add keys without touching another
     * request's parameters.
     */
    private static Map<String, String> groupParams(String groupId) {
        Map<String, String> params = new HashMap<>();
        params.put("collection_group_id", groupId == null ? "" : groupId);
        return params;
    }

    private static Map<String, String> messageParams(String groupId, String gid, String cursor) {
        Map<String, String> params = groupParams(groupId);
        params.put("gid", gid == null ? "" : gid);
        params.put("cursor_id", cursor == null ? "" : cursor);
        // Each page asks for PAGE_SIZE messages, and cursor_id carries the id to continue after;
        // for example, a null lastId sends an empty cursor_id with page_size 10.
        params.put("page_size", PAGE_SIZE);
        return params;
    }
}
