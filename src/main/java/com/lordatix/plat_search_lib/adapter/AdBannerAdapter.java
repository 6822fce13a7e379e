/*
 * Binds each banner page to the layout named by getLayoutId and loads the entry's image URL into
 * that page's single ImageView with Glide; position and pageSize are not used.
 */
package com.lordatix.plat_search_lib.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lordatix.basekit.entity.HomeAdBean;
import com.lordatix.plat_search_lib.R;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

/**
 * 搜索页广告位：每页一张图
 */
public class AdBannerAdapter extends BaseBannerAdapter<HomeAdBean> {

    @Override
    protected void bindData(BaseViewHolder<HomeAdBean> holder, HomeAdBean data, int position, int pageSize) {
        ImageView image = holder.findViewById(R.id.img_ad_banner);
        // Glide is tied to the ImageView itself, so a recycled page's new load replaces any
        // request still pending for that view.
        Glide.with(image).load(data.getImage()).into(image);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.search_item_ad_banner;
    }
}
