/*
 * Fills GoodsImageFragment1's image and imgCover fields from the given root view and clears them
 * in unbind. A missing id or a wrong view type throws during the lookup. Nulling its own target
 * first makes a second unbind throw IllegalStateException.
 */
package com.lordatix.plat_details_lib.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordatix.basekit.imageloader.SuperDraweeView;
import com.lordatix.plat_details_lib.R;

public class GoodsImageFragment1_ViewBinding implements Unbinder {
  private GoodsImageFragment1 target;

  @UiThread
  public GoodsImageFragment1_ViewBinding(GoodsImageFragment1 target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SuperDraweeView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsImageFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.imgCover = null;
  }
}
