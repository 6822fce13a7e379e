/*
 * Holds one page of group goods as a list of nested rows. The outer object only exposes that list.
 * Each row gives id, title, picture, price, coupon amount, sales and group name, all as strings,
 * and the type has no setters at any level.
 */
package com.lordatix.basekit.entity;

import java.util.ArrayList;

/**
 * 素材圈群组商品的一页（dtk-go-goods-center/group-xp/goods-list）
 */
public class CollectGroupGoodsEntity {
    /**
     * Has no initial value, so it is null unless filled.
     */
    private ArrayList<CollectGroupGoodsListEntity> list;

    public ArrayList<CollectGroupGoodsListEntity> getList() {
        return list;
    }

    /**
     * One goods row; the counts and amounts are strings, so any arithmetic must parse them first.
     */
    public static class CollectGroupGoodsListEntity {
        private String id;
        private String title;
        private String main_pic;
        private String price;
        private String coupon_amount;
        private String sales;
        private String group_name;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public String getPrice() {
            return price;
        }

        public String getCoupon_amount() {
            return coupon_amount;
        }

        public String getSales() {
            return sales;
        }

        public String getGroup_name() {
            return group_name;
        }
    }
}
