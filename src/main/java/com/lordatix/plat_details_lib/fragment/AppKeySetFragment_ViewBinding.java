/*
 * Fills the two view fields of AppKeySetFragment from the given root view and clears them again.
 * Each lookup throws if the id is missing or the view has the wrong type. unbind may run only
 * once: it nulls its own target before clearing the fields, so a second call finds null and throws
 * IllegalStateException.
 */
package com.lordatix.plat_details_lib.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordatix.plat_details_lib.R;
import com.lordatix.uikit.loadstatusview.LoadStatusView;

public class AppKeySetFragment_ViewBinding implements Unbinder {
  private AppKeySetFragment target;

  @UiThread
  public AppKeySetFragment_ViewBinding(AppKeySetFragment target, View source) {
    this.target = target;

    target.recycerView = Utils.findRequiredViewAsType(source, R.id.recycerView, "field 'recycerView'", RecyclerView.class);
    target.loadStatusView = Utils.findRequiredViewAsType(source, R.id.load_status_view, "field 'loadStatusView'", LoadStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppKeySetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycerView = null;
    target.loadStatusView = null;
  }
}
