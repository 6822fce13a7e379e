/*
 * Models a list reply of user records: two integer totals and a list of entries. Each entry
 * carries profile values as strings plus a nested list of tag id and name pairs. The classes only
 * hold values and expose them through getters and setters, with no checks. Until something sets a
 * field, it keeps its default: null for objects and 0 for the ints.
 */
package com.lordatix.basekit.entity;

import java.util.List;

public class GDSelectorListResponse {
    /**
     * total and total_real are stored side by side and neither is computed from the list, so
     * callers should not assume either one equals getList().size().
     */
    private int total;
    private int total_real;
    private List<Data> list;
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal_real() {
        return total_real;
    }

    public void setTotal_real(int total_real) {
        this.total_real = total_real;
    }

    public List<Data> getList() {
        return list;
    }

    public void setList(List<Data> list) {
        this.list = list;
    }
    public static class Data {
        private String nickname;
        private String mobile;
        private String head_img;
        private String uid;
        /**
         * Flags such as is_follow and is_group_leader are Strings, not booleans, so callers
         * compare text values and must also handle null.
         */
        private String is_follow;
        private String is_group_leader;
        private String comment;
        /**
         * Null until set and independent of the other fields, so readers should check it before
         * iterating.
         */
        private List<TagListBean> tag_list;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public String getIs_group_leader() {
            return is_group_leader;
        }

        public void setIs_group_leader(String is_group_leader) {
            this.is_group_leader = is_group_leader;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public List<TagListBean> getTag_list() {
            return tag_list;
        }

        public void setTag_list(List<TagListBean> tag_list) {
            this.tag_list = tag_list;
        }

        /**
         * Each tag is an id and display name pair, both stored as strings.
         */
        public static class TagListBean {
            private String tag_id;
            private String tag_name;

            public String getTag_id() {
                return tag_id;
            }

            public void setTag_id(String tag_id) {
                this.tag_id = tag_id;
            }

            public String getTag_name() {
                return tag_name;
            }

            public void setTag_name(String tag_name) {
                this.tag_name = tag_name;
            }
        }
    }
}
