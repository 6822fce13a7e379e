/*
 * Binds rows with a remark and a pid, and marks the selected row according to each item's
 * isSelected flag.
 */
package com.lordatix.plat_user_lib.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordatix.basekit.entity.UserPidBean;
import com.lordatix.plat_user_lib.R;

import java.util.List;

/**
 * 推广位管理：备注、pid，选用中的一行标出
 */
public class UserPidAdapter extends BaseQuickAdapter<UserPidBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, UserPidBean item) {
        helper.setText(R.id.tv_pid_remark, item.getRemark());
        helper.setText(R.id.tv_pid, item.getPid());
        // Set both ways on every bind, so changing the flags and notifying moves the marker with
        // no leftovers on recycled rows.
        helper.getView(R.id.tv_pid_selected).setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
    }

    public UserPidAdapter(List<UserPidBean> data) {
        super(R.layout.user_item_pid, data);
    }
}
