/*
 * Models a feed of followed users' posts: the top object holds a list of Social rows, and a row
 * may point at goods (RecommendGoodsBaseBean) or at a CollectGroup with its own goods, a Material
 * and a list of MaterialContent. CollectGroup, Material and MaterialContent are Parcelable and
 * nest inside one another, so parcelling a CollectGroup writes its goods, its Material with that
 * Material's contents, and its own content list in one pass. Social and the outer wrapper are not
 * Parcelable. Only follow status, a group's goods and a content's create time can change after
 * construction, each through a setter.
 */
package com.lordatix.basekit.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FocusListBean {
    /**
     * The feed rows in the order they were set; the getter hands out this list itself, so a caller
     * that edits it changes the bean.
     */
    private List<Social> social_list;

    public List<Social> getSocial_list() {
        return social_list;
    }

    /**
     * A followed group: owner, texts, counts and flags as strings, plus nested goods and material;
     * it is Parcelable, so a whole group can be passed in a Bundle or Intent.
     */
    public static class CollectGroup implements Parcelable {
        private String id;
        private String name;
        private String nickname;
        private String group_name;
        private String group_introduce;
        private String user_id;
        private String head_img;
        /**
         * The only int among the scalar fields, so writeToParcel and the Parcel constructor use
         * writeInt and readInt for it at the same position.
         */
        private int follow_status;
        private String content;
        private String goods_count;
        private String circle_switch;
        private String get_jd;
        private String is_new;
        private String is_top;
        private String identify_text;
        private String is_group_leader;
        private String create_time;
        private String group_push_count;
        /**
         * Written with writeParcelable, which records the object's class name before its data, so
         * RecommendGoodsBaseBean must stay Parcelable for this class to compile and unparcel.
         */
        private RecommendGoodsBaseBean goods_info;
        private Material material;
        /**
         * Separate from material.origin_arr; both lists hold MaterialContent but are parcelled
         * independently of each other.
         */
        private List<MaterialContent> content_arr;

        public CollectGroup() {
        }

        /**
         * Sets all twenty-one fields directly, keeping the given list and objects rather than
         * copies of them.
         */
        public CollectGroup(String id, String name, String nickname, String group_name, String group_introduce, String user_id, String head_img, int follow_status, String content, String goods_count, String circle_switch, String get_jd, String is_new, String is_top, String identify_text, String is_group_leader, String create_time, String group_push_count, RecommendGoodsBaseBean goods_info, Material material, List<MaterialContent> content_arr) {
            this.id = id;
            this.name = name;
            this.nickname = nickname;
            this.group_name = group_name;
            this.group_introduce = group_introduce;
            this.user_id = user_id;
            this.head_img = head_img;
            this.follow_status = follow_status;
            this.content = content;
            this.goods_count = goods_count;
            this.circle_switch = circle_switch;
            this.get_jd = get_jd;
            this.is_new = is_new;
            this.is_top = is_top;
            this.identify_text = identify_text;
            this.is_group_leader = is_group_leader;
            this.create_time = create_time;
            this.group_push_count = group_push_count;
            this.goods_info = goods_info;
            this.material = material;
            this.content_arr = content_arr;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the eighteen scalar fields in declaration order, then goods_info, material and
         * content_arr; the Parcel constructor must read them back in exactly this order. Swapping
         * name and nickname on one side only, for example, would show the nickname as the group
         * name after a round trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.nickname);
            dest.writeString(this.group_name);
            dest.writeString(this.group_introduce);
            dest.writeString(this.user_id);
            dest.writeString(this.head_img);
            dest.writeInt(this.follow_status);
            dest.writeString(this.content);
            dest.writeString(this.goods_count);
            dest.writeString(this.circle_switch);
            dest.writeString(this.get_jd);
            dest.writeString(this.is_new);
            dest.writeString(this.is_top);
            dest.writeString(this.identify_text);
            dest.writeString(this.is_group_leader);
            dest.writeString(this.create_time);
            dest.writeString(this.group_push_count);
            // A null goods_info or material is written as a null marker, and readParcelable
            // returns null for it.
            dest.writeParcelable(this.goods_info, flags);
            dest.writeParcelable(this.material, flags);
            // writeTypedList writes the size and then each item; a null list is written as size
            // -1, and createTypedArrayList returns null for it, so null stays null instead of
            // becoming an empty list.
            dest.writeTypedList(this.content_arr);
        }

        /**
         * Rebuilds the group from a Parcel in the same order writeToParcel used; CREATOR calls it.
         */
        protected CollectGroup(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.nickname = in.readString();
            this.group_name = in.readString();
            this.group_introduce = in.readString();
            this.user_id = in.readString();
            this.head_img = in.readString();
            this.follow_status = in.readInt();
            this.content = in.readString();
            this.goods_count = in.readString();
            this.circle_switch = in.readString();
            this.get_jd = in.readString();
            this.is_new = in.readString();
            this.is_top = in.readString();
            this.identify_text = in.readString();
            this.is_group_leader = in.readString();
            this.create_time = in.readString();
            this.group_push_count = in.readString();
            // The class loader lets Parcel find the Parcelable class named in the stream when it
            // rebuilds the nested object.
            this.goods_info = in.readParcelable(RecommendGoodsBaseBean.class.getClassLoader());
            this.material = in.readParcelable(Material.class.getClassLoader());
            // Rebuilds each item with MaterialContent.CREATOR, matching the writeTypedList call in
            // writeToParcel.
            this.content_arr = in.createTypedArrayList(MaterialContent.CREATOR);
        }

        /**
         * Android looks up this static field by the name CREATOR to recreate CollectGroup objects;
         * newArray sizes arrays for typed array reads.
         */
        public static final Creator<CollectGroup> CREATOR = new Creator<CollectGroup>() {
            @Override
            public CollectGroup createFromParcel(Parcel source) {
                return new CollectGroup(source);
            }

            @Override
            public CollectGroup[] newArray(int size) {
                return new CollectGroup[size];
            }
        };

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getGroup_name() {
            return group_name;
        }

        public String getGroup_introduce() {
            return group_introduce;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getHead_img() {
            return head_img;
        }

        public int getFollow_status() {
            return follow_status;
        }

        public String getContent() {
            return content;
        }

        public String getGoods_count() {
            return goods_count;
        }

        public String getCircle_switch() {
            return circle_switch;
        }

        public String getGet_jd() {
            return get_jd;
        }

        public String getIs_top() {
            return is_top;
        }

        public String getIdentify_text() {
            return identify_text;
        }

        public String getIs_group_leader() {
            return is_group_leader;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getGroup_push_count() {
            return group_push_count;
        }

        public RecommendGoodsBaseBean getGoods_info() {
            return goods_info;
        }

        public Material getMaterial() {
            return material;
        }

        public List<MaterialContent> getContent_arr() {
            return content_arr;
        }

        /** "1": a group of the new kind (official material preview and goods). */
        public String is_new() {
            return is_new;
        }

        /**
         * Changes follow state in place; later getters and later parcels see the new value.
         */
        public void setFollow_status(int follow_status) {
            this.follow_status = follow_status;
        }

        /**
         * Replaces the group's goods object; the next writeToParcel writes the new one.
         */
        public void setGoods_info(RecommendGoodsBaseBean goods_info) {
            this.goods_info = goods_info;
        }
    }

    /**
     * A material with an id, a create time and its original content items; it is Parcelable so it
     * can nest inside CollectGroup's parcel.
     */
    public static class Material implements Parcelable {
        private String id;
        private String create_time;
        private List<MaterialContent> origin_arr;

        public Material() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.create_time);
            // Follows the same list rules as CollectGroup.content_arr: the size comes first, and a
            // null list comes back as null.
            dest.writeTypedList(this.origin_arr);
        }

        protected Material(Parcel in) {
            this.id = in.readString();
            this.create_time = in.readString();
            this.origin_arr = in.createTypedArrayList(MaterialContent.CREATOR);
        }

        public static final Creator<Material> CREATOR = new Creator<Material>() {
            @Override
            public Material createFromParcel(Parcel source) {
                return new Material(source);
            }

            @Override
            public Material[] newArray(int size) {
                return new Material[size];
            }
        };

        public String getId() {
            return id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public List<MaterialContent> getOrigin_arr() {
            return origin_arr;
        }
    }

    /**
     * One content item made of content, type, create time and cover strings, any of which may be
     * null; nothing checks type against content.
     */
    public static class MaterialContent implements Parcelable {
        private String content;
        private String type;
        private String create_time;
        private String cover;

        public MaterialContent() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the four strings in declaration order; the Parcel constructor reads them back in
         * the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.content);
            dest.writeString(this.type);
            dest.writeString(this.create_time);
            dest.writeString(this.cover);
        }

        protected MaterialContent(Parcel in) {
            this.content = in.readString();
            this.type = in.readString();
            this.create_time = in.readString();
            this.cover = in.readString();
        }

        public static final Creator<MaterialContent> CREATOR = new Creator<MaterialContent>() {
            @Override
            public MaterialContent createFromParcel(Parcel source) {
                return new MaterialContent(source);
            }

            @Override
            public MaterialContent[] newArray(int size) {
                return new MaterialContent[size];
            }
        };

        public String getContent() {
            return content;
        }

        public String getType() {
            return type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getCover() {
            return cover;
        }

        /**
         * The class's only setter, so create_time is the one field that can change after
         * construction or unparcelling.
         */
        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        /**
         * Builds an item from its four values; unlike the Parcel constructor it is public, so
         * other code can create contents outside a parcel.
         */
        public MaterialContent(String content, String type, String create_time, String cover) {
            this.content = content;
            this.type = type;
            this.create_time = create_time;
            this.cover = cover;
        }
    }

    /** One post of a followed user: who posted it and the goods it shows. */
    public static class Social {
        /**
         * A plain holder with no Parcelable support, so a Social row cannot go into a Bundle as it
         * is; only its CollectGroup can.
         */
        private String uid;
        private String nickname;
        private RecommendGoodsBaseBean goods_info;

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public RecommendGoodsBaseBean getGoods_info() {
            return goods_info;
        }

        /** The row's feed type (DynamicMutiEntity's TYPE_*), a number. */
        private String type;
        /** 1 when the viewer follows the poster (or, on a group row, the group). */
        private int follow_status;
        /**
         * Ids of the album or group the row refers to; collect_group holds the group object itself
         * when the row carries one.
         */
        private String album_id;
        private String collect_group_id;
        private CollectGroup collect_group;

        public String getType() {
            return type;
        }

        public int getFollow_status() {
            return follow_status;
        }

        /**
         * Updates follow state on this row only; a linked CollectGroup keeps its own
         * follow_status, which this setter does not touch.
         */
        public void setFollow_status(int follow_status) {
            this.follow_status = follow_status;
        }

        public String getAlbum_id() {
            return album_id;
        }

        public String getCollect_group_id() {
            return collect_group_id;
        }

        public CollectGroup getCollect_group() {
            return collect_group;
        }
    }
}
