/*
 * Models a list reply of goods collection groups: an integer total plus a list of entries. Each
 * entry holds the group's id, name, content and counts, along with a nickname, user_id and
 * head_img. The classes only store and return values, so fields stay null, or 0 for total, until
 * set.
 */
package com.lordatix.basekit.entity;

import java.util.List;

public class GoodsCollectionGroupListResponse {
    /**
     * total is stored separately from the list and is never derived from its size.
     */
    private int total;
    private List<Data> list;
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Data> getList() {
        return list;
    }

    public void setList(List<Data> list) {
        this.list = list;
    }
    public static class Data {
        private String group_id;
        private String name;
        private String content;
        /**
         * total_goods and total_group are Strings, so callers must parse them before doing
         * arithmetic and must handle null or non-numeric text.
         */
        private String total_goods;
        private String total_group;
        private String nickname;
        private String user_id;
        private String head_img;

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTotal_goods() {
            return total_goods;
        }

        public void setTotal_goods(String total_goods) {
            this.total_goods = total_goods;
        }

        public String getTotal_group() {
            return total_group;
        }

        public void setTotal_group(String total_group) {
            this.total_group = total_group;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

    }
}
