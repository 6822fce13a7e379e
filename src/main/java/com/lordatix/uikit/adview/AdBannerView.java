/*
 * Shows image URLs as pages of a ViewPager, which is created on the first setData call. Each page
 * is an ImageView loaded by Glide, and a tap reports the page's position to the BannerListener.
 * The adapter reads the shared images list, so setData refills that list and asks the adapter to
 * rebuild the pages.
 */
package com.lordatix.uikit.adview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告横幅的容器
 */
public class AdBannerView extends FrameLayout {

    /** Told the position of the banner image tapped. */
    public interface BannerListener {
        void onBannerClick(int position);
    }

    private final List<String> images = new ArrayList<>();
    private BannerListener listener;
    private ViewPager pager;

    public AdBannerView(Context context) {
        super(context);
    }

    public AdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    /** Shows the images (URLs), one a page, in the order given. */
    public void setData(List<String> urls) {
        images.clear();
        images.addAll(urls);
        // The pager and its adapter are created once. Later calls reuse them and only signal that
        // the data changed.
        if (pager == null) {
            pager = new ViewPager(getContext());
            addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            pager.setAdapter(new Pages());
        } else if (pager.getAdapter() != null) {
            pager.getAdapter().notifyDataSetChanged();
        }
    }

    private class Pages extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is the ImageView returned from instantiateItem, so matching
            // is by identity.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(image).load(images.get(position)).into(image);
            image.setOnClickListener(v -> {
                if (listener != null) {
                    // The position is captured when the page is built. Pages are rebuilt after
                    // every setData, so it always indexes the current list. The listener is read
                    // at tap time, so it can be set after setData.
                    listener.onBannerClick(position);
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Marks every page as changed when notifyDataSetChanged is called, so the pager
            // destroys and re-creates them instead of keeping stale images.
            return POSITION_NONE;
        }
    }
}
