/*
 * Holds one text field, effective, behind a getter and setter; it reads null until set.
 */
package com.lordatix.basekit.entity;

/**
 * @ClassName UserCheckInviteCode
 *
 */
public class UserCheckInviteCode {


    /**
     * effective : 0
     */

    private String effective;

    public String getEffective() {
        return effective;
    }

    public void setEffective(String effective) {
        this.effective = effective;
    }
}
