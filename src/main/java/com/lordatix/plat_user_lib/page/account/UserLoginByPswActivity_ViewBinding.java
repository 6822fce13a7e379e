/*
 * Connects the sign-in activity's views and listeners by resource id through Butter Knife. The
 * constructor looks up each required view and assigns it to the matching package-private field. It
 * also routes the password toggle to pwdVisChanged and the forgot-password text to onForgetPss.
 * unbind reverses this by clearing the fields and both listeners, and it can run only once.
 */
package com.lordatix.plat_user_lib.page.account;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.view.UserPermissionView;
import com.lordatix.uikit.LoadingView;
import com.lordatix.uikit.editext.PhoneEditText;
import com.lordatix.uikit.topbar.QMUITopBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class UserLoginByPswActivity_ViewBinding implements Unbinder {
  private UserLoginByPswActivity activityTarget;

  /**
   * These views are kept only so unbind can remove their listeners.
   */
  private View toggleView;

  private View forgetPwdView;

  /**
   * Uses the window decor view as the lookup root, so binding must happen after the layout has
   * been set.
   */
  @UiThread
  public UserLoginByPswActivity_ViewBinding(UserLoginByPswActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public UserLoginByPswActivity_ViewBinding(final UserLoginByPswActivity target, View source) {
    activityTarget = target;

    // Required lookups throw when a view is missing or has the wrong type. The quoted text names
    // the field or method for that error message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBar.class);
    target.userLoginByPswEdTelPhone = Utils.findRequiredViewAsType(source, R.id.user_login_by_psw_ed_tel_phone, "field 'userLoginByPswEdTelPhone'", PhoneEditText.class);
    target.userLoginByPswVPhoneStatus = Utils.findRequiredView(source, R.id.user_login_by_psw_v_phone_status, "field 'userLoginByPswVPhoneStatus'");
    target.userLoginByPswEdPwd = Utils.findRequiredViewAsType(source, R.id.user_login_by_psw_ed_pwd, "field 'userLoginByPswEdPwd'", AppCompatEditText.class);
    // The toggle is looked up as a plain view first so it can be cast into its field and also
    // given the listener; its description names both uses.
    View view1 = Utils.findRequiredView(source, R.id.user_login_by_psw_tg_psw, "field 'userLoginByPswTgPsw' and method 'pwdVisChanged'");
    target.userLoginByPswTgPsw = Utils.castView(view1, R.id.user_login_by_psw_tg_psw, "field 'userLoginByPswTgPsw'", ToggleButton.class);
    toggleView = view1;
    ((CompoundButton) view1).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

      @Override
      @SensorsDataInstrumented
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.pwdVisChanged(isChecked);
        SensorsDataAutoTrackHelper.trackViewOnClick(button);
      }
    });
    target.userLoginByPswVPswStatus = Utils.findRequiredView(source, R.id.user_login_by_psw_v_psw_status, "field 'userLoginByPswVPswStatus'");
    target.userLoginByPswBtnNextStep = Utils.findRequiredViewAsType(source, R.id.user_login_by_psw_btn_next_step, "field 'userLoginByPswBtnNextStep'", LinearLayout.class);
    target.userLoginByPswBtnLoading = Utils.findRequiredViewAsType(source, R.id.user_login_by_psw_btn_loading, "field 'userLoginByPswBtnLoading'", LoadingView.class);
    target.userLoginByPswPermission = Utils.findRequiredViewAsType(source, R.id.user_login_by_psw_permission, "field 'userLoginByPswPermission'", UserPermissionView.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", AppCompatTextView.class);
    View view2 = Utils.findRequiredView(source, R.id.user_login_by_psw_tv_forget_psw, "method 'onForgetPss'");
    forgetPwdView = view2;
    // Debouncing collapses rapid repeated taps, so a double tap opens the verification screen
    // once.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onForgetPss();
      }
    });
  }

  /**
   * Clears the target first, so a second call throws instead of touching views again. It then sets
   * every bound field to null so the activity holds no views after teardown, and detaches both
   * listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserLoginByPswActivity target = activityTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activityTarget = null;

    target.topBar = null;
    target.userLoginByPswEdTelPhone = null;
    target.userLoginByPswVPhoneStatus = null;
    target.userLoginByPswEdPwd = null;
    target.userLoginByPswTgPsw = null;
    target.userLoginByPswVPswStatus = null;
    target.userLoginByPswBtnNextStep = null;
    target.userLoginByPswBtnLoading = null;
    target.userLoginByPswPermission = null;
    target.cbAgreement = null;
    target.tvAgreement = null;

    ((CompoundButton) toggleView).setOnCheckedChangeListener(null);
    toggleView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
  }
}
