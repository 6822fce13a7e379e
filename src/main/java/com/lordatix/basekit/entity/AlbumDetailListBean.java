package com.lordatix.basekit.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * An album (album-get-album-detail, and each row of album-get-album-list): its title and label,
 * when it was made, how many goods it holds, whether the user follows its owner (follow_status 1),
 * its rows (goods, titles, navigation rows) and its owner.
 */
public class AlbumDetailListBean {
    private String id;
    private String title;
    private String label;
    private String add_time;
    private int all_num;
    private int follow_status;
    private List<Goods> goods_list = new ArrayList<>();
    private UserInfo user_info;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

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

    public UserInfo getUser_info() {
        return user_info;
    }

    /** One row: item_type "goods" (or none) a goods of the album, "title" a heading, "navigate" a link row. */
    public static class Goods {
        private String item_type;
        private String gid;
        private String goodsid;
        private String title;
        private String pic;
        private String price;
        private String coupon_price;
        private String comment;

        public String getItem_type() {
            return item_type;
        }

        public String getGid() {
            return gid;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public String getPrice() {
            return price;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public String getComment() {
            return comment;
        }
    }

    /** The album's owner. is_official 1: an official account. */
    public static class UserInfo {
        private String id;
        private String nickname;
        private String head_img;
        private int is_official;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead_img() {
            return head_img;
        }

        public int getIs_official() {
            return is_official;
        }
    }
}
