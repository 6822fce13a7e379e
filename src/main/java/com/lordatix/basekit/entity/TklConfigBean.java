package com.lordatix.basekit.entity;

public class TklConfigBean {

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

    private Robot robot;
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

    /** The user's cloud robots; null when the config carries none. */
    public Robot getRobot() {
        return robot;
    }
}
