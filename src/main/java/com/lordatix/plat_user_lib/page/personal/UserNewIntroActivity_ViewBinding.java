/*
 * Binds UserNewIntroActivity to its layout in ButterKnife style. The constructor looks up each
 * required view by id, stores it in the activity's field, and wires six views to onViewClick
 * through debouncing listeners. It keeps its own references to those six views so that unbind can
 * remove their listeners after clearing the activity's fields. Every lookup is required, so
 * binding must run after the layout is inflated, and unbind may run only once.
 */
package com.lordatix.plat_user_lib.page.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordatix.plat_user_lib.R;
import com.lordatix.uikit.topbar.QMUITopBar;

public class UserNewIntroActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private UserNewIntroActivity target;

  /**
   * This field and the five below are kept only so that unbind can detach their click listeners.
   */
  private View viewFirstWeb;

  private View viewSecondWeb;

  private View viewThirdWeb;

  private View viewFourWeb;

  private View viewHighCIntro;

  private View viewHighCIntro1;

  @UiThread
  public UserNewIntroActivity_ViewBinding(UserNewIntroActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserNewIntroActivity_ViewBinding(final UserNewIntroActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and names
    // the quoted field in the message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBar.class);
    target.tvFirstStep = Utils.findRequiredViewAsType(source, R.id.tv_first_step, "field 'tvFirstStep'", AppCompatTextView.class);
    target.tvSecondStep = Utils.findRequiredViewAsType(source, R.id.tv_second_step, "field 'tvSecondStep'", AppCompatTextView.class);
    target.tvThirdStep = Utils.findRequiredViewAsType(source, R.id.tv_third_step, "field 'tvThirdStep'", AppCompatTextView.class);
    target.tvFourStep = Utils.findRequiredViewAsType(source, R.id.tv_four_step, "field 'tvFourStep'", AppCompatTextView.class);
    target.  user_layout_high_top_tip = Utils.findRequiredViewAsType(source, R.id.user_layout_high_top_tip, "field 'user_layout_high_top_tip'", RelativeLayout.class);
    target.  layout_high_tip1 = Utils.findRequiredViewAsType(source, R.id.layout_high_tip1, "field 'layout_high_tip1'", LinearLayout.class);


    view = Utils.findRequiredView(source, R.id.img_first_web, "method 'onViewClick'");
    viewFirstWeb = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the next
    // main-thread pass, so a double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_second_web, "method 'onViewClick'");
    viewSecondWeb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_third_web, "method 'onViewClick'");
    viewThirdWeb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_four_web, "method 'onViewClick'");
    viewFourWeb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_high_c_intro, "method 'onViewClick'");
    viewHighCIntro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_high_c_intro_1, "method 'onViewClick'");
    viewHighCIntro1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before nulling the field, so a repeated call finds null and
    // throws IllegalStateException instead of clearing twice.
    UserNewIntroActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tvFirstStep = null;
    target.tvSecondStep = null;
    target.tvThirdStep = null;
    target.tvFourStep = null;
    target.  user_layout_high_top_tip = null;
    target.  layout_high_tip1 = null;

    // Each anonymous listener holds the activity, so removing the listeners frees the views'
    // references to it.
    viewFirstWeb.setOnClickListener(null);
    viewFirstWeb = null;
    viewSecondWeb.setOnClickListener(null);
    viewSecondWeb = null;
    viewThirdWeb.setOnClickListener(null);
    viewThirdWeb = null;
    viewFourWeb.setOnClickListener(null);
    viewFourWeb = null;
    viewHighCIntro.setOnClickListener(null);
    viewHighCIntro = null;
    viewHighCIntro1.setOnClickListener(null);
    viewHighCIntro1 = null;
  }
}
