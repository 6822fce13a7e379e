/*
 * A ranking category's goods reach the view through one of three callbacks, chosen by the kind of
 * ranking the category belongs to.
 */
package contract;

import com.lordatix.basekit.entity.BaseGoodsBean;
import com.lordatix.basekit.mvp.MvpView;

import java.util.List;

/**
 * 排行榜某个分类下的商品
 */
public interface RankCategoryContract {

    interface IView extends MvpView {

        /** 分类榜单（高品质、定制）的商品 */
        void onGoodsLoaded(List<BaseGoodsBean> goodsBeans);

        /** 按周期的榜单（昨日、7日、30日…）的商品 */
        void onRankGoodsLoaded(List<BaseGoodsBean> goodsBeans);

        /** 老排行接口（实时、全天、低价高佣）的商品 */
        void onStageGoodsLoaded(List<BaseGoodsBean> goodsBeans);
    }
}
