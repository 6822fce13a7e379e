/*
 * Pairs a state string and an audit_time string with a nested AfterData holding nickname,
 * position, organization and des strings. Every value is stored as given, and nothing is validated
 * or derived.
 */
package com.lordatix.basekit.entity;

public class UpInfoEntity {

    private String state;
    private String audit_time;
    /**
     * Null until setAfter_data is called. When present, it is the same AfterData instance the
     * caller passed in.
     */
    private AfterData after_data;

    public String getState() {
        return state;
    }

    public String getAudit_time() {
        return audit_time;
    }

    public AfterData getAfter_data() {
        return after_data;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setAudit_time(String audit_time) {
        this.audit_time = audit_time;
    }

    public void setAfter_data(AfterData after_data) {
        this.after_data = after_data;
    }

    /**
     * Static nested, so it can be created without an UpInfoEntity. Its four strings are null until
     * set.
     */
    public static class AfterData {

        private String nickname;
        private String position;
        private String organization;
        private String des;

        public String getNickname() {
            return nickname;
        }

        public String getPosition() {
            return position;
        }

        public String getOrganization() {
            return organization;
        }

        public String getDes() {
            return des;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setDes(String des) {
            this.des = des;
        }
    }
}
