/*
 * A password prompt that hands the typed password to the presenter for checking. On success it
 * hides the soft keyboard and posts EventBus event 70001. On failure it shows an error toast. Both
 * the forgot link and the decode link open DataSetPwdActivity with isForgot true, which is its
 * cancel-password mode. The set and send-code callbacks are left empty here.
 */
package com.lordatix.plat_data_lib.page

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.lordatix.basekit.bean.EventBusBean
import com.lordatix.basekit.mvp.BaseMvpFragment
import com.lordatix.basekit.toast.ToastUtils
import com.lordatix.plat_data_lib.R
import com.lordatix.plat_data_lib.page.presenter.PwdPresenter
import contract.PwdContract
import kotlinx.android.synthetic.main.data_fg_verify_pwd.*
import org.greenrobot.eventbus.EventBus

class DataVerifyPwdFragment : BaseMvpFragment<PwdPresenter>(), PwdContract.View {
    companion object {
        /**
         * The arguments bundle is attached even though it is empty, and nothing in this fragment
         * reads it.
         */
        fun newInstance(): DataVerifyPwdFragment {
            val args = Bundle()
            val fragment = DataVerifyPwdFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.data_fg_verify_pwd
    }

    override fun initView(view: View?) {

        tv_forget_pwd.setOnClickListener {
            onForgotClick(it)
        }
        btn_submit.setOnClickListener {
            onSubmitClick(it)
        }

        tv_decode_pwd.setOnClickListener {
            onDecodePwdClick(it)
        }

        edt_pwd
    }

    private fun onForgotClick(it: View) {
        activity?.let {
            it.startActivity(DataSetPwdActivity.createIntent(it, true))
        }
    }

    private fun onSubmitClick(it: View) {
        verifyPassword()
    }

    /**
     * This does the same thing as onForgotClick: both start the cancel-password screen from the
     * host activity, and do nothing if the fragment is detached.
     */
    private fun onDecodePwdClick(it: View) {
        activity?.let {
            it.startActivity(DataSetPwdActivity.createIntent(it, true))
        }
    }

    /**
     * An empty field is rejected locally with a toast, so the presenter only ever gets a non-empty
     * string.
     */
    private fun verifyPassword() {
        if (TextUtils.isEmpty(edt_pwd.editableText.toString())) {
            ToastUtils.show("密码不能为空")
            return
        }
        presenter.verifyPwd(edt_pwd.editableText.toString())
    }

    @Override
    override fun onVerifyResult(success: Boolean) {
        if (success) {
            //先隐藏软键盘
            try {
                // Any exception here is swallowed, including the cast failing when context is
                // null. The success event at 70001 is therefore still posted.
                val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(
                        activity?.currentFocus?.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                )
            } catch (e: Exception) {

            }
            EventBus.getDefault().post(EventBusBean(70001))
        } else {
            // A wrong password only shows a toast. The field keeps its text, so the user can edit
            // and resubmit.
            ToastUtils.show("密码错误")
        }
    }

    @Override
    override fun onPwdSetResult(success: Boolean, isOpen: Boolean) {

    }

    @Override
    override fun onSendCodeResult(success: Boolean) {

    }

    override fun createPresenter(): PwdPresenter {
        return PwdPresenter()
    }

    /**
     * Toasts raised through the base view contract go through ToastUtils, the same path the
     * fragment's own messages use.
     */
    override fun showToast(message: String?) {
        ToastUtils.show(message)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
