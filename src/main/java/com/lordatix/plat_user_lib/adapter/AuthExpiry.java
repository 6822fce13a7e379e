package com.lordatix.plat_user_lib.adapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The expiry line of an authorization row: its date, or 已过期 once past.
 */
final class AuthExpiry {

    private AuthExpiry() {
    }

    static String text(String tokenTime) {
        long seconds;
        try {
            seconds = Long.parseLong(tokenTime);
        } catch (NumberFormatException e) {
            return "";
        }
        if (seconds < System.currentTimeMillis() / 1000) {
            return "已过期";
        }
        return "到期时间：" + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000));
    }
}
