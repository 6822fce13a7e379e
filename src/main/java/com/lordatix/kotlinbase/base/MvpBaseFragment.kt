/*
 * Base fragment that joins a presenter and a status layout to a screen. initView creates the
 * presenter through initPresenter, attaches this fragment to it and then calls getNetworkData;
 * onDestroy detaches it. initStatusLayout wraps the content in loading, empty, error and
 * network-error views and puts them into base_content_layout. Errors fill the status layout until
 * showContent sets byUser, after which they go to t; onRetry clears byUser and fetches again.
 */
package com.lordatix.kotlinbase.base

import android.content.Context
import android.widget.FrameLayout
import com.lordatix.kotlinbase.R
import com.lordatix.kotlinbase.basemvp.BaseContract
import com.lordatix.kotlinbase.statuslayout.OnRetryListener
import com.lordatix.kotlinbase.statuslayout.StatusLayoutManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

/**
 * Mvp 框架 Fragment의 기초류
 */
abstract class MvpBaseFragment<P : BaseContract.BasePresenter> : BaseFragment(), BaseContract.BaseView, OnRetryListener {

    //Presenter
    protected var presenter: P? = null

    //status 레이아웃
    protected var statusLayoutManager: StatusLayoutManager? = null

    protected var page = 1
    /**
     * Stays false while the status layout owns the screen; showContent sets it to true, and
     * onRetry sets it back to false.
     */
    protected var byUser = false

    /**
     * Each finish call has its own try, so an exception from one still lets the other run; both
     * exceptions are swallowed.
     */
    protected fun finishRefresh(refreshLayout: SmartRefreshLayout, success: Boolean) {
        try {
            refreshLayout.finishRefresh(success)
        } catch (e: Exception) {
        }

        try {
            refreshLayout.finishLoadMore(success)
        } catch (e: Exception) {
        }
    }

    /**
     * Called only from initView; a non-null result is attached to this view.
     */
    protected abstract fun initPresenter(): P


    override fun getcontext(): Context? {
        return context
    }

    /**
     * Runs once after the presenter is attached and again on each retry; it does nothing by
     * default.
     */
    protected open fun getNetworkData() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun isMvp(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        if (presenter != null) {
            presenter!!.detachView()
        }
    }

    override fun initView() {
        super.initView()
        // The presenter is attached before getNetworkData, so subclass requests can already use
        // it.
        presenter = initPresenter()
        if (presenter != null) {
            presenter!!.attachView(this)
        }
        getNetworkData()
    }

    override fun initStatusLayout() {
        val context = getcontext()
        if (context != null) {
            statusLayoutManager = StatusLayoutManager.newBuilder(context)
                    .contentView(contentLayoutId())
                    .emptyDataView(R.layout.empty_data_layout)
                    .errorView(R.layout.error_layout)
                    .loadingView(R.layout.loading_layout)
                    .netWorkErrorView(R.layout.network_error_layout)
                    .onRetryListener(this)
                    .build()
            if (statusLayoutManager != null) {
                statusLayoutManager!!.showLoading()
            }

            // requireView throws if the fragment has no view yet, so this needs the view to exist
            // first.
            val contentContainerView = requireView().findViewById<FrameLayout>(R.id.base_content_layout)
            contentContainerView.addView(statusLayoutManager?.rootLayout)
        }
    }


    protected fun showContent() {
        byUser = true
        if (statusLayoutManager != null)
            statusLayoutManager!!.showContent()
    }

    protected fun showDataErrorView() {
        if (statusLayoutManager != null)
            statusLayoutManager!!.showError(0, "数据错误，请重试")
    }

    protected fun showErrorMsg(e: Throwable) {
        // Network exceptions map to the text that showErrorMsg(String) turns into the
        // network-error view.
        if (e is Error) {
            showErrorMsg(e.message)
        } else if (e is HttpException || e is ConnectException || e is TimeoutException
                || e is SocketTimeoutException) {
            showErrorMsg("网络异常，请稍后重试！")
        } else {
            showErrorMsg("访问失败，请稍后重试！")
        }
    }

    override fun showMsg(msg: String) {
        showErrorMsg(msg)
    }

    override fun showMsg(e: Throwable) {
        showErrorMsg(e)
    }

    /**
     * For example, a ConnectException before showContent shows the network-error view; after
     * showContent the same text goes to t. A null message with byUser false shows nothing.
     */
    protected fun showErrorMsg(msg: String?) {
        if (byUser) {
            t(msg)
        } else if (msg == "网络异常，请稍后重试!" || msg == "网络异常，请稍后重试！") {
            if (statusLayoutManager != null)
                statusLayoutManager!!.showNetWorkError()
        } else if (msg != null) {
            if (statusLayoutManager != null)
                statusLayoutManager!!.showError(0, msg)
        }
    }

    /**
     * byUser is reset before fetching, so a failed retry lands on the status layout again.
     */
    override fun onRetry() {
        if (statusLayoutManager != null)
            statusLayoutManager!!.showLoading()
        byUser = false
        getNetworkData()
    }

}
