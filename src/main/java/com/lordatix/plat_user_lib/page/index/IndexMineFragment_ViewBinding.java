/*
 * Connects IndexMineFragment to its layout. The constructor looks up each view by resource id
 * inside the given root and stores it in a field of the fragment. It also attaches debounced click
 * listeners that forward taps to the fragment's handler methods. Views that only carry a click
 * handler are kept in this object's own fields so that unbind can later detach their listeners.
 * unbind is meant to run once, after the constructor, and it clears every reference the
 * constructor set.
 */
package com.lordatix.plat_user_lib.page.index;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_details_lib.view.UserIdentityView;
import com.lordatix.uikit.adview.AdBannerView;
import com.lordatix.uikit.layout.CornerLinearLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class IndexMineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields and handlers are bound here. unbind sets it to null and uses that
   * null to detect a second call.
   */
  private IndexMineFragment target;

  /**
   * Head image view, kept so unbind can remove the listener that forwards taps to toMyCenter.
   */
  private View viewHead;

  /**
   * This field and the ones below hold views bound only as click targets and not stored in the
   * fragment by this binding, so these fields are where unbind finds their listeners.
   */
  private View viewUserCenter;

  private View viewFeedback;

  private View viewShare;

  private View viewSetting;

  private View viewAuth;

  private View viewMyFocus;

  @UiThread
  public IndexMineFragment_ViewBinding(final IndexMineFragment target, View source) {
    this.target = target;

    target.userIndexMineTopBase = Utils.findRequiredViewAsType(source, R.id.user_index_mine_top_base, "field 'userIndexMineTopBase'", ConstraintLayout.class);
    View view;
    // The head view is both a field and a click target, so it is found once, cast for the field,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.user_index_mine_head, "field 'userIndexMineHead' and method 'toMyCenter'");
    target.userIndexMineHead = Utils.castView(view, R.id.user_index_mine_head, "field 'userIndexMineHead'", SimpleDraweeView.class);
    viewHead = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap calls toMyCenter only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMyCenter();
      }
    });
    target.userIndexMineTvNickname = Utils.findRequiredViewAsType(source, R.id.user_index_mine_tv_nickname, "field 'userIndexMineTvNickname'", AppCompatTextView.class);
    target.userIndexMineImgNicknameSet = Utils.findRequiredViewAsType(source, R.id.user_index_mine_img_nickname_set, "field 'userIndexMineImgNicknameSet'", AppCompatImageView.class);
    target.userIndexMineTvIntro = Utils.findRequiredViewAsType(source, R.id.user_index_mine_tv_intro, "field 'userIndexMineTvIntro'", AppCompatTextView.class);
    target.userIndexMineToolsBase = Utils.findRequiredViewAsType(source, R.id.user_index_mine_tools_base, "field 'userIndexMineToolsBase'", CornerLinearLayout.class);
    target.userIndexMineToolsRec = Utils.findRequiredViewAsType(source, R.id.user_index_mine_tools_rec, "field 'userIndexMineToolsRec'", RecyclerView.class);
    target.userIndexMineStudyRec = Utils.findRequiredViewAsType(source, R.id.user_index_mine_study_rec, "field 'userIndexMineStudyRec'", RecyclerView.class);
    target.adBanner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'adBanner'", AdBannerView.class);
    target.relative_ad_banner_base = Utils.findRequiredViewAsType(source, R.id.relative_ad_banner_base, "field 'relative_ad_banner_base'", RelativeLayout.class);
    target.tvMineFans = Utils.findRequiredViewAsType(source, R.id.tv_mine_fans, "field 'tvMineFans'", AppCompatTextView.class);
    target.tvMineFocus = Utils.findRequiredViewAsType(source, R.id.tv_mine_focus, "field 'tvMineFocus'", AppCompatTextView.class);
    target.user_mine_sub_info_tab = Utils.findRequiredViewAsType(source, R.id.user_mine_sub_info_tab, "field 'user_mine_sub_info_tab'", LinearLayout.class);
    target.userIdentityView = Utils.findRequiredViewAsType(source, R.id.userIdentityView, "field 'userIdentityView'", UserIdentityView.class);
    // line and auth_expired are kept as plain View because no cast type is requested.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.llAUthHintParent = Utils.findRequiredViewAsType(source, R.id.ll_auth_hint_parent, "field 'llAUthHintParent'", LinearLayout.class);
    target.auth_expired = Utils.findRequiredView(source, R.id.user_layout_index_mine_auth_expired, "field 'auth_expired'");
    target.auth_expired_tips = Utils.findRequiredViewAsType(source, R.id.user_layout_index_mine_auth_tips, "field 'auth_expired_tips'", AppCompatTextView.class);
    // From here on, views are looked up only to attach handlers. Each one is saved in its own
    // field before its listener is set, so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.bi_userCenter, "method 'toMyCenter2'");
    viewUserCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMyCenter2();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_layout_index_mine_feedback, "method 'toFeedback'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // toFeedback, toShare, toSetting and toAuth receive the clicked view, while toMyCenter,
        // toMyCenter2 and toMyFocus take no argument.
        target.toFeedback(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_layout_index_mine_share, "method 'toShare'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_layout_index_mine_setting, "method 'toSetting'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSetting(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_layout_index_mine_auth, "method 'toAuth'");
    viewAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toAuth(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_focus, "method 'toMyFocus'");
    viewMyFocus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMyFocus();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local and nulls the field first, so a second call finds null and throws
    // instead of clearing twice.
    IndexMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references lets the old view tree be collected while the
    // fragment object lives on.
    target.userIndexMineTopBase = null;
    target.userIndexMineHead = null;
    target.userIndexMineTvNickname = null;
    target.userIndexMineImgNicknameSet = null;
    target.userIndexMineTvIntro = null;
    target.userIndexMineToolsBase = null;
    target.userIndexMineToolsRec = null;
    target.userIndexMineStudyRec = null;
    target.adBanner = null;
    target.relative_ad_banner_base = null;
    target.tvMineFans = null;
    target.tvMineFocus = null;
    target.user_mine_sub_info_tab = null;
    target.userIdentityView = null;
    target.line = null;
    target.llAUthHintParent = null;
    target.auth_expired = null;
    target.auth_expired_tips = null;

    // Each anonymous listener captures the fragment, so it is detached here; otherwise the views
    // would keep the fragment reachable.
    viewHead.setOnClickListener(null);
    viewHead = null;
    viewUserCenter.setOnClickListener(null);
    viewUserCenter = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewAuth.setOnClickListener(null);
    viewAuth = null;
    viewMyFocus.setOnClickListener(null);
    viewMyFocus = null;
  }
}
