/*
 * Connects ModifyTempleteActivity's view fields to the views in a layout and routes btn_save
 * clicks to its save method. The constructor looks up each id under a source view, checks its type
 * and assigns the matching field; a missing or wrongly typed view stops binding with an exception.
 * unbind clears every field and the save listener, and may run only once per binding.
 */
package com.lordatix.plat_details_lib.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordatix.plat_details_lib.R;
import com.lordatix.uikit.PLEditText;
import com.lordatix.uikit.layout.CornerLinearLayout;

public class ModifyTempleteActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which is how a second unbind is detected.
   */
  private ModifyTempleteActivity target;

  /**
   * Kept so unbind can remove the click listener given to it.
   */
  private View saveButtonView;

  @UiThread
  public ModifyTempleteActivity_ViewBinding(ModifyTempleteActivity activity) {
    // Searches the window's decor view, so the activity's layout must already be set or the
    // required lookups fail.
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyTempleteActivity target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, dropping the activity's references to the views; code
    // touching them afterwards sees null.
    target.tvTitle = null;
    target.btnClose = null;
    target.tvTklDesc = null;
    target.rv_tkl = null;
    target.rv_tlj = null;
    target.recycerview = null;
    target.rvfriendTextTag = null;
    target.rvWXCardTitle = null;
    target.rvWXCardDesc = null;
    target.ed_tkl = null;
    target.edtFriendCircleText = null;
    target.edtWXCardTitle = null;
    target.edtWXCardDesc = null;
    target.tplWXQQ = null;
    target.ed_wechat_tkl = null;
    target.tvResetCircle = null;
    target.tvResetFriend = null;
    target.tvResetFriendCircleText = null;
    target.tvResetWXCardTitle = null;
    target.tvResetWXCardDesc = null;
    target.nestedScroollView = null;
    target.friendCircleParent = null;
    target.wechatQQParent = null;
    target.wechatCardParent = null;
    target.tljParent = null;

    // The listener captures the activity, so clearing it stops the button from keeping the
    // activity reachable.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }

  @UiThread
  public ModifyTempleteActivity_ViewBinding(final ModifyTempleteActivity activity, View source) {
    this.target = activity;

    // Each lookup takes the id, a description used in the failure message, and the expected class
    // that the found view must have.
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field \'tvTitle\'", AppCompatTextView.class);
    activity.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field \'btnClose\'", AppCompatImageView.class);
    activity.tvTklDesc = Utils.findRequiredViewAsType(source, R.id.tv_tkl_desc, "field \'tvTklDesc\'", AppCompatTextView.class);
    activity.rv_tkl = Utils.findRequiredViewAsType(source, R.id.rv_tkl, "field \'rv_tkl\'", RecyclerView.class);
    activity.rv_tlj = Utils.findRequiredViewAsType(source, R.id.rv_tlj, "field \'rv_tlj\'", RecyclerView.class);
    activity.recycerview = Utils.findRequiredViewAsType(source, R.id.recycerview, "field \'recycerview\'", RecyclerView.class);
    activity.rvfriendTextTag = Utils.findRequiredViewAsType(source, R.id.friend_text_recyclerView, "field \'rvfriendTextTag\'", RecyclerView.class);
    activity.rvWXCardTitle = Utils.findRequiredViewAsType(source, R.id.rv_wx_card_title, "field \'rvWXCardTitle\'", RecyclerView.class);
    activity.rvWXCardDesc = Utils.findRequiredViewAsType(source, R.id.rv_wx_card_desc, "field \'rvWXCardDesc\'", RecyclerView.class);
    activity.ed_tkl = Utils.findRequiredViewAsType(source, R.id.ed_tkl, "field \'ed_tkl\'", PLEditText.class);
    activity.edtFriendCircleText = Utils.findRequiredViewAsType(source, R.id.edt_friend_text, "field \'edtFriendCircleText\'", PLEditText.class);
    activity.edtWXCardTitle = Utils.findRequiredViewAsType(source, R.id.edt_wx_card_title, "field \'edtWXCardTitle\'", PLEditText.class);
    activity.edtWXCardDesc = Utils.findRequiredViewAsType(source, R.id.ed_wx_card_desc, "field \'edtWXCardDesc\'", PLEditText.class);
    activity.tplWXQQ = Utils.findRequiredViewAsType(source, R.id.tpl_wx_qq, "field \'tplWXQQ\'", PLEditText.class);
    activity.ed_wechat_tkl = Utils.findRequiredViewAsType(source, R.id.ed_wechat_tkl, "field \'ed_wechat_tkl\'", PLEditText.class);
    activity.tvResetCircle = Utils.findRequiredViewAsType(source, R.id.tv_reset_circle, "field \'tvResetCircle\'", AppCompatTextView.class);
    activity.tvResetFriend = Utils.findRequiredViewAsType(source, R.id.tv_reset_friend, "field \'tvResetFriend\'", AppCompatTextView.class);
    activity.tvResetFriendCircleText = Utils.findRequiredViewAsType(source, R.id.tv_reset_friend_text, "field \'tvResetFriendCircleText\'", AppCompatTextView.class);
    activity.tvResetWXCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_reset_wx_card_title, "field \'tvResetWXCardTitle\'", AppCompatTextView.class);
    activity.tvResetWXCardDesc = Utils.findRequiredViewAsType(source, R.id.tv_reset_wx_card_desc, "field \'tvResetWXCardDesc\'", AppCompatTextView.class);
    activity.nestedScroollView = Utils.findRequiredViewAsType(source, R.id.nestedScroollView, "field \'nestedScroollView\'", NestedScrollView.class);
    activity.friendCircleParent = Utils.findRequiredViewAsType(source, R.id.friendCircleParent, "field \'friendCircleParent\'", CornerLinearLayout.class);
    activity.wechatQQParent = Utils.findRequiredViewAsType(source, R.id.wechatQQParent, "field \'wechatQQParent\'", CornerLinearLayout.class);
    activity.wechatCardParent = Utils.findRequiredViewAsType(source, R.id.wechatCardParent, "field \'wechatCardParent\'", CornerLinearLayout.class);
    activity.tljParent = Utils.findRequiredViewAsType(source, R.id.tljParent, "field \'tljParent\'", CornerLinearLayout.class);
    // Only a listener is attached to the button, so it is found without a type check.
    saveButtonView = Utils.findRequiredView(source, R.id.btn_save, "method \'save\'");
    // The debouncing listener ignores repeat clicks until the main thread has run its reset, so a
    // quick double tap sends one save request.
    saveButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // save has package access, which this class can use because it shares the activity's
        // package.
        activity.save();
      }
    });
  }
}
