/*
 * Holds four strings and one long time value with plain accessors; every string starts null and
 * the time starts at 0.
 */
package com.lordatix.basekit.entity;

public class TbActivityPrivilege {

    /**
     * These fields start with a capital letter while the setter parameters do not, so the setters
     * assign without this.
     */
    private String Link;
    private String Tpwd;
    private long Time;
    private String ShortLink;
    private String newTpwd;

    public String getLink() {
        return Link;
    }

    public String getNewTpwd() {
        return newTpwd;
    }

    public String getShortLink() {
        return ShortLink;
    }

    public long getTime() {
        return Time;
    }

    public String getTpwd() {
        return Tpwd;
    }

    public void setLink(String link) {
        Link = link;
    }

    public void setNewTpwd(String newTpwd) {
        this.newTpwd = newTpwd;
    }

    public void setShortLink(String shortLink) {
        ShortLink = shortLink;
    }

    public void setTime(long time) {
        Time = time;
    }

    public void setTpwd(String tpwd) {
        Tpwd = tpwd;
    }
}
