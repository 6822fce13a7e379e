/*
 * Each ShareChanelLocalBean fills an item_share_channel row, with its label in tv_channel and its
 * drawable resource in img_channel. convert redoes this for every row that is bound.
 */
package com.lordatix.uikit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordatix.basekit.entity.ShareChanelLocalBean;

import java.util.List;

/**
 * 分享去处：图标和名称
 */
public class ShareChannelAdapter extends BaseQuickAdapter<ShareChanelLocalBean, BaseViewHolder> {

    public ShareChannelAdapter(List<ShareChanelLocalBean> data) {
        super(R.layout.item_share_channel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareChanelLocalBean item) {
        helper.setText(R.id.tv_channel, item.getLabel());
        helper.<android.widget.ImageView>getView(R.id.img_channel).setImageResource(item.getPiC());
    }
}
