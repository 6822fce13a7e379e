/*
 * Shows a full-width, centred confirmation dialog with an optional title, message, cancel button
 * and confirm button, and can colour parts of the message and make them clickable. create() stores
 * the texts and the cancel-visibility flag in the fragment arguments, and onCreateView reads them
 * back. The listeners and description settings are held in plain fields instead, so they must be
 * set before the view is created. onStart then sizes and dims the window.
 */
package com.lordatix.basekit.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.lordatix.basekit.R
import com.lordatix.basekit.util.SpanUtil

class NormalHintVerticalDialog : AnzoUiBaseDialogFragment() {

    companion object Factory {

        /**
         * confirmText is the only required argument; empty strings leave the layout's own button
         * labels and hide empty title or content views.
         */
        fun create(
            title: String = "",
            content: String = "",
            cancelText: String = "",
            confirmText: String,
            isShowCancle: Boolean = true
        ): NormalHintVerticalDialog {
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("content", content)
            bundle.putString("cancelText", cancelText)
            bundle.putString("confirmText", confirmText)
            bundle.putBoolean("isShowCancle", isShowCancle)
            val dialog = NormalHintVerticalDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    var cancelListener: () -> Unit = {}
    var confirmListener: () -> Unit = {}
    /**
     * Each default is the current listener, so an omitted argument keeps the value already set
     * rather than resetting it to a no-op.
     */
    fun setListeners(
        cancelCallback: () -> Unit = cancelListener,
        confirmCallBack: () -> Unit = confirmListener
    ) {
        this.cancelListener = cancelCallback
        this.confirmListener = confirmCallBack
    }

    private var descText = ""
    private var textColor = "#1C2841"
    private var gravity = Gravity.CENTER
    private var descArrayText: ArrayList<String> = ArrayList()
    /**
     * Matched to descArrayText by index, so it needs at least as many entries as that list
     * whenever it is non-empty.
     */
    private var textSpanCallbacks: ArrayList<out () -> Any?> = ArrayList()

    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView

    /**
     * 设置文字样式不同,调用颜色和点击事件
     */
    fun setTextSpanCallbacks(textSpanCallbacks: ArrayList<out () -> Any?>) {
        this.textSpanCallbacks = textSpanCallbacks
    }

    /**
     * 设置文字样式不同,调用颜色
     * @desc 要改变的文字
     * @textColor 颜色值
     * @gravity 文字对齐方式
     * @descArrayText 要改变的多段文字
     */
    fun setDescription(
        desc: String = "",
        textColor: String = "#1C2841",
        gravity: Int = Gravity.CENTER,
        descArrayText: ArrayList<String> = ArrayList()
    ) {
        this.descText = desc
        this.textColor = textColor
        this.gravity = gravity
        this.descArrayText = descArrayText
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen)

    }

    /**
     * Dismisses the dialog before calling the listener, so the listener runs with the dialog
     * already closing.
     */
    private fun onCancelClick(dialog: NormalHintVerticalDialog) {
        dialog.dismiss()
        dialog.cancelListener.invoke()
    }

    /**
     * Only invokes confirmListener; the dialog stays open unless the listener closes it.
     */
    private fun onConfirmClick(dialog: NormalHintVerticalDialog) {
        dialog.confirmListener.invoke()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_layout_normal_tip7, container)
        // The title goes into the view with id tv_content and the message into tv_content1.
        tvTitle = view.findViewById(R.id.tv_content)
        tvContent = view.findViewById(R.id.tv_content1)

        val title = arguments?.getString("title")
        if (title.isNullOrEmpty()) {
            tvTitle.visibility = View.GONE
        } else {
            tvTitle.text = arguments?.getString("title")
        }

        val content = arguments?.getString("content")
        if (content.isNullOrEmpty()) {
            tvContent.visibility = View.GONE
        } else {
            tvContent.text = arguments?.getString("content")
        }

        val tvConfirm = view.findViewById<AppCompatTextView>(R.id.tv_search)
        val tvCancel = view.findViewById<AppCompatTextView>(R.id.tv_check)

        val cancelText = arguments?.getString("cancelText")
        if (!cancelText.isNullOrEmpty())
            tvCancel.text = arguments?.getString("cancelText")

        val confirmText = arguments?.getString("confirmText")
        if (!confirmText.isNullOrEmpty())
            tvConfirm.text = arguments?.getString("confirmText")

        // A missing arguments bundle gives null here, not false, so the cancel button then stays
        // visible.
        if (arguments?.getBoolean("isShowCancle") == false) {
            tvCancel.visibility = View.GONE
        }

        tvCancel.setOnClickListener {
            onCancelClick(this)
        }

        tvConfirm.setOnClickListener {
            onConfirmClick(this)
        }

        // Colours only the first occurrence of descText. For example, content "Read the Terms"
        // with desc "Terms" gives start 9 and a span over 9..14. If desc does not occur, the text
        // is set back unchanged. Color.parseColor throws IllegalArgumentException for a colour
        // string it cannot parse.
        if (!TextUtils.isEmpty(descText)) {
            val ssb = SpannableString(tvContent.text)
            val start = ssb.indexOf(descText)
            if (start >= 0) {
                ssb.setSpan(
                    ForegroundColorSpan(Color.parseColor(textColor)),
                    start,
                    start + descText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            tvContent.setText(ssb)
        } else if (!descArrayText.isNullOrEmpty()) {
            val ssb = SpannableString(tvContent.text)
            // Each phrase is searched from the start of the message, so a phrase that appears
            // twice marks only its first occurrence.
            descArrayText.forEachIndexed { index, it ->
                if (!textSpanCallbacks.isNullOrEmpty()) {
                    val callback = textSpanCallbacks[index]
                    val start = ssb.indexOf(it)
                    if (start >= 0) {
                        // 可点击的文字同时改变颜色
                        ssb.setSpan(
                            SpanUtil.ClickSpan { callback() },
                            start,
                            start + it.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        ssb.setSpan(
                            ForegroundColorSpan(Color.parseColor(textColor)),
                            start,
                            start + it.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } else {
                    val start = ssb.indexOf(it)
                    if (start >= 0) {
                        ssb.setSpan(
                            ForegroundColorSpan(Color.parseColor(textColor)),
                            start,
                            start + it.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            // LinkMovementMethod is needed so that clickable spans in the text receive taps; it is
            // set only when callbacks exist.
            if (!textSpanCallbacks.isNullOrEmpty()) {
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
            tvContent.setText(ssb)
        }
        // Gravity applies even when no span settings were given, and defaults to Gravity.CENTER.
        tvContent.setGravity(gravity)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The dialog and its window exist by onStart for a shown DialogFragment; both are asserted
        // non-null here.
        val dialog: Dialog = dialog!!
        val window: Window = dialog.window!!
        val params: WindowManager.LayoutParams = window.attributes
        params.dimAmount = 0.7f
        // Makes the window full width and as tall as its content, dims what lies behind it to 0.7,
        // and centres it vertically.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        window.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap outside the window closes the dialog without going through onCancelClick, so
        // cancelListener is not called.
        dialog!!.setCanceledOnTouchOutside(true)
    }
}
