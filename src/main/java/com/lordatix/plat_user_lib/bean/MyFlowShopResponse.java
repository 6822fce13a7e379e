/*
 * Holds two lists of shop records, one for shops the user follows and one for recommended shops.
 * Both lists use the nested FollowShopListBean type, which FocusShopMutiEntity also reuses for its
 * row data. Each record carries a seller id, a name, a logo, a description and an int follow
 * status. Both list fields stay null until their setters run, so callers have to check for null
 * before they iterate.
 */
package com.lordatix.plat_user_lib.bean;

import java.util.List;

public class MyFlowShopResponse {

    /**
     * Stays null, not empty, when nothing has been set.
     */
    private List<FollowShopListBean> follow_shop_list;

    private List<FollowShopListBean> recommend_shop_list;

    public void setFollow_shop_list(List<FollowShopListBean> follow_shop_list) {
        this.follow_shop_list = follow_shop_list;
    }

    public List<FollowShopListBean> getFollow_shop_list() {
        return this.follow_shop_list;
    }

    public List<FollowShopListBean> getRecommend_shop_list() {
        return recommend_shop_list;
    }

    public void setRecommend_shop_list(List<FollowShopListBean> recommend_shop_list) {
        this.recommend_shop_list = recommend_shop_list;
    }

    /**
     * Declared static, so it can be built and passed around without an enclosing response, as
     * FocusShopMutiEntity does.
     */
    public static class FollowShopListBean {

        /**
         * An int that defaults to 0 when it is never set. The shown code gives no mapping from
         * values to states.
         */
        private int follow_status;
        private String seller_id;
        private String shop_desc;
        private String shop_logo;
        private String shop_name;

        public void setFollow_status(int follow_status) {
            this.follow_status = follow_status;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public void setShop_desc(String shop_desc) {
            this.shop_desc = shop_desc;
        }

        public void setShop_logo(String shop_logo) {
            this.shop_logo = shop_logo;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public int getFollow_status() {
            return this.follow_status;
        }

        public String getSeller_id() {
            return this.seller_id;
        }

        public String getShop_desc() {
            return this.shop_desc;
        }

        public String getShop_logo() {
            return this.shop_logo;
        }

        public String getShop_name() {
            return this.shop_name;
        }
    }
}
