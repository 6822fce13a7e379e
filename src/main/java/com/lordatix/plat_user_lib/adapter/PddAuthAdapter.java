/*
 * Binds authorization rows and sends the set-default, renew and delete taps through the item-child
 * listener, where the caller tells them apart by view id.
 */
package com.lordatix.plat_user_lib.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordatix.basekit.entity.PddAuthEntity1;
import com.lordatix.plat_user_lib.R;

import java.util.List;

/**
 * PDD authorizations: owner, expiry, and the set-default, renew and delete buttons.
 */
public class PddAuthAdapter extends BaseQuickAdapter<PddAuthEntity1, BaseViewHolder> {

    public PddAuthAdapter(List<PddAuthEntity1> data) {
        super(R.layout.user_item_auth, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PddAuthEntity1 item) {
        helper.setText(R.id.tv_auth_name, item.getOwner_name());
        helper.setText(R.id.tv_auth_expire, AuthExpiry.text(item.getToken_time()));
        // Only an is_default of exactly "1" shows the default label; any other value, null
        // included, offers the set-default action.
        helper.setText(R.id.tv_set_default, "1".equals(item.getIs_default()) ? "默认授权" : "设为默认");
        helper.addOnClickListener(R.id.tv_set_default, R.id.tv_update_auth, R.id.tv_delete_auth);
    }
}
