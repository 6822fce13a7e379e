/*
 * A view binder for DataDashMenuFillterView that looks up its three child views by id in a source
 * view, casts them and stores them in the target's fields. unbind clears those fields and drops
 * the target reference, so it can succeed only once per binder.
 */
package com.lordatix.uikit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DataDashMenuFillterView_ViewBinding implements Unbinder {
  private DataDashMenuFillterView target;

  @UiThread
  public DataDashMenuFillterView_ViewBinding(DataDashMenuFillterView target) {
    // The target view also serves as the view that is searched for the ids.
    this(target, target);
  }

  @UiThread
  public DataDashMenuFillterView_ViewBinding(DataDashMenuFillterView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.imgArrrow = Utils.findRequiredViewAsType(source, R.id.img_arrrow, "field 'imgArrrow'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataDashMenuFillterView target = this.target;
    // A second unbind call fails here because the target was already cleared to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSelect = null;
    target.tvTitle = null;
    target.imgArrrow = null;
  }
}
