/*
 * Binds UserFoodGoodsListActivity's five view fields to views found by id, and clears them again
 * in unbind.
 */
package com.lordatix.plat_user_lib.page.personal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordatix.plat_user_lib.R;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.lordatix.uikit.topbar.QMUITopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UserFoodGoodsListActivity_ViewBinding implements Unbinder {
  private UserFoodGoodsListActivity target;

  @UiThread
  public UserFoodGoodsListActivity_ViewBinding(UserFoodGoodsListActivity target) {
    // Without a given root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFoodGoodsListActivity_ViewBinding(UserFoodGoodsListActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type. The quoted field name is used in
    // the error raised when it doesn't.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBar.class);
    target.loadStatusView = Utils.findRequiredViewAsType(source, R.id.load_status_view, "field 'loadStatusView'", LoadStatusView.class);
    target.userFootGoodsListRec = Utils.findRequiredViewAsType(source, R.id.user_foot_goods_list_rec, "field 'userFootGoodsListRec'", RecyclerView.class);
    target.img_back_top = Utils.findRequiredViewAsType(source, R.id.img_back_top, "field 'img_back_top'", AppCompatImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFoodGoodsListActivity target = this.target;
    // A binding can be cleared only once. A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind call fail fast.
    this.target = null;

    target.topBar = null;
    target.loadStatusView = null;
    target.userFootGoodsListRec = null;
    target.img_back_top = null;
    target.refreshLayout = null;
  }
}
