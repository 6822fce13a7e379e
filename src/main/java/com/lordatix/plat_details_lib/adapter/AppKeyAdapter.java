/*
 * Binds each app key entry to a row showing its labelled key and PID. The delete button is
 * registered so its clicks reach the adapter's child click listener.
 */
package com.lordatix.plat_details_lib.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordatix.basekit.entity.AppKeyEntity;
import com.lordatix.plat_details_lib.R;

import java.util.List;

/**
 * 用户的 Appkey：key、PID，默认的一项带标记，每项可删除
 */
public class AppKeyAdapter extends BaseQuickAdapter<AppKeyEntity, BaseViewHolder> {

    public AppKeyAdapter(List<AppKeyEntity> data) {
        super(R.layout.details_item_app_key, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppKeyEntity item) {
        helper.setText(R.id.tv_appkey, "Appkey：" + item.getApp_key());
        helper.setText(R.id.tv_pid, "Pid：" + item.getPid());
        // Only the exact string "1" shows the default mark; any other value, null included, hides
        // it.
        helper.getView(R.id.tv_default).setVisibility("1".equals(item.getIs_default()) ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.tv_delete);
    }
}
