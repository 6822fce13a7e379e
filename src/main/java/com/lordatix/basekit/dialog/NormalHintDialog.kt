/*
 * A dialog fragment that shows a title line, a content line and two buttons. newInstance stores
 * all four strings in the arguments Bundle, and onCreateView reads them back: it hides a text view
 * whose string is empty and keeps the layout's own button label when a label is empty. The left
 * button dismisses the dialog and then runs cancelListener. The right button only runs
 * confirmListener. onStart makes the window full width, centered and dimmed.
 */
package com.lordatix.basekit.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatTextView
import com.lordatix.basekit.R

class NormalHintDialog : AnzoUiBaseDialogFragment() {
    /**
     * Runs after the left button has dismissed the dialog; the default does nothing.
     */
    var cancelListener: () -> Unit = {}
    /**
     * Runs from the right button without any dismiss, so this callback has to close the dialog
     * itself if that is wanted.
     */
    var confirmListener: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_layout_normal_tip1, container)
        val content = rootView.findViewById<AppCompatTextView>(R.id.tv_content)
        val address = rootView.findViewById<AppCompatTextView>(R.id.tv_content1)


        val titleValue = arguments?.getString(KEY_TITLE)
        // A null or empty title hides the first text view; the newInstance default of "" falls
        // into this case.
        if (titleValue.isNullOrEmpty()) {
            content.visibility = View.GONE
        } else {
            content.text = titleValue
        }
        val contentValue = arguments?.getString(KEY_CONTENT)
        if (contentValue.isNullOrEmpty()) {
            address.visibility = View.GONE
        } else {
            address.text = contentValue
        }

        // The right-hand view is the confirm button and the left-hand one is the cancel button.
        val btnRight = rootView.findViewById<AppCompatTextView>(R.id.tv_search)
        val btnLeft = rootView.findViewById<AppCompatTextView>(R.id.tv_check)

        val cancelText = arguments?.getString(KEY_CANCEL)
        // An empty label leaves the text defined in the layout on the button.
        if (!cancelText.isNullOrEmpty()){
            btnLeft.text = cancelText
        }
        val confirmText = arguments?.getString(KEY_CONFIRM)
        if (!confirmText.isNullOrEmpty()){
            btnRight.text = confirmText
        }

        // dismiss() is called before the callback.
        btnLeft.setOnClickListener {
            dismiss()
            cancelListener.invoke()
        }
        btnRight.setOnClickListener {
            confirmListener.invoke()
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog = dialog!!
        val window: Window? = dialog.window
        // Width MATCH_PARENT with WRAP_CONTENT height gives a full-width band sized to its
        // content; dimAmount 0.7 darkens what lies behind it.
        val params = window!!.attributes
        params.dimAmount = 0.7f
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        window.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog: Dialog = dialog!!
        // Tapping outside closes the dialog without running cancelListener.
        dialog.setCanceledOnTouchOutside(true)
    }

    /**
     * Each default is the current callback, so setListeners(confirmCallBack = { ... }) replaces
     * only the confirm action.
     */
    fun setListeners(
        cancelCallback: () -> Unit = cancelListener,
        confirmCallBack: () -> Unit = confirmListener
    ) {
        cancelListener = cancelCallback
        confirmListener = confirmCallBack
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_CONTENT = "content"
        private const val KEY_CANCEL = "cancelText"
        private const val KEY_CONFIRM = "confirmText"

        /**
         * Only confirmText is required; the other values default to "", which hides the matching
         * text view or keeps the button's layout label.
         */
        fun newInstance(
            title: String = "",
            content: String = "",
            cancelText: String = "",
            confirmText: String
        ): NormalHintDialog {
            val b = Bundle().apply {
                putString(KEY_TITLE, title)
                putString(KEY_CONTENT, content)
                putString(KEY_CANCEL, cancelText)
                putString(KEY_CONFIRM, confirmText)
            }

            return NormalHintDialog().apply {
                arguments = b
            }
        }
    }
}
