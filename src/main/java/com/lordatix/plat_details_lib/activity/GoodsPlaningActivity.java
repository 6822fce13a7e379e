/*
 * Presents a tabbed page of five sharing or promotion views for one product. Each tab is a
 * fragment built from the goods details, privilege data and picture list passed in the intent.
 * initView reads the extras and, only when goods details are present, builds the fragments in the
 * same order as tabTitles, attaches them to the ViewPager and links a MagicIndicator tab strip to
 * it. Tab taps and page changes both write the index to the static PlaningSelectedBean.position.
 * That value outlives this activity and picks the starting tab next time, unless the goods is
 * marked as material or the caller asked for the tlj tab.
 */
package com.lordatix.plat_details_lib.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordatix.basekit.entity.GoodsDetailsEntity;
import com.lordatix.basekit.entity.PrivilegeBean;
import com.lordatix.basekit.entity.RecommendGoodsBaseBean;
import com.lordatix.basekit.mvp.BasePresenter3;
import com.lordatix.basekit.string.FormatUtils;
import com.lordatix.basekit.utinity.DensityUtil;
import com.lordatix.basekit.utinity.PriceUtils;
import com.lordatix.plat_details_lib.R;
import com.lordatix.plat_details_lib.R2;
import com.lordatix.videoplayerkit.BaseClipMvpActivity;
import com.lordatix.plat_details_lib.bean.PlaningSelectedBean;
import com.lordatix.plat_details_lib.fragment.FriendsCircleFragment;
import com.lordatix.plat_details_lib.fragment.SocialLongPicFragment;
import com.lordatix.plat_details_lib.fragment.TljBlackListFragment;
import com.lordatix.plat_details_lib.fragment.TljCreateFragment;
import com.lordatix.plat_details_lib.fragment.WeChatQQGroupFragment;
import com.lordatix.plat_details_lib.fragment.WechatCardFragment;
import com.lordatix.uikit.layout.CornerRelativeLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.HXLinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicatorEx;
import net.lucode.hackware.magicindicator.ext.titles.ScaleTransitionPagerTitleView;

import constants.BundleKeys;
import pager.FragmentsPagerAdapter;

/**
 * 策划单
 */
public class GoodsPlaningActivity extends BaseClipMvpActivity {

  @BindView(R2.id.tv_title)
  AppCompatTextView tvTitle;
  @BindView(R2.id.btn_close)
  AppCompatImageView btnClose;
  @BindView(R2.id.layout)
  CornerRelativeLayout layout;
  @BindView(R2.id.tab_layout)
  MagicIndicator tabLayout;
  @BindView(R2.id.viewpager)
  ViewPager viewpager;

  /**
   * Titles by index. initView adds the fragments in this same order, so tab 1 is the second
   * fragment and tab 3 is the tlj fragment, and the two lists must change together.
   */
  private String[] tabTitles = {"微信/QQ群", "朋友圈/微博", "微信卡片", "淘礼金", "营销图"};
  /**
   * Replaced by the intent's list in readIntentExtras, which yields null when that extra is
   * absent.
   */
  private ArrayList<String> tbPics = new ArrayList<>();
  private GoodsDetailsEntity goodsDetails;
  private PrivilegeBean privilegeBean;
  private PagerAdapter pagerAdapter;
  /**
   * When true and the goods is not material, the pager opens on tab 3.
   */
  private boolean toTlj = false;

  /**
   * The extra keys must match readIntentExtras. goodsDetails and privilegeBean travel as
   * Parcelables.
   */
  public static Intent createIntent(Context context, GoodsDetailsEntity goodsDetails, PrivilegeBean privilegeBean, ArrayList<String> tbPics, boolean toTlj) {
    Intent intent = new Intent(context, GoodsPlaningActivity.class);
    intent.putExtra(BundleKeys.KEY_GOODS_DETAILS, goodsDetails);
    intent.putStringArrayListExtra("tbPics", tbPics);
    intent.putExtra("privilegeBean", privilegeBean);
    intent.putExtra("toTlj", toTlj);
    return intent;
  }


  private void readIntentExtras(Intent intent) {
    if (intent != null) {
      goodsDetails = (GoodsDetailsEntity) intent.getParcelableExtra(BundleKeys.KEY_GOODS_DETAILS);
      privilegeBean = (PrivilegeBean) intent.getParcelableExtra("privilegeBean");
      tbPics = intent.getStringArrayListExtra("tbPics");
      // An absent toTlj extra reads as false.
      toTlj = intent.getBooleanExtra("toTlj", false);
    }
  }

  @OnClick(R2.id.btn_close)
  void close() {
    finish();
    // Passing 0 for both animations closes the page without an exit transition.
    overridePendingTransition(0, 0);
  }

