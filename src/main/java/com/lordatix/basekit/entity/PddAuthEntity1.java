package com.lordatix.basekit.entity;

import java.util.List;

/**
 * A PDD (多多进宝) authorization: the owner's name, its expiry (token_time, epoch seconds) and
 * whether it is the default one ("1").
 */
public class PddAuthEntity1 {

    private String id;
    private String owner_name;
    private String token_time;
    private String is_default;
    /** The authorization's PIDs (its list asked with auth_id). */
    private List<PidEntity> pid_data;

    public String getId() {
        return id;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public String getToken_time() {
        return token_time;
    }

    public String getIs_default() {
        return is_default;
    }

    public List<PidEntity> getPid_data() {
        return pid_data;
    }
}
