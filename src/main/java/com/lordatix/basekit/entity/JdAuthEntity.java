package com.lordatix.basekit.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A JD union authorization: the union id, the API key and its expiry (expire_time, epoch seconds);
 * is_over "1" once the key has expired.
 */
public class JdAuthEntity implements Serializable {

    private String id;
    private String union_id;
    private String key;
    private String expire_time;
    private String is_over;
    /** The authorization's PIDs (its list asked with auth_id). */
    private List<PidEntity> pid_data;

    public String getId() {
        return id;
    }

    public String getUnion_id() {
        return union_id;
    }

    public String getKey() {
        return key;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public String getIs_over() {
        return is_over;
    }

    public List<PidEntity> getPid_data() {
        return pid_data;
    }
}
