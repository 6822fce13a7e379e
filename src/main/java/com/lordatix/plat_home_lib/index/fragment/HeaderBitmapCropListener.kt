/*
 * Crops a loaded header bitmap to the measured top layout and shows it as the search background.
 * It runs as a layout listener so that it reads real measured sizes, and it removes itself on its
 * first call.
 */
package com.lordatix.plat_home_lib.index.fragment

import android.graphics.Bitmap
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import com.lordatix.plat_home_lib.R

/**
 * Once the top layout is measured, crops the bottom part of the bitmap to fit it
 * and shows it as the search background; falls back to the default header image.
 */
class HeaderBitmapCropListener internal constructor(
    val frag: IndexHomeNewFrag,
    val source: Bitmap,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        try {
            // Detach first so that later layout passes do not crop and set the image again.
            frag.requireView().findViewById<RelativeLayout>(R.id.top_relative_layout)
                .viewTreeObserver.removeGlobalOnLayoutListener(this)
            val height = frag.requireView().findViewById<RelativeLayout>(R.id.top_relative_layout).measuredHeight
            val target =
                when {
                    // A source no taller than the layout is shown whole, with no crop.
                    source.height <= height -> source
                    source.width > frag.requireView().findViewById<RelativeLayout>(R.id.top_relative_layout).measuredWidth -> {
                        // Converts the layout height into source pixels. For example, a 1080x2000
                        // source on a 540x300 layout gives a ratio of 2.0 and realHeight 600,
                        // which keeps rows 1400 to 2000.
                        val relity = source.width * 1.0f /
                            frag.requireView().findViewById<RelativeLayout>(R.id.top_relative_layout).measuredWidth
                        val realHeight = (height * relity).toInt()
                        Bitmap.createBitmap(source, 0, source.height - realHeight, source.width, realHeight)
                    }
                    else -> Bitmap.createBitmap(source, 0, source.height - height, source.width, height)
                }
            frag.requireView().findViewById<ImageView>(R.id.search_bg_img).setImageBitmap(target)
        } catch (_: Exception) {
            // Reached when the crop region is out of range, for example a 1080x500 source on that
            // layout needs 600 rows.
            frag.requireView().findViewById<ImageView>(R.id.search_bg_img).setImageResource(R.mipmap.bg_index_header)
        }
    }
}
