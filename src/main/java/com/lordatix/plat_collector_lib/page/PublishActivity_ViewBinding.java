/*
 * Binds the view fields of PublishActivity to views looked up by id under one root view, and
 * clears them again when unbind is called. The one-argument constructor passes the activity
 * window's decor view to the two-argument one, which does all the lookups. Each lookup goes
 * through Butter Knife's required helpers, which throw instead of returning null, so the layout
 * must already hold every id when the constructor runs. The instance owns the activity reference
 * until unbind, which nulls it first and then each bound field; calling unbind a second time
 * throws.
 */
package com.lordatix.plat_collector_lib.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordatix.basekit.imageloader.SuperDraweeView;
import com.lordatix.plat_collector_lib.R;
import com.lordatix.uikit.topbar.QMUITopBar;
import com.facebook.drawee.view.SimpleDraweeView;

public class PublishActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled in. A null value means the bindings were already
   * cleared, which is how unbind detects a second call.
   */
  private PublishActivity target;

  /**
   * Searches the whole window through the decor view. The activity's content view must already be
   * set, or the first required lookup fails.
   */
  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every view is found under source. The quoted string in each call names the field, so a failed
   * lookup reports which field had no matching view.
   */
  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target, View source) {
    this.target = target;

    // Required lookups throw if the id is absent or the view is not of the requested class. Once
    // this constructor returns, no bound field is null.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBar.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", AppCompatEditText.class);
    // Bound as a plain View with no type check, so any view class with this id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", AppCompatTextView.class);
    target.rvTags = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'rvTags'", RecyclerView.class);
    target.tvAlbumGroupName = Utils.findRequiredViewAsType(source, R.id.tv_album_group_name, "field 'tvAlbumGroupName'", AppCompatTextView.class);
    target.tvGroupAlbumPushCount = Utils.findRequiredViewAsType(source, R.id.tv_group_album_push_count, "field 'tvGroupAlbumPushCount'", AppCompatTextView.class);
    target.imgMetrialAlbumTextEmpty = Utils.findRequiredViewAsType(source, R.id.img_metrial_album_text_empty, "field 'imgMetrialAlbumTextEmpty'", SimpleDraweeView.class);
    target.imgMetrialAlbumImgEmpty = Utils.findRequiredViewAsType(source, R.id.img_metrial_album_img_empty, "field 'imgMetrialAlbumImgEmpty'", SimpleDraweeView.class);
    target.imgMetrialAlbumVideoEmpty = Utils.findRequiredViewAsType(source, R.id.img_metrial_album_video_empty, "field 'imgMetrialAlbumVideoEmpty'", SimpleDraweeView.class);
    target.tvMetrialAlbumVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_metrial_album_video_count, "field 'tvMetrialAlbumVideoCount'", AppCompatTextView.class);
    target.layoutAlbumGoodsPic = Utils.findRequiredViewAsType(source, R.id.layout_album_goods_pic, "field 'layoutAlbumGoodsPic'", LinearLayout.class);
    target.layoutAlbum = Utils.findRequiredViewAsType(source, R.id.layout_album, "field 'layoutAlbum'", LinearLayout.class);
    target.tvGroupMetrailName = Utils.findRequiredViewAsType(source, R.id.tv_group_metrail_name, "field 'tvGroupMetrailName'", AppCompatTextView.class);
    target.tvGoodsMetrailCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_metrail_count, "field 'tvGoodsMetrailCount'", AppCompatTextView.class);
    target.tvGroupMetrailPushCount = Utils.findRequiredViewAsType(source, R.id.tv_group_metrail_push_count, "field 'tvGroupMetrailPushCount'", AppCompatTextView.class);
    target.tvMetrialText = Utils.findRequiredViewAsType(source, R.id.tv_metrial_text, "field 'tvMetrialText'", AppCompatTextView.class);
    target.tvMetrialTextCount = Utils.findRequiredViewAsType(source, R.id.tv_metrial_text_count, "field 'tvMetrialTextCount'", AppCompatTextView.class);
    target.imgMetrialImgEmpty = Utils.findRequiredViewAsType(source, R.id.img_metrial_img_empty, "field 'imgMetrialImgEmpty'", SimpleDraweeView.class);
    target.tvMetrialImgCount = Utils.findRequiredViewAsType(source, R.id.tv_metrial_img_count, "field 'tvMetrialImgCount'", AppCompatTextView.class);
    target.imgMetrialVideoEmpty = Utils.findRequiredViewAsType(source, R.id.img_metrial_video_empty, "field 'imgMetrialVideoEmpty'", SimpleDraweeView.class);
    target.tvMetrialVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_metrial_video_count, "field 'tvMetrialVideoCount'", AppCompatTextView.class);
    target.layoutMetrial = Utils.findRequiredViewAsType(source, R.id.layout_metrial, "field 'layoutMetrial'", LinearLayout.class);
    // The type check matches the requested class. imgGoods asks for SuperDraweeView while the
    // other image fields ask for SimpleDraweeView or AppCompatImageView, so the layout must
    // declare each view as that class or a subclass of it.
    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", SuperDraweeView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", AppCompatTextView.class);
    target.tvSamybol = Utils.findRequiredViewAsType(source, R.id.tv_samybol, "field 'tvSamybol'", AppCompatTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
    target.tvQuan = Utils.findRequiredViewAsType(source, R.id.tv_quan, "field 'tvQuan'", AppCompatTextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", AppCompatTextView.class);
    target.tvYongjinTip = Utils.findRequiredViewAsType(source, R.id.tv_yongjin_tip, "field 'tvYongjinTip'", AppCompatTextView.class);
    target.tvYongjin = Utils.findRequiredViewAsType(source, R.id.tv_yongjin, "field 'tvYongjin'", AppCompatTextView.class);
    target.tvSellCount = Utils.findRequiredViewAsType(source, R.id.tv_sell_count, "field 'tvSellCount'", AppCompatTextView.class);
    target.layoutGoods = Utils.findRequiredViewAsType(source, R.id.layout_goods, "field 'layoutGoods'", ConstraintLayout.class);
    target.layoutColGroupMetrail = Utils.findRequiredViewAsType(source, R.id.layout_col_group_metrail, "field 'layoutColGroupMetrail'", LinearLayout.class);
    target.imgGroupAvater = Utils.findRequiredViewAsType(source, R.id.img_group_avater, "field 'imgGroupAvater'", AppCompatImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", AppCompatTextView.class);
    target.tvGroupDesc = Utils.findRequiredViewAsType(source, R.id.tv_group_desc, "field 'tvGroupDesc'", AppCompatTextView.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", AppCompatTextView.class);
    target.tvGroupPushCount = Utils.findRequiredViewAsType(source, R.id.tv_group_push_count, "field 'tvGroupPushCount'", AppCompatTextView.class);
    // These four fields use snake_case names. The message strings repeat those names exactly, so
    // renaming a field means changing both the assignment and its string.
    target.tv_group_album_name = Utils.findRequiredViewAsType(source, R.id.tv_group_album_name, "field 'tv_group_album_name'", AppCompatTextView.class);
    target.lauout_group = Utils.findRequiredViewAsType(source, R.id.lauout_group, "field 'lauout_group'", RelativeLayout.class);
    target.img_group_icon = Utils.findRequiredViewAsType(source, R.id.img_group_icon, "field 'img_group_icon'", SimpleDraweeView.class);
    target.img_is_official = Utils.findRequiredViewAsType(source, R.id.img_is_official, "field 'img_is_official'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local and this.target is nulled before the fields are cleared.
    // A repeated call then hits the null check and throws IllegalStateException, and the activity
    // is not touched again.
    PublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's references to the views. After unbind, code in
    // the activity must not read these fields, because they are now null.
    target.topBar = null;
    target.edContent = null;
    target.line = null;
    target.tvTip = null;
    target.rvTags = null;
    target.tvAlbumGroupName = null;
    target.tvGroupAlbumPushCount = null;
    target.imgMetrialAlbumTextEmpty = null;
    target.imgMetrialAlbumImgEmpty = null;
    target.imgMetrialAlbumVideoEmpty = null;
    target.tvMetrialAlbumVideoCount = null;
    target.layoutAlbumGoodsPic = null;
    target.layoutAlbum = null;
    target.tvGroupMetrailName = null;
    target.tvGoodsMetrailCount = null;
    target.tvGroupMetrailPushCount = null;
    target.tvMetrialText = null;
    target.tvMetrialTextCount = null;
    target.imgMetrialImgEmpty = null;
    target.tvMetrialImgCount = null;
    target.imgMetrialVideoEmpty = null;
    target.tvMetrialVideoCount = null;
    target.layoutMetrial = null;
    target.imgGoods = null;
    target.tvGoodsTitle = null;
    target.tvSamybol = null;
    target.tvPrice = null;
    target.tvQuan = null;
    target.tvCoupon = null;
    target.tvYongjinTip = null;
    target.tvYongjin = null;
    target.tvSellCount = null;
    target.layoutGoods = null;
    target.layoutColGroupMetrail = null;
    target.imgGroupAvater = null;
    target.tvGroupName = null;
    target.tvGroupDesc = null;
    target.tvGoodsCount = null;
    target.tvGroupPushCount = null;
    target.tv_group_album_name = null;
    target.lauout_group = null;
    target.img_group_icon = null;
    target.img_is_official = null;
  }
}
