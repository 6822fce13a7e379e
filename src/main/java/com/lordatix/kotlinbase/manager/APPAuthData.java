/*
 * Getter-only holder for the plugin's authorization data, where tb_list nests the token and a list
 * of PidData. Nothing here sets the fields, so each stays null until filled from outside.
 */
package com.lordatix.kotlinbase.manager;

import java.util.List;

/**
 * 插件（平价工具）的授权数据：淘宝授权（token）与推广位
 */
public class APPAuthData {
    private TbData tb_list;

    public TbData getTb_list() {
        return tb_list;
    }

    public static class TbData {
        private String token;
        private List<PidData> pid_data;

        public String getToken() {
            return token;
        }

        public List<PidData> getPid_data() {
            return pid_data;
        }
    }

    /** A promotion position: its location code (loc) and PID. */
    public static class PidData {
        private String loc;
        private String pid;

        public String getLoc() {
            return loc;
        }

        public String getPid() {
            return pid;
        }
    }
}
