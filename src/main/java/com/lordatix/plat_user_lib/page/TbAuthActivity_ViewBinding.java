/*
 * Looks up a TbAuthActivity's top bar, refresh layout and web view by id and stores them in the
 * activity's fields, then nulls those fields on unbind. Every lookup is required and fails if its
 * id is missing, so the constructor must run after the activity's layout is set. Unbind may run
 * only once.
 */
package com.lordatix.plat_user_lib.page;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordatix.plat_user_lib.R;
import com.lordatix.uikit.topbar.QMUITopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TbAuthActivity_ViewBinding implements Unbinder {
  private TbAuthActivity target;

  @UiThread
  public TbAuthActivity_ViewBinding(TbAuthActivity target) {
    // Searches the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    TbAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.refreshLayout = null;
    target.authWeb = null;
  }

  @UiThread
  public TbAuthActivity_ViewBinding(TbAuthActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.authWeb = Utils.findRequiredViewAsType(source, R.id.auth_web, "field 'authWeb'", WebView.class);
  }
}
