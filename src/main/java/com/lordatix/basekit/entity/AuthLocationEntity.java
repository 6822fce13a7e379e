/*
 * Holds a list of PID entries and a token; with no setters, both are only read through getters.
 */
package com.lordatix.basekit.entity;

import java.util.List;

public class AuthLocationEntity {
    private List<PidEntity> pid_data;
    private TokenEntity token;

    public List<PidEntity> getPid_data() {
        return pid_data;
    }

    public TokenEntity getToken() {
        return token;
    }
}
