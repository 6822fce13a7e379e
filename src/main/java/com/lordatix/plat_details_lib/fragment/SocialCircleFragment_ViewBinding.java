/*
 * Connects a SocialCircleFragment to the views of its layout and undoes that link later. The
 * constructor looks up each view by id in source, casts it, and stores it in a field of the
 * target. Five clickable views get click listeners, and each of these views is also kept in a
 * field of this class. unbind clears the target's view fields, removes those listeners and may run
 * only once per instance.
 */
package com.lordatix.plat_details_lib.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordatix.plat_details_lib.R;

public class SocialCircleFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value is how a second unbind call is detected.
   */
  private SocialCircleFragment target;

  /**
   * Clickable views are held here only so that unbind can still reach them to remove their
   * listeners after the target's fields are nulled.
   */
  private View wechatShareView;

  private View wbShareView;

  private View copyKoulinView;

  private View toAuthView;

  private View modifyKoulingView;

  @UiThread
  public SocialCircleFragment_ViewBinding(SocialCircleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is of another
    // type, and the quoted string names the field in that error.
    target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rvTag'", RecyclerView.class);
    target.rv_meterial = Utils.findRequiredViewAsType(source, R.id.rv_meterial, "field 'rv_meterial'", RecyclerView.class);
    target.rvCopywritter = Utils.findRequiredViewAsType(source, R.id.rv_copywritter, "field 'rvCopywritter'", RecyclerView.class);
    View view;
    // A clickable view is looked up once as a plain View and then cast for the field, so the field
    // and the listener use the same view instance.
    view = Utils.findRequiredView(source, R.id.layout_share_wechat, "field 'layoutShareWechat' and method 'shareWeChat'");
    target.layoutShareWechat = Utils.castView(view, R.id.layout_share_wechat, "field 'layoutShareWechat'", LinearLayout.class);
    wechatShareView = view;
    // The listener is built with both this binding and the target fragment.
    view.setOnClickListener(new ShareWeChatClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.layout_share_wb, "field 'layoutShareWb' and method 'shareWB'");
    target.layoutShareWb = Utils.castView(view, R.id.layout_share_wb, "field 'layoutShareWb'", LinearLayout.class);
    wbShareView = view;
    view.setOnClickListener(new ShareWbClickListener(this,target));
    target.layoutShare = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'layoutShare'", LinearLayout.class);
    target.tvTklCircle = Utils.findRequiredViewAsType(source, R.id.tv_tkl_circle, "field 'tvTklCircle'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_copy_tb_koulin, "field 'btn_copy_tb_koulin' and method 'pasteCode'");
    target.btn_copy_tb_koulin = Utils.castView(view, R.id.btn_copy_tb_koulin, "field 'btn_copy_tb_koulin'", AppCompatImageView.class);
    copyKoulinView = view;
    view.setOnClickListener(new PasteCodeClickListener(this,target));
    target.tvTklCircleNewTpwd = Utils.findRequiredViewAsType(source, R.id.tv_tkl_circle_new_tpwd, "field 'tvTklCircleNewTpwd'", AppCompatEditText.class);
    target.btn_copy_tb_koulinNewTpwd = Utils.findRequiredViewAsType(source, R.id.btn_copy_tb_koulin_new_tpwd, "field 'btn_copy_tb_koulinNewTpwd'", AppCompatImageView.class);
    target.tv_auth_text = Utils.findRequiredViewAsType(source, R.id.tv_auth_text, "field 'tv_auth_text'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_auth, "field 'tv_to_auth' and method 'doAuth'");
    target.tv_to_auth = Utils.castView(view, R.id.tv_to_auth, "field 'tv_to_auth'", AppCompatTextView.class);
    toAuthView = view;
    view.setOnClickListener(new DoAuthClickListener(this,target));
    target.layoutAuthTips = Utils.findRequiredViewAsType(source, R.id.home_layout_auth_tip, "field 'layoutAuthTips'", LinearLayout.class);
    // tv_modify_kouling gets only a listener and no field on the target, so unbind has no target
    // field to clear for it.
    view = Utils.findRequiredView(source, R.id.tv_modify_kouling, "method 'modifyCode'");
    modifyKoulingView = view;
    view.setOnClickListener(new ModifyCodeClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialCircleFragment target = this.target;
    // target is set to null just below, before anything else is cleared, so a second call to
    // unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTag = null;
    target.rv_meterial = null;
    target.rvCopywritter = null;
    target.layoutShareWechat = null;
    target.layoutShareWb = null;
    target.layoutShare = null;
    target.tvTklCircle = null;
    target.btn_copy_tb_koulin = null;
    target.tvTklCircleNewTpwd = null;
    target.btn_copy_tb_koulinNewTpwd = null;
    target.tv_auth_text = null;
    target.tv_to_auth = null;
    target.layoutAuthTips = null;

    // Each stored view drops its listener, so the views no longer hold listener objects built with
    // the target.
    wechatShareView.setOnClickListener(null);
    wechatShareView = null;
    wbShareView.setOnClickListener(null);
    wbShareView = null;
    copyKoulinView.setOnClickListener(null);
    copyKoulinView = null;
    toAuthView.setOnClickListener(null);
    toAuthView = null;
    modifyKoulingView.setOnClickListener(null);
    modifyKoulingView = null;
  }
}
