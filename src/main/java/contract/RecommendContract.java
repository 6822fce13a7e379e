/*
 * View callbacks for the home recommendation feed, where goods pages wait on the market tags.
 * Pages arrive through two calls, and the second also carries ranking labels keyed by goods id.
 * Guess-you-like lists name the goods they belong to.
 */
package contract;

import com.lordatix.basekit.entity.GoodsMarketBean;
import com.lordatix.basekit.entity.GuessLikeList;
import com.lordatix.basekit.entity.RecommendGoodsBaseBean;
import com.lordatix.basekit.mvp.MvpView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页推荐流
 */
public interface RecommendContract {

    interface RecommendView extends MvpView {

        /** 下一页 */
        void loadMore();

        /** 营销标签到了，再请求商品 */
        void onMarketDataLoaded(ArrayList<GoodsMarketBean> goodsMarketBeans);

        /** 一页推荐商品 */
        void onRecommendLoaded(ArrayList<RecommendGoodsBaseBean> list);

        /** 商品和它们的榜单标签（商品 id → 标签） */
        void onGoodsListLoaded(ArrayList<RecommendGoodsBaseBean> list, HashMap<String, String> rankLabels);

        /** 某个商品的“猜你要找” */
        void onGuessLikeLoaded(String goodsId, GuessLikeList list);
    }
}
