/*
 * Lists banner sessions by name; Session is Serializable, but the outer list holder is not.
 */
package com.lordatix.basekit.entity;

import java.io.Serializable;
import java.util.List;

public class HotNoticeBannerTimeBean {

    private List<Session> sessions;

    public List<Session> getSessions() {
        return sessions;
    }

    public static class Session implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
