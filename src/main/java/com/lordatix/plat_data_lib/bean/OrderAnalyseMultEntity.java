/*
 * List item for a multi-type adapter from BaseRecyclerViewAdapterHelper. getItemType returns the
 * type code fixed at construction, and the adapter uses that code to pick a layout. Each item
 * carries only the payload its view needs: one of the TbOrderTotalListResponse lists, a goods bean
 * or a pie chart entity. Payloads that are not set stay null. The type has no setter, so an item
 * keeps the same view type for its whole life.
 */
package com.lordatix.plat_data_lib.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lordatix.basekit.entity.PieChartEntity;
import com.lordatix.basekit.entity.RecommendGoodsBaseBean;

import java.util.List;

public class OrderAnalyseMultEntity implements MultiItemEntity {
    /**
     * Returns the constructor argument unchanged. No check ties it to the constants below, so any
     * code the adapter has not registered still gets through.
     */
    @Override
    public int getItemType() {
        return type;
    }

    /**
     * Eight distinct type codes, 1 to 8. The adapter keys its layouts by these values, so changing
     * one means changing its registration too.
     */
    public static final int TREND = 1;
    public static final int DEAL_PLAT = 2;
    public static final int PRICE = 3;
    public static final int RESOURCE = 4;
    public static final int TOP = 5;
    public static final int TITLE = 6;
    public static final int GOODS = 7;
    public static final int USER_DIS = 8;

    /**
     * Set only in a constructor.
     */
    private int type;
    /**
     * The capitalised name matches the field in TbOrderTotalListResponse. The setters store the
     * list reference they receive, so changes the caller later makes to that list show up here.
     */
    private List<TbOrderTotalListResponse.OnePriceBean> OnePrice;
    private List<TbOrderTotalListResponse.OrderTypeBean> orderType;
    private List<TbOrderTotalListResponse.TableListBean> tableList;
    private List<TbOrderTotalListResponse.TerminalTypeBean> terminalType;
    private List<TbOrderTotalListResponse.TopListBean> topList;

    private RecommendGoodsBaseBean goods;
    private PieChartEntity pieChartEntity;

    public OrderAnalyseMultEntity(int type) {
        this.type = type;
    }

    /**
     * Sets the type and the goods bean together. The list payloads and pieChartEntity stay null.
     */
    public OrderAnalyseMultEntity(int type, RecommendGoodsBaseBean goods) {
        this.type = type;
        this.goods = goods;
    }

    public RecommendGoodsBaseBean getGoods() {
        return goods;
    }

    public List<TbOrderTotalListResponse.OnePriceBean> getOnePrice() {
        return OnePrice;
    }

    public List<TbOrderTotalListResponse.OrderTypeBean> getOrderType() {
        return orderType;
    }

    public List<TbOrderTotalListResponse.TableListBean> getTableList() {
        return tableList;
    }

    public List<TbOrderTotalListResponse.TerminalTypeBean> getTerminalType() {
        return terminalType;
    }

    public List<TbOrderTotalListResponse.TopListBean> getTopList() {
        return topList;
    }


    public void setGoods(RecommendGoodsBaseBean goods) {
        this.goods = goods;
    }

    public void setOnePrice(List<TbOrderTotalListResponse.OnePriceBean> onePrice) {
        OnePrice = onePrice;
    }

    public void setOrderType(List<TbOrderTotalListResponse.OrderTypeBean> orderType) {
        this.orderType = orderType;
    }

    public void setTableList(List<TbOrderTotalListResponse.TableListBean> tableList) {
        this.tableList = tableList;
    }

    public void setTerminalType(List<TbOrderTotalListResponse.TerminalTypeBean> terminalType) {

        this.terminalType = terminalType;
    }

    public void setTopList(List<TbOrderTotalListResponse.TopListBean> topList) {
        this.topList = topList;
    }

    public PieChartEntity getPieChartEntity() {
        return pieChartEntity;
    }

    public void setPieChartEntity(PieChartEntity pieChartEntity) {
        this.pieChartEntity = pieChartEntity;
    }
}
