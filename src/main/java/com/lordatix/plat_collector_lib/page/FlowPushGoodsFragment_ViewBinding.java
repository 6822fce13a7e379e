/*
 * Looks up the fragment's list, footer and refresh layout under the given root view and assigns
 * them to its fields; unbind nulls them again and may run only once, throwing on a second call.
 */
package com.lordatix.plat_collector_lib.page;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordatix.plat_collector_lib.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class FlowPushGoodsFragment_ViewBinding implements Unbinder {
  private FlowPushGoodsFragment target;

  /**
   * Each lookup throws if the id is missing from source or the view has another type, so a layout
   * that lacks any of these three fails here rather than later in initView.
   */
  @UiThread
  public FlowPushGoodsFragment_ViewBinding(FlowPushGoodsFragment target, View source) {
    this.target = target;

    target.recyclerView =
        Utils.findRequiredViewAsType(
            source,
            R.id.recyclerView,
            "field 'recyclerView'",
            RecyclerView.class);
    target.footer =
        Utils.findRequiredViewAsType(
            source,
            R.id.footer,
            "field 'footer'",
            ClassicsFooter.class);
    target.refreshLayout =
        Utils.findRequiredViewAsType(
            source,
            R.id.refreshLayout,
            "field 'refreshLayout'",
            SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowPushGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.footer = null;
    target.refreshLayout = null;
  }
}
