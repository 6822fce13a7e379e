/*
 * Describes a special-attribute filter option as a label, a map key and a selected flag. As with
 * the content-type options, the map key alone names the option. newList builds a new, unselected
 * list from matching pairs of label and key constants.
 */
package com.lordatix.basekit.entity;

import java.util.ArrayList;
import java.util.List;

public class FilterSpecialBean {
    public static final String MAP_KEY_SB = "isRank";
    public static final String MAP_KEY_LSXD = "lowest";
    public static final String MAP_KEY_XPST = "fresh";
    public static final String MAP_KEY_PLAN = "isDx";
    public static final String MAP_KEY_OFFICIAL = "yanhuo";
    public static final String MAP_KEY_JX_PICK = "is_choice";

    public static final String ITEM_NAME_SB = "上榜";
    public static final String ITEM_NAME_LSXD = "历史新低";
    public static final String ITEM_NAME_XPST = "新品首推";
    public static final String ITEM_NAME_PLAN = "定向计划";
    public static final String ITEM_NAME_OFFICIAL = "官方验货";
    public static final String ITEM_NAME_JX_PICK = "精选推荐";

    private String name;
    private String mapKey;

    /**
     * Defaults to false, and newList leaves every entry unselected.
     */
    private boolean isSelected;

    /**
     * Returns exactly four entries in this order: SB ("isRank"), LSXD ("lowest"), XPST ("fresh"),
     * PLAN ("isDx"). The OFFICIAL and JX_PICK constants are not placed in this list, so its size
     * is 4 and not 6.
     */
    public static List<FilterSpecialBean> newList() {
        List<FilterSpecialBean> list = new ArrayList<>();
        FilterSpecialBean bean = new FilterSpecialBean();
        bean.setName(ITEM_NAME_SB);
        bean.setMapKey(MAP_KEY_SB);
        list.add(bean);
        FilterSpecialBean beanLSXD = new FilterSpecialBean();
        beanLSXD.setName(ITEM_NAME_LSXD);
        beanLSXD.setMapKey(MAP_KEY_LSXD);
        list.add(beanLSXD);

        FilterSpecialBean bean2 = new FilterSpecialBean();
        bean2.setName(ITEM_NAME_XPST);
        bean2.setMapKey(MAP_KEY_XPST);
        list.add(bean2);

        FilterSpecialBean bean3 = new FilterSpecialBean();
        bean3.setName(ITEM_NAME_PLAN);
        bean3.setMapKey(MAP_KEY_PLAN);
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
