/*
 * Serves pages from a fixed list given to either constructor: the item count is the list size, and
 * createFragment returns the list's fragment at that position.
 */
package com.lordatix.kotlinbase.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 的页面：给定的 fragment，一页一个（页面放在 fragment 或 activity 里）
 */
class ViewPager2Adapter : FragmentStateAdapter {

    private val fragments: List<Fragment>

    constructor(fragment: Fragment, fragments: List<Fragment>) : super(fragment) {
        this.fragments = fragments
    }

    constructor(activity: FragmentActivity, fragments: List<Fragment>) : super(activity) {
        this.fragments = fragments
    }

    override fun getItemCount(): Int = fragments.size

    /**
     * Returns the stored instance, not a new one; an out-of-range position throws.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
