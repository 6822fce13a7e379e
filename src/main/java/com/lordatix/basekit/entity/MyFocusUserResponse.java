/*
 * Holds two lists of RecommendUserListBean, a followed-user list and a recommended-user list, and
 * defines that nested type as a plain record of one user's fields. The followed list is stored in
 * a field named list but is read and written only through getFollow_user_list and
 * setFollow_user_list, so the field name and the accessor name differ.
 */
package com.lordatix.basekit.entity;

import java.util.List;

public class MyFocusUserResponse {

    /**
     * Anything that binds by field name, such as reflection over fields, sees list here rather
     * than follow_user_list. Both lists share one element type.
     */
    private List<RecommendUserListBean> list;
    private List<RecommendUserListBean> recommend_user_list;

    public List<RecommendUserListBean> getFollow_user_list() {
        return list;
    }

    public List<RecommendUserListBean> getRecommend_user_list() {
        return recommend_user_list;
    }

    public void setFollow_user_list(List<RecommendUserListBean> list) {
        this.list = list;
    }

    public void setRecommend_user_list(List<RecommendUserListBean> recommend_user_list) {
        this.recommend_user_list = recommend_user_list;
    }

    /**
     * This is a static nested class, so creating one needs no MyFocusUserResponse instance. Both
     * lists of the outer class hold it.
     */
    public static class RecommendUserListBean {

        /**
         * follow_status is the only int. Every other field, including the is_ flags and
         * user_level, is a String that callers must parse to compare as a number or boolean.
         */
        private int follow_status;
        /**
         * follow_uid, uid and id are three separate fields; setting one leaves the others
         * unchanged.
         */
        private String follow_uid;
        private String head_img;
        private String id;
        private String is_album_person;
        private String is_delete;
        private String is_group_leader;
        private String is_merchants;
        private String is_selection;
        private String nickname;
        private String uid;
        private String user_level;

        public int getFollow_status() {
            return follow_status;
        }

        public String getFollow_uid() {
            return follow_uid;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getId() {
            return id;
        }

        public String getIs_album_person() {
            return is_album_person;
        }

        public String getIs_delete() {
            return is_delete;
        }

        public String getIs_group_leader() {
            return is_group_leader;
        }

        public String getIs_merchants() {
            return is_merchants;
        }

        public String getIs_selection() {
            return is_selection;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUid() {
            return uid;
        }

        public String getUser_level() {
            return user_level;
        }

        public void setFollow_status(int follow_status) {
            this.follow_status = follow_status;
        }

        public void setFollow_uid(String follow_uid) {
            this.follow_uid = follow_uid;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_album_person(String is_album_person) {
            this.is_album_person = is_album_person;
        }

        public void setIs_delete(String is_delete) {
            this.is_delete = is_delete;
        }

        public void setIs_group_leader(String is_group_leader) {
            this.is_group_leader = is_group_leader;
        }

        public void setIs_merchants(String is_merchants) {
            this.is_merchants = is_merchants;
        }

        public void setIs_selection(String is_selection) {
            this.is_selection = is_selection;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUser_level(String user_level) {
            this.user_level = user_level;
        }
    }
}
