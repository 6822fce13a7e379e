/*
 * Wires UserTbAuthActivity's annotated fields and click methods to views in its layout, in the
 * form of a ButterKnife binding. The constructor looks up each required view, stores it in the
 * activity's field, and attaches debouncing listeners that call closeTips, toIntro, toPidManager,
 * quit and cleanAuth. The five clickable views are kept in fields only so that unbind can detach
 * them later. unbind is meant to run once after construction: it nulls every field and listener,
 * and a second call throws.
 */
package com.lordatix.plat_user_lib.page.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordatix.plat_user_lib.R;
import com.lordatix.uikit.loadstatusview.LoadStatusView;
import com.lordatix.uikit.topbar.QMUITopBar;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserTbAuthActivity_ViewBinding implements Unbinder {
  private UserTbAuthActivity target;
  private View closeHighTipsView;
  private View introView;
  private View pidManagerView;
  private View quitView;
  private View cleanAuthView;

  @androidx.annotation.UiThread
  public UserTbAuthActivity_ViewBinding(UserTbAuthActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @androidx.annotation.UiThread
  public UserTbAuthActivity_ViewBinding(final UserTbAuthActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and its
    // message names the field through the description string.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBar.class);
    target.loadStatusView = Utils.findRequiredViewAsType(source, R.id.load_status_view, "field 'loadStatusView'", LoadStatusView.class);
    target.user_tb_auth_no_ctl_base = Utils.findRequiredViewAsType(source, R.id.user_tb_auth_no_ctl_base, "field 'user_tb_auth_no_ctl_base'", ConstraintLayout.class);
    target.user_tb_auth_no_tv_next_step = Utils.findRequiredViewAsType(source, R.id.user_tb_auth_no_tv_next_step, "field 'user_tb_auth_no_tv_next_step'", AppCompatTextView.class);
    target.user_tb_auth_have_ctl_base = Utils.findRequiredViewAsType(source, R.id.user_tb_auth_have_ctl_base, "field 'user_tb_auth_have_ctl_base'", ConstraintLayout.class);
    target.user_tb_auth_have_tb_avatar = Utils.findRequiredViewAsType(source, R.id.user_tb_auth_have_tb_avatar, "field 'user_tb_auth_have_tb_avatar'", SimpleDraweeView.class);
    target.user_tb_auth_tb_nickname = Utils.findRequiredViewAsType(source, R.id.user_tb_auth_tb_nickname, "field 'user_tb_auth_tb_nickname'", AppCompatTextView.class);
    target.user_tb_auth_date_time = Utils.findRequiredViewAsType(source, R.id.user_tb_auth_date_time, "field 'user_tb_auth_date_time'", AppCompatTextView.class);
    target.user_tb_auth_have_tv_next_step = Utils.findRequiredViewAsType(source, R.id.user_tb_auth_have_tv_next_step, "field 'user_tb_auth_have_tv_next_step'", AppCompatTextView.class);
    target.layout_high_c_cover = Utils.findRequiredViewAsType(source, R.id.layout_high_c_cover, "field 'layout_high_c_cover'", LinearLayout.class);
    target.user_layout_high_top_tip = Utils.findRequiredViewAsType(source,R.id.user_layout_high_top_tip,"field 'user_layout_high_top_tip'", RelativeLayout.class);
    target.notPidAuthLayout = Utils.findRequiredViewAsType(source, R.id.not_pid_auth_layout, "field 'notPidAuthLayout'", LinearLayout.class);


     // findRequiredView throws if the id is absent, so every one of these clickable views must
     // exist in the layout.
     closeHighTipsView = Utils.findRequiredView(source, R.id.img_close_high, "method 'closeTips'");
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap on any of these views runs the handler only once.
    closeHighTipsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeTips();
      }
    });

    introView = Utils.findRequiredView(source, R.id.tv_high_c_intro, "method 'toIntro'");
    introView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toIntro();
      }
    });

    pidManagerView = Utils.findRequiredView(source, R.id.tb_auth_text, "method 'toPidManager'");
    pidManagerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPidManager();
      }
    });


     quitView = Utils.findRequiredView(source, R.id.tv_quit_high_c, "method 'quit'");
    quitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quit();
      }
    });

    cleanAuthView = Utils.findRequiredView(source, R.id.user_clean_tb_auth, "method 'cleanAuth'");
    cleanAuthView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanAuth();
      }
    });

  }


  @Override
  @CallSuper
  public void unbind() {
    UserTbAuthActivity target = this.target;
    // Guards against a second unbind, since target has already been cleared to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later call hits the guard above.
    this.target = null;

    // Nulling the activity's view fields stops them from pointing at views after unbinding.
    target.topBar = null;
    target.loadStatusView = null;
    target.user_tb_auth_no_ctl_base = null;
    target.user_tb_auth_no_tv_next_step = null;
    target.user_tb_auth_have_ctl_base = null;
    target.user_tb_auth_have_tb_avatar = null;
    target.user_tb_auth_tb_nickname = null;
    target.user_tb_auth_date_time = null;
    target.user_tb_auth_have_tv_next_step = null;
    target.layout_high_c_cover = null;
    target.user_layout_high_top_tip = null;
    target.notPidAuthLayout = null;

    // Removing each listener drops the anonymous class's reference to the activity, so these views
    // no longer keep it reachable.
    closeHighTipsView.setOnClickListener(null);
    closeHighTipsView = null;

    introView.setOnClickListener(null);
    introView = null;

    pidManagerView.setOnClickListener(null);
    pidManagerView = null;

    quitView.setOnClickListener(null);
    quitView = null;


    cleanAuthView.setOnClickListener(null);
    cleanAuthView = null;
  }
}
