package com.lordatix.kotlinbase.manager;

import com.lordatix.basekit.entity.PidEntity;

import java.util.List;

public class APPAuthData {
    private TbList tb_list;

    public TbList getTb_list() {
        return tb_list;
    }

    public static class TbList {
        private String token;
        private List<PidEntity> pid_data;

        public List<PidEntity> getPid_data() {
            return pid_data;
        }

        public String getToken() {
            return token;
        }
    }
}
