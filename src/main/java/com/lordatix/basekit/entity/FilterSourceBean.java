/*
 * Describes a content-type filter option as a label, a map key and a selected flag. newList
 * returns three new, unselected entries, each pairing a label constant with its matching key
 * constant. Unlike the region and store options, the key alone identifies the option and no
 * separate value field is stored.
 */
package com.lordatix.basekit.entity;

import java.util.ArrayList;
import java.util.List;

public class FilterSourceBean {
    public static final String MAP_KEY_PYQWA = "circleText";
    public static final String MAP_KEY_SP = "isVideo";
    public static final String MAP_KEY_JZSC = "purePush";

    public static final String ITEM_NAME_PYQWA = "朋友圈文案";
    public static final String ITEM_NAME_SP = "视频";
    public static final String ITEM_NAME_JZSC = "精推素材";

    private String name;
    private String mapKey;

    private boolean isSelected;

    /**
     * Entries come in the fixed order PYQWA, SP, JZSC, so index 1 carries key "isVideo". Each call
     * yields new objects whose isSelected is false.
     */
    public static List<FilterSourceBean> newList() {
        List<FilterSourceBean> list = new ArrayList<>();
        FilterSourceBean beanLimitedTimeSale = new FilterSourceBean();

        FilterSourceBean bean1 = new FilterSourceBean();
        bean1.setName(ITEM_NAME_PYQWA);
        bean1.setMapKey(MAP_KEY_PYQWA);
        list.add(bean1);

        FilterSourceBean bean2 = new FilterSourceBean();
        bean2.setName(ITEM_NAME_SP);
        bean2.setMapKey(MAP_KEY_SP);
        list.add(bean2);

        FilterSourceBean bean3 = new FilterSourceBean();
        bean3.setName(ITEM_NAME_JZSC);
        bean3.setMapKey(MAP_KEY_JZSC);
        list.add(bean3);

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

}
