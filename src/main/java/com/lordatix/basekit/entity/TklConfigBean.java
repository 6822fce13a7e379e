package com.lordatix.basekit.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TklConfigBean {
    private List<String> keyword;
    private String kz_url;
    private Robot robot;
    private HighCommission high_commission;
    private SuperRed super_red;

    public HighCommission getHigh_commission() {
        return high_commission;
    }

    public List<String> getKeyword() {
        return keyword;
    }

    public String getKz_url() {
        return kz_url;
    }

    public Robot getRobot() {
        return robot;
    }

    public SuperRed getSuper_red() {
        return super_red;
    }

    public static class Robot {
        private int all_total;
        private int effective_total;
        private int online_total;

        public int getAll_total() {
            return all_total;
        }

        public int getEffective_total() {
            return effective_total;
        }

        public int getOnline_total() {
            return online_total;
        }
    }

    public static class HighCommission {
        private String auth_id;
        private String pid;
        private String balance;
        private String head_img;
        private String taobao_user_nick;
        private String relation_id;

        public String getAuth_id() {
            return auth_id;
        }

        public String getBalance() {
            return balance;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getPid() {
            return pid;
        }

        public String getRelation_id() {
            return relation_id;
        }

        public String getTaobao_user_nick() {
            return taobao_user_nick;
        }
    }

    public static class SuperRed {
        /**
         * switch is a Java keyword, so Gson maps the JSON key "switch" onto switchValue.
         */
        @SerializedName("switch")
        private int switchValue;
        private String title;
        private int red_num;
        private String bg_img;
        private String jump_link;

        public String getBg_img() {
            return bg_img;
        }

        public String getJump_link() {
            return jump_link;
        }

        public int getRed_num() {
            return red_num;
        }

        public int getSwitch() {
            return switchValue;
        }

        public String getTitle() {
            return title;
        }
    }
}
