// Stand-in for ViewPagerLayoutManager by leochuan (com.leochuan), not served by Maven Central.
package com.leochuan;

import androidx.recyclerview.widget.LinearSnapHelper;

/** Snaps the item nearest the middle to the middle once a scroll or fling ends. */
public class CenterSnapHelper extends LinearSnapHelper {
}
