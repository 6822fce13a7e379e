// Stand-in for rouchuan ViewPagerLayoutManager (com.leochuan), not served by Maven Central: the
// scaling pager layout (items keep their size here).
package com.leochuan;

import android.content.Context;

/** ViewPagerLayoutManager of full-size items (itemSpace, the gap the real one scales within, is not drawn). */
public class ScaleLayoutManager extends ViewPagerLayoutManager {

    public ScaleLayoutManager(Context context, int itemSpace) {
        super(context);
    }
}
