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

/**
 * Binds the preference setting layout's views to the activity's fields and clears them on unbind.
 */
public class UserPreferSettingActivity_ViewBinding implements Unbinder {
  private UserPreferSettingActivity target;

  @UiThread
  public UserPreferSettingActivity_ViewBinding(UserPreferSettingActivity target) {
    // The decor view is the lookup root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPreferSettingActivity_ViewBinding(UserPreferSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBar.class);
    target.user_prefer_setting_ctl_base = Utils.findRequiredViewAsType(source, R.id.user_prefer_setting_ctl_base, "field 'user_prefer_setting_ctl_base'", ConstraintLayout.class);
    target.user_prefer_setting_tag = Utils.findRequiredViewAsType(source, R.id.user_prefer_setting_tag, "field 'user_prefer_setting_tag'", TagFlowLayout.class);
    target.user_prefer_setting_btn_next_step = Utils.findRequiredViewAsType(source, R.id.user_prefer_setting_btn_next_step, "field 'user_prefer_setting_btn_next_step'", LinearLayout.class);
    target.user_prefer_setting_btn_loading = Utils.findRequiredViewAsType(source, R.id.user_prefer_setting_btn_loading, "field 'user_prefer_setting_btn_loading'", LoadingView.class);
    target.user_prefer_setting_tv_next_step = Utils.findRequiredViewAsType(source, R.id.user_prefer_setting_tv_next_step, "field 'user_prefer_setting_tv_next_step'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPreferSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind throws at the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.topBar = null;
    target.user_prefer_setting_ctl_base = null;
    target.user_prefer_setting_tag = null;
    target.user_prefer_setting_btn_next_step = null;
    target.user_prefer_setting_btn_loading = null;
    target.user_prefer_setting_tv_next_step = null;
  }
}
