/*
 * Holds one token record: its id, its expiry time string and the list of PID entries that belong
 * to it.
 */
package com.lordatix.basekit.entity;

import java.util.List;

public class TokenEntity {
    private String id;
    private String token_time;
    private List<PidEntity> pid_data;

    public String getId() {
        return id;
    }

    public List<PidEntity> getPid_data() {
        return pid_data;
    }

    public String getToken_time() {
        return token_time;
    }
}
