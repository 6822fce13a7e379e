// Stand-in for BannerViewPager and its indicator (com.zhpan.bannerview, com.zhpan.indicator), not served by Maven Central.
package com.zhpan.indicator.base;

public interface IIndicator {
    void setPageSize(int pageSize);

    void setSliderColor(int normalColor, int selectedColor);

    void setSliderRadius(float radius);

    void setSlideMode(int slideMode);

    void setIndicatorStyle(int indicatorStyle);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void notifyDataChanged();
}
