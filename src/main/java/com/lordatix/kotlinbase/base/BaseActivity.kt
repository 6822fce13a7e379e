/*
 * Builds every screen in onCreate in a fixed order. First comes the base layout, then the optional
 * title bar inflated into base_title_container with its text and its back and right-text clicks
 * wired. Next is either the content layout or, when isMvp is true, initStatusLayout, then EventBus
 * registration, and last initView and setListener. Subclasses steer this only through the
 * overridable hooks. One loading dialog, pd, is created on first use and dismissed in onDestroy.
 */
package com.lordatix.kotlinbase.base

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.basekit.utinity.UserManager
import com.lordatix.kotlinbase.R
import com.lordatix.kotlinbase.observer.progress.RxDialog
import org.greenrobot.eventbus.EventBus

/**
 * Activity 基类：标题栏（setTitleId 的布局，0 为无标题栏）在上，内容（setContentId）放进
 * base_content_layout；MVP 页面由 initStatusLayout 放入带状态切换的内容
 */
abstract class BaseActivity : AppCompatActivity() {

    private var pd: RxDialog? = null
    /**
     * Window in milliseconds used by isDoubleClick.
     */
    private val SPACE_TIME = 500
    /**
     * Starts at 0, so the first isDoubleClick call returns false.
     */
    private var lastClickTime: Long = 0

    /** 内容布局 */
    abstract fun setContentId(): Int

    /** 标题栏布局，0 表示没有 */
    open fun setTitleId(): Int = 0

    /** 标题 */
    open fun titleString(): String = ""

    open fun initView() {}

    open fun setListener() {}

    /** 是否是Mvp */
    open fun isMvp(): Boolean = false

    /**
     * Runs instead of inflating setContentId when isMvp is true, so the override must add the
     * content itself.
     */
    open fun initStatusLayout() {}

    /**
     * Read in onCreate and again in onDestroy, so it should return the same value both times.
     */
    protected open fun initEventBus(): Boolean = false

    /** 标题栏左侧返回 */
    open fun clickBack() {
        finish()
    }

    /** 标题栏右侧文字的点击 */
    open fun clickBaseTitleRightText() {}

    /** 显示标题栏右侧文字 */
    fun setBaseTitleRightText(text: String, colorRes: Int) {
        findViewById<TextView>(R.id.base_title_right_text)?.apply {
            this.text = text
            setTextColor(resources.getColor(colorRes))
            visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_activity_layout)
        if (setTitleId() != 0) {
            // With attachToRoot true the call returns the container, not the title layout, so the
            // lookups below search the whole container.
            val title = layoutInflater.inflate(setTitleId(), findViewById(R.id.base_title_container), true)
            title.findViewById<TextView>(R.id.base_title_text)?.text = titleString()
            title.findViewById<View>(R.id.base_back_img)?.setOnClickListener { clickBack() }
            title.findViewById<View>(R.id.base_title_right_text)?.setOnClickListener { clickBaseTitleRightText() }
        }
        if (isMvp()) {
            initStatusLayout()
        } else {
            layoutInflater.inflate(setContentId(), findViewById<FrameLayout>(R.id.base_content_layout), true)
        }
        // The isRegistered check keeps a second registration from making EventBus throw.
        if (initEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView()
        setListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a showing loading dialog before the reference is dropped.
        hideDialog()
        pd = null
        if (initEventBus()) {
            EventBus.getDefault().unregister(this)
        }
    }

    protected fun t(str: String?) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show()
    }

    /**
     * Returns true when logged in; otherwise toasts s, opens the login page and returns false.
     */
    protected fun isLogin(s: String): Boolean {
        if (isLogin()) return true
        t(s)
        NavigationUtils.toLogin(this, null)
        return false
    }

    protected fun isLogin(): Boolean = UserManager.getInstance().isLogin()

    protected fun showDialog() {
        // Built once and reused afterwards; the back key closes it, but a touch outside does not.
        if (null == pd) {
            pd = RxDialog(this, R.style.rx_load_dialog)
            pd?.setCancelable(true)
            pd?.setCanceledOnTouchOutside(false)
        }
        pd?.show()
    }

    protected fun hideDialog() {
        if (pd?.isShowing == true) {
            pd?.dismiss()
        }
    }

    /** True when within 500 ms of the previous call. */
    @Synchronized
    fun isDoubleClick(): Boolean {
        val time = System.currentTimeMillis()
        // Uses <=, so exactly 500 ms counts: with the last call at 1000 and this one at 1500 the
        // result is true, and at 1501 it is false. Every call moves lastClickTime, so steady fast
        // taps keep returning true.
        val ss = time - lastClickTime <= SPACE_TIME
        lastClickTime = time
        return ss
    }

    /** A title set later (setTitle) shows in the title bar as well. */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        // Null-safe lookup, so on screens without a title bar only the window title changes.
        findViewById<TextView>(R.id.base_title_text)?.text = title
    }
}
