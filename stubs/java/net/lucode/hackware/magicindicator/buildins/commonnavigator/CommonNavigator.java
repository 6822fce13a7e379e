// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by Maven Central.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/** Tab strip: title views in a row, an indicator layer on top, both following the pager. */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private FrameLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;
    private float mScrollPivotX = 0.5f;
    private boolean mReselectWhenLayout = true;
    private boolean mAdjustMode;
    /** The vendor fork's callback: told the index of each page selected. */
    private IChooseIndex mChooseIndex;
    private int mCurrentIndex;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;
    private final List<PositionData> mPositionDataList = new ArrayList<>();

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) return;
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        init();
    }

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    /** Titles share the width evenly (true) or scroll at their own widths (false). */
    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    /** The vendor fork's selection callback. */
    public interface IChooseIndex {
        void onChooseIndex(int index);
    }

    public void setiChooseIndex(IChooseIndex chooseIndex) {
        mChooseIndex = chooseIndex;
    }

    public void setReselectWhenLayout(boolean reselectWhenLayout) {
        mReselectWhenLayout = reselectWhenLayout;
    }

    private boolean mEnablePivotScroll;

    /** Titles share the width equally when true (kept here; this stand-in lays titles out in a row). */
    public boolean isAdjustMode() {
        return mAdjustMode;
    }

    public boolean isEnablePivotScroll() {
        return mEnablePivotScroll;
    }

    public void setEnablePivotScroll(boolean enablePivotScroll) {
        mEnablePivotScroll = enablePivotScroll;
    }

    private void init() {
        removeAllViews();
        mIndicator = null;
        mPositionDataList.clear();
        if (mAdapter == null) return;
        Context context = getContext();
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorContainer = new FrameLayout(context);
        FrameLayout content = new FrameLayout(context);
        content.addView(mTitleContainer, new FrameLayout.LayoutParams(
                mAdjustMode ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(mIndicatorContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mAdjustMode) {
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mScrollView = null;
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.addView(content, new HorizontalScrollView.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = mAdapter.getTitleView(context, i);
            if (titleView instanceof View) {
                mTitleContainer.addView((View) titleView, mAdjustMode
                        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mCurrentIndex >= count) {
            mCurrentIndex = Math.max(0, count - 1);
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null || mTitleContainer == null) return;
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            mPositionDataList.add(data);
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
        }
        if (mReselectWhenLayout && mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            onPageSelected(mCurrentIndex);
            onPageScrolled(mCurrentIndex, 0f, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mAdapter == null) return;
        int count = mAdapter.getCount();
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        if (mTitleContainer == null) return;
        // Only the current title and the one after it get onLeave/onEnter here, and only while the
        // offset is above zero. The direction flag is always passed as true. The library's
        // navigator helper works out which way the swipe goes and also tells titles that are
        // skimmed over.
        if (positionOffset > 0f && position + 1 < count) {
            titleAt(position, t -> t.onLeave(position, count, positionOffset, true));
            titleAt(position + 1, t -> t.onEnter(position + 1, count, positionOffset, true));
        }
        scrollTo(position, positionOffset);
    }

    private void scrollTo(int position, float positionOffset) {
        if (mScrollView == null || mPositionDataList.isEmpty() || position < 0) return;
        int index = Math.min(position, mPositionDataList.size() - 1);
        PositionData current = mPositionDataList.get(index);
        float center = current.horizontalCenter();
        if (positionOffset > 0f && index + 1 < mPositionDataList.size()) {
            center += (mPositionDataList.get(index + 1).horizontalCenter() - center) * positionOffset;
        }
        // With the default pivot of 0.5, this stub scrolls only far enough to bring the current
        // title into view. The library, which follows touch by default, keeps the blended title
        // centre at the pivot fraction of the scroll view's width for every pivot value.
        if (mScrollPivotX != 0.5f) {
            mScrollView.scrollTo((int) (center - mScrollView.getWidth() * mScrollPivotX), 0);
        } else if (current.mLeft < mScrollView.getScrollX()) {
            mScrollView.scrollTo(current.mLeft, 0);
        } else if (current.mRight > mScrollView.getScrollX() + mScrollView.getWidth()) {
            mScrollView.scrollTo(current.mRight - mScrollView.getWidth(), 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mAdapter == null) return;
        mCurrentIndex = position;
        int count = mAdapter.getCount();
        if (mTitleContainer != null) {
            // Every title other than the selected one gets onLeave(1f) and onDeselected on each
            // call, even if it was already deselected. The library's helper sends onDeselected
            // only to titles not yet marked deselected.
            for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
                final int index = i;
                if (i == position) {
                    titleAt(i, t -> {
                        t.onEnter(index, count, 1f, false);
                        t.onSelected(index, count);
                    });
                } else {
                    titleAt(i, t -> {
                        t.onLeave(index, count, 1f, false);
                        t.onDeselected(index, count);
                    });
                }
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        if (mChooseIndex != null) {
            mChooseIndex.onChooseIndex(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    private interface TitleAction {
        void apply(IPagerTitleView view);
    }

    private void titleAt(int index, TitleAction action) {
        if (index < 0 || index >= mTitleContainer.getChildCount()) return;
        View v = mTitleContainer.getChildAt(index);
        if (v instanceof IPagerTitleView) {
            action.apply((IPagerTitleView) v);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public boolean isReselectWhenLayout() {
        return mReselectWhenLayout;
    }
}
