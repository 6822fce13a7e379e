/*
 * Lets the user toggle recommendation tags. A click flips the bean's selected flag, redraws that
 * row and reports a newly selected name to the listener. convert copies the flag into the view's
 * selected state, and getSelectedTags joins the selected names for submission.
 */
package com.lordatix.uikit;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordatix.basekit.entity.LocalTagSelectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐理由标签：点一下选中或取消，选中的以逗号连起来提交
 */
public class RecommendTagAdapter extends BaseQuickAdapter<LocalTagSelectBean, BaseViewHolder> {

    public interface OnTagSelectListener {
        void onTagSelected(String tag);
    }

    public RecommendTagAdapter(List<LocalTagSelectBean> data, OnTagSelectListener listener) {
        super(R.layout.item_recommend_tag, data);
        setOnItemClickListener((adapter, view, position) -> {
            LocalTagSelectBean tag = getItem(position);
            // The flag is kept on the bean, not the view, so selections survive row recycling and
            // getSelectedTags can read them from the data list.
            tag.setSelected(!tag.isSelected());
            notifyItemChanged(position);
            // Deselecting a tag does not notify the listener. Only a tag that has just become
            // selected is reported, and a null listener is skipped.
            if (tag.isSelected() && listener != null) {
                listener.onTagSelected(tag.getName());
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalTagSelectBean item) {
        TextView text = helper.getView(R.id.tv_tag);
        text.setText(item.getName());
        text.setSelected(item.isSelected());
    }

    /** The chosen tags' names, comma-separated ("" when none). */
    public String getSelectedTags() {
        List<String> names = new ArrayList<>();
        for (LocalTagSelectBean tag : getData()) {
            if (tag.isSelected()) {
                names.add(tag.getName());
            }
        }
        return TextUtils.join(",", names);
    }
}
