/*
 * Holds one group record: string ids and a creation time, a nested GoodsInfoBean with the goods'
 * own string fields, and a list of FocusListBean.MaterialContent items. All values are stored and
 * returned as given, with no parsing or defaults, so any of them can be null.
 */
package com.lordatix.basekit.entity;

import java.util.List;

public class ColGroupMsgBean {

    /**
     * goodsid also appears inside goods_info; nothing here checks that the two agree.
     */
    private String goodsid;
    private String material_group_id;
    private String create_time;
    private String id;
    /**
     * Null when absent, so callers must check it before reading its fields.
     */
    private GoodsInfoBean goods_info;
    private List<FocusListBean.MaterialContent> content_arr;   //卡片

    /**
     * Returns the stored list itself, so changes made through it change this object's list; it may
     * be null.
     */
    public List<FocusListBean.MaterialContent> getContent_arr() {
        return content_arr;
    }

    public String getCreate_time() {
        return create_time;
    }

    public GoodsInfoBean getGoods_info() {
        return goods_info;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public String getId() {
        return id;
    }

    public String getMaterial_group_id() {
        return material_group_id;
    }

    public void setContent_arr(List<FocusListBean.MaterialContent> content_arr) {
        this.content_arr = content_arr;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setGoods_info(GoodsInfoBean goods_info) {
        this.goods_info = goods_info;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaterial_group_id(String material_group_id) {
        this.material_group_id = material_group_id;
    }

    /**
     * Static, so it can be created and filled without an outer ColGroupMsgBean.
     */
    public static class GoodsInfoBean {

        private String d_title;
        /**
         * Every field here is a String, so any numeric content must be parsed by the caller.
         */
        private String xiaoliang;
        private String jiage;
        private String yongjin;
        private String pic;
        private String goodsid;
        private String quan_jine;

        /**
         * Nested getters and setters pass values through unchanged.
         */
        public String getD_title() {
            return d_title;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public String getJiage() {
            return jiage;
        }

        public String getPic() {
            return pic;
        }

        public String getQuan_jine() {
            return quan_jine;
        }

        public String getXiaoliang() {
            return xiaoliang;
        }

        public String getYongjin() {
            return yongjin;
        }

        public void setD_title(String d_title) {
            this.d_title = d_title;
        }

        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
        }

        public void setJiage(String jiage) {
            this.jiage = jiage;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setQuan_jine(String quan_jine) {
            this.quan_jine = quan_jine;
        }

        public void setXiaoliang(String xiaoliang) {
            this.xiaoliang = xiaoliang;
        }

        public void setYongjin(String yongjin) {
            this.yongjin = yongjin;
        }
    }

}
