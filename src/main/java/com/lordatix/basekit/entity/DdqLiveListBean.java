/*
 * Models a list of live sessions: the outer object carries a list of Data entries and a pv string,
 * and each Data holds one goods item with its coupon, host team details and a list of LiveMaterial
 * pieces. Data and LiveMaterial are Serializable, so a single session can be serialized together
 * with its materials, while the outer wrapper is not. LiveMaterial is the only mutable part: its
 * two word flags have setters, so a caller can mark materials after the data is built.
 */
package com.lordatix.basekit.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DdqLiveListBean {
    private List<Data> data;
    private String pv;

    public static class Data implements Serializable {
        private String id;
        private String ddq_id;
        private String goodsid;
        private String d_title;
        private String desc;
        private String main_pic;
        private String price;
        private String coupon_amount;
        private String coupon_id;
        private String highlights;
        private String start_time;
        private String zs_uid;
        private String team_name;
        private String media_head;
        private String opening_words;
        /**
         * A primitive int, unlike the string fields around it, so it is 0 until set, while the
         * strings start as null.
         */
        private int follow_status;
        private String like_num;
        /**
         * Typed as ArrayList, which is Serializable, so serializing a Data also serializes its
         * material list and each LiveMaterial in it.
         */
        private ArrayList<LiveMaterial> live_material;

        public String getCoupon_amount() {
            return coupon_amount;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public String getD_title() {
            return d_title;
        }

        public String getDdq_id() {
            return ddq_id;
        }

        public String getDesc() {
            return desc;
        }

        public int getFollow_status() {
            return follow_status;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public String getHighlights() {
            return highlights;
        }

        public String getId() {
            return id;
        }

        public ArrayList<LiveMaterial> getLive_material() {
            return live_material;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public String getMedia_head() {
            return media_head;
        }

        public String getOpening_words() {
            return opening_words;
        }

        public String getPrice() {
            return price;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getTeam_name() {
            return team_name;
        }

        public String getZs_uid() {
            return zs_uid;
        }

        public String getLike_num() {
            return like_num;
        }
    }

    /**
     * One material piece with a type string and several content slots (plain, text, url,
     * thumbnail); the class never checks which slots are filled for a given type.
     */
    public static class LiveMaterial implements Serializable {
        private String type;
        private String content;
        private String text_content;
        private String url_content;
        private String thumb_url;
        /**
         * Both flags start false and change only through the setters below; nothing in the class
         * derives them from type or content.
         */
        private boolean isOpenWord;
        private boolean isEndWord;

        public String getContent() {
            return content;
        }

        public String getText_content() {
            return text_content;
        }

        public String getThumb_url() {
            return thumb_url;
        }

        public String getType() {
            return type;
        }

        public String getUrl_content() {
            return url_content;
        }

        public boolean isEndWord() {
            return isEndWord;
        }

        public boolean isOpenWord() {
            return isOpenWord;
        }

        public void setEndWord(boolean isEndWord) {
            this.isEndWord = isEndWord;
        }

        public void setOpenWord(boolean isOpenWord) {
            this.isOpenWord = isOpenWord;
        }
    }

    /**
     * Returns the stored list itself, not a copy, so edits made by a caller show up in this bean.
     */
    public List<Data> getData() {
        return data;
    }

    public String getPv() {
        return pv;
    }
}
