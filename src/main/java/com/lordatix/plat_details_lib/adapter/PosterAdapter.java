/*
 * Binds each poster item: the title and price from its goods info, then up to three image slots.
 * The picture lists come from the setters and are shared by all items of a kind. Multi-picture
 * types show as many slots as there are pictures, while other types show at most the first. When
 * slot 0 has no picture, the goods' main picture fills it. Binding a type-5 item notifies the long
 * picture listener.
 */
package com.lordatix.plat_details_lib.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lordatix.basekit.entity.LocalGoodsResourceBean;
import com.lordatix.basekit.entity.RecommendGoodsBaseBean;
import com.lordatix.basekit.imageloader.ImageLoader;
import com.lordatix.basekit.utinity.PriceUtils;
import com.lordatix.plat_details_lib.R;
import com.lordatix.plat_details_lib.bean.PlaningPosterMutiEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 营销图：每项一张海报（商品标题、券后价与素材图）。类型 2、3 用三张选中的素材，其余用一张；
 * 类型 5 是长图，画好后告诉 OnLongPicReadyListener。
 */
public class PosterAdapter extends BaseQuickAdapter<PlaningPosterMutiEntity, BaseViewHolder> {

    public interface OnLongPicReadyListener {
        void onLongPicReady();
    }

    private final int[] images = {R.id.img1, R.id.img2, R.id.img3};
    private List<LocalGoodsResourceBean> multiPics = new ArrayList<>();
    private List<LocalGoodsResourceBean> singlePics = new ArrayList<>();
    private OnLongPicReadyListener onLongPicReadyListener;

    public PosterAdapter(List<PlaningPosterMutiEntity> data, Context context) {
        super(R.layout.details_item_poster, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlaningPosterMutiEntity item) {
        RecommendGoodsBaseBean goods = item.getEntity().getGoods_info();
        helper.setText(R.id.tv_title, goods.getD_title());
        helper.setText(R.id.tv_price, "券后¥" + PriceUtils.formatPrice(goods.getPrice()));
        boolean multi = item.getItemType() == PlaningPosterMutiEntity.TYPE_2 || item.getItemType() == PlaningPosterMutiEntity.TYPE_3;
        List<LocalGoodsResourceBean> pics = multi ? multiPics : singlePics;
        for (int i = 0; i < images.length; i++) {
            SimpleDraweeView image = helper.getView(images[i]);
            // A slot shows a chosen picture if one exists for it, and single-picture kinds use
            // only slot 0. For example, a multi type with two pictures shows slots 0 and 1 and
            // hides slot 2.
            boolean shown = i < pics.size() && (multi || i == 0);
            image.setVisibility(shown ? View.VISIBLE : View.GONE);
            if (shown) {
                ImageLoader.loadImage(pics.get(i).getUrl(), image);
            } else if (i == 0) {
                ImageLoader.loadImage(goods.getMain_pic(), image);
                image.setVisibility(View.VISIBLE);
            }
        }
        // Fires on every bind of a type-5 item, so a rebind reports again.
        if (item.getItemType() == PlaningPosterMutiEntity.TYPE_5 && onLongPicReadyListener != null) {
            onLongPicReadyListener.onLongPicReady();
        }
    }

    /** The three pictures of the multi-picture posters. */
    public void setMultiPics(List<LocalGoodsResourceBean> pics) {
        multiPics = pics;
    }

    /** The picture of the single-picture posters. */
    public void setSinglePics(List<LocalGoodsResourceBean> pics) {
        singlePics = pics;
    }

    public void setOnLongPicReadyListener(OnLongPicReadyListener listener) {
        onLongPicReadyListener = listener;
    }
}
