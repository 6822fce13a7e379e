// Stand-in for ViewPagerLayoutManager by leochuan (com.leochuan), not served by Maven Central.
package com.leochuan;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Items shrink as they move away from the middle; itemSpace is the gap between items in px. */
public class ScaleLayoutManager extends ViewPagerLayoutManager {
    private final int itemSpace;
    private final float minScale = 0.8f;

    public ScaleLayoutManager(Context context, int itemSpace) {
        super(context);
        this.itemSpace = itemSpace;
    }

    @Override
    public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        lp.leftMargin = itemSpace / 2;
        lp.rightMargin = itemSpace / 2;
        super.measureChildWithMargins(child, widthUsed, heightUsed);
    }

    @Override
    protected void setItemViewProperty(View itemView, float targetOffset) {
        float scale = 1f - (1f - minScale) * Math.min(1f, Math.abs(targetOffset));
        itemView.setScaleX(scale);
        itemView.setScaleY(scale);
    }
}
