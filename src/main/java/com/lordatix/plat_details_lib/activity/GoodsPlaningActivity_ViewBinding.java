/*
 * Binds the five view fields of GoodsPlaningActivity from a root view and routes clicks on the
 * close button to the activity's close method. unbind nulls those fields and removes the listener,
 * and it may run only once.
 */
package com.lordatix.plat_details_lib.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordatix.plat_details_lib.R;
import com.lordatix.uikit.layout.CornerRelativeLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GoodsPlaningActivity_ViewBinding implements Unbinder {
  private GoodsPlaningActivity target;

  /**
   * Kept so that unbind can detach the close listener after the activity's btnClose field has been
   * nulled.
   */
  private View btnCloseView;

  @UiThread
  public GoodsPlaningActivity_ViewBinding(GoodsPlaningActivity target) {
    // Searches from the decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsPlaningActivity_ViewBinding(final GoodsPlaningActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    // The view is fetched once as a plain View, then cast for the field and used as the click
    // target. A missing id or a wrong class throws IllegalStateException here.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'close'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", AppCompatImageView.class);
    btnCloseView = view;
    // The listener is debounced, so taps on close that follow too closely on a previous one are
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", CornerRelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsPlaningActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.btnClose = null;
    target.layout = null;
    target.tabLayout = null;
    target.viewpager = null;

    // The listener holds the activity as target, so it is removed from the view rather than left
    // attached.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
