/*
 * Binds OfChoiseMeterialFragment's views to its fields by resource id and attaches debounced click
 * listeners that call shareLink and doAuth. Each required view must exist in the source view, or
 * binding fails with an exception. unbind clears every field and listener, and can run only once.
 */
package com.lordatix.plat_details_lib.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordatix.basekit.view.RecommonTopTipView;
import com.lordatix.plat_details_lib.R;

public class OfChoiseMeterialFragment_ViewBinding implements Unbinder {
  private OfChoiseMeterialFragment target;

  /**
   * Kept, like viewToAuth, so unbind can remove the click listener it attached.
   */
  private View viewShareLink;

  private View viewToAuth;

  @UiThread
  public OfChoiseMeterialFragment_ViewBinding(final OfChoiseMeterialFragment target, View source) {
    this.target = target;

    target.recycerview = Utils.findRequiredViewAsType(source, R.id.recycerview, "field 'recycerview'", RecyclerView.class);
    View view;
    // The lookup is done once and then cast, so the same view both fills the field and receives
    // the listener.
    view = Utils.findRequiredView(source, R.id.layout_share_link, "field 'layoutShareLink' and method 'shareLink'");
    target.layoutShareLink = Utils.castView(view, R.id.layout_share_link, "field 'layoutShareLink'", LinearLayout.class);
    viewShareLink = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap starts shareLink once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareLink();
      }
    });
    target.tv_auth_text = Utils.findRequiredViewAsType(source, R.id.tv_auth_text, "field 'tv_auth_text'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_auth, "field 'tv_to_auth' and method 'doAuth'");
    target.tv_to_auth = Utils.castView(view, R.id.tv_to_auth, "field 'tv_to_auth'", AppCompatTextView.class);
    viewToAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doAuth();
      }
    });
    target.layoutAuthTips = Utils.findRequiredViewAsType(source, R.id.layout_top_tips, "field 'layoutAuthTips'", RecommonTopTipView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfChoiseMeterialFragment target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycerview = null;
    target.layoutShareLink = null;
    target.tv_auth_text = null;
    target.tv_to_auth = null;
    target.layoutAuthTips = null;

    viewShareLink.setOnClickListener(null);
    viewShareLink = null;
    viewToAuth.setOnClickListener(null);
    viewToAuth = null;
  }
}
