/*
 * Carries a share result as two strings, a content text and a link, read through getters.
 */
package com.lordatix.basekit.entity;

public class DdqShareLinkBean {
    private String content;
    private String link;

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }
}
