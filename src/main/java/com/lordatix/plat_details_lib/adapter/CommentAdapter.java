/*
 * Binds each reviewer entry to a row: nickname, tag names joined by spaces, and comment text.
 * Clicks on the user block go to the adapter's child click listener.
 */
package com.lordatix.plat_details_lib.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordatix.basekit.entity.GDSelectorListResponse;
import com.lordatix.plat_details_lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选品官点评：用户（点击进入其主页）、推荐理由标签、点评
 */
public class CommentAdapter extends BaseQuickAdapter<GDSelectorListResponse.Data, BaseViewHolder> {

    public CommentAdapter(List<GDSelectorListResponse.Data> data) {
        super(R.layout.details_item_selector_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GDSelectorListResponse.Data item) {
        helper.setText(R.id.tv_name, item.getNickname());
        List<String> tags = new ArrayList<>();
        // A null tag list gives an empty tag line instead of skipping the row; for example, tags A
        // and B show as "A B".
        if (item.getTag_list() != null) {
            for (GDSelectorListResponse.Data.TagListBean tag : item.getTag_list()) {
                tags.add(tag.getTag_name());
            }
        }
        helper.setText(R.id.tv_tags, TextUtils.join(" ", tags));
        helper.setText(R.id.tv_comment, item.getComment());
        helper.addOnClickListener(R.id.layout_user_);
    }
}
