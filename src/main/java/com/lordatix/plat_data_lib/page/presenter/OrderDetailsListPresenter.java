/*
 * Pages the order list and supplies the choices for the three filter menus. Both loaders build
 * their params on IndexDataPresenter.filters and share requestList. requestList turns each page
 * into the list, a has-more flag and the totals. IndexDataPresenter also uses the static orders()
 * chain for the issue orders, and the filter menus are answered at once from fixed tables.
 */
package com.lordatix.plat_data_lib.page.presenter;

import com.lordatix.basekit.entity.TbOrderDetailListResponse;
import com.lordatix.basekit.mvp.BasePresenter3;
import com.lordatix.kotlinbase.api.ApiController;
import com.lordatix.kotlinbase.api.RxSchedulers;
import com.lordatix.plat_data_lib.page.contract.OrderDetailsListContract;
import com.lordatix.uikit.dialog.BaseItemBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 订单明细（tb-order-list）：按日期、订单类型与筛选栏的三项分页；筛选栏每项的选项（标题、值）
 */
public class OrderDetailsListPresenter extends BasePresenter3<OrderDetailsListContract.View> {

    /**
     * These tell the view which menu the items passed to onFilterItems belong to.
     */
    public static final int FILTER_STATUS = 0;
    public static final int FILTER_PLAT = 1;
    public static final int FILTER_FROM = 2;

    /**
     * Orders per page, sent as page_size; page numbers are passed through as given.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Each row is a title and a value. The 全部 row sends an empty value for status and source but
     * "0" for platform.
     */
    private static final String[][] STATUS = {{"全部", ""}, {"已付款", "12"}, {"已收货", "14"}, {"已结算", "3"}, {"已失效", "13"}};
    private static final String[][] PLAT = {{"全部", "0"}, {"淘宝", "1"}, {"天猫", "2"}};
    private static final String[][] FROM = {{"全部", ""}, {"PC端", "1"}, {"无线端", "2"}};

    public void loadOrders(int page, boolean isNeedDismiss, String dayType, String orderType, String adzoneId,
                           String tbOrderType, String specialId, String terminalType, String orderStatus,
                           String orderStatusName) {
        // The relation id is always blank here; only the overload below sends one.
        Map<String, String> params = IndexDataPresenter.filters(orderType, dayType, adzoneId, "", specialId);
        params.put("tb_order_type", tbOrderType == null ? "" : tbOrderType);
        params.put("terminal_type", terminalType == null ? "" : terminalType);
        params.put("order_status", orderStatus == null ? "" : orderStatus);
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(PAGE_SIZE));
        requestList(params, page);
    }

    /** A page of orders (tb-order-list) for params, on the main thread. */
    static Observable<TbOrderDetailListResponse> orders(Map<String, String> params) {
        return ApiController.INSTANCE.getService().requestTbOrderDetailsList(params)
                .compose(RxSchedulers.Companion.io_main())
                .flatMap(ApiController.INSTANCE.judgeData());
    }

    public void requestList(Map<String, String> params, int page) {
        // Has-more is page < total_page: page 2 of 3 gives true and page 3 of 3 gives false. A
        // null list reaches the view as an empty one.
        orders(params).as(view.bindAutoDispose())
                .subscribe(data -> {
                    if (isViewAttached()) {
                        List<TbOrderDetailListResponse.Data> list = data.getList() == null ? new ArrayList<>() : data.getList();
                        view.onListResult(list, page < data.getTotal_page(), data.getTotal_page(), data.getTotal());
                    }
                }, e -> {
                    // A failure first calls onListError for the list, then onError with the
                    // throwable.
                    if (isViewAttached()) {
                        view.onListError();
                        view.onError(e);
                    }
                });
    }

    /**
     * Answered from the fixed table without a request; selected is passed back for the view to
     * mark.
     */
    public void getAllStatusData(String selected) {
        view.onFilterItems(FILTER_STATUS, items(STATUS), selected);
    }

    public void getPlatData(String tbOrderType, String specialId, String adzoneId) {
        view.onFilterItems(FILTER_PLAT, items(PLAT), tbOrderType);
    }

    public void getFromData(String terminalType) {
        view.onFilterItems(FILTER_FROM, items(FROM), terminalType);
    }

    /** The detail of an order row is the row itself: nothing more to load, so only the loading closes. */
    public void getOderDetail(TbOrderDetailListResponse.Data data, String type, List<Object> extra) {
        view.hideLoading();
    }

    private static List<BaseItemBean> items(String[][] values) {
        List<BaseItemBean> items = new ArrayList<>();
        for (String[] value : values) {
            // Keeps the table order, so each menu lists 全部 first.
            items.add(new BaseItemBean(value[0], value[1]));
        }
        return items;
    }

    /** A page of the issue orders: the dashboard's filters (relation id included) and one status. */
    public void requestList(int page, boolean isNeedDismiss, String dayType, String orderType, String adzoneId,
                            String relationId, String specialId, String orderStatus, String terminalType,
                            String tbOrderType) {
        // The parameter order differs from loadOrders: status, terminal, then platform type.
        Map<String, String> params = IndexDataPresenter.filters(orderType, dayType, adzoneId, relationId, specialId);
        params.put("order_status", orderStatus);
        params.put("terminal_type", terminalType == null ? "" : terminalType);
        params.put("tb_order_type", tbOrderType == null ? "" : tbOrderType);
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(PAGE_SIZE));
        requestList(params, page);
    }
}
