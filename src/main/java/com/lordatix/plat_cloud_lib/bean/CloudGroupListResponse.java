/*
 * Models a group-list response: overall counts plus three lists of the same UserGroupListBean
 * type, namely a general list, the user's group chats and the official groups. Each bean mirrors
 * snake_case fields and keeps most of them as Strings. It also carries a select flag and a
 * StatusType, marked as grouping related, which it exposes through ExpandableStatusFix. The
 * send_user list reuses BotGroupMembersData.BotGroupMembers entries.
 */
package com.lordatix.plat_cloud_lib.bean;

import com.ctetin.expandabletextviewlibrary.app.StatusType;

import java.util.List;

import com.ctetin.expandabletextviewlibrary.app.ExpandableStatusFix;

public class CloudGroupListResponse {

    /**
     * The counts here are ints, while most per-group numbers below are Strings. Both ints read 0
     * until they are set.
     */
    private int total;
    /**
     * add_total is stored apart from total; nothing in this class sums or compares the two.
     */
    private int add_total;
    /**
     * group_list, user_group_list and office_group_list share one element type, so the same
     * reading code works for general, user and official groups.
     */
    private List<UserGroupListBean> group_list;
    /**
     * 用户群聊
     */
    private List<UserGroupListBean> user_group_list;
    /**
     * 官方群
     */
    private List<UserGroupListBean> office_group_list;

    public int getAdd_total() {
        return add_total;
    }

    /**
     * Returns the stored list reference, not a copy, so edits made through it change this
     * response. It is null until setGroup_list is called.
     */
    public List<UserGroupListBean> getGroup_list() {
        return group_list;
    }

    /**
     * Same rules as getGroup_list: the live list of official groups, or null if it was never set.
     */
    public List<UserGroupListBean> getOffice_group_list() {
        return office_group_list;
    }

    public int getTotal() {
        return total;
    }

    public List<UserGroupListBean> getUser_group_list() {
        return user_group_list;
    }

    public void setAdd_total(int add_total) {
        this.add_total = add_total;
    }

    public void setGroup_list(List<UserGroupListBean> group_list) {
        this.group_list = group_list;
    }

