/*
 * Leaves a fixed gap after every item: to its right in a list that scrolls horizontally, below it
 * otherwise.
 */
package com.lordatix.basekit.utinity;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项间距：每项之后留 spacingDp 的空（横向列表在右，纵向列表在下）
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public SpacingItemDecoration(int spacingDp) {
        // Converted to pixels once, at construction, rather than for each item.
        spacing = DensityUtil.dp2px(spacingDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // A missing layout manager counts as vertical, and the last item gets the gap too.
        if (manager != null && manager.canScrollHorizontally()) {
            outRect.right = spacing;
        } else {
            outRect.bottom = spacing;
        }
    }
}
