/*
 * Holds one page of a listing as plain mutable state: a page number, a page size and an ArrayList
 * of ListBean entries. Each entry carries string identifiers and texts, integer status codes,
 * boolean flags and its own list of CloudGroupBean. No method computes anything: every getter
 * returns the stored field and every setter overwrites it. Keeping page, page_size and the list
 * size consistent is up to whoever fills the bean.
 */
package com.lordatix.plat_cloud_lib.bean;

import java.util.ArrayList;
import java.util.List;

public class BotListConfigBean {

    private int  page;

    private int page_size;

    /**
     * Null until setList is called; getList hands back this same reference, so changes made
     * through it alter the bean.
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
     * One entry of the page. Its int fields default to 0 and its booleans to false when never set,
     * except isFollowOpen.
     */
    public static class ListBean {
        private String pid;
        private String place_name;
        private String place_desc;
        private String slot_id;
        private int      group_total;
        private String relation_id;
        private int      is_effective;
        private int login_status;
        private boolean open;
        private String  nickname;
        private boolean allSelected;
        private String  end_time;
        /**
         * Null until setGroup_list is called; nothing here ties its size to group_total, so the
         * two can disagree.
         */
        private List<CloudGroupBean> group_list;

        /**
         * The only flag that starts true. setFollowOpen assigns it without "this." because its
         * parameter is named followOpen, and isFollowOpen() reads it back.
         */
        private boolean isFollowOpen = true;


        public String getEnd_time() {
            return end_time;
        }

        public List<CloudGroupBean> getGroup_list() {
            return group_list;
        }

        public int getGroup_total() {
            return group_total;
        }

        public int getIs_effective() {
            return is_effective;
        }

        public int getLogin_status() {
            return login_status;
        }

        public String getNickname() {
            return nickname;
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

        public String getSlot_id() {
            return slot_id;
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

        public void setAllSelected(boolean allSelected) {
            this.allSelected = allSelected;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setFollowOpen(boolean followOpen) {
            isFollowOpen = followOpen;
        }

        public void setGroup_list(List<CloudGroupBean> group_list) {
            this.group_list = group_list;
        }

        public void setGroup_total(int group_total) {
            this.group_total = group_total;
        }

        public void setIs_effective(int is_effective) {
            this.is_effective = is_effective;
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

        public void setSlot_id(String slot_id) {
            this.slot_id = slot_id;
        }
    }


}
