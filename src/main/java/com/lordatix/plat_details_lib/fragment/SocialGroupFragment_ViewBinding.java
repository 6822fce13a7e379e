/*
 * Assigns the tab layout, view pager and load status view of a SocialGroupFragment from source by
 * id, and unbind sets them back to null. A missing view or a wrong type makes the constructor
 * throw.
 */
package com.lordatix.plat_details_lib.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordatix.plat_details_lib.R;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.flyco.tablayout.SegmentTabLayout;

public class SocialGroupFragment_ViewBinding implements Unbinder {
  private SocialGroupFragment target;

  @UiThread
  public SocialGroupFragment_ViewBinding(SocialGroupFragment target, View source) {
    this.target = target;

    target.segmentTabLayout = Utils.findRequiredViewAsType(source, R.id.segment_tab_layout, "field 'segmentTabLayout'", SegmentTabLayout.class);
    target.child_viewpager = Utils.findRequiredViewAsType(source, R.id.child_viewpager, "field 'child_viewpager'", ViewPager.class);
    target.loadStatusView = Utils.findRequiredViewAsType(source, R.id.load_status_view, "field 'loadStatusView'", LoadStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialGroupFragment target = this.target;
    // this.target is cleared before the fields are, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.segmentTabLayout = null;
    target.child_viewpager = null;
    target.loadStatusView = null;
  }
}
