/*
 * Wraps a single content string, exposed read-only through its one getter.
 */
package com.lordatix.basekit.entity;

public class FirsrtGoodsZipTipContent {
    private String content;

    public String getContent() {
        return content;
    }
}
