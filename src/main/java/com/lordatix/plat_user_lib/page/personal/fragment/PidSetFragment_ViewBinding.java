/*
 * Binds the loading-status view and the RecyclerView of a PidSetFragment to views found under a
 * given root, then clears them on unbind. The constructor does every lookup at once, and each
 * binding can be unbound only once.
 */
package com.lordatix.plat_user_lib.page.personal.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordatix.plat_user_lib.R;
import com.lordatix.uikit.loadstatusview.LoadStatusView;

public class PidSetFragment_ViewBinding implements Unbinder {
  private PidSetFragment target;

  @UiThread
  public PidSetFragment_ViewBinding(PidSetFragment target, View source) {
    this.target = target;

    target.loadStatusView = Utils.findRequiredViewAsType(source, R.id.load_status_view, "field 'loadStatusView'", LoadStatusView.class);
    target.userPidManagerRec = Utils.findRequiredViewAsType(source, R.id.user_pid_manager_rec, "field 'userPidManagerRec'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PidSetFragment target = this.target;
    // The target is nulled below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadStatusView = null;
    target.userPidManagerRec = null;
  }
}
