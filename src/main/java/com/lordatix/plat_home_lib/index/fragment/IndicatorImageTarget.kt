/*
 * Shows one Glide-decoded bitmap in both the header overlay and the indicator background of the
 * fragment's view.
 */
package com.lordatix.plat_home_lib.index.fragment

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.lordatix.plat_home_lib.R

/**
 * Glide callback that paints both header overlays with the decoded bitmap.
 */
class IndicatorImageTarget internal constructor(
    val frag: IndexHomeNewFrag,
) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?,
    ) {
        // requireView throws if the fragment no longer has a view when loading finishes.
        frag.requireView().findViewById<ImageView>(R.id.img_bg_header1).setImageBitmap(resource)
        // Both views get the same Bitmap instance.
        frag.requireView().findViewById<ImageView>(R.id.img_bg_indicator).setImageBitmap(resource)
    }
}
