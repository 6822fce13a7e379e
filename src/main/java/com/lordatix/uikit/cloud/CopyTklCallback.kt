/*
 * Applies a successful config response to a MatericalCircleView. It formats the raw tkl with the
 * client's template and writes the result to the view's entity and, if present, its label. It then
 * either resubmits the view or copies the text to the clipboard with a toast.
 */
package com.lordatix.uikit.cloud

import android.app.Activity
import androidx.appcompat.widget.AppCompatTextView
import com.lordatix.basekit.entity.TklConfigBean
import com.lordatix.basekit.string.FormatUtils
import com.lordatix.basekit.toast.ToastUtils
import com.lordatix.basekit.utinity.ActivityUtils
import com.lordatix.basekit.utinity.ClipboardUtils
import com.lordatix.netkit.ex.ApiClientHolder
import com.lordatix.uikit.R

class CopyTklCallback(private val tkl: String,
                      private val view: MatericalCircleView,
                      private val isUpdate: Boolean,
                      private val isJumpToComment: Boolean
) : ApiClientHolder.ConfigCallback {
    /**
     * tklData is not read here; the template comes from ApiClientHolder.instance() instead.
     */
    override fun onSuccess(tklData: TklConfigBean) {
        val template = ApiClientHolder.instance().template()
        val format = FormatUtils.format(tkl, template)
        // A null entity skips this assignment, but the label and clipboard still get the formatted
        // text.
        view.entity?.tkl = format
        if (view.hasLabel) {
            view.findViewById<AppCompatTextView>(R.id.tv_label).text = format
        }
        if (isUpdate) {
            view.submit()
        } else {
            ClipboardUtils.copy(view.context, format)
            if (isJumpToComment) {
                ToastUtils.show("已复制评论")
                // This cast throws if the view's context is not an Activity.
                ActivityUtils.toComment(view.context as Activity)
            } else {
                ToastUtils.show("转链成功，已复制到剪切板")
            }
        }
    }
}
