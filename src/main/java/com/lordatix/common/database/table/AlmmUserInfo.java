/*
 * LitePal table model for one stored account: each public field maps to a column, plain getters
 * and setters mirror the fields, and Serializable lets a record be passed whole between
 * components. The fields are public, so callers can also read or write them directly without the
 * accessors, and memberid is the one column declared unique.
 */
package com.lordatix.common.database.table;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class AlmmUserInfo extends LitePalSupport implements Serializable {

    public int userType;
    /**
     * Unique column: the database rejects a second row with the same memberid, so refresh an
     * account by updating its existing row rather than saving a new one.
     */
    @Column(unique = true)
    public long memberid;
    public String acctountName;
    public String accountPwd;
    public String mmNick;
    public int nnormalGradeLevel;
    public String imgUrlPrefix;
    public String ip;
    public String cookie;
    public int hasHighCommPerm;
    /**
     * Held as a String, unlike hasHighCommPerm, which is an int, so callers must compare it as
     * text.
     */
    public String hasPubPermission;
    public String avatar;
    public String env;
    public int newVersion;
   /**
    * Defaults to true, so a freshly built record counts as valid until setValid(false) is called.
    */
   public boolean isValid=true;

    public String getAccountPwd() {
        return accountPwd;
    }

    public String getAcctountName() {
        return acctountName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCookie() {
        return cookie;
    }

    public String getEnv() {
        return env;
    }

    public int getHasHighCommPerm() {
        return hasHighCommPerm;
    }

    public String getHasPubPermission() {
        return hasPubPermission;
    }

    public String getImgUrlPrefix() {
        return imgUrlPrefix;
    }

    public String getIp() {
        return ip;
    }

    public long getMemberid() {
        return memberid;
    }

    public String getMmNick() {
        return mmNick;
    }

    public int getNewVersion() {
        return newVersion;
    }

    public int getNnormalGradeLevel() {
        return nnormalGradeLevel;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * Read through isValid and written through setValid, the JavaBean boolean form, while the
     * field itself is also named isValid.
     */
    public boolean isValid() {
        return isValid;
    }

    public void setAccountPwd(String accountPwd) {
        this.accountPwd = accountPwd;
    }

    public void setAcctountName(String acctountName) {
        this.acctountName = acctountName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public void setHasHighCommPerm(int hasHighCommPerm) {
        this.hasHighCommPerm = hasHighCommPerm;
    }

    public void setHasPubPermission(String hasPubPermission) {
        this.hasPubPermission = hasPubPermission;
    }

    public void setImgUrlPrefix(String imgUrlPrefix) {
        this.imgUrlPrefix = imgUrlPrefix;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMemberid(long memberid) {
        this.memberid = memberid;
    }

    public void setMmNick(String mmNick) {
        this.mmNick = mmNick;
    }

    public void setNewVersion(int newVersion) {
        this.newVersion = newVersion;
    }

    public void setNnormalGradeLevel(int nnormalGradeLevel) {
        this.nnormalGradeLevel = nnormalGradeLevel;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }
}
