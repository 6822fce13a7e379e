/*
 * A bottom-anchored dialog that collects an account name and password and hands them to the in-app
 * web page for signing in. The fields start from the fragment arguments "name" and "password". The
 * sign-in button checks, in order, for a fast repeat tap, a ticked agreement box and two non-empty
 * fields. Only when all three pass does it build a Bundle with the page title, the sign-in address
 * and both values, open it with NavigationUtils.TYPE_WEB and dismiss itself.
 */
package com.lordatix.plat_tools_lib.page.oriention_plan

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import com.lordatix.basekit.toast.ToastUtils
import com.lordatix.basekit.util.ClickFilterUtil
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.kotlinbase.api.ApiBaseUrl
import com.lordatix.kotlinbase.base.BaseDialogFragment
import com.lordatix.plat_tools_lib.R

class AlmmAccountSettingDialog : BaseDialogFragment() {
    override fun initView() {
        super.initView()
        // A missing argument becomes an empty string, so the field starts blank instead of showing
        // "null".
        requireView().findViewById<EditText>(R.id.et_name).setText(arguments?.getString("name")?:"")
        requireView().findViewById<EditText>(R.id.et_password).setText(arguments?.getString("password")?:"")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        val attr = window!!.attributes
        attr.dimAmount = 0.7f
        // The window is made full width and wrapped to content height, and a 70% dim is set behind
        // it; gravity and dim only take effect once setAttributes receives the changed attributes.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        attr.gravity = Gravity.BOTTOM
        window!!.setAttributes(attr)
        window!!.setWindowAnimations(R.style.BottomAnimation)
    }
    override fun setContentId(): Int {
        return R.layout.dialog_almm_account_setting
    }

    override fun setListener() {
        super.setListener()
        requireView().findViewById<AppCompatImageView>(R.id.img_close).setOnClickListener {
            // Fast repeat taps on close are ignored, so one burst of taps dismisses the dialog
            // once.
            if (!ClickFilterUtil.isFastClick(it)) {
                dismiss()
            }
        }
        requireView().findViewById<AppCompatButton>(R.id.btn_auth_login).setOnClickListener {
            // ignore repeated taps
            if (ClickFilterUtil.isFastClick(it)) {
                return@setOnClickListener
            }
            // The agreement box is checked before the fields, so an unchecked box with empty
            // fields shows only the agreement toast.
            if (!requireView().findViewById<CheckBox>(R.id.cb_agree).isChecked){
                ToastUtils.show("请先勾选提示")
                return@setOnClickListener
            }
            val name= requireView().findViewById<EditText>(R.id.et_name).text.toString()
            val password= requireView().findViewById<EditText>(R.id.et_password).text.toString()
            // Only zero-length text is rejected; a name made of spaces passes because nothing is
            // trimmed.
            if (name.isEmpty()||password.isEmpty()){
                ToastUtils.show("请先填写账号和密码")
                return@setOnClickListener
            }
            val bundle=Bundle()
            bundle.putString("x5_jump_title","联盟账号登录")
            // the sign-in's address is the code's own unless the API base URL setting names another server
            bundle.putString("x5_jump_url",ApiBaseUrl.get("https://login.m.taobao.com/")+"login.htm?redirectURL=http://www.alimama.com&loginFrom=wap_alimama")
            // The typed values reach the web page only through this bundle, under "almm_name" and
            // "almm_password".
            bundle.putString("almm_name",name)
            bundle.putString("almm_password",password)
            NavigationUtils.navigateTo(requireContext(), NavigationUtils.TYPE_WEB, bundle)
            // The dialog dismisses itself right after navigating, so it does not remain behind the
            // web page.
            dismiss()
        }
    }
}
