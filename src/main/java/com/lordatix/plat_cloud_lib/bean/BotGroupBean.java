/*
 * Holds a list of bot groups plus a flag for whether the whole list is selected. Each Group
 * carries a name, its own selection flag and a StatusType kept through the ExpandableStatusFix
 * interface.
 */
package com.lordatix.plat_cloud_lib.bean;

import com.ctetin.expandabletextviewlibrary.app.StatusType;

import java.util.List;

import com.ctetin.expandabletextviewlibrary.app.ExpandableStatusFix;

public class BotGroupBean {

    /**
     * 群列表
     */
    private List<Group> group;
    /**
     * 群列表是否全部选中
     */
    private boolean allSelected;

    public List<Group> getGroup() {
        return group;
    }

    /**
     * allSelected is stored separately and is never recomputed from the groups' select flags, so
     * code that changes either one has to keep the two in step.
     */
    public boolean isAllSelected() {
        return allSelected;
    }

    public void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
    }

    public void setGroup(List<Group> group) {
        this.group = group;
    }

    public static class Group implements ExpandableStatusFix {
        /**
         * 群名
         */
        private String name;
        /**
         * 是否被选中
         */
        private boolean select;
        /**
         * Read and written only through setStatus and getStatus, and null until setStatus is
         * called.
         */
        private StatusType status;

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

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
