/*
 * Connects the views of UserPreferInitActivity to its fields and later lets them go, following
 * ButterKnife's Unbinder contract. The constructor finds each required view by resource id under a
 * root view and assigns it to the matching activity field. unbind clears those same fields and
 * drops the activity reference. The one-argument constructor searches the window's decor view, so
 * the activity's content view must already be set when it runs.
 */
package com.lordatix.plat_user_lib.page.personal;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordatix.plat_user_lib.R;
import com.lordatix.uikit.LoadingView;
import com.lordatix.uikit.topbar.QMUITopBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class UserPreferInitActivity_ViewBinding implements Unbinder {
  private UserPreferInitActivity target;

  @UiThread
  public UserPreferInitActivity_ViewBinding(UserPreferInitActivity target) {
    // Delegates with the decor view as the search root, so every view in the window can be found,
    // including views outside the content frame.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPreferInitActivity_ViewBinding(UserPreferInitActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is missing or the
    // view is not of the requested class. A layout without any one of these ids therefore stops
    // binding at that line.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBar.class);
    target.user_prefer_init_ctl_base = Utils.findRequiredViewAsType(source, R.id.user_prefer_init_ctl_base, "field 'user_prefer_init_ctl_base'", ConstraintLayout.class);
    target.user_prefer_init_tag = Utils.findRequiredViewAsType(source, R.id.user_prefer_init_tag, "field 'user_prefer_init_tag'", TagFlowLayout.class);
    target.user_prefer_init_btn_next_step = Utils.findRequiredViewAsType(source, R.id.user_prefer_init_btn_next_step, "field 'user_prefer_init_btn_next_step'", LinearLayout.class);
    target.user_prefer_init_btn_loading = Utils.findRequiredViewAsType(source, R.id.user_prefer_init_btn_loading, "field 'user_prefer_init_btn_loading'", LoadingView.class);
    target.user_prefer_init_tv_next_step = Utils.findRequiredViewAsType(source, R.id.user_prefer_init_tv_next_step, "field 'user_prefer_init_tv_next_step'", AppCompatTextView.class);
    target.user_prefer_init_skip = Utils.findRequiredViewAsType(source, R.id.user_prefer_init_skip, "field 'user_prefer_init_skip'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPreferInitActivity target = this.target;
    // Clearing target before the fields are nulled makes a second unbind throw instead of
    // repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's hold on the view tree once it is unbound.
    target.topBar = null;
    target.user_prefer_init_ctl_base = null;
    target.user_prefer_init_tag = null;
    target.user_prefer_init_btn_next_step = null;
    target.user_prefer_init_btn_loading = null;
    target.user_prefer_init_tv_next_step = null;
    target.user_prefer_init_skip = null;
  }
}
