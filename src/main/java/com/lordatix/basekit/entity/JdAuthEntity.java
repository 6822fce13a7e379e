package com.lordatix.basekit.entity;

import java.io.Serializable;

public class JdAuthEntity implements Serializable {
    private String id;
    private String union_id;
    private String key;
    private String expire_time;
    private String is_over;

    public String getExpire_time() {
        return expire_time;
    }

    public String getId() {
        return id;
    }

    public String getIs_over() {
        return is_over;
    }

    public String getKey() {
        return key;
    }

    public String getUnion_id() {
        return union_id;
    }
}
