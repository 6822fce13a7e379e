/*
 * Connects a GoodsDetailsFragment to its inflated layout. The constructor finds each required view
 * in source by id, checks its type and stores it in the matching fragment field. For the back and
 * feed buttons it also installs click listeners built from this binding and the fragment. It keeps
 * the fragment and both button views so that unbind, which may run only once, can null every field
 * and detach both listeners.
 */
package com.lordatix.plat_details_lib.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordatix.plat_details_lib.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GoodsDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a second unbind fail.
   */
  private GoodsDetailsFragment target;

  /**
   * Kept only so unbind can remove the listener set on it; the fragment's own field is cleared
   * separately.
   */
  private View btnBackView;

  private View btnFeedView;

  @UiThread
  public GoodsDetailsFragment_ViewBinding(final GoodsDetailsFragment target, View source) {
    this.target = target;

    // Butter Knife throws when a view with this id is missing or of another type; the quoted text
    // names the field in that error.
    target.goodsImageViewpager = Utils.findRequiredViewAsType(source, R.id.goods_image_viewpager, "field 'goodsImageViewpager'", ViewPager.class);
    target.goodsTagRecyclerview = Utils.findRequiredViewAsType(source, R.id.goods_tag_recyclerview, "field 'goodsTagRecyclerview'", RecyclerView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    View view;
    // Fetched untyped first because the same view serves both the btnBack field and the click
    // listener, so the description names both.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'back'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", AppCompatImageView.class);
    btnBackView = view;
    view.setOnClickListener(new BackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_feed, "field 'btnFeed' and method 'showFeed'");
    target.btnFeed = Utils.castView(view, R.id.btn_feed, "field 'btnFeed'", AppCompatImageView.class);
    btnFeedView = view;
    view.setOnClickListener(new FeedClickListener(this, target));
    target.mineTopbar = Utils.findRequiredViewAsType(source, R.id.mine_topbar, "field 'mineTopbar'", RelativeLayout.class);
    target.mineTopbar1 = Utils.findRequiredViewAsType(source, R.id.mine_topbar1, "field 'mineTopbar1'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", MagicIndicator.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycerview, "field 'recyclerView'", RecyclerView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    GoodsDetailsFragment target = this.target;
    // A second call finds target null and throws here instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsImageViewpager = null;
    target.goodsTagRecyclerview = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.layoutContent = null;
    target.btnBack = null;
    target.btnFeed = null;
    target.mineTopbar = null;
    target.mineTopbar1 = null;
    target.tabLayout = null;
    target.recyclerView = null;
    target.coordinatorLayout = null;

    // Listeners are removed through the kept views, since the fragment's fields were already
    // nulled above.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnFeedView.setOnClickListener(null);
    btnFeedView = null;
  }
}