    public void setOffice_group_list(List<UserGroupListBean> office_group_list) {
        this.office_group_list = office_group_list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUser_group_list(List<UserGroupListBean> user_group_list) {
        this.user_group_list = user_group_list;
    }

    /**
     * One group entry, used by all three lists. Implementing ExpandableStatusFix lets list code
     * keep a StatusType per item through setStatus and getStatus.
     */
    public static class UserGroupListBean implements ExpandableStatusFix {

        private String content;
        private String create_time;
        private String update_time;
        private String use_app;
        /**
         * follow_type is the only int among these fields. Flags such as is_follow, is_send,
         * is_hidden and is_official are Strings and must be compared as text.
         */
        private int follow_type;
        private String use_detail;
        private String is_recommend;
        /**
         * robot_status is kept as text, and this class defines no constants for its values.
         */
        private String robot_status;
        private String pid;
        private String is_follow;
        /**
         * today_goods_count, follow_people_number, goods_number and group_follow_push_count are
         * counts held as Strings. Sorted as text, "10" comes before "9", so parse them to numbers
         * before sorting or summing.
         */
        private String today_goods_count;
        private String is_send;
        private String is_source;
        private String is_hidden;
        private String last_update_administor;
        private String robot_name;
        private String follow_people_number;
        private String goods_number;
        private String group_follow_push_count;
        private String group_name;
        /**
         * official_group_name and official_group_id form a pair separate from group_name and id,
         * and both pairs can be set on one entry.
         */
        private String official_group_name;
        private String official_group_id;
        private String is_official;
        private String wx_user;
        private String id;
        private String module_type;
        private String is_new;
        //分组相关
        private boolean select;
        /**
         * status stays null until setStatus runs, and select stays false until setSelect(true).
         * Neither is filled from the other fields.
         */
        private StatusType status;

        private String relation_id;
        private String join_fadan;
        private String group_type;
        private String source_room_name;
        private String source_room_id;
        private String identify_text;
        /**
         * Holds BotGroupMembersData.BotGroupMembers entries and is null until setSend_user is
         * called.
         */
        private List<BotGroupMembersData.BotGroupMembers> send_user;
        private String name;
        private String type;
        /**
         * room_id, source_room_id and source_room_name are independent fields; nothing here links
         * a room to its source room.
         */
        private String room_id;
        /**
         * user_id, owner_id, slot_id and uid are separate String ids, and none is derived from
         * another or from id.
         */
        private String user_id;
        private String owner_id;
        private String slot_id;
        private String uid;
        private String px;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getUse_app() {
            return use_app;
        }

        /**
         * Returns 0 when the field was never set, because an int field defaults to zero.
         */
        public int getFollow_type() {
            return follow_type;
        }

        /**
         * Unlike the String fields, follow_type is set as an int, so callers holding text must
         * parse it first; for example, "2" becomes 2.
         */
        public void setFollow_type(int follow_type) {
            this.follow_type = follow_type;
        }

        public String getUse_detail() {
            return use_detail;
        }

        public String getIs_recommend() {
            return is_recommend;
        }

        public String getRobot_status() {
            return robot_status;
        }

        public String getPid() {
            return pid;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public String getToday_goods_count() {
            return today_goods_count;
        }

        public String getIs_send() {
            return is_send;
        }

        public String getIs_source() {
            return is_source;
        }

        public String getIs_hidden() {
            return is_hidden;
        }

        public String getLast_update_administor() {
            return last_update_administor;
        }

        public String getRobot_name() {
            return robot_name;
        }

        public String getFollow_people_number() {
            return follow_people_number;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public String getGroup_follow_push_count() {
            return group_follow_push_count;
        }

        public String getGroup_name() {
            return group_name;
        }

        public String getOfficial_group_name() {
            return official_group_name;
        }

        public String getOfficial_group_id() {
            return official_group_id;
        }

        public String getIs_official() {
            return is_official;
        }

        public String getWx_user() {
            return wx_user;
        }

        /**
         * id is a String, so comparing entries by id needs equals rather than ==.
         */
        public String getId() {
            return id;
        }

        public String getModule_type() {
            return module_type;
        }

        public String getIs_new() {
            return is_new;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setUse_app(String use_app) {
            this.use_app = use_app;
        }

        public void setUse_detail(String use_detail) {
            this.use_detail = use_detail;
        }

        public void setIs_recommend(String is_recommend) {
            this.is_recommend = is_recommend;
        }

        public void setRobot_status(String robot_status) {
            this.robot_status = robot_status;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public void setToday_goods_count(String today_goods_count) {
            this.today_goods_count = today_goods_count;
        }

        public void setIs_send(String is_send) {
            this.is_send = is_send;
        }

        public void setIs_source(String is_source) {
            this.is_source = is_source;
        }

        public void setIs_hidden(String is_hidden) {
            this.is_hidden = is_hidden;
        }

        public void setLast_update_administor(String last_update_administor) {
            this.last_update_administor = last_update_administor;
        }

        public void setRobot_name(String robot_name) {
            this.robot_name = robot_name;
        }

        public void setFollow_people_number(String follow_people_number) {
            this.follow_people_number = follow_people_number;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }

        public void setGroup_follow_push_count(String group_follow_push_count) {
            this.group_follow_push_count = group_follow_push_count;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public void setOfficial_group_name(String official_group_name) {
            this.official_group_name = official_group_name;
        }

        public void setOfficial_group_id(String official_group_id) {
            this.official_group_id = official_group_id;
        }

        public void setIs_official(String is_official) {
            this.is_official = is_official;
        }

        public void setWx_user(String wx_user) {
            this.wx_user = wx_user;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setModule_type(String module_type) {
            this.module_type = module_type;
        }

        public void setIs_new(String is_new) {
            this.is_new = is_new;
        }

        /**
         * The grouping-related flag lives only on this bean and is false by default.
         */
        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getRelation_id() {
            return relation_id;
        }

        public void setRelation_id(String relation_id) {
            this.relation_id = relation_id;
        }

        public String getJoin_fadan() {
            return join_fadan;
        }

        public void setJoin_fadan(String join_fadan) {
            this.join_fadan = join_fadan;
        }

        public String getGroup_type() {
            return group_type;
        }

        public void setGroup_type(String group_type) {
            this.group_type = group_type;
        }

        public String getSource_room_name() {
            return source_room_name;
        }

        public void setSource_room_name(String source_room_name) {
            this.source_room_name = source_room_name;
        }

        public String getSource_room_id() {
            return source_room_id;
        }

        public void setSource_room_id(String source_room_id) {
            this.source_room_id = source_room_id;
        }

        public String getIdentify_text() {
            return identify_text;
        }

        public void setIdentify_text(String identify_text) {
            this.identify_text = identify_text;
        }

        /**
         * Returns the live member list, so adding to it changes this entry's send_user directly.
         */
        public List<BotGroupMembersData.BotGroupMembers> getSend_user() {
            return send_user;
        }

        /**
         * Stores the given list reference as it is, so later changes to that list show through
         * getSend_user.
         */
        public void setSend_user(List<BotGroupMembersData.BotGroupMembers> send_user) {
            this.send_user = send_user;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getOwner_id() {
            return owner_id;
        }

        public void setOwner_id(String owner_id) {
            this.owner_id = owner_id;
        }

        public String getSlot_id() {
            return slot_id;
        }

        public void setSlot_id(String slot_id) {
            this.slot_id = slot_id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getPx() {
            return px;
        }

        public void setPx(String px) {
            this.px = px;
        }

        /**
         * Stores the given StatusType, null included, and getStatus returns it unchanged.
         */
        @Override
        public void setStatus(StatusType status) {
            this.status = status;
        }

        @Override
        public StatusType getStatus() {
            return status;
        }
    }
}
