/*
 * Identity tag list: each row shows the entity's label and, when its icon resource id is positive,
 * that icon.
 */
package com.lordatix.plat_details_lib.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordatix.plat_details_lib.R;
import com.lordatix.plat_details_lib.bean.UserIdentityMutiEntity;

import java.util.List;

/**
 * 身份标签：图标（icon 为 -1 时不显示）与名称
 */
public class UserIdentityAdapter extends BaseQuickAdapter<UserIdentityMutiEntity, BaseViewHolder> {

    public UserIdentityAdapter(List<UserIdentityMutiEntity> data) {
        super(R.layout.user_identity_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserIdentityMutiEntity item) {
        helper.setText(R.id.tv_identity, item.getLabel());
        // Rows are recycled, so the icon is set visible here and gone in the else branch; a zero
        // or negative id, such as -1, hides it.
        if (item.getIcon() > 0) {
            ImageView icon = helper.getView(R.id.img_identity);
            icon.setImageResource(item.getIcon());
            icon.setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.img_identity).setVisibility(View.GONE);
        }
    }
}
