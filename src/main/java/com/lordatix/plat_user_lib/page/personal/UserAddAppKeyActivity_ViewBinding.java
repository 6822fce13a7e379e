/*
 * Connects UserAddAppKeyActivity to its layout. The constructor looks up each view the activity
 * needs by id, stores it in the matching field, and wires the close and save views to closeTip and
 * submit through debouncing click listeners. The one-argument constructor searches the whole
 * window decor view. unbind undoes all of this and can run only once per binding; a second call
 * throws.
 */
package com.lordatix.plat_user_lib.page.personal;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordatix.plat_user_lib.R;
import com.lordatix.uikit.layout.CornerLinearLayout;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.lordatix.uikit.topbar.QMUITopBar;
import com.flyco.tablayout.SegmentTabLayout;

public class UserAddAppKeyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private UserAddAppKeyActivity target;

  /**
   * Kept so that unbind can detach its listener, and saveView is kept for the same reason.
   */
  private View closeView;

  private View saveView;

  @UiThread
  public UserAddAppKeyActivity_ViewBinding(UserAddAppKeyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAddAppKeyActivity_ViewBinding(final UserAddAppKeyActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the source or the
    // view has another type, so the layout must contain every one of these ids.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBar.class);
    target.edAppKeyName = Utils.findRequiredViewAsType(source, R.id.ed_app_key_name, "field 'edAppKeyName'", AppCompatEditText.class);
    target.edAppKey = Utils.findRequiredViewAsType(source, R.id.ed_app_key, "field 'edAppKey'", AppCompatEditText.class);
    target.edAppSecret = Utils.findRequiredViewAsType(source, R.id.ed_app_secret, "field 'edAppSecret'", AppCompatEditText.class);
    target.edAppPid = Utils.findRequiredViewAsType(source, R.id.ed_app_pid, "field 'edAppPid'", AppCompatEditText.class);
    target.edAppShareCode = Utils.findRequiredViewAsType(source, R.id.ed_app_share_code, "field 'edAppShareCode'", AppCompatEditText.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.loadStatusView = Utils.findRequiredViewAsType(source, R.id.load_status_view, "field 'loadStatusView'", LoadStatusView.class);
    target.layout_tip = Utils.findRequiredViewAsType(source, R.id.layout_tip, "field 'layout_tip'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SegmentTabLayout.class);
    target.handleParent = Utils.findRequiredViewAsType(source, R.id.ll_handle_parent, "field 'handleParent'", CornerLinearLayout.class);
    target.codeParent = Utils.findRequiredViewAsType(source, R.id.ll_code_parent, "field 'codeParent'", CornerLinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.img_close, "method 'closeTip'");
    closeView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread turns it back on, so
    // a quick double tap on save starts only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeTip();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'submit'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is set to null, so its view fields can
    // still be cleared below.
    UserAddAppKeyActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.topBar = null;
    target.edAppKeyName = null;
    target.edAppKey = null;
    target.edAppSecret = null;
    target.edAppPid = null;
    target.edAppShareCode = null;
    target.layoutBottom = null;
    target.loadStatusView = null;
    target.layout_tip = null;
    target.tabLayout = null;
    target.handleParent = null;
    target.codeParent = null;

    // Removing the listeners drops their references to the target, so these views no longer hold
    // on to the activity.
    closeView.setOnClickListener(null);
    closeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
