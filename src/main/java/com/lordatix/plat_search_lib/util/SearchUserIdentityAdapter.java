/*
 * Renders one identity tag per row of search_item_user_identity. The label gets a level suffix
 * only when a level is present. The icon is a drawable resource id shown in img_identity_icon
 * unless it is -1.
 */
package com.lordatix.plat_search_lib.util;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordatix.plat_search_lib.R;
import com.lordatix.plat_search_lib.bean.SearchUserIdentityMutiEntity;

import java.util.List;

/**
 * 用户的身份标签：图标（-1 为无）、名称与等级（有时接在名称后）
 */
public class SearchUserIdentityAdapter extends BaseQuickAdapter<SearchUserIdentityMutiEntity, BaseViewHolder> {

    public SearchUserIdentityAdapter(List<SearchUserIdentityMutiEntity> data) {
        super(R.layout.search_item_user_identity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchUserIdentityMutiEntity item) {
        // A null or empty level adds nothing. Level "3" turns label X into "X Lv3".
        String level = item.getUser_level() == null || item.getUser_level().isEmpty() ? "" : " Lv" + item.getUser_level();
        helper.setText(R.id.tv_identity_label, item.getLabel() + level);
        ImageView icon = helper.getView(R.id.img_identity_icon);
        // -1 hides the icon entirely, so the label takes the space.
        if (item.getIcon() == -1) {
            icon.setVisibility(android.view.View.GONE);
        } else {
            // VISIBLE is set again because a recycled row may still be GONE from an earlier item.
            icon.setVisibility(android.view.View.VISIBLE);
            icon.setImageResource(item.getIcon());
        }
    }
}
