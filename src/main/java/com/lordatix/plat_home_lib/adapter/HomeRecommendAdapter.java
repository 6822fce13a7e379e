/*
 * Feeds the home recommend list through BaseQuickAdapter with two view types: beans carrying an ad
 * bean get the ad layout, and all others get the goods layout. convert follows the same split. For
 * ads it binds only the image. For goods it binds picture, title, price, coupon, sales, a market
 * label, a rank label and up to three keyword chips. Ad and chip taps go to listeners set through
 * the two setters. The listeners are read at tap time, so one set after binding still takes
 * effect.
 */
package com.lordatix.plat_home_lib.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordatix.basekit.entity.GuessYouLikeBean;
import com.lordatix.basekit.entity.HomeAdBean;
import com.lordatix.basekit.entity.RecommendGoodsBaseBean;
import com.lordatix.basekit.imageloader.ImageLoaderHelper;
import com.lordatix.plat_home_lib.R;

import java.util.List;

/**
 * 首页推荐流的两列商品：商品格子（营销标签、榜单标签、点过后的“猜你要找”），带广告的格子显示广告图
 */
public class HomeRecommendAdapter extends BaseQuickAdapter<RecommendGoodsBaseBean, BaseViewHolder> {

    private static final int TYPE_GOODS = 0;
    /**
     * getDefItemViewType returns one of these two values, and onCreateDefViewHolder maps each
     * value to a layout.
     */
    private static final int TYPE_AD = 1;
    /** “猜你要找”最多显示的词数 */
    private static final int GUESS_WORDS = 3;

    /**
     * Either listener may stay null; each click handler checks for null before calling it.
     */
    private OnGuessLikeClickListener guessLikeClickListener;
    private OnAdClickListener adClickListener;

    public interface OnGuessLikeClickListener {
        void onGuessLikeClick(GuessYouLikeBean word, RecommendGoodsBaseBean goods);
    }

    public interface OnAdClickListener {
        void onAdClick(HomeAdBean bean);
    }

    public HomeRecommendAdapter(List<RecommendGoodsBaseBean> data) {
        super(R.layout.home_item_recommend_goods, data);
    }

    public void setOnGuessLikeClickListener(OnGuessLikeClickListener listener) {
        this.guessLikeClickListener = listener;
    }

    public void setOnAdClickListener(OnAdClickListener listener) {
        this.adClickListener = listener;
    }

    @Override
    protected int getDefItemViewType(int position) {
        RecommendGoodsBaseBean bean = getItem(position);
        // A null bean is typed as goods.
        return bean != null && bean.getAdBean() != null ? TYPE_AD : TYPE_GOODS;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The view type chosen above decides which layout the holder is inflated from.
        return createBaseViewHolder(parent, viewType == TYPE_AD ? R.layout.home_item_recommend_ad : R.layout.home_item_recommend_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendGoodsBaseBean item) {
        // This check is the same as in getDefItemViewType, so ad beans arrive here holding the ad
        // layout. The return keeps the goods binding below off that layout.
        if (item.getAdBean() != null) {
            HomeAdBean ad = item.getAdBean();
            ImageView image = helper.getView(R.id.img_ad);
            Glide.with(image).load(ImageLoaderHelper.getImageUrl(ad.getImage())).into(image);
            image.setOnClickListener(v -> {
                if (adClickListener != null) {
                    adClickListener.onAdClick(ad);
                }
            });
            return;
        }
        ImageView pic = helper.getView(R.id.img_goods);
        Glide.with(pic).load(ImageLoaderHelper.getImageUrl(item.getMain_pic())).into(pic);
        // An empty or null d_title falls back to title.
        helper.setText(R.id.tv_goods_title, TextUtils.isEmpty(item.getD_title()) ? item.getTitle() : item.getD_title());
        helper.setText(R.id.tv_goods_price, "¥" + item.getPrice());
        // An empty coupon amount leaves the text blank, while "5" shows "5元券".
        helper.setText(R.id.tv_goods_coupon, TextUtils.isEmpty(item.getCoupon_amount()) ? "" : item.getCoupon_amount() + "元券");
        helper.setText(R.id.tv_goods_sales, "已售" + item.getSales());
        TextView market = helper.getView(R.id.tv_goods_market);
        // A missing market bean passes a null name, which bindLabel hides the same way as an empty
        // one.
        bindLabel(market, item.getLocalGoodsMarketBean() == null ? null : item.getLocalGoodsMarketBean().getName());
        bindLabel(helper.getView(R.id.tv_goods_rank), item.getRankDatasLabels());
        bindGuessLike(helper.getView(R.id.layout_guess_like), item);
    }

    private static void bindLabel(TextView view, String text) {
        // The label is GONE for null or empty text so it takes no space. The text is still set,
        // which keeps a recycled view in step with its item.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
    }

    private void bindGuessLike(LinearLayout layout, RecommendGoodsBaseBean item) {
        // Clears the chips left by the item last bound to this recycled row, so chips never pile
        // up.
        layout.removeAllViews();
        if (item.getLocalGuessLike() == null || item.getLocalGuessLike().getList() == null
                || item.getLocalGuessLike().getList().isEmpty()) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        List<GuessYouLikeBean> words = item.getLocalGuessLike().getList();
        // Shows at most GUESS_WORDS chips: a list of five keywords shows only the first three.
        for (int i = 0; i < words.size() && i < GUESS_WORDS; i++) {
            GuessYouLikeBean word = words.get(i);
            TextView chip = (TextView) mLayoutInflater.inflate(R.layout.home_item_guess_like_word, layout, false);
            chip.setText(word.getKeyword());
            // The chip reports both its word and the goods it sits under.
            chip.setOnClickListener(v -> {
                if (guessLikeClickListener != null) {
                    guessLikeClickListener.onGuessLikeClick(word, item);
                }
            });
            layout.addView(chip);
        }
    }
}
