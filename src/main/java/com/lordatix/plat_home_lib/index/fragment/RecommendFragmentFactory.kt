/*
 * Function object that builds a new IndexRecommendFragment on each call.
 */
package com.lordatix.plat_home_lib.index.fragment

internal object RecommendFragmentFactory : () -> IndexRecommendFragment {
    override operator fun invoke(): IndexRecommendFragment = IndexRecommendFragment()
}
