/*
 * Copies the group list fragment's list, load status view, refresh layout and back-to-top button
 * from the inflated view into its fields, and sends debounced clicks on the button to toTop;
 * unbind nulls them again. A missing id or wrong view type throws at bind time, and a second
 * unbind throws because target is already null.
 */
package com.lordatix.plat_user_lib.page.usercenter.focus;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordatix.plat_user_lib.R;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyFocusGroupFragment_ViewBinding implements Unbinder {
  private MyFocusGroupFragment target;

  /**
   * Kept only so unbind can remove the click listener, which holds the fragment.
   */
  private View backTopView;

  @UiThread
  public MyFocusGroupFragment_ViewBinding(final MyFocusGroupFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.loadStatusView = Utils.findRequiredViewAsType(source, R.id.load_status_view, "field 'loadStatusView'", LoadStatusView.class);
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
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    MyFocusGroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind call fails at once.
    this.target = null;

    target.rv = null;
    target.loadStatusView = null;
    target.refreshLayout = null;
    target.imgBackTop = null;

    // Detaching the listener drops the button's reference to the fragment.
    backTopView.setOnClickListener(null);
    backTopView = null;
  }
}
