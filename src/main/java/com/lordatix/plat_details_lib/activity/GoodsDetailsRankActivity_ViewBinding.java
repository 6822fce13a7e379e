/*
 * Binds the four views of GoodsDetailsRankActivity from a root view to the activity's fields, and
 * clears them again in unbind. No listeners are attached, so unbind only nulls fields.
 */
package com.lordatix.plat_details_lib.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordatix.plat_details_lib.R;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.lordatix.uikit.topbar.QMUITopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GoodsDetailsRankActivity_ViewBinding implements Unbinder {
  private GoodsDetailsRankActivity target;

  @UiThread
  public GoodsDetailsRankActivity_ViewBinding(GoodsDetailsRankActivity target) {
    // Searches from the decor view, so the content layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailsRankActivity_ViewBinding(GoodsDetailsRankActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another class.
    target.rcRecyclerView = Utils.findRequiredViewAsType(source, R.id.rc_recyclerView, "field 'rcRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadStatusView = Utils.findRequiredViewAsType(source, R.id.load_status_view, "field 'loadStatusView'", LoadStatusView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailsRankActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rcRecyclerView = null;
    target.refreshLayout = null;
    target.loadStatusView = null;
    target.topBar = null;
  }
}
