/*
 * View callbacks for the page before a search: the stored history rows from the
 * Goods_Search_History table, an ad banner, and the hot rankings, each delivered with its source.
 */
package v2;

import com.lordatix.basekit.entity.SearchHotSearchAdBannerBean;
import com.lordatix.basekit.mvp.MvpView;
import com.lordatix.common.database.table.Goods_Search_History;
import com.lordatix.plat_search_lib.bean.SearchHotRankBean;

import java.util.List;

/**
 * 搜索前页：历史、广告位与热搜榜
 */
public interface SearchContract {

    interface SearchPreView extends MvpView {

        void showHistory(List<Goods_Search_History> list);

        /** 历史清空之后重新读一遍 */
        void refreshHistory();

        void showHotSearchAdBanner(SearchHotSearchAdBannerBean bean);

        /** source "1" 推手榜，"2" 买家榜 */
        void showHotRank(List<SearchHotRankBean> list, String source);
    }
}
