package com.lordatix.basekit.entity;

import java.util.List;

public class TbAuthEntity {
    private String id;
    private String is_default;
    private String taobao_user_nick;
    private String token;
    private List<PidEntity> pid_data;

    public String getId() {
        return id;
    }

    public String getIs_default() {
        return is_default;
    }

    public List<PidEntity> getPid_data() {
        return pid_data;
    }

    public String getTaobao_user_nick() {
        return taobao_user_nick;
    }

    public String getToken() {
        return token;
    }
}
