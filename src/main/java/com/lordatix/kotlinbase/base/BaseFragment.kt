/*
 * Supplies a fragment shell. onCreateView inflates a fixed layout whose FrameLayout
 * base_content_layout holds the subclass content. onActivityCreated then runs the hooks in one
 * order: initStatusLayout, content inflation unless isMvp, EventBus registration, background
 * clearing, initView, setListener. It also offers a toast helper, a login check that redirects to
 * the login page, a lazily built loading dialog and a double-click guard.
 */
package com.lordatix.kotlinbase.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.basekit.utinity.UserManager
import com.lordatix.kotlinbase.R
import com.lordatix.kotlinbase.observer.progress.RxDialog
import org.greenrobot.eventbus.EventBus

abstract class BaseFragment : Fragment() {

    abstract fun contentLayoutId(): Int
    private var pd: RxDialog? = null
    /**
     * Window in milliseconds used by isDoubleClick.
     */
    private val SPACE_TIME = 500
    private var lastClickTime: Long = 0

    protected open fun initView() {

    }

    protected open fun setListener() {

    }

    protected open fun isCleanBaseBac(): Boolean {
        return false
    }

    /**
     * Read in both onActivityCreated and onDestroy, so it must return the same value each time or
     * registration and unregistration fall out of step.
     */
    protected open fun initEventBus(): Boolean {
        return false
    }

    /**
     * 是否是Mvp
     */
    protected open fun isMvp(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.base_fragment_layout, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initStatusLayout()

        if (!isMvp()) {
            // Inflated with a null parent, so the root's layout_ attributes are dropped and
            // addView gives it FrameLayout's default params.
            requireView().findViewById<FrameLayout>(R.id.base_content_layout).addView(layoutInflater.inflate(contentLayoutId(), null))
        }

        // EventBus throws when a subscriber registers twice, hence the isRegistered check.
        if (initEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (isCleanBaseBac()) {
            requireView().findViewById<FrameLayout>(R.id.base_content_layout).background = null
        }
        initView()
        setListener()
    }

    protected open fun initStatusLayout() {

    }

    protected fun t(str: String?) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        pd = null
        if (initEventBus()) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Returns true when logged in; otherwise toasts s, opens the login page and returns false.
     */
    protected fun isLogin(s: String): Boolean {
        if (isLogin()) return true
        t(s)
        NavigationUtils.toLogin(context, null)
        return false
    }

    protected fun isLogin(): Boolean {

        // Any exception from UserManager is treated as logged out.
        return try {
            UserManager.getInstance().isLogin()
        } catch (e: Exception) {
            false
        }
    }


    protected fun showDialog() {
        if (null == pd) {
            pd = RxDialog(context, R.style.rx_load_dialog)
            pd?.setCancelable(true)
            pd?.setCanceledOnTouchOutside(false)
        }
        if (null != pd)
            pd?.show()
    }


    protected fun hideDialog() {
        if (null != pd) {
            if (pd!!.isShowing) {
                pd?.dismiss()
            }
        }
    }


    @Synchronized
    fun isDoubleClick(): Boolean {
        val time = System.currentTimeMillis()
        // The time is stored even on a hit, so taps at 1000, 1400 and 1800 ms return false, true,
        // true, and a tap at 2400 ms returns false.
        val ss = time - lastClickTime <= SPACE_TIME
        lastClickTime = time
        return ss
    }

}
