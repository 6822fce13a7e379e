/*
 * Binds the activity's view fields. The constructors look up each id under a root view, the
 * window's decor view by default, and store the view in the matching field. A missing view or a
 * view of the wrong type makes the lookup throw. unbind then sets every field to null once.
 */
package com.lordatix.plat_user_lib.page.personal;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordatix.plat_user_lib.R;
import com.lordatix.uikit.LoadingView;
import com.lordatix.uikit.topbar.QMUITopBar;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserUserInfoSettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a second unbind is detected.
   */
  private UserUserInfoSettingActivity target;

  @UiThread
  public UserUserInfoSettingActivity_ViewBinding(UserUserInfoSettingActivity target) {
    // Uses the decor view as the root, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserUserInfoSettingActivity_ViewBinding(UserUserInfoSettingActivity target, View source) {
    this.target = target;

    // The description string is used in the exception thrown when the id is absent or the view is
    // not a QMUITopBar.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBar.class);
    target.user_personal_user_info_head = Utils.findRequiredViewAsType(source, R.id.user_personal_user_info_head, "field 'user_personal_user_info_head'", SimpleDraweeView.class);
    target.user_personal_users_tv_setting_head = Utils.findRequiredViewAsType(source, R.id.user_personal_users_tv_setting_head, "field 'user_personal_users_tv_setting_head'", AppCompatTextView.class);
    target.user_personal_users_setting_ed_nickname = Utils.findRequiredViewAsType(source, R.id.user_personal_users_setting_ed_nickname, "field 'user_personal_users_setting_ed_nickname'", AppCompatEditText.class);
    // The status bars are declared as plain View, so no type check is made.
    target.user_personal_users_setting_v_nickname_status = Utils.findRequiredView(source, R.id.user_personal_users_setting_v_nickname_status, "field 'user_personal_users_setting_v_nickname_status'");
    target.user_personal_users_setting_ed_intro = Utils.findRequiredViewAsType(source, R.id.user_personal_users_setting_ed_intro, "field 'user_personal_users_setting_ed_intro'", AppCompatEditText.class);
    target.user_personal_users_setting_v_intro_status = Utils.findRequiredView(source, R.id.user_personal_users_setting_v_intro_status, "field 'user_personal_users_setting_v_intro_status'");
    target.user_personal_users_setting_btn_next_step = Utils.findRequiredViewAsType(source, R.id.user_personal_users_setting_btn_next_step, "field 'user_personal_users_setting_btn_next_step'", LinearLayout.class);
    target.user_personal_users_setting_btn_loading = Utils.findRequiredViewAsType(source, R.id.user_personal_users_setting_btn_loading, "field 'user_personal_users_setting_btn_loading'", LoadingView.class);
    target.user_personal_users_tv_next_step = Utils.findRequiredViewAsType(source, R.id.user_personal_users_tv_next_step, "field 'user_personal_users_tv_next_step'", AppCompatTextView.class);
    target.tv_error_name = Utils.findRequiredViewAsType(source, R.id.tv_error_name, "field 'tv_error_name'", AppCompatTextView.class);
    target.tv_error_intr = Utils.findRequiredViewAsType(source, R.id.tv_error_intr, "field 'tv_error_intr'", AppCompatTextView.class);
    target.tv_error_check = Utils.findRequiredViewAsType(source, R.id.tv_error_check, "field 'tv_error_check'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserUserInfoSettingActivity target = this.target;
    // A second unbind throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.topBar = null;
    target.user_personal_user_info_head = null;
    target.user_personal_users_tv_setting_head = null;
    target.user_personal_users_setting_ed_nickname = null;
    target.user_personal_users_setting_v_nickname_status = null;
    target.user_personal_users_setting_ed_intro = null;
    target.user_personal_users_setting_v_intro_status = null;
    target.user_personal_users_setting_btn_next_step = null;
    target.user_personal_users_setting_btn_loading = null;
    target.user_personal_users_tv_next_step = null;
    target.tv_error_name = null;
    target.tv_error_intr = null;
    target.tv_error_check = null;
  }
}
