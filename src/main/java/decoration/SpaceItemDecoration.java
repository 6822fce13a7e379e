/*
 * Adds spacing in dp around each RecyclerView item and converts it to pixels on every call from
 * the view's display density.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项间距（dp）：每项下方留 bottom，左右各留 side
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int side;
    private final int bottom;

    public SpaceItemDecoration(int sideDp, int bottomDp) {
        this.side = sideDp;
        this.bottom = bottomDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        float density = view.getResources().getDisplayMetrics().density;
        // There is no top offset. For example, side 12 and bottom 8 at density 3 give 36 px left
        // and right and 24 px below; the int cast drops fractions.
        outRect.set((int) (side * density), 0, (int) (side * density), (int) (bottom * density));
    }
}
