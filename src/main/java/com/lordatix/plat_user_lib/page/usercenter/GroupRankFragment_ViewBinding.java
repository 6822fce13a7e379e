/*
 * Binds GroupRankFragment's five view fields from its inflated layout. The constructor looks each
 * view up by resource id and fails if one is missing or has another type; unbind sets the fields
 * back to null.
 */
package com.lordatix.plat_user_lib.page.usercenter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordatix.plat_user_lib.R;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.flyco.tablayout.SegmentTabLayout;

public class GroupRankFragment_ViewBinding implements Unbinder {
  private GroupRankFragment target;

  @UiThread
  public GroupRankFragment_ViewBinding(GroupRankFragment target, View source) {
    this.target = target;

    // Each lookup passes the field name into its error text, so a missing or mistyped view points
    // straight at the field that needed it.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SegmentTabLayout.class);
    target.loadStatusView = Utils.findRequiredViewAsType(source, R.id.load_status_view, "field 'loadStatusView'", LoadStatusView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.img_back_top = Utils.findRequiredViewAsType(source, R.id.img_back_top, "field 'img_back_top'", AppCompatImageView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupRankFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws; unbind must run once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.loadStatusView = null;
    target.viewpager = null;
    target.img_back_top = null;
    target.btnShare = null;
  }
}
