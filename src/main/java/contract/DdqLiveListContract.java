package contract;

import com.lordatix.basekit.entity.GoodsCategoryBean;
import com.lordatix.basekit.entity.GoodsMarketBean;
import com.lordatix.basekit.entity.RankRuleBean;
import com.lordatix.basekit.mvp.MvpView;

import java.util.List;

/**
 * 排行榜的一个榜单：营销标签、分类、定制分类与榜单规则
 */
public interface DdqLiveListContract {

    interface View extends MvpView {

        default void onMarketListLoaded(List<GoodsMarketBean> data) {
        }

        default void onCategoryListLoaded(List<GoodsCategoryBean> data) {
        }

        /** 定制榜单的分类 */
        default void onCategoriesRefreshed(List<GoodsCategoryBean> data) {
        }

        default void onRankRuleLoaded(RankRuleBean bean) {
        }

        /** 机器人购买的支付结果（支付结果页） */
        default void setPayResult(boolean success) {
        }
    }
}
