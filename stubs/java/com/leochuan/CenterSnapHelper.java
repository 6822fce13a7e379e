// Stand-in for rouchuan ViewPagerLayoutManager (com.leochuan), not served by Maven Central: snaps
// the item nearest the centre into place after a fling.
package com.leochuan;

import androidx.recyclerview.widget.LinearSnapHelper;

/** Snaps the centre item of a ViewPagerLayoutManager list. */
public class CenterSnapHelper extends LinearSnapHelper {
}
