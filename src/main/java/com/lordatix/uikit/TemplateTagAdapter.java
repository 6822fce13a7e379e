/*
 * Reuses SimpleTagAdapter's text binding in the item_template_tag layout and adds a tips icon that
 * shows only on tags containing 长淘口令.
 */
package com.lordatix.uikit;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 模板标签（如 #淘口令#）：点标签插入到输入框；长淘口令的标签带提示图标（img_tips，子项点击）
 */
public class TemplateTagAdapter extends SimpleTagAdapter {

    public TemplateTagAdapter(List<String> data) {
        super(R.layout.item_template_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        super.convert(helper, item);
        helper.getView(R.id.img_tips).setVisibility(item.contains("长淘口令") ? View.VISIBLE : View.GONE);
        // img_tips is registered as a child view, so its taps go to the adapter's item-child click
        // listener, not to the item click.
        helper.addOnClickListener(R.id.img_tips);
    }
}
