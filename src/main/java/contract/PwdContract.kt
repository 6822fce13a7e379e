/*
 * Three callbacks, one per password action, each reporting success; setting the password also
 * carries the isOpen flag.
 */
package contract

import com.lordatix.basekit.mvp.MvpView

/**
 * 数据模块访问密码：校验、设置/取消、发送验证码
 */
interface PwdContract {
    interface View : MvpView {
        fun onVerifyResult(success: Boolean)
        fun onPwdSetResult(success: Boolean, isOpen: Boolean)
        fun onSendCodeResult(success: Boolean)
    }
}
