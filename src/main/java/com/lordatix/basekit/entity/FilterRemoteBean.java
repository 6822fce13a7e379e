/*
 * Describes one selectable region filter option, holding a display label, a map key, an area code
 * and a selected flag. newList builds a new list of seven options. Every entry shares the key
 * "area", and the codes "1" through "7" are paired with the label constants in declaration order.
 * All entries start unselected because the boolean defaults to false, and each call creates new
 * objects, so selection state set on one list never shows up in another.
 */
package com.lordatix.basekit.entity;

import java.util.ArrayList;

public class FilterRemoteBean {
    private String name;
    private String mapKey;
    private String area;
    /**
     * Starts false and newList never sets it, so callers toggle it through setSelected to record a
     * choice.
     */
    private boolean isSelected;

    public static final String MAP_KEY_REMOTE = "freeshipRemoteDistrict";

    public static final String MAP_KEY_REMOTE_AREA = "area";

    public static final String ITEM_NAME_XZ = "西藏";
    public static final String ITEM_NAME_XJ = "新疆";
    public static final String ITEM_NAME_QH = "青海";
    public static final String ITEM_NAME_NMG = "内蒙古";
    public static final String ITEM_NAME_GS = "甘肃";
    public static final String ITEM_NAME_NX = "宁夏";
    public static final String ITEM_NAME_HN = "海南";

    /**
     * Area codes are kept as strings and are paired one-to-one with the labels above by newList;
     * for example, the entry built from ITEM_NAME_XZ stores code "1".
     */
    public static final String MAP_VALUE_AREA_XZ = "1";
    public static final String MAP_VALUE_AREA_XJ = "2";
    public static final String MAP_VALUE_AREA_QH = "3";
    public static final String MAP_VALUE_AREA_NMG = "4";
    public static final String MAP_VALUE_AREA_GS = "5";
    public static final String MAP_VALUE_AREA_NX = "6";
    public static final String MAP_VALUE_AREA_HN = "7";

    /**
     * Adds entries in the fixed order XZ, XJ, QH, NMG, GS, NX, HN, so index 0 holds code "1" and
     * index 6 holds code "7". Every entry gets MAP_KEY_REMOTE_AREA as its mapKey rather than
     * MAP_KEY_REMOTE.
     */
    public static ArrayList<FilterRemoteBean> newList() {
        ArrayList<FilterRemoteBean> list = new ArrayList<>();
        FilterRemoteBean bean = new FilterRemoteBean();
        bean.setName(ITEM_NAME_XZ);
        bean.setMapKey(MAP_KEY_REMOTE_AREA);
        bean.setArea(MAP_VALUE_AREA_XZ);
        list.add(bean);
        FilterRemoteBean bean1 = new FilterRemoteBean();
        bean1.setName(ITEM_NAME_XJ);
        bean1.setMapKey(MAP_KEY_REMOTE_AREA);
        bean1.setArea(MAP_VALUE_AREA_XJ);
        list.add(bean1);
        FilterRemoteBean bean2 = new FilterRemoteBean();
        bean2.setName(ITEM_NAME_QH);
        bean2.setMapKey(MAP_KEY_REMOTE_AREA);
        bean2.setArea(MAP_VALUE_AREA_QH);
        list.add(bean2);
        FilterRemoteBean bean3 = new FilterRemoteBean();
        bean3.setName(ITEM_NAME_NMG);
        bean3.setMapKey(MAP_KEY_REMOTE_AREA);
        bean3.setArea(MAP_VALUE_AREA_NMG);
        list.add(bean3);
        FilterRemoteBean bean4 = new FilterRemoteBean();
        bean4.setName(ITEM_NAME_GS);
        bean4.setMapKey(MAP_KEY_REMOTE_AREA);
        bean4.setArea(MAP_VALUE_AREA_GS);
        list.add(bean4);
        FilterRemoteBean bean5 = new FilterRemoteBean();
        bean5.setName(ITEM_NAME_NX);
        bean5.setMapKey(MAP_KEY_REMOTE_AREA);
        bean5.setArea(MAP_VALUE_AREA_NX);
        list.add(bean5);
        FilterRemoteBean bean6 = new FilterRemoteBean();
        bean6.setName(ITEM_NAME_HN);
        bean6.setMapKey(MAP_KEY_REMOTE_AREA);
        bean6.setArea(MAP_VALUE_AREA_HN);
        list.add(bean6);
        return list;
    }

    public String getName() {
        return name;
    }

    public String getMapKey() {
        return mapKey;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMapKey(String mapKey) {
        this.mapKey = mapKey;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
