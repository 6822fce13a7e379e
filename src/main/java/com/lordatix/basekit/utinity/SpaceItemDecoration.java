/*
 * Gives each list item the same padding on all four sides, using half the dp spacing so two
 * neighbours together make the full gap.
 */
package com.lordatix.basekit.utinity;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项四周留出相同的间距（dp）
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spaceDp;

    public SpaceItemDecoration(int spaceDp) {
        this.spaceDp = spaceDp;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Halved because adjacent items each add one side; an odd pixel count loses one pixel to
        // integer division.
        int space = DensityUtil.dp2px(view.getContext(), spaceDp) / 2;
        outRect.set(space, space, space, space);
    }
}
