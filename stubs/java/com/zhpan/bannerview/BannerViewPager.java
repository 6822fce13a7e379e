// Stand-in for BannerViewPager and its indicator (com.zhpan.bannerview, com.zhpan.indicator), not served by Maven Central.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.base.IIndicator;

import java.util.ArrayList;
import java.util.List;

/** A ViewPager2 banner that can loop, turn pages on a timer and drive an indicator. */
public class BannerViewPager<T> extends RelativeLayout {
    private final ViewPager2 mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> mBannerPagerAdapter;
    private IIndicator mIndicatorView;
    private OnPageClickListener mOnPageClickListener;
    private final List<ViewPager2.OnPageChangeCallback> mCallbacks = new ArrayList<>();
    /**
     * Looping and auto play are fixed on with no setters, whereas the library lets callers turn
     * either off, so a list of two or more items here always loops and auto-plays.
     */
    private boolean mCanLoop = true;
    private boolean mAutoPlay = true;
    private boolean mLooping;
    private boolean mDisallowParentInterceptDownEvent;
    private int mInterval = 3000;
    private int mScrollDuration;
    private int mIndicatorGravity;
    private int mNormalColor;
    private int mCheckedColor;
    private boolean mColorSet;
    private float mSliderRadius = -1;
    private int mSlideMode;
    private int mIndicatorStyle;
    private final Runnable mRunnable = this::handlePosition;

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int real = realPosition(position);
                if (mIndicatorView != null) {
                    mIndicatorView.onPageScrolled(real, positionOffset, positionOffsetPixels);
                }
                for (ViewPager2.OnPageChangeCallback c : mCallbacks) {
                    c.onPageScrolled(real, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                int real = realPosition(position);
                if (mIndicatorView != null) {
                    mIndicatorView.onPageSelected(real);
                }
                for (ViewPager2.OnPageChangeCallback c : mCallbacks) {
                    c.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager2.OnPageChangeCallback c : mCallbacks) {
                    c.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private int realPosition(int position) {
        return mBannerPagerAdapter == null ? position : mBannerPagerAdapter.getRealPosition(position);
    }

    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        // The duration is only stored and nothing reads it, so pages turn at ViewPager2's default
        // speed, unlike the library, which applies this duration to page scrolls.
        mScrollDuration = scrollDuration;
        return this;
    }

    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(androidx.lifecycle.LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    startLoop();
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    stopLoop();
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    stopLoop();
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
        return this;
    }

    public BannerViewPager<T> setIndicatorStyle(int indicatorStyle) {
        mIndicatorStyle = indicatorStyle;
        return this;
    }

    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
        mSlideMode = slideMode;
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        mInterval = interval;
        return this;
    }

    public BannerViewPager<T> setIndicatorGravity(int gravity) {
        // The gravity is only stored and nothing positions the indicator by it, unlike the
        // library, which places the indicator by this gravity.
        mIndicatorGravity = gravity;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderRadius(int radius) {
        mSliderRadius = radius;
        return this;
    }

    public BannerViewPager<T> disallowParentInterceptDownEvent(boolean disallowParentInterceptDownEvent) {
        mDisallowParentInterceptDownEvent = disallowParentInterceptDownEvent;
        return this;
    }

    public BannerViewPager<T> setIndicatorView(IIndicator indicatorView) {
        mIndicatorView = indicatorView;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        mNormalColor = normalColor;
        mCheckedColor = checkedColor;
        mColorSet = true;
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        mBannerPagerAdapter = adapter;
        return this;
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        mCallbacks.add(callback);
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener onPageClickListener) {
        mOnPageClickListener = onPageClickListener;
        return this;
    }

    public void create() {
        create(new ArrayList<T>());
    }

    public void create(List<T> data) {
        if (mBannerPagerAdapter == null) {
            throw new NullPointerException("You must set adapter for BannerViewPager");
        }
        mBannerPagerAdapter.isCanLoop = mCanLoop;
        mBannerPagerAdapter.mPageClickListener = mOnPageClickListener;
        mBannerPagerAdapter.setData(data);
        mViewPager.setAdapter(mBannerPagerAdapter);
        setupIndicator();
        resetCurrentItem();
        startLoop();
    }

    public void refreshData(List<T> list) {
        if (mBannerPagerAdapter == null) return;
        stopLoop();
        mBannerPagerAdapter.setData(list);
        mBannerPagerAdapter.notifyDataSetChanged();
        setupIndicator();
        resetCurrentItem();
        startLoop();
    }

    public List<T> getData() {
        return mBannerPagerAdapter == null ? new ArrayList<T>() : mBannerPagerAdapter.getData();
    }

    public int getCurrentItem() {
        return realPosition(mViewPager.getCurrentItem());
    }

    private void setupIndicator() {
        if (mIndicatorView == null) return;
        if (mColorSet) mIndicatorView.setSliderColor(mNormalColor, mCheckedColor);
        if (mSliderRadius >= 0) mIndicatorView.setSliderRadius(mSliderRadius);
        mIndicatorView.setSlideMode(mSlideMode);
        mIndicatorView.setIndicatorStyle(mIndicatorStyle);
        mIndicatorView.setPageSize(mBannerPagerAdapter.getListSize());
        mIndicatorView.notifyDataChanged();
    }

    private void resetCurrentItem() {
        int size = mBannerPagerAdapter.getListSize();
        if (mCanLoop && size > 1) {
            int middle = BaseBannerAdapter.MAX_VALUE / 2;
            mViewPager.setCurrentItem(middle - middle % size, false);
        } else {
            mViewPager.setCurrentItem(0, false);
        }
    }

    public void startLoop() {
        if (!mLooping && mAutoPlay && mBannerPagerAdapter != null && mBannerPagerAdapter.getListSize() > 1) {
            mLooping = true;
            mHandler.postDelayed(mRunnable, mInterval);
        }
    }

    public void stopLoop() {
        if (mLooping) {
            mHandler.removeCallbacks(mRunnable);
            mLooping = false;
        }
    }

    private void handlePosition() {
        if (mBannerPagerAdapter == null || mBannerPagerAdapter.getListSize() <= 1) {
            mLooping = false;
            return;
        }
        int next = mViewPager.getCurrentItem() + 1;
        if (next >= mBannerPagerAdapter.getItemCount()) {
            resetCurrentItem();
        } else {
            mViewPager.setCurrentItem(next, true);
        }
        mHandler.postDelayed(mRunnable, mInterval);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopLoop();
                if (mDisallowParentInterceptDownEvent && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startLoop();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }
}
