/*
 * Holds six strings as a plain bean: each getter returns what its setter last stored, and any
 * field never set is null.
 */
package com.lordatix.basekit.entity;

public class ToolsElemeBean {

    private String wx_qrcode_url;
    private String tpl1;
    private String tpl2;
    /**
     * The field is spelled Tpwd with a capital T. JavaBeans introspection derives the property
     * name tpwd from getTpwd, so tools that map by field name and tools that map by accessor see
     * different spellings.
     */
    private String Tpwd;
    private String kz;
    private String cache;

    public String getCache() {
        return cache;
    }

    public String getKz() {
        return kz;
    }

    public String getTpl1() {
        return tpl1;
    }

    public String getTpl2() {
        return tpl2;
    }

    public String getTpwd() {
        return Tpwd;
    }

    public String getWx_qrcode_url() {
        return wx_qrcode_url;
    }

    public void setCache(String cache) {
        this.cache = cache;
    }

    public void setKz(String kz) {
        this.kz = kz;
    }

    public void setTpl1(String tpl1) {
        this.tpl1 = tpl1;
    }

    public void setTpl2(String tpl2) {
        this.tpl2 = tpl2;
    }

    public void setTpwd(String Tpwd) {
        this.Tpwd = Tpwd;
    }

    public void setWx_qrcode_url(String wx_qrcode_url) {
        this.wx_qrcode_url = wx_qrcode_url;
    }
}
