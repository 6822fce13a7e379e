/*
 * Two view roles for rankings. IView gets the ranking tabs and, separately, the full goods
 * category list for caching. View builds on the base contract rather than MvpView and gets a
 * temporary ranking's goods.
 */
package contract;

import com.lordatix.basekit.entity.BaseGoodsBean;
import com.lordatix.basekit.entity.GoodsCategoryBean;
import com.lordatix.basekit.mvp.MvpView;
import com.lordatix.kotlinbase.basemvp.BaseContract;

import java.util.List;

/**
 * 排行榜：榜单列表（IView）与临时榜单商品（View）
 */
public interface RankContract {

    interface IView extends MvpView {

        /** 榜单（每个榜单一个 tab） */
        void onCategoriesLoaded(List<GoodsCategoryBean> allCategory);

        /** 全部商品分类，交给分类缓存 */
        void onCategoriesCached(List<GoodsCategoryBean> allCategory);
    }

    interface View extends BaseContract.BaseView {

        void onDataLoaded(List<BaseGoodsBean> data);
    }
}
