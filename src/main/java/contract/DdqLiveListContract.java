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

        void onMarketListLoaded(List<GoodsMarketBean> data);

        void onCategoryListLoaded(List<GoodsCategoryBean> data);

        /** 定制榜单的分类 */
        void onCategoriesRefreshed(List<GoodsCategoryBean> data);

        void onRankRuleLoaded(RankRuleBean bean);
    }
}
