/*
 * Wraps one int payment status, which is 0 until setStatus is called.
 */
package com.lordatix.plat_cloud_lib.bean;

public class PayStatus {

    /**
     * 支付状态
     */
    int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
