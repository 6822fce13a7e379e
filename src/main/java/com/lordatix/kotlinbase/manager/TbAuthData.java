package com.lordatix.kotlinbase.manager;

import constants.BundleKeys;

/**
 * Taobao auth state kept by TbAuthManager: the parity-tool half and the robot half.
 */
public class TbAuthData {
    private int tbParityAuthCode = BundleKeys.AuthState.NOT_AUTHORIZED;
    private boolean tbParityHasPid;
    private String tbParityAuthPid = "";
    private int tbRobotAuthCode = BundleKeys.AuthState.NOT_AUTHORIZED;
    private boolean tbRobotHasPid;

    public int getTbParityAuthCode() {
        return tbParityAuthCode;
    }

    public String getTbParityAuthPid() {
        return tbParityAuthPid;
    }

    public boolean getTbParityHasPid() {
        return tbParityHasPid;
    }

    public int getTbRobotAuthCode() {
        return tbRobotAuthCode;
    }

    public boolean getTbRobotHasPid() {
        return tbRobotHasPid;
    }

    public void setTbParityAuthCode(int tbParityAuthCode) {
        this.tbParityAuthCode = tbParityAuthCode;
    }

    public void setTbParityAuthPid(String tbParityAuthPid) {
        this.tbParityAuthPid = tbParityAuthPid;
    }

    public void setTbParityHasPid(boolean tbParityHasPid) {
        this.tbParityHasPid = tbParityHasPid;
    }

    public void setTbRobotAuthCode(int tbRobotAuthCode) {
        this.tbRobotAuthCode = tbRobotAuthCode;
    }

    public void setTbRobotHasPid(boolean tbRobotHasPid) {
        this.tbRobotHasPid = tbRobotHasPid;
    }
}
