/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout fields from the inflated view by
 * resource id, and clears them again on unbind.
 */
package com.lordatix.plat_user_lib.page.usercenter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordatix.plat_user_lib.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AllMomentFragment_ViewBinding implements Unbinder {
  private AllMomentFragment target;

  @UiThread
  public AllMomentFragment_ViewBinding(AllMomentFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllMomentFragment target = this.target;
    // Unbinding twice throws, because the first call nulls target before clearing the view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.refreshLayout = null;
  }
}
