/*
 * Assigns the eight view fields of a ToolsBotInfoView by looking each one up by id under a root
 * view, and nulls them again on unbind. The one-argument form uses the view itself as the root,
 * which is how a view binds itself, as ToolsBotInfoView.initViews does.
 */
package com.lordatix.uikit;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ToolsBotInfoView_ViewBinding implements Unbinder {
  private ToolsBotInfoView target;

  @UiThread
  public ToolsBotInfoView_ViewBinding(ToolsBotInfoView target) {
    // The target is also the search root, since its layout was inflated into it.
    this(target, target);
  }

  @UiThread
  public ToolsBotInfoView_ViewBinding(ToolsBotInfoView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field. A layout missing one of these ids therefore fails here rather than later on a
    // null field.
    target.imgNoBot = Utils.findRequiredViewAsType(source, R.id.img_no_bot, "field 'imgNoBot'", AppCompatImageView.class);
    target.imgBot = Utils.findRequiredViewAsType(source, R.id.img_bot, "field 'imgBot'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvBotCount = Utils.findRequiredViewAsType(source, R.id.tv_bot_count, "field 'tvBotCount'", AppCompatTextView.class);
    target.tvBotCountUse = Utils.findRequiredViewAsType(source, R.id.tv_bot_count_use, "field 'tvBotCountUse'", AppCompatTextView.class);
    target.tvBotCountOnline = Utils.findRequiredViewAsType(source, R.id.tv_bot_count_online, "field 'tvBotCountOnline'", AppCompatTextView.class);
    target.tvEnter = Utils.findRequiredViewAsType(source, R.id.tv_enter, "field 'tvEnter'", AppCompatTextView.class);
    target.layoutBotInfo = Utils.findRequiredViewAsType(source, R.id.layout_bot_info, "field 'layoutBotInfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolsBotInfoView target = this.target;
    // The target is nulled on the first call, so a repeated unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, calling setBotInfo on the view throws a NullPointerException, because the fields
    // it uses are null.
    target.imgNoBot = null;
    target.imgBot = null;
    target.tvName = null;
    target.tvBotCount = null;
    target.tvBotCountUse = null;
    target.tvBotCountOnline = null;
    target.tvEnter = null;
    target.layoutBotInfo = null;
  }
}
