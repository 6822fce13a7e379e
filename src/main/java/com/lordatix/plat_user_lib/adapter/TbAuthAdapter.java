/*
 * Binds authorization rows the same way as PddAuthAdapter, plus a keyType fixed at construction
 * that decides, for all rows, whether the renew view is shown.
 */
package com.lordatix.plat_user_lib.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordatix.basekit.entity.TbAuthEntity;
import com.lordatix.plat_user_lib.R;

import java.util.List;

/**
 * Taobao authorizations: nickname, expiry, and the set-default, renew and delete buttons; in the
 * general mode (keyType "0") there is no renewing.
 */
public class TbAuthAdapter extends BaseQuickAdapter<TbAuthEntity, BaseViewHolder> {

    private final String keyType;

    public TbAuthAdapter(List<TbAuthEntity> data, String keyType) {
        super(R.layout.user_item_auth, data);
        this.keyType = keyType;
    }

    @Override
    protected void convert(BaseViewHolder helper, TbAuthEntity item) {
        helper.setText(R.id.tv_auth_name, item.getTaobao_user_nick());
        helper.setText(R.id.tv_auth_expire, AuthExpiry.text(item.getToken_time()));
        helper.setText(R.id.tv_set_default, "1".equals(item.getIs_default()) ? "默认授权" : "设为默认");
        // Visibility is set both ways on every bind, so recycled rows follow keyType. A GONE view
        // receives no taps, so with keyType "0" the renew click cannot fire even though it is
        // registered.
        helper.getView(R.id.tv_update_auth).setVisibility("0".equals(keyType) ? View.GONE : View.VISIBLE);
        helper.addOnClickListener(R.id.tv_set_default, R.id.tv_update_auth, R.id.tv_delete_auth);
    }
}
