/*
 * Tells whether text is a whole-string PID: "mm_", then three digit runs joined by underscores.
 */
package com.lordatix.basekit.utinity;

/**
 * 淘宝联盟 PID 的格式：mm_会员id_站点id_推广位id
 */
public class PidValidator {

    private PidValidator() {
    }

    public static boolean isPid(String text) {
        return text != null && text.matches("mm_\\d+_\\d+_\\d+");
    }
}
