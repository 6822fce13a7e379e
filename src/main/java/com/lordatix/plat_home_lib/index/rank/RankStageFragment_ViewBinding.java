/*
 * Binds RankStageFragment's annotated fields to views found in the inflated layout and wires its
 * two annotated click handlers; unbind reverses this. The constructor fills every field and keeps
 * the two clickable views, because unbind needs them to detach their listeners after the target
 * fields are cleared.
 */
package com.lordatix.plat_home_lib.index.rank;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordatix.plat_home_lib.R;
import com.lordatix.uikit.loadstatusview.LoadStatusView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RankStageFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as released.
   */
  private RankStageFragment target;

  /**
   * Kept so that unbind can remove the listener after the matching field on the target is nulled.
   */
  private View customMakeView;

  private View listHiddenTipsView;

  @UiThread
  public RankStageFragment_ViewBinding(final RankStageFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type throws with the quoted
    // field name in the message.
    target.load_status_view = Utils.findRequiredViewAsType(source, R.id.load_status_view, "field 'load_status_view'", LoadStatusView.class);
    target.tv_day_sales_container = Utils.findRequiredView(source, R.id.tv_day_sales_container, "field 'tv_day_sales_container'");
    target.tv_1_day_sales = Utils.findRequiredViewAsType(source, R.id.tv_1_day_sales, "field 'tv_1_day_sales'", TextView.class);
    target.tv_2_day_sales = Utils.findRequiredViewAsType(source, R.id.tv_2_day_sales, "field 'tv_2_day_sales'", TextView.class);
    target.tv_7_day_sales = Utils.findRequiredViewAsType(source, R.id.tv_7_day_sales, "field 'tv_7_day_sales'", TextView.class);
    target.tv_30_day_sales = Utils.findRequiredViewAsType(source, R.id.tv_30_day_sales, "field 'tv_30_day_sales'", TextView.class);
    target.category_indicator = Utils.findRequiredViewAsType(source, R.id.category_indicator, "field 'category_indicator'", MagicIndicator.class);
    target.category_viewpager = Utils.findRequiredViewAsType(source, R.id.category_viewpager, "field 'category_viewpager'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.tv_custom_make, "field 'tv_custom_make' and method 'custom'");
    target.tv_custom_make = Utils.castView(view, R.id.tv_custom_make, "field 'tv_custom_make'", AppCompatTextView.class);
    customMakeView = view;
    // Debounced, so a burst of quick taps leads to a single custom call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.custom();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_list_hidden_tips, "field 'tv_list_hidden_tips' and method 'listHiddenDidClick'");
    target.tv_list_hidden_tips = Utils.castView(view, R.id.tv_list_hidden_tips, "field 'tv_list_hidden_tips'", AppCompatTextView.class);
    listHiddenTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.listHiddenDidClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RankStageFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's null checks, such as those in onRankRuleLoaded, skip
    // view work once the view is gone.
    target.load_status_view = null;
    target.tv_day_sales_container = null;
    target.tv_1_day_sales = null;
    target.tv_2_day_sales = null;
    target.tv_7_day_sales = null;
    target.tv_30_day_sales = null;
    target.category_indicator = null;
    target.category_viewpager = null;
    target.tv_custom_make = null;
    target.tv_list_hidden_tips = null;

    // The listeners are removed last, through the views held here, because the target fields are
    // already null.
    customMakeView.setOnClickListener(null);
    customMakeView = null;
    listHiddenTipsView.setOnClickListener(null);
    listHiddenTipsView = null;
  }
}
