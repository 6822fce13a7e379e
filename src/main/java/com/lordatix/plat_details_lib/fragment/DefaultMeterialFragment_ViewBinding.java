/*
 * Connects DefaultMeterialFragment to its layout: twelve fields are filled by id, and six views
 * get debounced click listeners that call the fragment's handler methods. For a view that is both
 * a field and a click target, it is looked up once, cast with a type check, and kept in a private
 * field. unbind then nulls every fragment field, detaches each kept view's listener and drops it.
 * Calling unbind a second time throws.
 */
package com.lordatix.plat_details_lib.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordatix.basekit.view.RecommonTopTipView;
import com.lordatix.plat_details_lib.R;
import com.lordatix.uikit.switchbutton.SwitchButton;
import com.flyco.tablayout.SegmentTabLayout;

public class DefaultMeterialFragment_ViewBinding implements Unbinder {
  private DefaultMeterialFragment target;

  /**
   * These six fields hold the clickable views only so unbind can remove their listeners. Each
   * listener holds the fragment, so removing it breaks the link from the views back to the
   * fragment.
   */
  private View viewBtnCopyTbKuaizhan;

  private View viewLayoutShareWechat;

  private View viewTvToAuth;

  private View viewLayoutModify;

  private View viewLayoutShareQq;

  private View viewTvModifyKouling;

  @UiThread
  public DefaultMeterialFragment_ViewBinding(final DefaultMeterialFragment target, View source) {
    this.target = target;

    target.switchBtnKuaizhan = Utils.findRequiredViewAsType(source, R.id.switch_btn_kuaizhan, "field 'switchBtnKuaizhan'", SwitchButton.class);
    target.tvKuaizhanUrl = Utils.findRequiredViewAsType(source, R.id.tv_kuaizhan_url, "field 'tvKuaizhanUrl'", AppCompatEditText.class);
    // The description string names both the field and the method. It only appears in the exception
    // thrown when the id is missing.
    View view = Utils.findRequiredView(source, R.id.btn_copy_tb_kuaizhan, "field 'btnCopyTbKuaizhan' and method 'pasteCode'");
    target.btnCopyTbKuaizhan = Utils.castView(view, R.id.btn_copy_tb_kuaizhan, "field 'btnCopyTbKuaizhan'", AppCompatImageView.class);
    viewBtnCopyTbKuaizhan = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one quick burst of taps calls
    // pasteCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pasteCode();
      }
    });
    target.layout_kuaizhan = Utils.findRequiredViewAsType(source, R.id.layout_kuaizhan, "field 'layout_kuaizhan'", RelativeLayout.class);
    target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rvTag'", RecyclerView.class);
    target.rvMeterial = Utils.findRequiredViewAsType(source, R.id.rv_meterial, "field 'rvMeterial'", RecyclerView.class);
    target.rvCopywritter = Utils.findRequiredViewAsType(source, R.id.rv_copywritter, "field 'rvCopywritter'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_share_wechat, "field 'layoutShareWechat' and method 'onShareWechat'");
    target.layoutShareWechat = Utils.castView(view, R.id.layout_share_wechat, "field 'layoutShareWechat'", LinearLayout.class);
    viewLayoutShareWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareWechat();
      }
    });
    target.segmentTabLayoutDefault = Utils.findRequiredViewAsType(source, R.id.segment_tab_layout_default, "field 'segmentTabLayoutDefault'", SegmentTabLayout.class);
    target.tv_auth_text = Utils.findRequiredViewAsType(source, R.id.tv_auth_text, "field 'tv_auth_text'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_auth, "field 'tv_to_auth' and method 'doAuth'");
    target.tv_to_auth = Utils.castView(view, R.id.tv_to_auth, "field 'tv_to_auth'", AppCompatTextView.class);
    viewTvToAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doAuth();
      }
    });
    target.layout_tips = Utils.findRequiredViewAsType(source, R.id.layout_tips, "field 'layout_tips'", RecommonTopTipView.class);
    // layout_modify is looked up only for its click handler; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.layout_modify, "method 'toModify'");
    viewLayoutModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toModify();
      }
    });
    // The view with id layout_share_qq calls the fragment's onShareWb.
    view = Utils.findRequiredView(source, R.id.layout_share_qq, "method 'onShareWb'");
    viewLayoutShareQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareWb();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_kouling, "method 'modifyCode'");
    viewTvModifyKouling = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultMeterialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so an unbind that runs again fails fast instead of
    // touching a released fragment.
    this.target = null;

    target.switchBtnKuaizhan = null;
    target.tvKuaizhanUrl = null;
    target.btnCopyTbKuaizhan = null;
    target.layout_kuaizhan = null;
    target.rvTag = null;
    target.rvMeterial = null;
    target.rvCopywritter = null;
    target.layoutShareWechat = null;
    target.segmentTabLayoutDefault = null;
    target.tv_auth_text = null;
    target.tv_to_auth = null;
    target.layout_tips = null;

    // Each kept view loses its listener and is forgotten, so the views no longer hold the fragment
    // after unbinding.
    viewBtnCopyTbKuaizhan.setOnClickListener(null);
    viewBtnCopyTbKuaizhan = null;
    viewLayoutShareWechat.setOnClickListener(null);
    viewLayoutShareWechat = null;
    viewTvToAuth.setOnClickListener(null);
    viewTvToAuth = null;
    viewLayoutModify.setOnClickListener(null);
    viewLayoutModify = null;
    viewLayoutShareQq.setOnClickListener(null);
    viewLayoutShareQq = null;
    viewTvModifyKouling.setOnClickListener(null);
    viewTvModifyKouling = null;
  }
}
