/*
 * Plain bean for one published group entry, with its text, user and group values, nested material
 * and one goods summary. It is not Parcelable, so it cannot be put in a Bundle or Intent the way
 * the Parcelable beans in this package are. Most counts and flags are kept as strings, while
 * sellnum and today_sellnum are ints. MaterialBean groups four lists of
 * FocusListBean.MaterialContent, and GoodsInfoBean holds string fields for one goods item.
 */
package com.lordatix.basekit.entity;

import java.util.List;

public class PublishGroupBean {

    private String id;
    private String name;
    private String content;
    /**
     * Kept as a string like is_top, so callers compare or parse the text themselves; nothing here
     * turns it into a boolean.
     */
    private String is_group_leader;
    private String user_id;
    private MaterialBean material;
    private String group_name;
    /**
     * A count stored as a string, like goods_count; code that needs a number must parse it and
     * handle null or non-numeric text.
     */
    private String group_push_count;
    private String head_img;
    private String is_top;
    private GoodsInfoBean goods_info;
    private String goods_count;
    private String nickname;
    private String identify_text;
    /**
     * Unlike the string counts above, the two sales counts are ints and default to 0 when unset.
     */
    private int sellnum;
    private int today_sellnum;


    public String getContent() {
        return content;
    }

    public String getGoods_count() {
        return goods_count;
    }

    public GoodsInfoBean getGoods_info() {
        return goods_info;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getGroup_push_count() {
        return group_push_count;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getId() {
        return id;
    }

    public String getIdentify_text() {
        return identify_text;
    }

    public String getIs_group_leader() {
        return is_group_leader;
    }

    public String getIs_top() {
        return is_top;
    }

    /**
     * Returns the nested object itself, so changing it through the returned reference changes this
     * bean.
     */
    public MaterialBean getMaterial() {
        return material;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSellnum() {
        return sellnum;
    }

    public int getToday_sellnum() {
        return today_sellnum;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGoods_count(String goods_count) {
        this.goods_count = goods_count;
    }

    public void setGoods_info(GoodsInfoBean goods_info) {
        this.goods_info = goods_info;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setGroup_push_count(String group_push_count) {
        this.group_push_count = group_push_count;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentify_text(String identify_text) {
        this.identify_text = identify_text;
    }

    public void setIs_group_leader(String is_group_leader) {
        this.is_group_leader = is_group_leader;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public void setMaterial(MaterialBean material) {
        this.material = material;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSellnum(int sellnum) {
        this.sellnum = sellnum;
    }

    public void setToday_sellnum(int today_sellnum) {
        this.today_sellnum = today_sellnum;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Groups the material of an entry into four separate lists of FocusListBean.MaterialContent
     * plus a creation time kept as a string.
     */
    public static class MaterialBean {

        private String create_time;
        /**
         * Each list stays null until its setter is called; nothing here replaces null with an
         * empty list.
         */
        private List<FocusListBean.MaterialContent> img_arr;
        private List<FocusListBean.MaterialContent> origin_arr;
        private List<FocusListBean.MaterialContent> text_arr;
        private List<FocusListBean.MaterialContent> video_arr;

        public String getCreate_time() {
            return create_time;
        }

        /**
         * Returns the stored list, not a copy, as do the other three list getters.
         */
        public List<FocusListBean.MaterialContent> getImg_arr() {
            return img_arr;
        }

        public List<FocusListBean.MaterialContent> getOrigin_arr() {
            return origin_arr;
        }

        public List<FocusListBean.MaterialContent> getText_arr() {
            return text_arr;
        }

        public List<FocusListBean.MaterialContent> getVideo_arr() {
            return video_arr;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setImg_arr(List<FocusListBean.MaterialContent> img_arr) {
            this.img_arr = img_arr;
        }

        public void setOrigin_arr(List<FocusListBean.MaterialContent> origin_arr) {
            this.origin_arr = origin_arr;
        }

        public void setText_arr(List<FocusListBean.MaterialContent> text_arr) {
            this.text_arr = text_arr;
        }

        public void setVideo_arr(List<FocusListBean.MaterialContent> video_arr) {
            this.video_arr = video_arr;
        }
    }

    /**
     * Holds one goods item with all values as strings, including those that look numeric, so
     * callers must parse them before doing any arithmetic.
     */
    public static class GoodsInfoBean {

        private String d_title;
        private String goodsid;
        private String id;
        private String jiage;
        private String pic;
        private String quan_jine;
        private String xiaoliang;
        private String yongjin;

        public String getD_title() {
            return d_title;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public String getId() {
            return id;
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

        public void setId(String id) {
            this.id = id;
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
