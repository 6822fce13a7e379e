package com.lordatix.basekit.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TklConfigBean {
    private Robot robot;

    public TklConfigBean(Robot robot) {
        this.robot = robot;
    }

    public Robot getRobot() {
        return robot;
    }

    /** The hot keywords the goods library header rolls through. */
    private List<String> keyword;

    public List<String> getKeyword() {
        return keyword;
    }

    public static class Robot {
        private int all_total;
        private int effective_total;
        private int online_total;

        public Robot(int all_total) {
            this.all_total = all_total;
        }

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

    /** The Taobao account of the high-commission plan, while the user is in it. */
    public static class HighCommission {
        private String head_img;
        private String taobao_user_nick;
        private String relation_id;
        /** The plan's site, PID and authorization, which promotion converts with. */
        private String site_id;
        private String pid;
        private String auth_id;
        /** The plan's earnings the user may withdraw (可提现). */
        private String balance;

        public String getBalance() {
            return balance;
        }

        public String getSite_id() {
            return site_id;
        }

        public String getPid() {
            return pid;
        }

        public String getAuth_id() {
            return auth_id;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getTaobao_user_nick() {
            return taobao_user_nick;
        }

        public String getRelation_id() {
            return relation_id;
        }
    }

    private HighCommission high_commission;

    public HighCommission getHigh_commission() {
        return high_commission;
    }

    public void setHigh_commission(HighCommission high_commission) {
        this.high_commission = high_commission;
    }

    /** The share text of a pass-phrase; its literal "淘口令" is the slot for the code. */
    private String tkl_template;
    /** The tips appended to a shared pass-phrase. */
    private String tkl_suffix;

    public String getTkl_template() {
        return tkl_template;
    }

    public String getTkl_suffix() {
        return tkl_suffix;
    }

    /** The super red packet (超级红包) card: shown while switch is 1; its page link makes the packets. */
    public static class SuperRed {
        @SerializedName("switch")
        private int switchState;
        private String title;
        private String red_num;
        private String bg_img;
        private String jump_link;

        public int getSwitch() {
            return switchState;
        }

        public String getTitle() {
            return title;
        }

        public String getRed_num() {
            return red_num;
        }

        public String getBg_img() {
            return bg_img;
        }

        public String getJump_link() {
            return jump_link;
        }
    }

    private SuperRed super_red;

    public SuperRed getSuper_red() {
        return super_red;
    }

    /** The advanced strategy service card (the WeChat contact): shown while switch is "1". */
    public static class AdvancedStrategy {
        @SerializedName("switch")
        private String switchState;
        private String pic;
        private String text;

        public String getSwitch() {
            return switchState;
        }

        public String getPic() {
            return pic;
        }

        public String getText() {
            return text;
        }
    }

    private AdvancedStrategy advanced_strategy;

    public AdvancedStrategy getAdvanced_strategy() {
        return advanced_strategy;
    }
}
