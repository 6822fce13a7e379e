/*
 * Sets a no-title full-screen style in onCreate, inflates setContentId in onCreateView, and runs
 * initView then setListener in onViewCreated, so both hooks can use requireView. If initEventBus
 * is true, EventBus registration starts in onStart and ends in onDestroyView.
 */
package com.lordatix.kotlinbase.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.lordatix.kotlinbase.R
import org.greenrobot.eventbus.EventBus

/**
 * 弹窗基类：子类给出布局，视图建好后依次调用 initView、setListener
 */
abstract class BaseDialogFragment : DialogFragment() {

    /** 弹窗布局 */
    abstract fun setContentId(): Int

    open fun getClassName(): String = javaClass.simpleName

    open fun initView() {}

    open fun setListener() {}

    protected fun t(str: String?) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show()
    }

    /** The dialog's window, once the dialog exists. */
    val window: Window?
        get() = dialog?.window

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it sits in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned view itself.
        return inflater.inflate(setContentId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setListener()
    }

    /** true: the dialog receives EventBus events while its view exists. */
    protected open fun initEventBus(): Boolean = false

    override fun onStart() {
        super.onStart()
        // onStart runs on every show, so the isRegistered check avoids a second registration.
        if (initEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        // Unregisters whenever registered, whatever initEventBus returns now.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }
}
