/*
 * Stand-in for chrisbanes PhotoView 2.x (com.github.chrisbanes.photoview.PhotoView), not served by
 * Maven Central: the image view without its pinch zoom, which is all the code uses of it.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
