/*
 * View callbacks for the goods library result list. Market tags and the category list come through
 * their own calls, apart from the goods pages; showSearchResult takes the first page and
 * showMoreGoods takes each later one. Paging state and a loading dialog are reported through
 * separate calls.
 */
package contract;

import com.lordatix.basekit.entity.GoodsCategoryBean;
import com.lordatix.basekit.entity.GoodsMarketBean;
import com.lordatix.basekit.entity.RecommendGoodsBaseBean;
import com.lordatix.basekit.mvp.MvpView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品库（按分类、排序、筛选的商品）：第一页替换列表，后面的页接在后面
 */
public interface GoodsStockResultContract {

    interface GoodsStockResultView extends MvpView {

        void showMarketInfo(List<GoodsMarketBean> goodsMarketBeans);

        void showGoodsCategories(ArrayList<GoodsCategoryBean> list);

        void showSearchResult(List<RecommendGoodsBaseBean> data);

        void showMoreGoods(List<RecommendGoodsBaseBean> data);

        void onLoadComplete();

        void onLoadMoreEnd();

        void onLoadMoreSuccess();

        void showLoadingDialog(String msg);

        void dismissLoadingDialog();
    }
}
