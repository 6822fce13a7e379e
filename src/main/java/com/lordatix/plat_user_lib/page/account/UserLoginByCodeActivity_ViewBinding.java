/*
 * Connects UserLoginByCodeActivity's view fields to the views in its layout and wires the
 * password-login image to loginByPsw. The constructor looks up each required view by id and
 * assigns it to the activity field; unbind reverses this by nulling the fields and removing the
 * click listener. unbind can run only once per binding: a second call throws.
 */
package com.lordatix.plat_user_lib.page.account;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_user_lib.view.UserPermissionView;
import com.lordatix.uikit.LoadingView;
import com.lordatix.uikit.editext.PhoneEditText;
import com.lordatix.uikit.topbar.QMUITopBar;

/**
 * Holds the target activity and the clicked view so that unbind can clear both.
 */
public class UserLoginByCodeActivity_ViewBinding implements Unbinder {
  private UserLoginByCodeActivity target;

  private View imgLoginByPswView;

  @UiThread
  public UserLoginByCodeActivity_ViewBinding(UserLoginByCodeActivity target) {
    // With no explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserLoginByCodeActivity_ViewBinding(final UserLoginByCodeActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type, so a layout
    // without one of these views fails during binding rather than later.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBar.class);
    target.user_login_by_code_ed_tel_phone = Utils.findRequiredViewAsType(source, R.id.user_login_by_code_ed_tel_phone, "field 'user_login_by_code_ed_tel_phone'", PhoneEditText.class);
    target.user_login_by_code_v_phone_status = Utils.findRequiredView(source, R.id.user_login_by_code_v_phone_status, "field 'user_login_by_code_v_phone_status'");
    target.user_login_by_code_btn_next_step = Utils.findRequiredViewAsType(source, R.id.user_login_by_code_btn_next_step, "field 'user_login_by_code_btn_next_step'", LinearLayout.class);
    target.user_login_by_code_btn_loading = Utils.findRequiredViewAsType(source, R.id.user_login_by_code_btn_loading, "field 'user_login_by_code_btn_loading'", LoadingView.class);
    target.user_login_by_code_permission = Utils.findRequiredViewAsType(source, R.id.user_login_by_code_permission, "field 'user_login_by_code_permission'", UserPermissionView.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.user_img_login_by_pass, "field 'imgLoginByPsw' and method 'loginByPsw'");
    target.imgLoginByPsw = Utils.castView(view, R.id.user_img_login_by_pass, "field 'imgLoginByPsw'", ImageView.class);
    imgLoginByPswView = view;
    // Taps go through a debouncing listener, so a burst of rapid taps is collapsed before
    // loginByPsw runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginByPsw();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLoginByCodeActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.user_login_by_code_ed_tel_phone = null;
    target.user_login_by_code_v_phone_status = null;
    target.user_login_by_code_btn_next_step = null;
    target.user_login_by_code_btn_loading = null;
    target.user_login_by_code_permission = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.imgLoginByPsw = null;

    // Removing the listener ensures a late tap on this view no longer calls into the activity.
    imgLoginByPswView.setOnClickListener(null);
    imgLoginByPswView = null;
  }
}
