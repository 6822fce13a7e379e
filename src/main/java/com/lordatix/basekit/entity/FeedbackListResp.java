/*
 * Holds one page of feedback results: a generic item list, page numbers, a total and an untyped
 * count map. Only getters exist, so the fields stay null or 0 unless written directly.
 */
package com.lordatix.basekit.entity;

import java.util.List;
import java.util.Map;

/**
 * @FileName: FeedbackListResp
 * UseFor: 反馈列表
 */

public class FeedbackListResp<T> {

    private Map feedback_count;
    private int page;
    private int page_num;
    private int total;
    private List<T> list;

    public Map getFeedback_count() {
        return feedback_count;
    }

    public List<T> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getPage_num() {
        return page_num;
    }

    public int getTotal() {
        return total;
    }

}
