/*
 * Empty type nesting an empty BotGroupMembers; neither holds fields.
 */
package com.lordatix.plat_cloud_lib.bean;

public class BotGroupMembersData {
    public static class BotGroupMembers {

    }
}
