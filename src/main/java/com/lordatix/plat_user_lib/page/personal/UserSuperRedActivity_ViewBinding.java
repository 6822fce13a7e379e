/*
 * Connects UserSuperRedActivity's fields to views under a root view and attaches its one click
 * handler, following ButterKnife's Unbinder contract. Most fields are plain typed lookups.
 * layout_refresh is both a field and a click target, so its view is also kept in
 * layoutRefreshView, which lets unbind remove the listener. unbind clears every field, detaches
 * that listener and throws if it is called a second time.
 */
package com.lordatix.plat_user_lib.page.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordatix.basekit.imageloader.SuperDraweeView;
import com.lordatix.plat_user_lib.R;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.lordatix.uikit.topbar.QMUITopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UserSuperRedActivity_ViewBinding implements Unbinder {
  private UserSuperRedActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was set on.
   */
  private View layoutRefreshView;

  @UiThread
  public UserSuperRedActivity_ViewBinding(UserSuperRedActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listener captures it.
   */
  @UiThread
  public UserSuperRedActivity_ViewBinding(final UserSuperRedActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view has a different
    // class.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBar.class);
    target.img_super_red_bac = Utils.findRequiredViewAsType(source, R.id.img_super_red_bac, "field 'img_super_red_bac'", SuperDraweeView.class);
    target.tv_super_red_user_nickname = Utils.findRequiredViewAsType(source, R.id.tv_super_red_user_nickname, "field 'tv_super_red_user_nickname'", TextView.class);
    target.tv_super_red_send_num = Utils.findRequiredViewAsType(source, R.id.tv_super_red_send_num, "field 'tv_super_red_send_num'", TextView.class);
    target.relative_super_red_create = Utils.findRequiredViewAsType(source, R.id.relative_super_red_create, "field 'relative_super_red_create'", RelativeLayout.class);
    target.user_rec_super_red_detail = Utils.findRequiredViewAsType(source, R.id.user_rec_super_red_detail, "field 'user_rec_super_red_detail'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadStatusView = Utils.findRequiredViewAsType(source, R.id.load_status_view, "field 'loadStatusView'", LoadStatusView.class);
    // Fetched untyped first so the same instance serves both the listener and, after castView
    // checks that it is a LinearLayout, the field. The description names both uses in any failure
    // message.
    view = Utils.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh' and method 'ref'");
    target.layoutRefresh = Utils.castView(view, R.id.layout_refresh, "field 'layoutRefresh'", LinearLayout.class);
    layoutRefreshView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables itself, so
    // a quick double tap calls ref once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ref();
      }
    });
    target.tv_red_name = Utils.findRequiredViewAsType(source, R.id.tv_red_name, "field 'tv_red_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSuperRedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw "Bindings already cleared."
    this.target = null;

    target.topBar = null;
    target.img_super_red_bac = null;
    target.tv_super_red_user_nickname = null;
    target.tv_super_red_send_num = null;
    target.relative_super_red_create = null;
    target.user_rec_super_red_detail = null;
    target.refreshLayout = null;
    target.loadStatusView = null;
    target.layoutRefresh = null;
    target.tv_red_name = null;

    // Removing the listener breaks the view's reference to the anonymous class, which holds the
    // activity.
    layoutRefreshView.setOnClickListener(null);
    layoutRefreshView = null;
  }
}
