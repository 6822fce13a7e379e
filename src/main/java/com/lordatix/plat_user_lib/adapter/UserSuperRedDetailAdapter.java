/*
 * Shows one row per detail entry: the date string and the count with "个" appended.
 */
package com.lordatix.plat_user_lib.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordatix.basekit.entity.UserSuperRedDetailEntity;
import com.lordatix.plat_user_lib.R;

import java.util.List;

/**
 * 超级红包明细：每天发出的红包个数
 */
public class UserSuperRedDetailAdapter extends BaseQuickAdapter<UserSuperRedDetailEntity.ListBean, BaseViewHolder> {

    public UserSuperRedDetailAdapter(List<UserSuperRedDetailEntity.ListBean> data) {
        super(R.layout.user_item_super_red_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserSuperRedDetailEntity.ListBean item) {
        helper.setText(R.id.tv_date, item.getDate_str());
        // The count is shown as it is, with no formatting of its own; for example, num 12 shows
        // "12个".
        helper.setText(R.id.tv_num, item.getNum() + "个");
    }
}
