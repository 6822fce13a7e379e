/*
 * View callbacks for goods search results. The first page comes with the total hit count and each
 * later page is appended. Three calls report how loading more ended. The categories and market
 * tags found with the results are handed over to be stored, and a loading dialog covers requests.
 */
package contract;

import com.lordatix.basekit.entity.GoodsCategoryBean;
import com.lordatix.basekit.entity.GoodsMarketBean;
import com.lordatix.basekit.entity.RecommendGoodsBaseBean;
import com.lordatix.basekit.mvp.MvpView;

import java.util.List;

/**
 * 搜索结果（商品）：第一页替换列表，后面的页接在后面
 */
public interface SearchResultContract {

    interface ResultView extends MvpView {

        void showSearchResult(List<RecommendGoodsBaseBean> goodsDataList, int totalCount);

        void appendSearchResult(List<RecommendGoodsBaseBean> goodsDataList);

        void onLoadMoreComplete();

        void onLoadMoreEnd();

        void onLoadMoreSuccess();

        void showLoadingDialog(String msg);

        void dismissLoadingDialog();

        void saveGoodsCategories(List<GoodsCategoryBean> categories);

        void saveGoodsMarkets(List<GoodsMarketBean> goodsMarkets);
    }
}
