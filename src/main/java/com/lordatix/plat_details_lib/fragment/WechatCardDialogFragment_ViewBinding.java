/*
 * Binds the tvTitle and content views of WechatCardDialogFragment by id, using the resource ids
 * from basekit's R, and clears them again in unbind().
 */
package com.lordatix.plat_details_lib.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordatix.basekit.R;

@SuppressWarnings({"unchecked", "all"})
public class WechatCardDialogFragment_ViewBinding implements Unbinder {
  private WechatCardDialogFragment target;

  @UiThread
  public WechatCardDialogFragment_ViewBinding(WechatCardDialogFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if tv_title is missing from source or is not an
    // AppCompatTextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind() works only once. A second call throws, because target is nulled before the fields
    // are cleared.
    WechatCardDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.content = null;
  }
}
