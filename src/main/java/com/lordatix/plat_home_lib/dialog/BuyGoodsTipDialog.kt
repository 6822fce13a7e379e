/*
 * Shows a buy-goods tip dialog, reached through an ARouter path, and records in SpHelper that the
 * user confirmed it. A touch outside the dialog does not close it. Tapping tv_pos closes it and
 * stores the buy_goods_tips flag as true.
 */
package com.lordatix.plat_home_lib.dialog

import android.view.Gravity
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.lordatix.basekit.sp.SpHelper
import com.lordatix.kotlinbase.base.BaseDialogFragment
import com.lordatix.plat_home_lib.R
import kotlinx.android.synthetic.main.dialog_bug_goods_tip.*

@Route(path = "/home/bug_goods/tip")
class BuyGoodsTipDialog : BaseDialogFragment() {
    override fun setContentId(): Int {
        return R.layout.dialog_bug_goods_tip
    }

    override fun initView() {
        super.initView()
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun setListener() {
        super.setListener()
        tv_pos.setOnClickListener {
            dismiss()
            // Only this click handler stores the flag.
            SpHelper.put(context, "appName", "buy_goods_tips", true)
        }
    }

    override fun onStart() {
        super.onStart()
        // By onStart the dialog and its window exist, so these non-null assertions hold there.
        val dialog = dialog!!
        val window = dialog.window!!
        window.attributes.let {
            it.dimAmount = 0.7f
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT)
            it.gravity = Gravity.CENTER
            // Assigning the attributes back is what applies the 0.7 dim and the centred gravity to
            // the window.
            window.attributes = it
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
