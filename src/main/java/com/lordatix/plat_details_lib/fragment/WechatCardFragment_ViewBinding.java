/*
 * Binds WechatCardFragment's annotated fields to views found under the source view, and sends
 * clicks on the two reset buttons and the auth button to resetTitle, resetDesc and doAuth. The
 * constructor fills every field in one pass; a required lookup fails with an error naming the
 * field if the view is missing or of the wrong type. unbind clears the fields and the click
 * listeners and may run only once, since a second call throws IllegalStateException.
 */
package com.lordatix.plat_details_lib.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordatix.basekit.view.RecommonTopTipView;
import com.lordatix.plat_details_lib.R;
import com.lordatix.uikit.editext.CleanableEditText;
import com.lordatix.view.ShareView;
import com.facebook.drawee.view.SimpleDraweeView;

public class WechatCardFragment_ViewBinding implements Unbinder {

  private WechatCardFragment target;

  /**
   * Views that carry click listeners are kept so unbind can detach them after the fragment fields
   * are cleared.
   */
  private View viewResetTitle;

  private View viewResetDesc;

  private View viewToAuth;

  @UiThread
  public WechatCardFragment_ViewBinding(final WechatCardFragment target, View source) {
    this.target = target;

    // Reused for each lookup that also needs a click listener, then stored in the matching view
    // field.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", AppCompatTextView.class);
    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset_title, "field 'tvResetTitle' and method 'resetTitle'");
    target.tvResetTitle = Utils.castView(view, R.id.tv_reset_title, "field 'tvResetTitle'", AppCompatTextView.class);
    viewResetTitle = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been let
    // through, so rapid repeated taps call resetTitle once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetTitle();
      }
    });
    target.edDesc = Utils.findRequiredViewAsType(source, R.id.ed_desc, "field 'edDesc'", CleanableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_reset_desc, "field 'tvResetDesc' and method 'resetDesc'");
    target.tvResetDesc = Utils.castView(view, R.id.tv_reset_desc, "field 'tvResetDesc'", AppCompatTextView.class);
    viewResetDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetDesc();
      }
    });
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", CleanableEditText.class);
    target.layoutShare = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'layoutShare'", LinearLayout.class);
    target.tv_auth_text = Utils.findRequiredViewAsType(source, R.id.tv_auth_text, "field 'tv_auth_text'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_auth, "field 'tv_to_auth' and method 'doAuth'");
    target.tv_to_auth = Utils.castView(view, R.id.tv_to_auth, "field 'tv_to_auth'", AppCompatTextView.class);
    viewToAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doAuth();
      }
    });
    target.layoutAuthTips = Utils.findRequiredViewAsType(source, R.id.layout_top_tips, "field 'layoutAuthTips'", RecommonTopTipView.class);
    target.layoutAuthTips4 = Utils.findRequiredViewAsType(source, R.id.layout_top_tips4, "field 'layoutAuthTips4'", RecommonTopTipView.class);
    target.shareView = Utils.findRequiredViewAsType(source, R.id.shareView, "field 'shareView'", ShareView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local first lets the field be nulled right away, so a second unbind sees null
    // and throws.
    WechatCardFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.imgGoods = null;
    target.tvResetTitle = null;
    target.edDesc = null;
    target.tvResetDesc = null;
    target.edTitle = null;
    target.layoutShare = null;
    target.tv_auth_text = null;
    target.tv_to_auth = null;
    target.layoutAuthTips = null;
    target.layoutAuthTips4 = null;
    target.shareView = null;

    // Removing the listeners stops the old views from keeping the fragment reachable through their
    // click callbacks.
    viewResetTitle.setOnClickListener(null);
    viewResetTitle = null;
    viewResetDesc.setOnClickListener(null);
    viewResetDesc = null;
    viewToAuth.setOnClickListener(null);
    viewToAuth = null;
  }
}
