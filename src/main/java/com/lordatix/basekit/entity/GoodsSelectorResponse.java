/*
 * Models a response of three parts: a paged DataBean holding a list of entries, a NumBean with two
 * counters, and a self_data entry with the same ListBean shape as each list item. Every class here
 * is a plain getter and setter holder with no parsing, validation or Parcelable support, so values
 * are read back exactly as they were set.
 */
package com.lordatix.basekit.entity;

import java.util.List;

public class GoodsSelectorResponse {
    private DataBean data;
    private NumBean num;
    /**
     * self_data reuses DataBean.ListBean, so any field added to list entries also appears here and
     * the other way round.
     */
    private DataBean.ListBean self_data;

    public DataBean getData() {
        return data;
    }

    public NumBean getNum() {
        return num;
    }

    public DataBean.ListBean getSelf_data() {
        return self_data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setNum(NumBean num) {
        this.num = num;
    }

    public void setSelf_data(DataBean.ListBean self_data) {
        this.self_data = self_data;
    }

    public static class DataBean {
        /**
         * Paging values are ints that default to 0 when never set. For example, a check such as
         * current_page < total_page gives 2 < 5, true, for page 2 of 5, but 0 < 0, false, for an
         * unset response.
         */
        private int total_page;
        private int current_page;
        /**
         * list stays null until setList is called, and getList returns the stored reference, so
         * changes a caller makes to it change this object's list.
         */
        private List<ListBean> list;

        public int getTotal_page() {
            return total_page;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;
            /**
             * is_selection and is_group_leader are Strings rather than booleans, so callers must
             * compare their text; create_time is likewise kept as unparsed text.
             */
            private String is_selection;
            private String is_group_leader;
            private String nickname;
            private String mobile;
            private String comment;
            private String tags;
            private String create_time;

            public String getId() {
                return id;
            }

            public String getIs_selection() {
                return is_selection;
            }

            public String getIs_group_leader() {
                return is_group_leader;
            }

            public String getNickname() {
                return nickname;
            }

            public String getMobile() {
                return mobile;
            }

            public String getComment() {
                return comment;
            }

            public String getTags() {
                return tags;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_selection(String is_selection) {
                this.is_selection = is_selection;
            }

            public void setIs_group_leader(String is_group_leader) {
                this.is_group_leader = is_group_leader;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }

    public static class NumBean {
        /**
         * count is a String while selection_count is an int defaulting to 0, so the two cannot be
         * compared without converting count first.
         */
        private String count;
        private int selection_count;

        public String getCount() {
            return count;
        }

        public int getSelection_count() {
            return selection_count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setSelection_count(int selection_count) {
            this.selection_count = selection_count;
        }
    }
}
