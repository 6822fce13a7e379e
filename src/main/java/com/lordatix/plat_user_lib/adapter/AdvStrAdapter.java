/*
 * Binds each strategy article to one row of user_item_adv_str, setting only its title text.
 */
package com.lordatix.plat_user_lib.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordatix.basekit.entity.AdvancedStrategyEntity;
import com.lordatix.plat_user_lib.R;

import java.util.List;

/**
 * 进阶攻略的文章：标题，点开看文章网页
 */
public class AdvStrAdapter extends BaseQuickAdapter<AdvancedStrategyEntity, BaseViewHolder> {

    public AdvStrAdapter(List<AdvancedStrategyEntity> data) {
        // The given list becomes the adapter's data through BaseQuickAdapter.
        super(R.layout.user_item_adv_str, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdvancedStrategyEntity item) {
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
