// Stand-in for rouchuan ViewPagerLayoutManager (com.leochuan), not served by Maven Central (it was
// on JCenter only): a horizontal list that reports the page (item) that comes to rest.
package com.leochuan;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Pages through items horizontally; onPageSelected names the item nearest the centre at rest. */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private OnPageChangeListener listener;
    private boolean infinite;

    public ViewPagerLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (listener == null) return;
        listener.onPageScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            int position = findFirstCompletelyVisibleItemPosition();
            if (position == RecyclerView.NO_POSITION) position = findFirstVisibleItemPosition();
            if (position != RecyclerView.NO_POSITION) listener.onPageSelected(position);
        }
    }
}
