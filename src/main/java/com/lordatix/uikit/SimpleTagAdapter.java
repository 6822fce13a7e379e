/*
 * Binds plain strings into tv_tag. The public constructor uses item_recommend_tag. Subclasses pass
 * their own layout through the protected constructor, and that layout must also hold tv_tag, since
 * convert sets it.
 */
package com.lordatix.uikit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 只显示文字的标签
 */
public class SimpleTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SimpleTagAdapter(List<String> data) {
        this(R.layout.item_recommend_tag, data);
    }

    /** The tags in layoutResId, which holds the text view tv_tag. */
    protected SimpleTagAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_tag, item);
    }
}
