/*
 * Binds the favorites page's six view fields by id from a view tree, and clears them again. The
 * one-argument constructor uses the activity's window decor view as the source. Each required
 * lookup fails when its id is missing or has another type, and the message names the field. unbind
 * drops the target first, so a second call throws IllegalStateException.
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
import com.flyco.tablayout.SegmentTabLayout;

public class UserFavoriteListActivity_ViewBinding implements Unbinder {
  private UserFavoriteListActivity target;

  @UiThread
  public UserFavoriteListActivity_ViewBinding(UserFavoriteListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFavoriteListActivity_ViewBinding(UserFavoriteListActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBar.class);
    target.loadStatusView = Utils.findRequiredViewAsType(source, R.id.load_status_view, "field 'loadStatusView'", LoadStatusView.class);
    target.userFavoriteListRec = Utils.findRequiredViewAsType(source, R.id.user_favorite_list_rec, "field 'userFavoriteListRec'", RecyclerView.class);
    target.userFavoriteOffShelfRV = Utils.findRequiredViewAsType(source, R.id.user_favorite_list_off_shelf, "field 'userFavoriteOffShelfRV'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SegmentTabLayout.class);
    target.img_back_top = Utils.findRequiredViewAsType(source, R.id.img_back_top, "field 'img_back_top'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFavoriteListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so no handler that reads them may run later.
    target.topBar = null;
    target.loadStatusView = null;
    target.userFavoriteListRec = null;
    target.userFavoriteOffShelfRV = null;
    target.tabLayout = null;
    target.img_back_top = null;
  }
}
