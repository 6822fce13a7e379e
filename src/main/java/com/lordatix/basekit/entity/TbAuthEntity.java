package com.lordatix.basekit.entity;

import java.util.List;

/**
 * 一个淘宝授权：token 与其推广位
 */
public class TbAuthEntity {
    private String token;
    private List<Object> pid_data;

    public String getToken() {
        return token;
    }

    public List<Object> getPid_data() {
        return pid_data;
    }
}
