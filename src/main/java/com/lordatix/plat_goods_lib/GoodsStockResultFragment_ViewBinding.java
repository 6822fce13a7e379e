/*
 * Wires GoodsStockResultFragment's view fields from the root view in the constructor and undoes it
 * in unbind. Each field is looked up by id through findRequiredViewAsType, which throws with the
 * field named in the message when the view is missing or has the wrong type. The back-to-top view
 * is kept in backToTopView so unbind can remove its click listener. Its clicks pass through a
 * debouncing listener to target.backToTop.
 */
package com.lordatix.plat_goods_lib;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordatix.plat_goods_lib.util.orderview.OrderByFilterBarView;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * ButterKnife's binding of GoodsStockResultFragment (its @BindView fields and the back-to-top
 * click), as the annotation processor writes it.
 */
public class GoodsStockResultFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind checks it and throws.
     */
    private GoodsStockResultFragment target;
    private View backToTopView;

    @UiThread
    public GoodsStockResultFragment_ViewBinding(final GoodsStockResultFragment target, View source) {
        // Kept so unbind can clear the fields of this same fragment.
        this.target = target;
        target.layoutFilter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'layoutFilter'", RelativeLayout.class);
        target.searchResultListRec = Utils.findRequiredViewAsType(source, R.id.search_result_list_rec, "field 'searchResultListRec'", RecyclerView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.tv_new = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tv_new'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.loadStatusView = Utils.findRequiredViewAsType(source, R.id.load_status_view, "field 'loadStatusView'", LoadStatusView.class);
        target.orderByFilterView = Utils.findRequiredViewAsType(source, R.id.orderByFilterView, "field 'orderByFilterView'", OrderByFilterBarView.class);
        target.tv_filter_lab = Utils.findRequiredViewAsType(source, R.id.tv_filter_lab, "field 'tv_filter_lab'", TextView.class);
        // Looked up as a plain View first, because both the field and the click listener need it;
        // castView then checks its type.
        backToTopView = Utils.findRequiredView(source, R.id.img_back_top, "field 'img_back_top' and method 'backToTop'");
        target.img_back_top = Utils.castView(backToTopView, R.id.img_back_top, "field 'img_back_top'", AppCompatImageView.class);
        // The debouncing listener filters out rapid repeated taps before they reach backToTop.
        backToTopView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backToTop();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsStockResultFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clears every bound field, so the fragment no longer holds these views after its own view
        // is gone.
        target.layoutFilter = null;
        target.searchResultListRec = null;
        target.magicIndicator = null;
        target.tv_new = null;
        target.refreshLayout = null;
        target.loadStatusView = null;
        target.orderByFilterView = null;
        target.tv_filter_lab = null;
        target.img_back_top = null;
        // The listener holds target, so removing it drops the view's reference to the fragment.
        backToTopView.setOnClickListener(null);
        backToTopView = null;
    }
}
