/*
 * Looks up the load status view, refresh layout and list in a fragment's root view and stores them
 * in the fragment's fields. Later, unbind sets those fields back to null, and it may run only once
 * per binding.
 */
package com.lordatix.plat_user_lib.page.usercenter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordatix.plat_user_lib.R;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GroupRankListFragment_ViewBinding implements Unbinder {
  private GroupRankListFragment target;

  @UiThread
  public GroupRankListFragment_ViewBinding(GroupRankListFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has a
    // different type, so the layout must contain all three ids.
    target.loadStatusView = Utils.findRequiredViewAsType(source, R.id.load_status_view, "field 'loadStatusView'", LoadStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    GroupRankListFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.loadStatusView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
