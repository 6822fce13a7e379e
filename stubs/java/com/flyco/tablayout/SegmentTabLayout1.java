// Stand-in for SegmentTabLayout1, a segment tab bar of the vendor's FlycoTabLayout fork
// (com.flyco.tablayout); the library's own SegmentTabLayout (served) does its work.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/** FlycoTabLayout's segment tab bar under the vendor's name. */
public class SegmentTabLayout1 extends SegmentTabLayout {

    public SegmentTabLayout1(Context context) {
        super(context);
    }

    public SegmentTabLayout1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
