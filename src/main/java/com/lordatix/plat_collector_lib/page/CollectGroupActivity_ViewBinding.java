/*
 * Looks up the collect-group activity's views by id, stores them in the activity's fields and
 * wires six views to activity methods through debounced click listeners. The constructor does
 * every lookup at once and throws if a required view is missing or has the wrong type. unbind
 * undoes this by clearing the activity's fields and detaching every listener. The views that get
 * listeners are also kept in this object's own fields, because two of them have no field on the
 * activity, and unbind needs them to remove the listeners. The object is single use: a second
 * unbind throws.
 */
package com.lordatix.plat_collector_lib.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordatix.plat_collector_lib.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.liys.lswitch.LSwitch;

public class CollectGroupActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how a repeated unbind is detected.
   */
  private CollectGroupActivity target;

  /**
   * Each of these six holds a view that received a click listener, kept only so unbind can remove
   * that listener again.
   */
  private View imgGroupView;

  private View tvFocusView;

  private View layoutBottomView;

  private View tvFriendCircleView;

  private View imgCloseTipsView;

  private View imgBackView;

  @UiThread
  public CollectGroupActivity_ViewBinding(CollectGroupActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectGroupActivity_ViewBinding(final CollectGroupActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click handler, so one lookup serves both.
    View view;
    target.tvTitle =
        Utils.findRequiredViewAsType(
            source,
            R.id.tv_title,
            "field 'tvTitle'",
            AppCompatTextView.class);
    target.tvSubTitle =
        Utils.findRequiredViewAsType(
            source,
            R.id.tv_sub_title,
            "field 'tvSubTitle'",
            AppCompatTextView.class);
    target.layoutTitle =
        Utils.findRequiredViewAsType(
            source,
            R.id.layout_title,
            "field 'layoutTitle'",
            RelativeLayout.class);
    target.flContent =
        Utils.findRequiredViewAsType(
            source,
            R.id.fl_content,
            "field 'flContent'",
            FrameLayout.class);
    // The description names both the field and the method and shows up in the exception message if
    // the id is absent; castView then checks the type separately.
    view =
        Utils.findRequiredView(
            source,
            R.id.img_group,
            "field 'imgGroup' and method 'toUc'");
    target.imgGroup =
        Utils.castView(
            view,
            R.id.img_group,
            "field 'imgGroup'",
            SimpleDraweeView.class);
    imgGroupView = view;
    // The anonymous listener captures target, which is why unbind must remove it; the debouncing
    // base class filters rapid repeat clicks before toUc is called.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.toUc();
          }
        });
    view =
        Utils.findRequiredView(
            source,
            R.id.tv_focus,
            "field 'tv_focus' and method 'focusGroup'");
    target.tv_focus =
        Utils.castView(
            view,
            R.id.tv_focus,
            "field 'tv_focus'",
            AppCompatTextView.class);
    tvFocusView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.focusGroup();
          }
        });
    target.layout_tips =
        Utils.findRequiredViewAsType(
            source,
            R.id.layout_tips,
            "field 'layout_tips'",
            LinearLayout.class);
    target.lswitch =
        Utils.findRequiredViewAsType(
            source,
            R.id.lswitch,
            "field 'lswitch'",
            LSwitch.class);
    view =
        Utils.findRequiredView(
            source,
            R.id.layout_bottom,
            "field 'layoutBottem' and method 'toFollow'");
    target.layoutBottem =
        Utils.castView(
            view,
            R.id.layout_bottom,
            "field 'layoutBottem'",
            AppCompatTextView.class);
    layoutBottomView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.toFollow();
          }
        });
    view =
        Utils.findRequiredView(
            source,
            R.id.tv_friend_circle,
            "field 'tvFriendCircle' and method 'toUserMatericalCircleActivity'");
    target.tvFriendCircle =
        Utils.castView(
            view,
            R.id.tv_friend_circle,
            "field 'tvFriendCircle'",
            AppCompatTextView.class);
    tvFriendCircleView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.toUserMatericalCircleActivity();
          }
        });
    // Only a click handler is bound here; the activity has no field for this view, so it is
    // reachable only through imgCloseTipsView.
    view =
        Utils.findRequiredView(
            source,
            R.id.img_close_tips,
            "method 'closeTips'");
    imgCloseTipsView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.closeTips();
          }
        });
    view =
        Utils.findRequiredView(
            source,
            R.id.img_back,
            "method 'back'");
    imgBackView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.back();
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectGroupActivity target = this.target;
    // Throws on a second call, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these activity fields are null, so any later use of them in the activity meets
    // null rather than a view.
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.layoutTitle = null;
    target.flContent = null;
    target.imgGroup = null;
    target.tv_focus = null;
    target.layout_tips = null;
    target.lswitch = null;
    target.layoutBottem = null;
    target.tvFriendCircle = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    imgGroupView.setOnClickListener(null);
    imgGroupView = null;
    tvFocusView.setOnClickListener(null);
    tvFocusView = null;
    layoutBottomView.setOnClickListener(null);
    layoutBottomView = null;
    tvFriendCircleView.setOnClickListener(null);
    tvFriendCircleView = null;
    imgCloseTipsView.setOnClickListener(null);
    imgCloseTipsView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
