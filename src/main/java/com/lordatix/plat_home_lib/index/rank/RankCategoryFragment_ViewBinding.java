/*
 * Fills the list, refresh layout and status view fields of a RankCategoryFragment from an inflated
 * layout by id, and clears them on unbind. Each lookup fails when its view is missing or has
 * another type, and unbind may run only once.
 */
package com.lordatix.plat_home_lib.index.rank;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordatix.plat_home_lib.R;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RankCategoryFragment_ViewBinding implements Unbinder {
    private RankCategoryFragment fragment;


    @UiThread
    public RankCategoryFragment_ViewBinding(RankCategoryFragment fragment, View view) {
        this.fragment = fragment;
        fragment.loadStatusView = Utils.findRequiredViewAsType(view, R.id.load_status_view, "field 'loadStatusView'", LoadStatusView.class);
        fragment.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        fragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.rc_recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankCategoryFragment fragment = this.fragment;
        // A null fragment means unbind already ran, so a second call throws instead of clearing
        // the fields again.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;
            fragment.loadStatusView = null;
            fragment.refreshLayout = null;
            fragment.recyclerView = null;
        }
    }
}
