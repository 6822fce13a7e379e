/*
 * Binds UserPidManagerActivity's view fields and click handlers to a view tree. The constructor
 * looks up each required view by id, stores it in the activity's fields, and attaches debounced
 * click listeners that call toIntro, closeTips and quit. unbind reverses this by clearing the
 * fields and listeners, and it must run at most once.
 */
package com.lordatix.plat_user_lib.page.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordatix.plat_user_lib.R;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.lordatix.uikit.topbar.QMUITopBar;

public class UserPidManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private UserPidManagerActivity target;

  /**
   * Click targets are kept so unbind can remove their listeners.
   */
  private View introView;

  private View closeTipsView;

  private View quitView;

  @UiThread
  public UserPidManagerActivity_ViewBinding(UserPidManagerActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPidManagerActivity_ViewBinding(final UserPidManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBar.class);
    target.loadStatusView = Utils.findRequiredViewAsType(source, R.id.load_status_view, "field 'loadStatusView'", LoadStatusView.class);
    target.userPidManagerRec = Utils.findRequiredViewAsType(source, R.id.user_pid_manager_rec, "field 'userPidManagerRec'", RecyclerView.class);
    target.user_layout_high_top_tip = Utils.findRequiredViewAsType(source, R.id.user_layout_high_top_tip, "field 'user_layout_high_top_tip'", RelativeLayout.class);
    target.layout_high_c_cover = Utils.findRequiredViewAsType(source, R.id.layout_high_c_cover, "field 'layout_high_c_cover'", LinearLayout.class);
    target.not_auth_ayout = Utils.findRequiredViewAsType(source, R.id.not_auth_ayout, "field 'not_auth_ayout'", LinearLayout.class);
    target.tb_auth_text = Utils.findRequiredViewAsType(source, R.id.tb_auth_text, "field 'tb_auth_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_high_c_intro, "method 'toIntro'");
    introView = view;
    // DebouncingOnClickListener drops a second click arriving right after the first, so the
    // handler does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toIntro();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close_high, "method 'closeTips'");
    closeTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeTips();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quit_high_c, "method 'quit'");
    quitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPidManagerActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.loadStatusView = null;
    target.userPidManagerRec = null;
    target.user_layout_high_top_tip = null;
    target.layout_high_c_cover = null;
    target.not_auth_ayout = null;
    target.tb_auth_text = null;

    // Removing the listeners drops their references to the activity.
    introView.setOnClickListener(null);
    introView = null;
    closeTipsView.setOnClickListener(null);
    closeTipsView = null;
    quitView.setOnClickListener(null);
    quitView = null;
  }
}
