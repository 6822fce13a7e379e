/*
 * Connects IndexFocusFragment's four view fields to the views in its layout. The constructor looks
 * each one up in the source view and assigns it to the fragment. unbind sets them back to null and
 * drops the target, so a second unbind throws instead of running silently.
 */
package com.lordatix.plat_home_lib.index.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordatix.plat_home_lib.R;

public class IndexFocusFragment_ViewBinding implements Unbinder {
  private IndexFocusFragment target;

  @UiThread
  public IndexFocusFragment_ViewBinding(IndexFocusFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.worth_focus_rv = Utils.findRequiredViewAsType(source, R.id.worth_focus_rv, "field 'worth_focus_rv'", RecyclerView.class);
    target.can_focus_layout = Utils.findRequiredViewAsType(source, R.id.can_focus_layout, "field 'can_focus_layout'", LinearLayout.class);
    target.close_focus_img = Utils.findRequiredViewAsType(source, R.id.close_focus_img, "field 'close_focus_img'", ImageView.class);
    target.my_focus_rv = Utils.findRequiredViewAsType(source, R.id.my_focus_rv, "field 'my_focus_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFocusFragment target = this.target;
    // A target that is already null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.worth_focus_rv = null;
    target.can_focus_layout = null;
    target.close_focus_img = null;
    target.my_focus_rv = null;
  }
}
