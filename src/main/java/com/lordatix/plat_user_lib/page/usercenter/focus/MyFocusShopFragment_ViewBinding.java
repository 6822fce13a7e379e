/*
 * Connects a MyFocusShopFragment to its inflated layout. The constructor finds each required view
 * by id, stores it in the matching fragment field, and routes clicks on the back-to-top image to
 * the fragment's toTop through a debouncing listener. unbind reverses this by clearing every field
 * and the click listener. Construction must come before the fragment touches any of those fields,
 * and unbind may run only once.
 */
package com.lordatix.plat_user_lib.page.usercenter.focus;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordatix.plat_user_lib.R;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyFocusShopFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that null is how a second unbind call is detected.
   */
  private MyFocusShopFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View backTopView;

  @UiThread
  public MyFocusShopFragment_ViewBinding(final MyFocusShopFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.loadStatusView = Utils.findRequiredViewAsType(source, R.id.load_status_view, "field 'loadStatusView'", LoadStatusView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", AppCompatImageView.class);
    target.rvHeader = Utils.findRequiredViewAsType(source, R.id.rv_header, "field 'rvHeader'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.userHeaderFocusShop = Utils.findRequiredViewAsType(source, R.id.user_header_focus_shop, "field 'userHeaderFocusShop'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    View view;
    // Looked up as a plain View first so one lookup serves both the field assignment and the click
    // wiring.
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
  @CallSuper
  public void unbind() {
    MyFocusShopFragment target = this.target;
    // Throws on a second unbind, because the first call already set this reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.loadStatusView = null;
    target.imgClose = null;
    target.rvHeader = null;
    target.refreshLayout = null;
    target.userHeaderFocusShop = null;
    target.scrollView = null;
    target.imgBackTop = null;

    // Detaching the listener stops a late click from calling toTop on a fragment whose views are
    // gone.
    backTopView.setOnClickListener(null);
    backTopView = null;
  }
}
