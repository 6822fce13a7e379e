/*
 * Shows each PidEntity as a row with its remark and pid, with no click wiring.
 */
package com.lordatix.plat_user_lib.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordatix.basekit.entity.PidEntity;
import com.lordatix.plat_user_lib.R;

import java.util.List;

/**
 * 推广位列表：备注与 pid
 */
public class PidSetAdapter extends BaseQuickAdapter<PidEntity, BaseViewHolder> {

    public PidSetAdapter(List<PidEntity> data) {
        super(R.layout.user_item_pid_set, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PidEntity item) {
        // Both texts are set on every bind, so a recycled row never keeps the previous entry's
        // values.
        helper.setText(R.id.tv_pid_remark, item.getRemark());
        helper.setText(R.id.tv_pid, item.getPid());
    }
}
