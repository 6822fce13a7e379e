/*
 * Finds the activity's top bar, tab layout, pager and root layout by id and assigns them to its
 * fields. The one-argument constructor searches the window's decor view, and unbind clears all
 * four fields once.
 */
package com.lordatix.plat_user_lib.page.usercenter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordatix.plat_user_lib.R;
import com.lordatix.uikit.topbar.QMUITopBar;
import com.flyco.tablayout.SegmentTabLayout;

public class MyFocusListActivity_ViewBinding implements Unbinder {
  private MyFocusListActivity target;

  @UiThread
  public MyFocusListActivity_ViewBinding(MyFocusListActivity target) {
    // Searching the decor view covers the whole window, so the content layout must already be set,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFocusListActivity_ViewBinding(MyFocusListActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SegmentTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    MyFocusListActivity target = this.target;
    // After the first unbind, target is null, so any later call fails here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.topBar = null;
    target.tabLayout = null;
    target.viewPager = null;

    target.layout = null;
  }
}
