/*
 * Fills IndexActivity's tab bar, floating view and auth hint image fields from its layout, and
 * clears them again on unbind. Each lookup is by id with a type check, and unbinding works only
 * once.
 */
package com.lordatix.plat_home_lib.index.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordatix.plat_home_lib.R;
import com.lordatix.uikit.floatview.IndexFloatView;
import com.flyco.tablayout.CommonTabLayout;

public class IndexActivity_ViewBinding implements Unbinder {
  private IndexActivity target;

  @UiThread
  public IndexActivity_ViewBinding(IndexActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndexActivity_ViewBinding(IndexActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name goes into
    // that error message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.home_bottom_tabbar, "field 'tabLayout'", CommonTabLayout.class);
    target.index_float_view = Utils.findRequiredViewAsType(source, R.id.index_float_view, "field 'index_float_view'", IndexFloatView.class);
    target.img_auth_hint = Utils.findRequiredViewAsType(source, R.id.img_auth_hint, "field 'img_auth_hint'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexActivity target = this.target;
    // A second unbind throws, since target is cleared below before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.index_float_view = null;
    target.img_auth_hint = null;
  }
}