  @Override
  protected void initView() {

    readIntentExtras(getIntent());

    // Without goods details, no fragment, adapter or tab strip is set up, and the pager stays
    // empty.
    if (goodsDetails != null) {

      List<Fragment> list = new ArrayList<>();

      WeChatQQGroupFragment weChatQQGroupFragment = WeChatQQGroupFragment.Companion.newInstance(goodsDetails, privilegeBean, tbPics);
      FriendsCircleFragment friendsCircleFragment = FriendsCircleFragment.Companion.newInstance(goodsDetails, privilegeBean, tbPics);
      SocialLongPicFragment socialLongPicFragment = SocialLongPicFragment.newInstance(goodsDetails, privilegeBean, tbPics);
      RecommendGoodsBaseBean recommendGoodsBaseBean = goodsDetails.getGoods_info();
      // The card text follows the template: formatted price, then 元, then the short title, so a
      // price formatted as 9.9 with the short title Cup gives 9.9元 Cup. goods_info must be present
      // here, because its getters are called directly.
      WechatCardFragment weChatCardFragment = WechatCardFragment.newInstanceWithPlan(goodsDetails, privilegeBean, FormatUtils.format("%s元 %s", PriceUtils.formatPrice(recommendGoodsBaseBean.getPrice()), recommendGoodsBaseBean.getD_title()), recommendGoodsBaseBean.getDesc(), goodsDetails.getBuy_link(), recommendGoodsBaseBean.getMain_pic());

      list.add(weChatQQGroupFragment);

      list.add(friendsCircleFragment);

      list.add(weChatCardFragment);

      //判断是否是淘礼金黑名单
      if (!TextUtils.isEmpty(goodsDetails.getTlj_black()) && TextUtils.equals("1", goodsDetails.getTlj_black())) {
        list.add(TljBlackListFragment.newInstance());
      } else {
        list.add(TljCreateFragment.newInstance(goodsDetails));
      }

      list.add(socialLongPicFragment);


      // The adapter takes the fragments in list order, which maps onto tabTitles by index.
      pagerAdapter = new FragmentsPagerAdapter(getSupportFragmentManager(), list);
      viewpager.setAdapter(pagerAdapter);
      // With five pages and a limit of five, every page stays alive beside the current one, so no
      // tab's fragment is torn down when switching.
      viewpager.setOffscreenPageLimit(tabTitles.length);

      CommonNavigator commonNavigator = new CommonNavigator(this);
      commonNavigator.setAdapter(new CommonNavigatorAdapter() {
        @SensorsDataInstrumented
        private void onTitleClick(int index, View view) {
          // A tab tap records the index before switching pages, so the next opening of this page
          // can start on it.
          PlaningSelectedBean.position = index;
          viewpager.setCurrentItem(index);
          SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @Override
        public int getCount() {
          return tabTitles.length;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
          LinePagerIndicatorEx indicator = new HXLinePagerIndicator(context);
          indicator.setMode(2);
          indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
          indicator.setLineWidth(UIUtil.dip2px(context, 16.0));
          indicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
          indicator.setStartInterpolator(new AccelerateInterpolator());
          indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
          return indicator;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
          ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
          // A minimum scale of 1.0 keeps unselected titles from shrinking, so only the colour
          // marks the selected tab.
          simplePagerTitleView.setMinScale(1.0f);
          simplePagerTitleView.setText(tabTitles[index]);
          simplePagerTitleView.setTextSize(14f);
          simplePagerTitleView.setPadding(DensityUtil.dp2px(5), DensityUtil.dp2px(5), DensityUtil.dp2px(5), DensityUtil.dp2px(0));
          simplePagerTitleView.setNormalColor(getResources().getColor(R.color.t_15));
          simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.t_10));
          // Each title view captures its own index for the tap handler.
          simplePagerTitleView.setOnClickListener(v -> onTitleClick(index, v));
          return simplePagerTitleView;
        }
      });
      // With adjust mode off, the five titles keep their natural width and scroll, instead of
      // being stretched to share the strip equally.
      commonNavigator.setAdjustMode(false);
      tabLayout.setNavigator(commonNavigator);
      // Links the strip to the pager, so scrolling the pages moves the indicator.
      ViewPagerHelper.bind(tabLayout, viewpager);

      viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
          tabLayout.onPageSelected(position);
          // Swipes update the same static position as tab taps.
          PlaningSelectedBean.position = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
      });

      // Starting tab priority: a material goods opens on tab 1, otherwise toTlj opens tab 3,
      // otherwise the position last recorded by any earlier instance is reused.
      if (TextUtils.equals("1", goodsDetails.getIs_material())) {
        viewpager.setCurrentItem(1);
      } else {
        if (toTlj) {
          viewpager.setCurrentItem(3);
        } else {
          viewpager.setCurrentItem(PlaningSelectedBean.position);
        }
      }
    }

  }

  @Override
  protected int getLayoutId() {
    return R.layout.details_activity_planing;
  }

  @Override
  protected BasePresenter3 createPresenter() {
    // A plain presenter, since this page does no data loading of its own.
    return new BasePresenter3();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards results to the share SDK, so share flows started from this page's fragments can
    // deliver their outcome.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(@Nullable Bundle bundle) {
    super.onCreate(bundle);
  }
}
