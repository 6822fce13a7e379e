/*
 * Shows feedback entries, one row each with content, creation time and a reply line, and passes
 * the tapped row's entry to the listener given at construction.
 */
package com.lordatix.plat_user_lib.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordatix.basekit.entity.UserFeedbackBean;
import com.lordatix.plat_user_lib.R;

import java.util.List;

/**
 * 我的反馈：内容、时间与回复，点击一条打开详情
 */
public class FeedbackListAdapter extends BaseQuickAdapter<UserFeedbackBean, BaseViewHolder> {

    public interface OnFeedbackClickListener {
        void onFeedbackClick(UserFeedbackBean item);
    }

    public FeedbackListAdapter(List<UserFeedbackBean> data, OnFeedbackClickListener listener) {
        super(R.layout.user_item_feedback, data);
        setOnItemClickListener((adapter, view, position) -> listener.onFeedbackClick(getItem(position)));
    }

    @Override
    protected void convert(BaseViewHolder helper, UserFeedbackBean item) {
        helper.setText(R.id.tv_feedback_content, item.getContent());
        helper.setText(R.id.tv_feedback_time, item.getCreate_time());
        // TextUtils.isEmpty is true for both null and empty text, so a missing reply clears the
        // line rather than showing the prefix alone; a reply "ok" shows "回复：ok".
        helper.setText(R.id.tv_feedback_reply, TextUtils.isEmpty(item.getReply()) ? "" : "回复：" + item.getReply());
    }
}
