/*
 * Shows a comment text passed in the fragment arguments and lets the user copy it to the
 * clipboard. initView reads the comment_text argument into tv_comments, setListener wires the
 * close and copy buttons, and onStart sizes the window each time the dialog starts.
 */
package com.lordatix.plat_details_lib.dialog

import android.view.Gravity
import android.view.ViewGroup
import com.lordatix.basekit.utinity.DensityUtil
import com.lordatix.basekit.toast.ToastUtils
import com.lordatix.basekit.util.ClickFilterUtil
import com.lordatix.basekit.utinity.ClipboardUtils
import com.lordatix.kotlinbase.base.BaseDialogFragment
import com.lordatix.plat_details_lib.R
import kotlinx.android.synthetic.main.dialog_official_inspection_comment.*

class OfficialInspectionCommentDialog : BaseDialogFragment() {

    override fun setContentId(): Int {
        return R.layout.dialog_official_inspection_comment
    }

    override fun setListener() {
        super.setListener()

        dialog?.setCanceledOnTouchOutside(true)

        img_close.setOnClickListener {
            // Taps that ClickFilterUtil.isFastClick flags are ignored, for both the close button
            // and the copy button.
            if (!ClickFilterUtil.isFastClick(it)) {
                this.dismiss()
            }
        }
        btn_copy.setOnClickListener {
            if (!ClickFilterUtil.isFastClick(it)) {
                // Copies what tv_comments currently shows, which is the argument text set in
                // initView.
                ClipboardUtils.copyText(
                    context,
                    tv_comments.text.toString()
                )
                ToastUtils.show("文案已复制")
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // The size is set in onStart, when the dialog and its window exist; the !! assertions
        // throw if either is missing.
        val dialog = dialog!!
        val window = dialog.window!!
        val params = window.attributes
        // For example, 320 dp becomes 640 px at a density of 2.0, while the height follows the
        // content.
        params.width = DensityUtil.dp2px(window.context, 320)
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        window.attributes = params
    }

    override fun initView() {
        super.initView()

        // A missing bundle or key leaves the view empty rather than passing null.
        val comments = arguments?.getString("comment_text") ?: ""
        tv_comments.text = comments

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
