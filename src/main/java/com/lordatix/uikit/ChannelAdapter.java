/*
 * Binds each ShareChanelLocalBean into an item_share_channel row: BaseQuickAdapter inflates the
 * row and calls convert, which puts the label in tv_channel and the drawable resource from getPiC
 * into img_channel.
 */
package com.lordatix.uikit;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordatix.basekit.entity.ShareChanelLocalBean;

import java.util.List;

/**
 * 分享渠道格子：图标和名称
 */
public class ChannelAdapter extends BaseQuickAdapter<ShareChanelLocalBean, BaseViewHolder> {

    public ChannelAdapter(List<ShareChanelLocalBean> data) {
        super(R.layout.item_share_channel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareChanelLocalBean item) {
        helper.setText(R.id.tv_channel, item.getLabel());
        ImageView icon = helper.getView(R.id.img_channel);
        icon.setImageResource(item.getPiC());
    }
}
