/*
 * The Builder collects five layout ids and an optional retry listener. build inflates each layout
 * into one FrameLayout, wires status_reload clicks to the listener and shows content first. The
 * show methods then switch visibility so exactly one view is visible. An icon and text set through
 * setState stay on their view for later calls.
 */
package com.lordatix.kotlinbase.statuslayout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lordatix.kotlinbase.R

/**
 * 页面状态切换：内容、加载中、空数据、出错、网络异常，同一时间只显示其中一个
 */
class StatusLayoutManager private constructor(builder: Builder) {

    /** Holds the content view and the state views; the screen adds it to its container. */
    val rootLayout: FrameLayout = FrameLayout(builder.context)

    /**
     * Property initializers run in declaration order, so rootLayout must stay above these lines.
     * Every id must be set on the builder, because an id left at 0 makes inflate throw.
     */
    private val contentView: View = inflate(builder, builder.contentLayoutId)
    private val loadingView: View = inflate(builder, builder.loadingLayoutId)
    private val emptyDataView: View = inflate(builder, builder.emptyDataLayoutId)
    private val errorView: View = inflate(builder, builder.errorLayoutId)
    private val netWorkErrorView: View = inflate(builder, builder.netWorkErrorLayoutId)

    init {
        // One shared listener; without onRetryListener the clicks do nothing.
        val retry = View.OnClickListener { builder.onRetryListener?.onRetry() }
        emptyDataView.findViewById<View>(R.id.status_reload)?.setOnClickListener(retry)
        errorView.findViewById<View>(R.id.status_reload)?.setOnClickListener(retry)
        netWorkErrorView.findViewById<View>(R.id.status_reload)?.setOnClickListener(retry)
        show(contentView)
    }

    private fun inflate(builder: Builder, layoutId: Int): View {
        // Inflating against rootLayout without attaching gives the view its layout params and
        // returns the inflated view, not the root; addView then attaches it.
        val view = LayoutInflater.from(builder.context).inflate(layoutId, rootLayout, false)
        rootLayout.addView(view)
        return view
    }

    private fun show(shown: View) {
        for (view in listOf(contentView, loadingView, emptyDataView, errorView, netWorkErrorView)) {
            // Identity comparison; views added later to rootLayout draw on top, but only one is
            // ever visible.
            view.visibility = if (view === shown) View.VISIBLE else View.GONE
        }
    }

    private fun setState(view: View, iconRes: Int, msg: String?) {
        // iconRes 0 keeps the current icon and a null msg keeps the current text. Changes persist,
        // so showEmptyData(icon, "No data") followed by showEmptyData() shows that icon and text
        // again.
        if (iconRes != 0) {
            view.findViewById<ImageView>(R.id.status_icon)?.setImageResource(iconRes)
        }
        if (msg != null) {
            view.findViewById<TextView>(R.id.status_text)?.text = msg
        }
        show(view)
    }

    fun showContent() = show(contentView)

    fun showLoading() = show(loadingView)

    fun showEmptyData() = show(emptyDataView)

    fun showEmptyData(iconRes: Int, msg: String) = setState(emptyDataView, iconRes, msg)

    fun showError(iconRes: Int, msg: String) = setState(errorView, iconRes, msg)

    fun showNetWorkError() = show(netWorkErrorView)

    /** Shows or hides the reload text of the empty state. */
    fun showOrHideEmptyReloadText(show: Boolean) {
        // GONE also takes the reload text out of layout, so it cannot be clicked.
        emptyDataView.findViewById<View>(R.id.status_reload)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The internal constructor means code outside this module creates builders only through
     * newBuilder.
     */
    class Builder internal constructor(internal val context: Context) {
        internal var contentLayoutId = 0
        internal var loadingLayoutId = 0
        internal var emptyDataLayoutId = 0
        internal var errorLayoutId = 0
        internal var netWorkErrorLayoutId = 0
        internal var onRetryListener: OnRetryListener? = null

        fun contentView(layoutId: Int) = apply { contentLayoutId = layoutId }
        fun loadingView(layoutId: Int) = apply { loadingLayoutId = layoutId }
        fun emptyDataView(layoutId: Int) = apply { emptyDataLayoutId = layoutId }
        fun errorView(layoutId: Int) = apply { errorLayoutId = layoutId }
        fun netWorkErrorView(layoutId: Int) = apply { netWorkErrorLayoutId = layoutId }
        fun onRetryListener(listener: OnRetryListener) = apply { onRetryListener = listener }
        fun build() = StatusLayoutManager(this)
    }

    companion object {
        fun newBuilder(context: Context) = Builder(context)
    }

    /** The error view as its layout has it. */
    fun showError() = show(errorView)
}
