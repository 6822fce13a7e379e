/*
 * Function object that returns a fresh, empty, mutable ADSlide list on each call.
 */
package com.lordatix.plat_home_lib.index.fragment

import com.lordatix.basekit.entity.ADSlide

/**
 * Default empty list supplier.
 */
internal object SlideListInitializer : () -> ArrayList<ADSlide> {
    override operator fun invoke(): ArrayList<ADSlide> = ArrayList()
}
