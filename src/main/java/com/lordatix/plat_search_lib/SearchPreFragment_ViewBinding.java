/*
 * Butter Knife binding for SearchPreFragment. The constructor looks up each @BindView view in the
 * inflated layout by id and assigns it to the matching fragment field. unbind clears those fields
 * again, and may be called only once per binding.
 */
package com.lordatix.plat_search_lib;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchPreFragment_ViewBinding implements Unbinder {
  private SearchPreFragment target;

  @UiThread
  public SearchPreFragment_ViewBinding(SearchPreFragment target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw if an id is missing from the layout or has
    // the wrong view type. The quoted field name is used in that error message.
    target.search_pre_v_top = Utils.findRequiredView(source, R.id.search_pre_v_top, "field 'search_pre_v_top'");
    target.search_pre_linear_hot_base = Utils.findRequiredViewAsType(source, R.id.search_pre_linear_hot_base, "field 'search_pre_linear_hot_base'", LinearLayout.class);
    target.search_pre_rec_hot_list = Utils.findRequiredViewAsType(source, R.id.search_pre_rec_hot_list, "field 'search_pre_rec_hot_list'", RecyclerView.class);
    target.search_pre_linear_history_base = Utils.findRequiredViewAsType(source, R.id.search_pre_linear_history_base, "field 'search_pre_linear_history_base'", LinearLayout.class);
    target.search_pre_img_delete = Utils.findRequiredViewAsType(source, R.id.search_pre_img_delete, "field 'search_pre_img_delete'", AppCompatImageView.class);
    target.search_pre_tag_history_list = Utils.findRequiredViewAsType(source, R.id.search_pre_tag_history_list, "field 'search_pre_tag_history_list'", TagFlowLayout.class);
    target.layout_ad_banner_base = Utils.findRequiredView(source, R.id.layout_ad_banner_base, "field 'layout_ad_banner_base'");
    target.ad_view_banner = Utils.findRequiredViewAsType(source, R.id.ad_view_banner, "field 'ad_view_banner'", BannerViewPager.class);
    target.indicator_view = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicator_view'", IndicatorView.class);
    target.rvHotSearch = Utils.findRequiredViewAsType(source, R.id.rv_hot_search, "field 'rvHotSearch'", RecyclerView.class);
    target.historyParent = Utils.findRequiredViewAsType(source, R.id.historyParent, "field 'historyParent'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPreFragment target = this.target;
    // A second unbind call fails here, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any repeat call is rejected even if the field
    // reset below is interrupted.
    this.target = null;

    target.search_pre_v_top = null;
    target.search_pre_linear_hot_base = null;
    target.search_pre_rec_hot_list = null;
    target.search_pre_linear_history_base = null;
    target.search_pre_img_delete = null;
    target.search_pre_tag_history_list = null;
    target.layout_ad_banner_base = null;
    target.ad_view_banner = null;
    target.indicator_view = null;
    target.rvHotSearch = null;
    target.historyParent = null;
  }
}
