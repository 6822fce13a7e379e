/*
 * Dialog, reachable through its router path, shown when an authorization is missing. Whenever
 * setListener runs it stores the current server time under auth_date, then offers three actions:
 * open the intro page, open the authorization page, or close. Each action dismisses the dialog,
 * and onStart then sizes, centres and dims the window.
 */
package com.lordatix.plat_user_lib.dialog

import android.view.Gravity
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.lordatix.basekit.util.ClickFilterUtil
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.basekit.utinity.PreferenceUtils
import com.lordatix.basekit.utinity.ServerTimeUtils
import com.lordatix.kotlinbase.base.BaseDialogFragment
import com.lordatix.plat_user_lib.R
import kotlinx.android.synthetic.main.dialog_no_tb_auth.*

/**
 * 淘宝授权-缺少授权弹出
 */
@Route(path = "/user/auth/no_tb")
class NoTbAuthDialog :BaseDialogFragment() {
    override fun setContentId(): Int {
        return R.layout.dialog_no_tb_auth
    }

    override fun setListener() {
        super.setListener()
        dialog?.setCanceledOnTouchOutside(true)  // 点击外部可关闭对话框
        //保存下弹窗时间标记
        PreferenceUtils.putString(activity, "auth_date", ServerTimeUtils.getCurrentTime().toString())
        btn_join_high.setOnClickListener {
            // A click acts only when isFastClick returns false, and all three buttons use this
            // same gate.
            if(!ClickFilterUtil.isFastClick(it)){
                NavigationUtils.openHighIntro()
                dismiss()
            }
        }
        btn_add_auth.setOnClickListener {
            if(!ClickFilterUtil.isFastClick(it)){
                //点击跳转会员授权
                NavigationUtils.openAuthPage(activity)
                dismiss()
            }
        }
        img_cancle.setOnClickListener{
            if(!ClickFilterUtil.isFastClick(it)){
                dismiss()
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        //调整dialog背景大小
        val dialog = dialog!!
        val window = dialog.window!!
        val attributes = window.attributes
        attributes.dimAmount = 0.7f // 灰度深浅
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        attributes.gravity = Gravity.CENTER //可设置dialog的位置
        // Assigning the attributes back is what applies the dim amount and gravity to the window.
        window.attributes = attributes
    }
}
