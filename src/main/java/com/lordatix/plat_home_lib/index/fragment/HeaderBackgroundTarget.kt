package com.lordatix.plat_home_lib.index.fragment

import android.graphics.Bitmap
import android.widget.RelativeLayout
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.lordatix.plat_home_lib.R

/**
 * Glide callback that defers cropping the header bitmap until the top layout is laid out.
 */
class HeaderBackgroundTarget internal constructor(
    val frag: IndexHomeNewFrag,
) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap?>?,
    ) {
        // The layout may not be measured yet when Glide delivers, so cropping waits for the next
        // layout pass.
        frag.requireView().findViewById<RelativeLayout>(R.id.top_relative_layout)
            .viewTreeObserver
            .addOnGlobalLayoutListener(HeaderBitmapCropListener(frag, resource))
    }
}
