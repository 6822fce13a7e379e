/*
 * Holds one static position, shared by all code in the process.
 */
package com.lordatix.plat_details_lib.bean;

public class PlaningSelectedBean {
    public static int position;
}
