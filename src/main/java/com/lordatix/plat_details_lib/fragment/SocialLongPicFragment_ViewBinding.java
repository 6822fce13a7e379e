/*
 * Binds SocialLongPicFragment's views by id and wires the authorisation link's clicks to
 * target.doAuth(). The constructor needs the fragment's inflated root, and each required view must
 * exist with the expected type. unbind() clears the fragment's view fields and the click listener,
 * and it may run only once.
 */
package com.lordatix.plat_details_lib.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordatix.basekit.view.RecommonTopTipView;
import com.lordatix.plat_details_lib.R;
import com.lordatix.view.ShareView;

public class SocialLongPicFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). The null value is how a second unbind() call is
   * detected.
   */
  private SocialLongPicFragment target;

  /**
   * Kept only so that unbind() can remove the listener from this view. The fragment's own
   * tv_to_auth field is nulled first.
   */
  private View toAuthView;

  @UiThread
  public SocialLongPicFragment_ViewBinding(final SocialLongPicFragment target, View source) {
    this.target = target;

    // ButterKnife's Utils throws IllegalStateException if the id is absent from source or the view
    // is of another type. The quoted text names the field in that message.
    target.recycerview = Utils.findRequiredViewAsType(source, R.id.recycerview, "field 'recycerview'", RecyclerView.class);
    target.rv_poster = Utils.findRequiredViewAsType(source, R.id.rv_poster, "field 'rv_poster'", RecyclerView.class);
    target.tv_auth_text = Utils.findRequiredViewAsType(source, R.id.tv_auth_text, "field 'tv_auth_text'", AppCompatTextView.class);
    View view;
    // The view is fetched as a plain View first because it serves both as a field and as a click
    // target. The cast to AppCompatTextView follows on the next line.
    view = Utils.findRequiredView(source, R.id.tv_to_auth, "field 'tv_to_auth' and method 'doAuth'");
    target.tv_to_auth = Utils.castView(view, R.id.tv_to_auth, "field 'tv_to_auth'", AppCompatTextView.class);
    toAuthView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the main thread has
    // handled the previous debounced click. This keeps a double tap from calling doAuth() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doAuth();
      }
    });
    target.shareView = Utils.findRequiredViewAsType(source, R.id.shareView, "field 'shareView'", ShareView.class);
    target.layoutAuthTips = Utils.findRequiredViewAsType(source, R.id.layout_top_tips, "field 'layoutAuthTips'", RecommonTopTipView.class);
    target.layoutAuthTips6 = Utils.findRequiredViewAsType(source, R.id.layout_top_tips6, "field 'layoutAuthTips6'", RecommonTopTipView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialLongPicFragment target = this.target;
    // Guards against a double unbind. Nulling this.target right after makes any later call fail
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycerview = null;
    target.rv_poster = null;
    target.tv_auth_text = null;
    target.tv_to_auth = null;
    target.shareView = null;
    target.layoutAuthTips = null;
    target.layoutAuthTips6 = null;

    // The anonymous listener captures the fragment. Detaching it stops the view from keeping the
    // fragment reachable after unbind.
    toAuthView.setOnClickListener(null);
    toAuthView = null;
  }
}
