/*
 * Fills the child-view fields of a UserSuperRedView by looking each one up by id, and clears them
 * again on unbind. The one-argument constructor searches the target itself, while the two-argument
 * one searches the given source view.
 */
package com.lordatix.plat_user_lib.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordatix.basekit.imageloader.SuperDraweeView;
import com.lordatix.plat_user_lib.R;

public class UserSuperRedView_ViewBinding implements Unbinder {
  private UserSuperRedView target;

  @UiThread
  public UserSuperRedView_ViewBinding(UserSuperRedView target) {
    this(target, target);
  }

  @UiThread
  public UserSuperRedView_ViewBinding(UserSuperRedView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class; the quoted field name goes into that error message.
    target.img_super_red_bac = Utils.findRequiredViewAsType(source, R.id.img_super_red_bac, "field 'img_super_red_bac'", SuperDraweeView.class);
    target.tv_super_red_title = Utils.findRequiredViewAsType(source, R.id.tv_super_red_title, "field 'tv_super_red_title'", TextView.class);
    target.linear_super_red_detail = Utils.findRequiredViewAsType(source, R.id.linear_super_red_detail, "field 'linear_super_red_detail'", LinearLayout.class);
    target.tv_super_red_num = Utils.findRequiredViewAsType(source, R.id.tv_super_red_num, "field 'tv_super_red_num'", TextView.class);
    target.linear_super_red_login = Utils.findRequiredViewAsType(source, R.id.linear_super_red_login, "field 'linear_super_red_login'", LinearLayout.class);
    target.linear_super_red_create_base = Utils.findRequiredViewAsType(source, R.id.linear_super_red_create_base, "field 'linear_super_red_create_base'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSuperRedView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind finds null and throws instead of
    // running twice; subclasses that override unbind must call this one.
    this.target = null;

    target.img_super_red_bac = null;
    target.tv_super_red_title = null;
    target.linear_super_red_detail = null;
    target.tv_super_red_num = null;
    target.linear_super_red_login = null;
    target.linear_super_red_create_base = null;
  }
}
