/*
 * Reuses the parent's material grid and its selection bookkeeping, but draws each cell with only
 * the picture and the selected mark. The download mark stays hidden, and unlike the parent no
 * child clicks are registered.
 */
package com.lordatix.plat_details_lib.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lordatix.basekit.entity.LocalGoodsResourceBean;
import com.lordatix.basekit.imageloader.ImageLoader;
import com.lordatix.plat_details_lib.R;

import java.util.List;

/**
 * 朋友圈素材的九宫格：选中的图片带标记；点开图片由浏览页选择
 */
public class FriendsCircleAdapter extends MetrialHeaderAdapter {

    public FriendsCircleAdapter(List<LocalGoodsResourceBean> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalGoodsResourceBean item) {
        ImageLoader.loadImage(item.getUrl(), (SimpleDraweeView) helper.getView(R.id.img));
        helper.getView(R.id.img_selected).setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        helper.getView(R.id.img_download).setVisibility(View.GONE);
    }

    /** All resources of the page, among which the selected ones are picked. */
    public void setSelectedData(List<LocalGoodsResourceBean> resources) {
        // Fills the parent's full list, which getSelectedResources scans.
        setAllResources(resources);
    }
}
