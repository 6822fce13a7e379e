/*
 * Holds the material content of a goods item: single-string text fields, including several diy
 * variants, and three string lists named custom, material_images and official. It only stores and
 * returns values. The list getters hand back the same list objects that were set, so changes made
 * through them show up in this bean.
 */
package com.lordatix.basekit.entity;

import java.util.List;

public class GoodsContentsMetrialBean {

    private String material_wenan;
    /**
     * custom and official hold several strings each, while diy and the other text fields hold one,
     * so code reading this bean must handle both shapes. Each list is null until set.
     */
    private List<String> custom;
    private String diy_friend_circle;
    private String diy_wx_card_desc;
    private String diy_wx_card_title;
    private List<String> material_images;
    private String diy;
    private List<String> official;

    public String getMaterial_wenan() {
        return material_wenan;
    }

    public void setMaterial_wenan(String material_wenan) {
        this.material_wenan = material_wenan;
    }

    public List<String> getCustom() {
        return custom;
    }

    public void setCustom(List<String> custom) {
        this.custom = custom;
    }

    public String getDiy_friend_circle() {
        return diy_friend_circle;
    }

    public void setDiy_friend_circle(String diy_friend_circle) {
        this.diy_friend_circle = diy_friend_circle;
    }

    public String getDiy_wx_card_desc() {
        return diy_wx_card_desc;
    }

    public void setDiy_wx_card_desc(String diy_wx_card_desc) {
        this.diy_wx_card_desc = diy_wx_card_desc;
    }

    public String getDiy_wx_card_title() {
        return diy_wx_card_title;
    }

    public void setDiy_wx_card_title(String diy_wx_card_title) {
        this.diy_wx_card_title = diy_wx_card_title;
    }

    public List<String> getMaterial_images() {
        return material_images;
    }

    public void setMaterial_images(List<String> material_images) {
        this.material_images = material_images;
    }

    public String getDiy() {
        return diy;
    }

    public void setDiy(String diy) {
        this.diy = diy;
    }

    public List<String> getOfficial() {
        return official;
    }

    public void setOfficial(List<String> official) {
        this.official = official;
    }
}
