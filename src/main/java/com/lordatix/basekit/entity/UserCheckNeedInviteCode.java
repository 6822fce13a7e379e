/*
 * Holds one text field, invited, behind a getter and setter with no checks; it reads null until
 * set.
 */
package com.lordatix.basekit.entity;

/**
 * @ClassName UserCheckNeedInviteCode
 *
 */
public class UserCheckNeedInviteCode {


    /**
     * invited : 1
     */

    private String invited;

    public String getInvited() {
        return invited;
    }

    public void setInvited(String invited) {
        this.invited = invited;
    }
}
