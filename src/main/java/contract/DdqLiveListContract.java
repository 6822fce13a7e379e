package contract;

import com.lordatix.basekit.entity.AppKeyEntity;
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

    /** The app-key list of the gift-money settings: the keys, and the list to load again after a change. */
    interface DdqLiveListPresenter extends MvpView {
        void onAppKeysLoaded(List<AppKeyEntity> list);

        /** A key was deleted. */
        void onReloadRequested();

        /** Another key is now the default one. */
        void onAuthChanged(boolean authorized);
    }
}
