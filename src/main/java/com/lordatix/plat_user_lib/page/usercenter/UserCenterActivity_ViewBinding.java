/*
 * Copies view references from the user-center layout into a UserCenterActivity's fields and routes
 * clicks on four views to its toggle, toTop, qqConnect and fini methods, and unbind undoes both.
 * Every lookup goes through ButterKnife's Utils, which throws an IllegalStateException naming the
 * field or method when the id is absent or the view has another type, so a layout without one of
 * these ids fails at bind time. The four clickable views are kept in fields so unbind can later
 * detach their listeners. A binding serves one target and can be unbound once.
 */
package com.lordatix.plat_user_lib.page.usercenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordatix.plat_user_lib.R;
import com.lordatix.plat_details_lib.view.UserIdentityView;
import com.lordatix.uikit.FocusStatusView;
import com.lordatix.uikit.topbar.QMUITopBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class UserCenterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private UserCenterActivity target;

  /**
   * Arrow view, held only so unbind can clear its listener; backTopView and qqConnectView below
   * serve the same purpose for their views.
   */
  private View arrowView;

  private View backTopView;

  private View qqConnectView;

  /**
   * The img_back_top view, which has no matching field in the activity and is kept only to detach
   * its fini listener.
   */
  private View backButton;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * or the required lookups throw.
   */
  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; with duplicate ids under it, findViewById returns
   * the first match.
   */
  @UiThread
  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    this.target = target;

    target.imgAvater = Utils.findRequiredViewAsType(source, R.id.img_avater, "field 'imgAvater'", SimpleDraweeView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", AppCompatImageView.class);
    View view;
    // The arrow is looked up once as a plain View, then cast for the field and kept for the
    // listener; the description names both uses so a failure says which one broke.
    view = Utils.findRequiredView(source, R.id.img_arrow, "field 'imgArrow' and method 'toggle'");
    target.imgArrow = Utils.castView(view, R.id.img_arrow, "field 'imgArrow'", AppCompatImageView.class);
    arrowView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows an earlier one before
    // its reset is posted, so a fast double tap runs toggle once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggle();
      }
    });
    target.rvRecomendUser = Utils.findRequiredViewAsType(source, R.id.rv_recomend_user, "field 'rvRecomendUser'", RecyclerView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", AppCompatTextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", AppCompatTextView.class);
    target.tvFocusCount = Utils.findRequiredViewAsType(source, R.id.tv_focus_count, "field 'tvFocusCount'", AppCompatTextView.class);
    target.tvUserDesc = Utils.findRequiredViewAsType(source, R.id.tv_user_desc, "field 'tvUserDesc'", AppCompatTextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    // img_back_top1 feeds backTop and toTop; the separate img_back_top id further down only
    // triggers fini.
    view = Utils.findRequiredView(source, R.id.img_back_top1, "field 'backTop' and method 'toTop'");
    target.backTop = Utils.castView(view, R.id.img_back_top1, "field 'backTop'", AppCompatImageView.class);
    backTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTop();
      }
    });
    target.focusStatusView = Utils.findRequiredViewAsType(source, R.id.focus_view, "field 'focusStatusView'", FocusStatusView.class);
    target.userIdentityView = Utils.findRequiredViewAsType(source, R.id.userIdentityView, "field 'userIdentityView'", UserIdentityView.class);
    view = Utils.findRequiredView(source, R.id.qq_connect, "field 'qqConnect' and method 'qqConnect'");
    target.qqConnect = Utils.castView(view, R.id.qq_connect, "field 'qqConnect'", LinearLayout.class);
    qqConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqConnect();
      }
    });
    target.tvJoinTime = Utils.findRequiredViewAsType(source, R.id.tv_join_time, "field 'tvJoinTime'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.llDataParent = Utils.findRequiredViewAsType(source, R.id.ll_data_parent, "field 'llDataParent'", LinearLayout.class);
    target.tvOnlineGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_online_goods_num, "field 'tvOnlineGoodsNum'", TextView.class);
    target.tvTOdaySaleNum = Utils.findRequiredViewAsType(source, R.id.tv_today_sale_num, "field 'tvTOdaySaleNum'", TextView.class);
    target.tvTodayCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_today_coupon_num, "field 'tvTodayCouponNum'", TextView.class);
    target.tvTodaySaleMoney = Utils.findRequiredViewAsType(source, R.id.tv_today_sale_money, "field 'tvTodaySaleMoney'", TextView.class);
    // No field receives this view, so it is bound by its click alone and remembered in backButton
    // for unbind.
    view = Utils.findRequiredView(source, R.id.img_back_top, "method 'fini'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fini();
      }
    });
  }

  /**
   * Runs on the UI thread like the constructors; a subclass overriding it must call through.
   */
  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    UserCenterActivity target = this.target;
    // A second call finds target null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields leaves the binding marked as cleared even if a later step
    // fails.
    this.target = null;

    target.imgAvater = null;
    target.imgHeader = null;
    target.imgArrow = null;
    target.rvRecomendUser = null;
    target.tvUserName = null;
    target.tvFansCount = null;
    target.tvFocusCount = null;
    target.tvUserDesc = null;
    target.magicIndicator = null;
    target.toolbarLayout = null;
    target.viewPager = null;
    target.topBar = null;
    target.appBar = null;
    target.backTop = null;
    target.focusStatusView = null;
    target.userIdentityView = null;
    target.qqConnect = null;
    target.tvJoinTime = null;
    target.tvArea = null;
    target.llDataParent = null;
    target.tvOnlineGoodsNum = null;
    target.tvTOdaySaleNum = null;
    target.tvTodayCouponNum = null;
    target.tvTodaySaleMoney = null;

    // Listeners are detached because each anonymous listener holds the activity; a view that
    // outlived it would otherwise keep the activity reachable.
    arrowView.setOnClickListener(null);
    arrowView = null;
    backTopView.setOnClickListener(null);
    backTopView = null;
    qqConnectView.setOnClickListener(null);
    qqConnectView = null;
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
