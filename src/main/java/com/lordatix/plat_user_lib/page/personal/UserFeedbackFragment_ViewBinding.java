/*
 * ButterKnife binding for UserFeedbackFragment. The constructor fills each annotated view field
 * from the inflated layout by resource id, and unbind sets them all back to null. The two steps
 * are meant to be used once each, in that order.
 */
package com.lordatix.plat_user_lib.page.personal;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordatix.plat_user_lib.R;
import com.lordatix.uikit.LoadingView;
import com.lordatix.uikit.addview.AddPicView;

public class UserFeedbackFragment_ViewBinding implements Unbinder {
  private UserFeedbackFragment target;

  @UiThread
  public UserFeedbackFragment_ViewBinding(UserFeedbackFragment target, View source) {
    this.target = target;

    target.user_feedback_edt_desc = Utils.findRequiredViewAsType(source, R.id.user_feedback_edt_desc, "field 'user_feedback_edt_desc'", AppCompatEditText.class);
    target.userFeedbackAddView = Utils.findRequiredViewAsType(source, R.id.user_feedback_addView, "field 'userFeedbackAddView'", AddPicView.class);
    target.user_feedback_edt_contact = Utils.findRequiredViewAsType(source, R.id.user_feedback_edt_contact, "field 'user_feedback_edt_contact'", AppCompatEditText.class);
    target.user_personal_feedback_btn_commit = Utils.findRequiredViewAsType(source, R.id.user_personal_feedback_btn_commit, "field 'user_personal_feedback_btn_commit'", LinearLayout.class);
    target.user_personal_feedback_commit_loading = Utils.findRequiredViewAsType(source, R.id.user_personal_feedback_commit_loading, "field 'user_personal_feedback_commit_loading'", LoadingView.class);
    target.user_personal_feedback_tv_commit = Utils.findRequiredViewAsType(source, R.id.user_personal_feedback_tv_commit, "field 'user_personal_feedback_tv_commit'", AppCompatTextView.class);
    target.user_feedback_qrcode = Utils.findRequiredViewAsType(source, R.id.user_feedback_qrcode, "field 'user_feedback_qrcode'", AppCompatImageView.class);
    // The QR container is bound as a plain View, so no cast check is made for it.
    target.user_feedback_qrcode_container = Utils.findRequiredView(source, R.id.user_feedback_qrcode_container, "field 'user_feedback_qrcode_container'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFeedbackFragment target = this.target;
    // The target is cleared before the fields, so a second call to unbind fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_feedback_edt_desc = null;
    target.userFeedbackAddView = null;
    target.user_feedback_edt_contact = null;
    target.user_personal_feedback_btn_commit = null;
    target.user_personal_feedback_commit_loading = null;
    target.user_personal_feedback_tv_commit = null;
    target.user_feedback_qrcode = null;
    target.user_feedback_qrcode_container = null;
  }
}
