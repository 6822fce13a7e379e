/*
 * Trims a search keyword and turns null into "", so callers always get text.
 */
package com.lordatix.basekit.util;

/**
 * 搜索词整理：去掉首尾空白，null 当作空串
 */
public class KeywordUtils {

    private KeywordUtils() {
    }

    public static String filterKeyword(String keyword) {
        return keyword == null ? "" : keyword.trim();
    }
}
