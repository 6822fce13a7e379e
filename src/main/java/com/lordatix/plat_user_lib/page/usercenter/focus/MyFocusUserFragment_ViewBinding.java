/*
 * Connects a MyFocusUserFragment to its inflated layout. The constructor assigns each required
 * view to its fragment field and attaches debouncing click listeners that call the fragment's
 * toTop and close. unbind nulls those fields, detaches both listeners, and may run only once. The
 * fragment's rv_recomend_user field is filled from the view with id rv_header, so the layout must
 * provide that id for the recommended strip.
 */
package com.lordatix.plat_user_lib.page.usercenter.focus;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordatix.plat_user_lib.R;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyFocusUserFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private MyFocusUserFragment target;

  private View backTopView;

  /**
   * The close image is not stored in any fragment field, so this reference is the only handle
   * unbind has for removing its listener.
   */
  private View closeView;

  @UiThread
  public MyFocusUserFragment_ViewBinding(final MyFocusUserFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The field name and the layout id differ here: the recommended-user RecyclerView is looked up
    // under rv_header.
    target.rv_recomend_user = Utils.findRequiredViewAsType(source, R.id.rv_header, "field 'rv_recomend_user'", RecyclerView.class);
    target.loadStatusView = Utils.findRequiredViewAsType(source, R.id.load_status_view, "field 'loadStatusView'", LoadStatusView.class);
    target.user_header_focus_user = Utils.findRequiredViewAsType(source, R.id.user_header_focus_user, "field 'user_header_focus_user'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_back_top, "field 'imgBackTop' and method 'toTop'");
    target.imgBackTop = Utils.castView(view, R.id.img_back_top, "field 'imgBackTop'", AppCompatImageView.class);
    backTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTop();
      }
    });
    // Reuses the local variable; backTopView already holds the earlier view, so overwriting it
    // loses nothing.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFocusUserFragment target = this.target;
    // A second call throws instead of silently doing nothing, because the target reference is
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.rv_recomend_user = null;
    target.loadStatusView = null;
    target.user_header_focus_user = null;
    target.refreshLayout = null;
    target.imgBackTop = null;

    backTopView.setOnClickListener(null);
    backTopView = null;
    // Both listeners are removed so that neither toTop nor close can reach the fragment after its
    // views are released.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
