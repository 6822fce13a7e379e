/*
 * Backs the dashboard: it builds the day tabs and requests the order totals, the foul order count
 * and the issue orders. Each answer goes to the view only while it is attached, and each failure
 * goes to view.onError through onError. The static filters map is the common base that the other
 * presenters build on, adding their own keys.
 */
package com.lordatix.plat_data_lib.page.presenter;

import com.lordatix.basekit.entity.GoodsCategoryBean;
import com.lordatix.basekit.mvp.BasePresenter3;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.kotlinbase.api.RxSchedulers;
import com.lordatix.plat_data_lib.net.DataApi;
import com.lordatix.plat_data_lib.page.contract.IndexDataContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据看板：订单汇总（tb-order-total）、违规订单数、维权订单（tb-order-list 的维权状态）、日期标签
 */
public class IndexDataPresenter extends BasePresenter3<IndexDataContract.View> {

    /** 日期标签，day_type 为下标加一 */
    private static final String[] DAY_TYPES = {"今日", "昨日", "近7天", "近30天", "本月", "上月"};

    /** 维权订单的订单状态 */
    private static final String ISSUE_STATUS = "4";

    /**
     * Hands the tabs straight to the view, without a request.
     */
    public void loadDayTypes() {
        view.onListResult(dayTypes());
    }

    /** The day tabs of the data pages: 今日 (day_type 1) to 上月 (6). */
    public static List<GoodsCategoryBean> dayTypes() {
        // Builds a fresh list on each call; for example index 2, 近7天, gets the value "3".
        List<GoodsCategoryBean> list = new ArrayList<>();
        for (int i = 0; i < DAY_TYPES.length; i++) {
            list.add(new GoodsCategoryBean(DAY_TYPES[i], String.valueOf(i + 1)));
        }
        return list;
    }

    public void getTbOrderTotal(String orderType, String dayType, String adzoneId, String relationId, String specialId,
                                String topSize, String startTime, String endTime) {
        // Every filter key is present, blank when its argument is null, and top_size and the times
        // are added as passed.
        Map<String, String> params = filters(orderType, dayType, adzoneId, relationId, specialId);
        params.put("top_size", topSize);
        params.put("start_time", startTime);
        params.put("end_time", endTime);
        ApiController.INSTANCE.getService().requestTbOrderTotal(params)
                .compose(RxSchedulers.Companion.io_main())
                .flatMap(ApiController.INSTANCE.judgeData())
                .as(view.bindAutoDispose())
                .subscribe(data -> {
                    if (isViewAttached()) {
                        view.onTbOrderTotal(data);
                    }
                }, this::onError);
    }

    public void getFoulOrderCount(String dayType, String orderType, String relationId) {
        // The argument order differs from filters: dayType comes first here but second there. The
        // adzone and special ids are sent blank.
        Map<String, String> params = filters(orderType, dayType, "", relationId, "");
        DataApi.INSTANCE.getService().getFoulOrderTotal(params)
                .compose(RxSchedulers.Companion.io_main())
                .flatMap(ApiController.INSTANCE.judgeData())
                .as(view.bindAutoDispose())
                .subscribe(data -> {
                    if (isViewAttached()) {
                        view.onTbFoulOrderCountResult(data);
                    }
                }, this::onError);
    }

    public void getIssueOrderList(String orderType, String dayType, String adzoneId, String relationId, String specialId) {
        Map<String, String> params = filters(orderType, dayType, adzoneId, relationId, specialId);
        params.put("order_status", ISSUE_STATUS);
        // Only the first 100 issue orders are fetched, through the shared orders() chain of
        // OrderDetailsListPresenter; a null list reaches the view as an empty one.
        params.put("page", "1");
        params.put("page_size", "100");
        OrderDetailsListPresenter.orders(params).as(view.bindAutoDispose())
                .subscribe(data -> {
                    if (isViewAttached()) {
                        view.onIssueListResult(data.getList() == null ? new ArrayList<>() : data.getList());
                    }
                }, this::onError);
    }

    /**
     * Returns a new HashMap each time, so callers can add their own keys. Each null argument
     * becomes "": filters("1", null, null, "9", null) sends day_type "", adzone_id "" and
     * relation_id "9".
     */
    static Map<String, String> filters(String orderType, String dayType, String adzoneId, String relationId, String specialId) {
        Map<String, String> params = new HashMap<>();
        params.put("order_type", orderType == null ? "" : orderType);
        params.put("day_type", dayType == null ? "" : dayType);
        params.put("adzone_id", adzoneId == null ? "" : adzoneId);
        params.put("relation_id", relationId == null ? "" : relationId);
        params.put("special_id", specialId == null ? "" : specialId);
        return params;
    }

    /**
     * Drops the error when the view is no longer attached.
     */
    private void onError(Throwable e) {
        if (isViewAttached()) {
            view.onError(e);
        }
    }
}
