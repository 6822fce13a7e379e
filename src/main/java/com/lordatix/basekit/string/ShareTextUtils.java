package com.lordatix.basekit.string;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 转链后的分享文案
 */
public class ShareTextUtils {

    private static final Pattern LINK = Pattern.compile("https?://\\S+");

    private ShareTextUtils() {
    }

    /**
     * text with its goods link replaced by shortLink (appended when text has none) and the
     * pass-phrase tpwd on the last line; "" when text names several goods (isMultiple "1"), which
     * one link cannot stand for.
     */
    public static String buildParseResult(String text, String shortLink, String tpwd, String isMultiple) {
        if ("1".equals(isMultiple) || shortLink == null || shortLink.isEmpty()) {
            return "";
        }
        String body = text == null ? "" : text;
        Matcher m = LINK.matcher(body);
        body = m.find() ? body.substring(0, m.start()) + shortLink + body.substring(m.end()) : body + "\n" + shortLink;
        return tpwd == null || tpwd.isEmpty() ? body : body + "\n" + tpwd;
    }

    /** The server's template as shown: escaped line breaks become real ones; null gives "". */
    public static String formatText(String text) {
        return text == null ? "" : text.replace("\\n", "\n");
    }
}
