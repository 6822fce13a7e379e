/*
 * Connects SearchResultFragment's view fields to the views of its layout and routes clicks on the
 * back-to-top image to backToTop. The constructor looks up each id with the findRequired helpers,
 * which throw when a view is missing or of the wrong type and name the field in the message.
 * unbind sets every field back to null and removes the click listener; it can run once, and a
 * second call throws IllegalStateException.
 */
package com.lordatix.plat_search_lib;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordatix.plat_search_lib.util.orderview.OrderByFilterBarView;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchResultFragment_ViewBinding implements Unbinder {
    private SearchResultFragment target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View backToTopView;

    @UiThread
    public SearchResultFragment_ViewBinding(final SearchResultFragment target, View source) {
        this.target = target;

        target.search_result_v_top = Utils.findRequiredView(source, R.id.search_result_v_top, "field 'search_result_v_top'");
        target.orderByFilterView = Utils.findRequiredViewAsType(source, R.id.search_result_order_by_view, "field 'orderByFilterView'", OrderByFilterBarView.class);
        target.search_result_pop_base = Utils.findRequiredView(source, R.id.search_result_pop_base, "field 'search_result_pop_base'");
        target.loadStatusView = Utils.findRequiredViewAsType(source, R.id.load_status_view, "field 'loadStatusView'", LoadStatusView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.searchResultListRec = Utils.findRequiredViewAsType(source, R.id.rc_recyclerView, "field 'searchResultListRec'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.img_back_top, "field 'img_back_top' and method 'backToTop'");
        target.img_back_top = Utils.castView(view, R.id.img_back_top, "field 'img_back_top'", AppCompatImageView.class);
        backToTopView = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // pending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backToTop();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied to a local and cleared first, which marks the bindings as released
        // before the fields are set to null.
        SearchResultFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search_result_v_top = null;
        target.orderByFilterView = null;
        target.search_result_pop_base = null;
        target.loadStatusView = null;
        target.refreshLayout = null;
        target.searchResultListRec = null;
        target.img_back_top = null;
        // Removing the listener stops the view from calling backToTop on a fragment whose fields
        // have been set to null.
        this.backToTopView.setOnClickListener(null);
        this.backToTopView = null;
    }
}
