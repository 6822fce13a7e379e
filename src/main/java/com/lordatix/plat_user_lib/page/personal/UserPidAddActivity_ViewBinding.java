/*
 * Binds the PID page's ten view fields by id, wires the tv_to_auth view to call toGuide, and
 * undoes both on unbind. The one-argument constructor uses the activity's window decor view as the
 * source. Every lookup is required, so a missing id or a wrong type fails construction with a
 * message naming the field or method. unbind clears the target first, which makes a second call
 * throw IllegalStateException, and then nulls the fields and detaches the click listener.
 */
package com.lordatix.plat_user_lib.page.personal;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordatix.plat_user_lib.R;
import com.lordatix.uikit.LoadingView;
import com.lordatix.uikit.topbar.QMUITopBar;

public class UserPidAddActivity_ViewBinding implements Unbinder {
  private UserPidAddActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on it. This view is not one of the
   * activity's fields.
   */
  private View toGuideView;

  @UiThread
  public UserPidAddActivity_ViewBinding(UserPidAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPidAddActivity_ViewBinding(final UserPidAddActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBar.class);
    target.user_personal_pid_add_edt_pid = Utils.findRequiredViewAsType(source, R.id.user_personal_pid_add_edt_pid, "field 'user_personal_pid_add_edt_pid'", AppCompatEditText.class);
    // Both status views are looked up without a type check, matching their plain View fields.
    target.user_personal_pid_add_v_pid_status = Utils.findRequiredView(source, R.id.user_personal_pid_add_v_pid_status, "field 'user_personal_pid_add_v_pid_status'");
    target.user_personal_pid_add_edt_pid_remark = Utils.findRequiredViewAsType(source, R.id.user_personal_pid_add_edt_pid_remark, "field 'user_personal_pid_add_edt_pid_remark'", AppCompatEditText.class);
    target.user_personal_pid_add_v_pid_remark_status = Utils.findRequiredView(source, R.id.user_personal_pid_add_v_pid_remark_status, "field 'user_personal_pid_add_v_pid_remark_status'");
    target.user_personal_pid_add_btn_pid_commit = Utils.findRequiredViewAsType(source, R.id.user_personal_pid_add_btn_pid_commit, "field 'user_personal_pid_add_btn_pid_commit'", LinearLayout.class);
    target.user_personal_pid_add_loading = Utils.findRequiredViewAsType(source, R.id.user_personal_pid_add_loading, "field 'user_personal_pid_add_loading'", LoadingView.class);
    target.user_personal_pid_add_tv_commit = Utils.findRequiredViewAsType(source, R.id.user_personal_pid_add_tv_commit, "field 'user_personal_pid_add_tv_commit'", AppCompatTextView.class);
    target.layout_tips1 = Utils.findRequiredViewAsType(source, R.id.layout_tips1, "field 'layout_tips1'", LinearLayout.class);
    target.img_close_tips = Utils.findRequiredViewAsType(source, R.id.img_close_tips, "field 'img_close_tips'", AppCompatImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_to_auth, "method 'toGuide'");
    toGuideView = view;
    // The debouncing listener drops clicks that arrive too close together before it forwards to
    // doClick, so a quick double tap does not start toGuide twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGuide();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPidAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.user_personal_pid_add_edt_pid = null;
    target.user_personal_pid_add_v_pid_status = null;
    target.user_personal_pid_add_edt_pid_remark = null;
    target.user_personal_pid_add_v_pid_remark_status = null;
    target.user_personal_pid_add_btn_pid_commit = null;
    target.user_personal_pid_add_loading = null;
    target.user_personal_pid_add_tv_commit = null;
    target.layout_tips1 = null;
    target.img_close_tips = null;

    // Removing the listener releases the anonymous listener's hold on the activity, which the view
    // would otherwise keep.
    toGuideView.setOnClickListener(null);
    toGuideView = null;
  }
}
