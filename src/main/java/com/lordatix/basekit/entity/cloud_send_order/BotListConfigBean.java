/*
 * Holds one page of a bot list: a page number, a page size and the list of ListBean entries for
 * that page. Each ListBean describes one robot with mostly String fields, int validity and login
 * status, nested lists of groups, groupings, circles and rooms, and boolean flags that callers
 * flip through setters. Every accessor reads or writes its field directly, and list getters hand
 * back the stored list itself rather than a copy, so edits through it change the bean. The one
 * accessor with logic is getRobot_version, which turns a null or empty version into an empty
 * string.
 */
package com.lordatix.basekit.entity.cloud_send_order;

import android.text.TextUtils;

import com.lordatix.basekit.entity.AllGroupingBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BotListConfigBean {

    /**
     * Page number and page size are stored as given; nothing here checks them against the list
     * length, so a page_size of 20 with 7 entries is kept as is.
     */
    private int page;
    private int page_size;
    /**
     * Null until setList is called; getList returns this same list object, so callers adding or
     * removing entries change this bean.
     */
    private ArrayList<ListBean> list;

    public ArrayList<ListBean> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    /**
     * Serializable, so Java serialization of a ListBean also writes its nested group, grouping,
     * circle and room lists, and their element types must be serializable too or writing fails
     * with NotSerializableException. The outer BotListConfigBean does not implement Serializable.
     */
    public static class ListBean implements Serializable {

        private String is_new;
        private String robot_version;
        private String id;
        private String relation_id;
        private String pid;
        private String nickname;
        private String slot_id;
        private String tb_pid_id;
        private String place_name;
        private String place_desc;
        private String send_status;
        /**
         * is_effective and login_status are ints that default to 0, while the other status-like
         * fields such as send_status and circle_status are Strings that stay null until set.
         */
        private int is_effective;
        private String head_url;
        private String end_time;
        private String circle_black_list;
        private String open_circle_black_status;
        private String circle_status;
        private String circle_open_video;
        /**
         * group_total is stored separately from group_list; no method here keeps it equal to the
         * list size.
         */
        private int group_total;

        /**
         * These flags start false on a new instance and change only through their setters;
         * isFollowOpen is the exception and starts true, so a ListBean never passed to
         * setFollowOpen reports true.
         */
        private boolean isSelectRobot;
        private boolean allSelected;
        private boolean isFollowOpen = true;
        private int login_status;

        /**
         * Declared as List rather than ArrayList, so setGroup_list accepts any List implementation
         * while the other collection fields require ArrayList.
         */
        private List<CloudGroupBean> group_list;
        private ArrayList<AllGroupingBean> grouingList;
        private ArrayList<SourceCircle> source_circle;
        private ArrayList<SourceRoom> source_room;
        private boolean open;

        public String getCircle_black_list() {
            return circle_black_list;
        }

        public String getCircle_open_video() {
            return circle_open_video;
        }

        public String getCircle_status() {
            return circle_status;
        }

        public String getEnd_time() {
            return end_time;
        }

        public ArrayList<AllGroupingBean> getGrouingList() {
            return grouingList;
        }

        public List<CloudGroupBean> getGroup_list() {
            return group_list;
        }

        public int getGroup_total() {
            return group_total;
        }

        public String getHead_url() {
            return head_url;
        }

        public String getId() {
            return id;
        }

        public int getIs_effective() {
            return is_effective;
        }

        public String getIs_new() {
            return is_new;
        }

        public int getLogin_status() {
            return login_status;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOpen_circle_black_status() {
            return open_circle_black_status;
        }

        public String getPid() {
            return pid;
        }

        public String getPlace_desc() {
            return place_desc;
        }

        public String getPlace_name() {
            return place_name;
        }

        public String getRelation_id() {
            return relation_id;
        }

        /**
         * Unlike the other String getters, which can return null, this one maps both a null and an
         * empty robot_version to "", so a bean whose version was never set yields "" and callers
         * can compare or concatenate it without a null check.
         */
        public String getRobot_version() {
            if (TextUtils.isEmpty(robot_version)) {
                return "";
            }
            return robot_version;
        }

        public String getSend_status() {
            return send_status;
        }

        public String getSlot_id() {
            return slot_id;
        }

        public ArrayList<SourceCircle> getSource_circle() {
            return source_circle;
        }

        public ArrayList<SourceRoom> getSource_room() {
            return source_room;
        }

        public String getTb_pid_id() {
            return tb_pid_id;
        }

        public boolean isAllSelected() {
            return allSelected;
        }

        public boolean isFollowOpen() {
            return isFollowOpen;
        }

        public boolean isOpen() {
            return open;
        }

        public boolean isSelectRobot() {
            return isSelectRobot;
        }

        public void setAllSelected(boolean allSelected) {
            this.allSelected = allSelected;
        }

        public void setCircle_black_list(String circle_black_list) {
            this.circle_black_list = circle_black_list;
        }

        public void setCircle_open_video(String circle_open_video) {
            this.circle_open_video = circle_open_video;
        }

        public void setCircle_status(String circle_status) {
            this.circle_status = circle_status;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setFollowOpen(boolean followOpen) {
            isFollowOpen = followOpen;
        }

        public void setGrouingList(ArrayList<AllGroupingBean> grouingList) {
            this.grouingList = grouingList;
        }

        public void setGroup_list(List<CloudGroupBean> group_list) {
            this.group_list = group_list;
        }

        public void setGroup_total(int group_total) {
            this.group_total = group_total;
        }

        public void setHead_url(String head_url) {
            this.head_url = head_url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_effective(int is_effective) {
            this.is_effective = is_effective;
        }

        public void setIs_new(String is_new) {
            this.is_new = is_new;
        }

        public void setLogin_status(int login_status) {
            this.login_status = login_status;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public void setOpen_circle_black_status(String open_circle_black_status) {
            this.open_circle_black_status = open_circle_black_status;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setPlace_desc(String place_desc) {
            this.place_desc = place_desc;
        }

        public void setPlace_name(String place_name) {
            this.place_name = place_name;
        }

        public void setRelation_id(String relation_id) {
            this.relation_id = relation_id;
        }

        /**
         * Stores the value unchanged, including null or ""; the empty-string substitution happens
         * only when getRobot_version reads it.
         */
        public void setRobot_version(String robot_version) {
            this.robot_version = robot_version;
        }

        public void setSelectRobot(boolean selectRobot) {
            isSelectRobot = selectRobot;
        }

        public void setSend_status(String send_status) {
            this.send_status = send_status;
        }

        public void setSlot_id(String slot_id) {
            this.slot_id = slot_id;
        }

        public void setSource_circle(ArrayList<SourceCircle> source_circle) {
            this.source_circle = source_circle;
        }

        public void setSource_room(ArrayList<SourceRoom> source_room) {
            this.source_room = source_room;
        }

        public void setTb_pid_id(String tb_pid_id) {
            this.tb_pid_id = tb_pid_id;
        }
    }
}
