/*
 * StatusLayoutManager calls onRetry when a status_reload view in its empty, error or network-error
 * page is clicked.
 */
package com.lordatix.kotlinbase.statuslayout

/**
 * 状态页“重新加载”的回调
 */
interface OnRetryListener {
    fun onRetry()
}
