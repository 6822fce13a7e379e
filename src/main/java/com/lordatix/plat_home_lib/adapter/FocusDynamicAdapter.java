/*
 * Binds FocusListBean.Social items through BaseQuickAdapter into home_item_focus_dynamic rows. The
 * nickname is always shown; the goods picture and title are filled in only when goods_info is
 * present.
 */
package com.lordatix.plat_home_lib.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordatix.basekit.entity.FocusListBean;
import com.lordatix.basekit.imageloader.ImageLoaderHelper;
import com.lordatix.plat_home_lib.R;

import java.util.List;

/**
 * 关注页“我的关注”：关注的人发的动态，昵称和所推的商品
 */
public class FocusDynamicAdapter extends BaseQuickAdapter<FocusListBean.Social, BaseViewHolder> {

    public FocusDynamicAdapter(List<FocusListBean.Social> data) {
        super(R.layout.home_item_focus_dynamic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusListBean.Social item) {
        helper.setText(R.id.tv_nickname, item.getNickname());
        if (item.getGoods_info() != null) {
            ImageView pic = helper.getView(R.id.img_goods);
            Glide.with(pic).load(ImageLoaderHelper.getImageUrl(item.getGoods_info().getMain_pic())).into(pic);
            helper.setText(R.id.tv_goods_title, item.getGoods_info().getTitle());
        } else {
            // Without goods_info, the Glide load on the picture is cleared and the title is
            // blanked. Otherwise a recycled row would keep the previous item's picture and title.
            ImageView pic = helper.getView(R.id.img_goods);
            Glide.with(pic).clear(pic);
            helper.setText(R.id.tv_goods_title, "");
        }
    }
}
