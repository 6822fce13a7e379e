/*
 * Pads every grid cell equally on all four sides, so neighbouring cells sit two paddings apart and
 * outer edges get one.
 */
package com.lordatix.basekit.utinity;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的间距：每个格子四周留出 spacing 的一半，相邻格子之间正好是 spacing
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int halfSpacing;

    /** spacingDp in dp */
    public GridSpacingItemDecoration(Context context, int spacingDp) {
        // Integer halving drops an odd pixel: 9 px gives 4 per side and an 8 px gap between cells.
        halfSpacing = DensityUtil.dp2px(context, spacingDp) / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
    }
}
