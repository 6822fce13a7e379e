/*
 * Connects UserSetPswActivity's view fields and its two visibility toggles to the views in its
 * layout, in the ButterKnife binding style. The constructor looks up each required view by id,
 * casting it to the field's type, and attaches listeners that pass a toggle's checked state to
 * pwdVisChanged or pwdRepeatVisChanged and record the click for analytics. unbind undoes this by
 * clearing the target's view fields and detaching both listeners, and it may run only once per
 * binding.
 */
package com.lordatix.plat_user_lib.page.account;

import android.view.View;
import android.widget.CompoundButton;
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class UserSetPswActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private UserSetPswActivity target;

  /**
   * Kept so that unbind can remove the checked-change listener from this toggle.
   */
  private View pswToggleView;

  private View pswRepeatToggleView;

  @UiThread
  public UserSetPswActivity_ViewBinding(UserSetPswActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSetPswActivity_ViewBinding(final UserSetPswActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is missing or the view has
    // another type, so a layout change shows up at bind time rather than as a later null.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBar.class);
    target.user_set_psw_remind = Utils.findRequiredViewAsType(source, R.id.user_set_psw_remind, "field 'user_set_psw_remind'", LinearLayout.class);
    target.tv_set_psw = Utils.findRequiredViewAsType(source, R.id.tv_set_psw, "field 'tv_set_psw'", AppCompatTextView.class);
    target.user_set_psw_ed_pwd = Utils.findRequiredViewAsType(source, R.id.user_set_psw_ed_pwd, "field 'user_set_psw_ed_pwd'", AppCompatEditText.class);
    // The status bars are bound as plain View because the activity only changes their background
    // color.
    target.user_set_psw_v_psw_status = Utils.findRequiredView(source, R.id.user_set_psw_v_psw_status, "field 'user_set_psw_v_psw_status'");
    target.user_set_psw_ed_pwd_repeat = Utils.findRequiredViewAsType(source, R.id.user_set_psw_ed_pwd_repeat, "field 'user_set_psw_ed_pwd_repeat'", AppCompatEditText.class);
    target.user_set_psw_v_psw_repeat_status = Utils.findRequiredView(source, R.id.user_set_psw_v_psw_repeat_status, "field 'user_set_psw_v_psw_repeat_status'");
    target.user_set_psw_btn_next_step = Utils.findRequiredViewAsType(source, R.id.user_set_psw_btn_next_step, "field 'user_set_psw_btn_next_step'", LinearLayout.class);
    target.user_tv_set_psw_btn_loading = Utils.findRequiredViewAsType(source, R.id.user_tv_set_psw_btn_loading, "field 'user_tv_set_psw_btn_loading'", LoadingView.class);
    target.user_tv_set_psw_next_step = Utils.findRequiredViewAsType(source, R.id.user_tv_set_psw_next_step, "field 'user_tv_set_psw_next_step'", AppCompatTextView.class);
    View view;
    // The cast assumes the toggle id refers to a CompoundButton in the layout.
    view = Utils.findRequiredView(source, R.id.user_set_psw_tg_psw, "method 'pwdVisChanged'");
    pswToggleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      @SensorsDataInstrumented
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Forwards the new checked state directly; pwdVisChanged decides between plain and masked
        // text.
        target.pwdVisChanged(checked);
        SensorsDataAutoTrackHelper.trackViewOnClick(button);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_set_psw_tg_psw_repeat, "method 'pwdRepeatVisChanged'");
    pswRepeatToggleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      @SensorsDataInstrumented
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.pwdRepeatVisChanged(checked);
        SensorsDataAutoTrackHelper.trackViewOnClick(button);
      }
    });
  }

  /**
   * Clears the view fields first, then detaches both listeners, so the activity no longer holds
   * views and the toggles no longer call back into it.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserSetPswActivity target = this.target;
    // A second call finds target already null and throws instead of running the cleanup again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.topBar = null;
    target.user_set_psw_remind = null;
    target.tv_set_psw = null;
    target.user_set_psw_ed_pwd = null;
    target.user_set_psw_v_psw_status = null;
    target.user_set_psw_ed_pwd_repeat = null;
    target.user_set_psw_v_psw_repeat_status = null;
    target.user_set_psw_btn_next_step = null;
    target.user_tv_set_psw_btn_loading = null;
    target.user_tv_set_psw_next_step = null;

    ((CompoundButton) pswToggleView).setOnCheckedChangeListener(null);
    pswToggleView = null;
    ((CompoundButton) pswRepeatToggleView).setOnCheckedChangeListener(null);
    pswRepeatToggleView = null;
  }
}
