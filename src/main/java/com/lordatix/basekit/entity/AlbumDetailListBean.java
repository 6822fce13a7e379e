package com.lordatix.basekit.entity;

import java.util.List;

/**
 * 一个专辑：标题、标签、关注状态、作者与其中的商品
 */
public class AlbumDetailListBean {
    private String id;
    private String title;
    private String label;
    private int follow_status;
    private List<Goods> goods_list;
    private UserInfo user_info;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /** 逗号分隔的标签 */
    public String getLabel() {
        return label;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public List<Goods> getGoods_list() {
        return goods_list;
    }

    public UserInfo getUser_info() {
        return user_info;
    }

    public static class Goods {
        private String id;
        private String pic;

        public String getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }
    }

    public static class UserInfo {
        private String nickname;
        private String head_img;

        public String getNickname() {
            return nickname;
        }

        public String getHead_img() {
            return head_img;
        }
    }
}
