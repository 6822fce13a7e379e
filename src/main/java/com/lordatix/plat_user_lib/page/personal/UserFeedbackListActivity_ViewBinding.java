/*
 * ButterKnife binding for UserFeedbackListActivity. It assigns the top bar, the status view, the
 * list, the tab layout and the tips view from the layout by id, and unbind clears them once.
 */
package com.lordatix.plat_user_lib.page.personal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordatix.plat_user_lib.R;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.lordatix.uikit.topbar.QMUITopBar;
import com.flyco.tablayout.SegmentTabLayout;

public class UserFeedbackListActivity_ViewBinding implements Unbinder {
  private UserFeedbackListActivity target;

  @UiThread
  public UserFeedbackListActivity_ViewBinding(UserFeedbackListActivity target) {
    // For an activity, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFeedbackListActivity_ViewBinding(UserFeedbackListActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBar.class);
    target.loadStatusView = Utils.findRequiredViewAsType(source, R.id.load_status_view, "field 'loadStatusView'", LoadStatusView.class);
    target.userFeedbackListRec = Utils.findRequiredViewAsType(source, R.id.user_feedback_list_rec, "field 'userFeedbackListRec'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SegmentTabLayout.class);
    target.tipsView = Utils.findRequiredView(source, R.id.tv_submit_tips, "field 'tipsView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFeedbackListActivity target = this.target;
    // A second call to unbind throws, because the target is set to null before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.loadStatusView = null;
    target.userFeedbackListRec = null;
    target.tabLayout = null;
    target.tipsView = null;
  }
}
