package com.lordatix.basekit.string;

import java.util.Locale;
import java.util.List;

/**
 * 文案格式化
 */
public class FormatUtils {

    private FormatUtils() {
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.getDefault(), format, args);
    }

    /** text, then suffix on the next line when there is one (a share text and its tips). */
    public static String joinText(String text, String suffix) {
        if (suffix == null || suffix.isEmpty()) {
            return text == null ? "" : text;
        }
        return (text == null ? "" : text) + "\n" + suffix;
    }

    /** The items joined by separator, e.g. ["12", "15"] and "," give "12,15". */
    public static String covertListToStr(List<String> list, String separator) {
        return list == null ? "" : android.text.TextUtils.join(separator, list);
    }
    /** An 11-digit phone with its middle four digits hidden: 138****0001; other text as it is. */
    public static String formatPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * The copywriting with its pass-phrase placeholder ({淘口令}) filled in with tpwd; "" when either
     * is empty.
     */
    public static String replaceTpwd(String tpwd, String text) {
        if (tpwd == null || tpwd.isEmpty() || text == null || text.isEmpty()) {
            return "";
        }
        return text.replace("{淘口令}", tpwd);
    }

    /**
     * The share template filled in from the goods' privilege: {淘口令} with its pass-phrase and
     * {短链接} with link, or the privilege's short link when link is empty.
     */
    public static String formatShareText(String template, com.lordatix.basekit.entity.PrivilegeBean privilege, String link) {
        if (template == null || privilege == null) {
            return "";
        }
        String shortLink = link == null || link.isEmpty() ? privilege.getShortLink() : link;
        return template.replace("{淘口令}", privilege.getTpwd() == null ? "" : privilege.getTpwd())
                .replace("{短链接}", shortLink == null ? "" : shortLink);
    }

    /**
     * The template with its pass-phrase slot ({淘口令}) filled in with tpwd; a template without the
     * slot gives the pass-phrase alone.
     */
    public static String formatTpwd(String tpwd, String template) {
        if (template == null || !template.contains("{淘口令}")) {
            return tpwd == null ? "" : tpwd;
        }
        return replaceTpwd(tpwd, template);
    }

    /** The material text with its placeholders ([请转换淘口令], [请转换二合一链接]) replaced by link. */
    public static String replaceLink(String content, String link) {
        if (content == null) {
            return "";
        }
        String value = link == null ? "" : link;
        return content.replace("[请转换淘口令]", value).replace("[请转换二合一链接]", value);
    }
}
