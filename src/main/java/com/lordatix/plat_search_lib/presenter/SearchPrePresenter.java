/*
 * Search history lives in the local LitePal table Goods_Search_History and is read, cleared and
 * written here. The banner, hot words and ranks come from SearchApi through ApiRequests. Every
 * result reaches the view only if the view is still attached when it arrives. saveHistory is
 * static, so a search can be recorded without a presenter instance.
 */
package com.lordatix.plat_search_lib.presenter;

import android.content.Context;

import com.lordatix.basekit.mvp.BasePresenter3;
import com.lordatix.common.database.table.Goods_Search_History;
import com.lordatix.kotlinbase.api.ApiRequests;
import com.lordatix.plat_search_lib.net.SearchApi;

import org.litepal.LitePal;

import java.util.List;

import v2.SearchContract;

/**
 * 搜索前页：本地搜索历史（Goods_Search_History，新的在前），广告位与热搜词，两个热搜榜
 */
public class SearchPrePresenter extends BasePresenter3<SearchContract.SearchPreView> {

    /** 历史最多显示的条数 */
    private static final int HISTORY_LIMIT = 20;

    public void loadHistory(Context context) {
        // Newest first by descending id, capped at HISTORY_LIMIT. With 25 saved rows, ids 25 down
        // to 6 are shown.
        List<Goods_Search_History> list = LitePal.order("id desc").limit(HISTORY_LIMIT).find(Goods_Search_History.class);
        if (isViewAttached()) getView().showHistory(list);
    }

    public void clearHistory(Context context) {
        // Rows are deleted one at a time. The view is then told to refresh rather than being
        // handed a new list.
        for (Goods_Search_History history : LitePal.order("id").find(Goods_Search_History.class)) {
            history.delete();
        }
        if (isViewAttached()) getView().refreshHistory();
    }

    /** 记下一次搜索：同一个词只留最新的一条 */
    public static void saveHistory(String keyword, String time) {
        // Removes every earlier row for the same keyword first, so the new row, with a higher id,
        // is the only one and heads the list.
        for (Goods_Search_History old : LitePal.where("keyword = ?", keyword).find(Goods_Search_History.class)) {
            old.delete();
        }
        Goods_Search_History history = new Goods_Search_History();
        history.setKeyword(keyword);
        history.setSearch_time(time);
        history.save();
    }

    public void loadHotSearchAdBanner(Context context) {
        ApiRequests.request(SearchApi.INSTANCE.getHotSearchAdBanner(), getView(), data -> {
            if (isViewAttached()) getView().showHotSearchAdBanner(data);
        });
    }

    public void loadHotRank(String source) {
        ApiRequests.request(SearchApi.INSTANCE.getHotRank(source), getView(), data -> {
            // source is passed back with the data so the view knows which of the two rank lists
            // arrived.
            if (isViewAttached()) getView().showHotRank(data, source);
        });
    }
}
