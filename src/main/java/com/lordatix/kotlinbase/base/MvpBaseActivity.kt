/*
 * Base activity for screens driven by a presenter. Its initStatusLayout hook wraps the
 * setContentId layout in a StatusLayoutManager with loading, empty, error and network-error views,
 * starts on loading and inserts it into base_content_layout. initView then builds and attaches the
 * presenter and calls getNetworkData. Presenter errors arrive through showMsg and go to
 * showErrorMsg, where byUser decides between a toast and a full-screen error state. onDestroy
 * detaches and drops the presenter and the manager.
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

/*
网络请求的Activity
 */

abstract class MvpBaseActivity<P : BaseContract.BasePresenter> : BaseActivity(), BaseContract.BaseView, OnRetryListener {

    protected var statusLayoutManager: StatusLayoutManager? = null
    var presenter: P? = null
    /**
     * False until showContent runs, so errors replace the screen; once content is shown, errors
     * are only toasted.
     */
    protected var byUser: Boolean = false
    protected var page = 1


    protected abstract fun initPresenter(): P

    override fun getcontext(): Context? {
        return this
    }

    override fun isMvp(): Boolean {
        return true
    }

    override fun initStatusLayout() {
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(setContentId())
                .emptyDataView(R.layout.empty_data_layout)
                .errorView(R.layout.error_layout)
                .loadingView(R.layout.loading_layout)
                .netWorkErrorView(R.layout.network_error_layout)
                .onRetryListener(this)
                .build()
        statusLayoutManager?.showLoading()
        findViewById<FrameLayout>(R.id.base_content_layout)
                .addView(statusLayoutManager?.rootLayout)
    }

    override fun initView() {
        super.initView()
        // The presenter is attached before getNetworkData so that a request started there can
        // report back to this view.
        this.presenter = initPresenter()
        presenter?.attachView(this)
        getNetworkData()

    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detachView()
        presenter = null
        statusLayoutManager = null
    }

    override fun onRetry() {
        statusLayoutManager?.showLoading()
        // Reset so that a failing retry shows an error screen again instead of a toast.
        byUser = false
        getNetworkData()
    }

    protected fun showContent() {
        byUser = true
        statusLayoutManager?.showContent()
    }

    protected fun showErrorMsg(e: Throwable) {
        // For example, a SocketTimeoutException maps to the network text, which
        // showErrorMsg(String) turns into the network-error view while byUser is false.
        when (e) {
            is Error -> {
                showErrorMsg(e.message)
            }
            is HttpException, is ConnectException, is TimeoutException, is SocketTimeoutException -> {
                showErrorMsg("网络异常，请稍后重试！")
            }
            else -> {
                showErrorMsg("访问失败，请稍后重试！")
            }
        }

    }

    protected fun showErrorMsg(string: String?) {
        if (byUser) {
            t(string)
        } else {
            // The network view is picked by exact match with the text above; a null message shows
            // nothing here.
            if (string == "网络异常，请稍后重试！")
                statusLayoutManager?.showNetWorkError()
            else
                string?.let { statusLayoutManager?.showError(0, it) }
        }

    }

    protected open fun getNetworkData() {

    }

    protected fun finishRefresh(refreshLayout: SmartRefreshLayout, success: Boolean) {
        // Each call is wrapped separately so that a failure in one still runs the other.
        try {
            refreshLayout.finishRefresh(success)
        } catch (e: Exception) {
        }

        try {
            refreshLayout.finishLoadMore(success)
        } catch (e: Exception) {
        }

    }

    override fun showMsg(msg: String) {
        showErrorMsg(msg)
    }

    override fun showMsg(e: Throwable) {
        showErrorMsg(e)
    }
}
