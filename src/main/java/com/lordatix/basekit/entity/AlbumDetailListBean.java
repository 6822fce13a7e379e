package com.lordatix.basekit.entity;

import java.util.List;

public class AlbumDetailListBean {
    private String id;
    private String title;
    private String label;
    private String add_time;
    private int all_num;
    private int follow_status;
    private List<Goods> goods_list;
    private UserInfo user_info;

    public String getAdd_time() {
        return add_time;
    }

    public int getAll_num() {
        return all_num;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public List<Goods> getGoods_list() {
        return goods_list;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public UserInfo getUser_info() {
        return user_info;
    }

    public static class Goods {
        private String gid;
        private String goodsid;
        private String item_type;
        private String pic;

        public String getGid() {
            return gid;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public String getItem_type() {
            return item_type;
        }

        public String getPic() {
            return pic;
        }
    }

    public static class UserInfo {
        private String id;
        private String nickname;
        private String head_img;

        public String getHead_img() {
            return head_img;
        }

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
