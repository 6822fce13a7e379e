/*
 * Holds one row of a hot-search keyword ranking: the keyword, its label and tip text, its counts
 * and its positions. Only getters and setters are defined, with no checks or conversion. The
 * counts are kept as Strings, so callers must parse them before doing any arithmetic. The position
 * fields are ints and read 0 when never set.
 */
package com.lordatix.plat_search_lib.bean;

public class SearchHotRankBean {
    /**
     * Kept as text like goods_count and search_num; code that sorts or adds these must parse them
     * first.
     */
    private String click_num;

    private String goods_count;

    /**
     * history_seq, rank and rise_seq are primitive ints, so a missing value reads as 0, not null.
     */
    private int history_seq;

    private String keyword;

    private String label;

    private int rank;

    private int rise_seq;

    private String search_num;

    private String show_tips;

    public String getClick_num() {
        return click_num;
    }

    public String getGoods_count() {
        return goods_count;
    }

    public int getHistory_seq() {
        return history_seq;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getLabel() {
        return label;
    }

    public int getRank() {
        return rank;
    }

    public int getRise_seq() {
        return rise_seq;
    }

    public String getSearch_num() {
        return search_num;
    }

    public String getShow_tips() {
        return show_tips;
    }

    public void setClick_num(String click_num) {
        this.click_num = click_num;
    }

    public void setGoods_count(String goods_count) {
        this.goods_count = goods_count;
    }

    public void setHistory_seq(int history_seq) {
        this.history_seq = history_seq;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRise_seq(int rise_seq) {
        this.rise_seq = rise_seq;
    }

    public void setSearch_num(String search_num) {
        this.search_num = search_num;
    }

    public void setShow_tips(String show_tips) {
        this.show_tips = show_tips;
    }
}
