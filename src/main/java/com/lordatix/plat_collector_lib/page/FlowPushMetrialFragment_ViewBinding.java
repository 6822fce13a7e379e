/*
 * Looks up twelve views of the material fragment's layout under the given root and assigns them to
 * the fragment's fields, with no click handling. The constructor fails fast, since a missing id or
 * a view of the wrong type throws there. unbind clears the same twelve fields and nulls target, so
 * a second call throws.
 */
package com.lordatix.plat_collector_lib.page;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordatix.plat_collector_lib.R;
import com.lordatix.uikit.GoodsDetailsBottomMenuView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class FlowPushMetrialFragment_ViewBinding implements Unbinder {
  private FlowPushMetrialFragment target;

  /**
   * source is the fragment's root view; every id below must exist under it.
   */
  @UiThread
  public FlowPushMetrialFragment_ViewBinding(FlowPushMetrialFragment target, View source) {
    this.target = target;

    target.recyclerView =
        Utils.findRequiredViewAsType(
            source,
            R.id.recyclerView,
            "field 'recyclerView'",
            RecyclerView.class);
    target.refreshLayout =
        Utils.findRequiredViewAsType(
            source,
            R.id.refreshLayout,
            "field 'refreshLayout'",
            SmartRefreshLayout.class);
    target.footer =
        Utils.findRequiredViewAsType(
            source,
            R.id.footer,
            "field 'footer'",
            ClassicsFooter.class);
    // Both menu fields use the same view type and are told apart only by id, so swapping the two
    // ids would still bind without any error.
    target.menuCould =
        Utils.findRequiredViewAsType(
            source,
            R.id.menu_could,
            "field 'menuCould'",
            GoodsDetailsBottomMenuView.class);
    target.menuDetail =
        Utils.findRequiredViewAsType(
            source,
            R.id.menu_detail,
            "field 'menuDetail'",
            GoodsDetailsBottomMenuView.class);
    target.tvDownloadRes =
        Utils.findRequiredViewAsType(
            source,
            R.id.tv_download_res,
            "field 'tvDownloadRes'",
            AppCompatTextView.class);
    target.layoutBottom =
        Utils.findRequiredViewAsType(
            source,
            R.id.layout_bottom,
            "field 'layoutBottom'",
            LinearLayout.class);
    target.llBuildUrl =
        Utils.findRequiredViewAsType(
            source,
            R.id.ll_build_url,
            "field 'llBuildUrl'",
            LinearLayout.class);
    // These views only get fields here; no listener is attached to them in this binding.
    target.imgCloseTips =
        Utils.findRequiredViewAsType(
            source,
            R.id.img_close_tips,
            "field 'imgCloseTips'",
            AppCompatImageView.class);
    target.layoutTips1 =
        Utils.findRequiredViewAsType(
            source,
            R.id.layout_tips1,
            "field 'layoutTips1'",
            LinearLayout.class);
    target.imgEdit =
        Utils.findRequiredViewAsType(
            source,
            R.id.img_edit,
            "field 'imgEdit'",
            AppCompatImageView.class);
    target.imgToTop =
        Utils.findRequiredViewAsType(
            source,
            R.id.img_to_top,
            "field 'imgToTop'",
            AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local first lets this.target be nulled before the fields are cleared, so
    // a repeated call fails the null check.
    FlowPushMetrialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.footer = null;
    target.menuCould = null;
    target.menuDetail = null;
    target.tvDownloadRes = null;
    target.layoutBottom = null;
    target.llBuildUrl = null;
    target.imgCloseTips = null;
    target.layoutTips1 = null;
    target.imgEdit = null;
    target.imgToTop = null;
  }
}
