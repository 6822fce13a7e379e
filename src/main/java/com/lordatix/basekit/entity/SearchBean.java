/*
 * Holds one search entry with a keyword, a description and an integer type; the class defines
 * three type constants, 1 to 3, but never checks the value.
 */
package com.lordatix.basekit.entity;

public class SearchBean {

    public static final int SEARCH_TYPE_WORDS = 1;
    public static final int SEARCH_TYPE_USER = 2;
    public static final int SEARCH_TYPE_GROUP = 3;
    String keyWords;
    String desc;
    int type;

    /**
     * Leaves type at 0, which no constant uses, until setType is called.
     */
    public SearchBean() {
    }

    public String getDesc() {
        return desc;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public int getType() {
        return type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SearchBean(String keyWords, int type, String desc) {
        this.keyWords = keyWords;
        this.type = type;
        this.desc = desc;
    }
}
