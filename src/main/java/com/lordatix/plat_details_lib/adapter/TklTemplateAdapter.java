/*
 * Single-choice list of share templates: setSelectedIndex stores the chosen position and redraws
 * every row, and convert marks only the row at that position as selected, so its tag is
 * highlighted.
 */
package com.lordatix.plat_details_lib.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lordatix.plat_details_lib.R;
import com.lordatix.uikit.SimpleTagAdapter;

import java.util.List;

/**
 * 淘口令模板：单选，选中的一项高亮
 */
public class TklTemplateAdapter extends SimpleTagAdapter {

    private int selectedIndex;

    public TklTemplateAdapter(List<String> data) {
        super(data);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    /** The selected template, "" when the list is empty. */
    public String getSelectedTemplate() {
        // selectedIndex starts at 0, so a filled list with no selection returns the first
        // template, and an empty list returns "" instead of reading out of range.
        return selectedIndex < getData().size() ? getItem(selectedIndex) : "";
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        super.convert(helper, item);
        helper.getView(R.id.tv_tag).setSelected(helper.getAdapterPosition() == selectedIndex);
    }
}
