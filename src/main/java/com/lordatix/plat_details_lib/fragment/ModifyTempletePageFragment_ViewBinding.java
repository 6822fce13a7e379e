/*
 * Binds the three views a ModifyTempletePageFragment uses by looking each up by id in source and
 * storing it in the fragment's field. unbind nulls them again and throws if called a second time,
 * because it clears target first.
 */
package com.lordatix.plat_details_lib.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordatix.plat_details_lib.R;
import com.lordatix.uikit.loadstatusview.LoadStatusView;

public class ModifyTempletePageFragment_ViewBinding implements Unbinder {
  private ModifyTempletePageFragment target;

  @UiThread
  public ModifyTempletePageFragment_ViewBinding(ModifyTempletePageFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type, naming the field
    // in the message.
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", AppCompatEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycerview, "field 'recyclerView'", RecyclerView.class);
    target.loadStatusView = Utils.findRequiredViewAsType(source, R.id.load_status_view, "field 'loadStatusView'", LoadStatusView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ModifyTempletePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editContent = null;
    target.recyclerView = null;
    target.loadStatusView = null;
  }
}
