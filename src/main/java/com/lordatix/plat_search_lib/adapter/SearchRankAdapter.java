/*
 * Each page item rebuilds its own keyword rows inside layout_rank_rows. convert picks the list by
 * type, numbers the rows from 1 and inflates one search_item_rank_keyword per entry. A row tap
 * sends that row's keyword to whichever listener setOnKeywordClickListener last stored. Because
 * the field is read at tap time, the listener can be set before or after binding.
 */
package com.lordatix.plat_search_lib.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordatix.plat_search_lib.R;
import com.lordatix.plat_search_lib.bean.SearchHotRankBean;
import com.lordatix.plat_search_lib.bean.SearchRankZipBean;

import java.util.List;

/**
 * 热搜榜：横向两页，type 2 推手榜（taoke_list），type 1 买家榜（maijia_list）；每行名次与词，点词搜索
 */
public class SearchRankAdapter extends BaseQuickAdapter<SearchRankZipBean, BaseViewHolder> {

    public interface OnKeywordClickListener {
        void onKeywordClick(String keyword);
    }

    private OnKeywordClickListener onKeywordClickListener;

    public SearchRankAdapter(List<SearchRankZipBean> data) {
        super(R.layout.search_item_rank_page, data);
    }

    public void setOnKeywordClickListener(OnKeywordClickListener listener) {
        this.onKeywordClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchRankZipBean item) {
        // Any type other than 2, not only 1, falls through to the buyer list.
        boolean taoke = item.getType() == 2;
        helper.setText(R.id.tv_rank_title, taoke ? "推手热搜榜" : "买家热搜榜");
        List<SearchHotRankBean> list = taoke ? item.getTaoke_list() : item.getMaijia_list();
        LinearLayout rows = helper.getView(R.id.layout_rank_rows);
        // The page view is recycled, so rows from its previous bind must be removed or they would
        // pile up under the new ones.
        rows.removeAllViews();
        // With a null list the page keeps only its title and no rows.
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            SearchHotRankBean bean = list.get(i);
            // The row is inflated against rows with attachToRoot false, so it takes rows' layout
            // params and is attached only once, by addView below. Its number is the 1-based index,
            // so the third entry shows "3".
            View row = LayoutInflater.from(rows.getContext()).inflate(R.layout.search_item_rank_keyword, rows, false);
            ((TextView) row.findViewById(R.id.tv_rank_num)).setText(String.valueOf(i + 1));
            ((TextView) row.findViewById(R.id.tv_rank_keyword)).setText(bean.getKeyword());
            row.setOnClickListener(v -> {
                // Taps made while no listener is set do nothing.
                if (onKeywordClickListener != null) onKeywordClickListener.onKeywordClick(bean.getKeyword());
            });
            rows.addView(row);
        }
    }
}
