/*
 * Connects a GoodsDetailsActivity to its layout. The constructor looks up fifteen views under a
 * root view, stores each in a field of the activity, and gives six of them click listeners that
 * call activity methods. The six clickable views are also kept in fields here, because unbind must
 * later detach their listeners. unbind clears every activity field and listener, and it may run
 * only once, after the constructor has finished.
 */
package com.lordatix.plat_details_lib.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordatix.plat_details_lib.R;
import com.lordatix.uikit.GoodsDetailsBottomMenuView;
import com.lordatix.uikit.loadstatusview.LoadStatusView;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private GoodsDetailsActivity target;

  /**
   * This and the next five fields hold the views that got click listeners. They are kept apart
   * from the activity's fields so that unbind can still reach the views after nulling those
   * fields.
   */
  private View layoutCollectView;

  private View tvGuessSaveMoneyView;

  private View tvGetCouponView;

  private View menuRecommondView;

  private View menuTljView;

  private View imgCloseTipsView;

  @UiThread
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    // The content layout must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent under source, and the typed lookup or castView throws if the view has another class.
    // A layout change that drops or retypes one of these ids therefore fails here at bind time.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    // The view is fetched once as a plain View, then cast for the field and reused as the click
    // target, so the field and the listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.layout_collect, "field 'layoutCollect' and method 'doFav'");
    target.layoutCollect = Utils.castView(view, R.id.layout_collect, "field 'layoutCollect'", LinearLayout.class);
    layoutCollectView = view;
    // The debouncing listener drops a click that follows too closely on a previous one, so a quick
    // double tap calls doFav once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doFav();
      }
    });
    target.loadStatusView = Utils.findRequiredViewAsType(source, R.id.load_status_view, "field 'loadStatusView'", LoadStatusView.class);
    view = Utils.findRequiredView(source, R.id.tv_guess_save_money, "field 'tvGuessSaveMoney' and method 'toPlaing'");
    target.tvGuessSaveMoney = Utils.castView(view, R.id.tv_guess_save_money, "field 'tvGuessSaveMoney'", AppCompatTextView.class);
    tvGuessSaveMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPlaing();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_coupon, "field 'tvGetCoupon' and method 'getCouponToBuyGoods'");
    target.tvGetCoupon = Utils.castView(view, R.id.tv_get_coupon, "field 'tvGetCoupon'", AppCompatTextView.class);
    tvGetCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCouponToBuyGoods();
      }
    });
    target.layout_action = Utils.findRequiredViewAsType(source, R.id.layout_action, "field 'layout_action'", LinearLayout.class);
    target.imgFav = Utils.findRequiredViewAsType(source, R.id.img_fav, "field 'imgFav'", AppCompatImageView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", AppCompatImageView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.menu_recommond, "field 'menuRecommond' and method 'doRecommond'");
    target.menuRecommond = Utils.castView(view, R.id.menu_recommond, "field 'menuRecommond'", GoodsDetailsBottomMenuView.class);
    menuRecommondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRecommond();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_tlj, "field 'menuTlj' and method 'doTlj'");
    target.menuTlj = Utils.castView(view, R.id.menu_tlj, "field 'menuTlj'", GoodsDetailsBottomMenuView.class);
    menuTljView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doTlj();
      }
    });
    // menuCould1 is bound as a field only, with no click listener, so it has no entry in the
    // listener part of unbind.
    target.menuCould1 = Utils.findRequiredViewAsType(source, R.id.menu_could1, "field 'menuCould1'", GoodsDetailsBottomMenuView.class);
    view = Utils.findRequiredView(source, R.id.img_close_tips, "field 'imgCloseTips' and method 'nerverShowTip'");
    target.imgCloseTips = Utils.castView(view, R.id.img_close_tips, "field 'imgCloseTips'", AppCompatImageView.class);
    imgCloseTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nerverShowTip();
      }
    });
    target.tvMaterial = Utils.findRequiredViewAsType(source, R.id.tv_material, "field 'tvMaterial'", TextView.class);
    target.layoutTips1 = Utils.findRequiredViewAsType(source, R.id.layout_tips1, "field 'layoutTips1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailsActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, which marks this binding as spent for the check above.
    this.target = null;

    // Nulls every view field the constructor set, so the activity no longer references views of
    // the torn-down layout.
    target.content = null;
    target.layoutCollect = null;
    target.loadStatusView = null;
    target.tvGuessSaveMoney = null;
    target.tvGetCoupon = null;
    target.layout_action = null;
    target.imgFav = null;
    target.img_back = null;
    target.tv_collect = null;
    target.menuRecommond = null;
    target.menuTlj = null;
    target.menuCould1 = null;
    target.imgCloseTips = null;
    target.tvMaterial = null;
    target.layoutTips1 = null;

    // The listeners are removed from the views themselves, because each anonymous listener holds
    // the activity as target and would otherwise keep it reachable from the views.
    layoutCollectView.setOnClickListener(null);
    layoutCollectView = null;
    tvGuessSaveMoneyView.setOnClickListener(null);
    tvGuessSaveMoneyView = null;
    tvGetCouponView.setOnClickListener(null);
    tvGetCouponView = null;
    menuRecommondView.setOnClickListener(null);
    menuRecommondView = null;
    menuTljView.setOnClickListener(null);
    menuTljView = null;
    imgCloseTipsView.setOnClickListener(null);
    imgCloseTipsView = null;
  }
}
