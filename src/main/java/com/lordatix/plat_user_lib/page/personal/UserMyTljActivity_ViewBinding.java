/*
 * Binds UserMyTljActivity's four view fields to views found by id, and clears them in unbind.
 */
package com.lordatix.plat_user_lib.page.personal;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordatix.plat_user_lib.R;
import com.lordatix.uikit.topbar.QMUITopBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class UserMyTljActivity_ViewBinding implements Unbinder {
  private UserMyTljActivity target;

  @UiThread
  public UserMyTljActivity_ViewBinding(UserMyTljActivity target) {
    // Uses the window's decor view as the search root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMyTljActivity_ViewBinding(UserMyTljActivity target, View source) {
    this.target = target;

    // A lookup fails with an error naming the quoted field if the view is missing or has another
    // type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBar.class);
    target.layout_high_c_cover = Utils.findRequiredViewAsType(source, R.id.layout_high_c_cover, "field 'layout_high_c_cover'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMyTljActivity target = this.target;
    // Calling unbind a second time throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.layout_high_c_cover = null;
    target.tabLayout = null;
    target.viewpager = null;
  }
}
