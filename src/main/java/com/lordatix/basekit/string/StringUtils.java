package com.lordatix.basekit.string;

/**
 * 字符串工具
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * Wraps an HTML fragment into a page that fits the screen width: images scale down to it.
     */
    public static String wrapHtml(String content) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"
                + "<style>img{max-width:100%;height:auto;}body{margin:12px;word-wrap:break-word;}</style>"
                + "</head><body>" + (content == null ? "" : content) + "</body></html>";
    }

    /** Whether text is digits only (and not empty). */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("\\d+");
    }
}
