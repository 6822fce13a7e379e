/*
 * Gates the data module behind an access password by either setting a new password or removing the
 * current one, and both actions need an SMS-style verification code. The boolean extra picks the
 * mode once in initView. The mode decides which submit handler is bound and whether the password
 * field is shown. The code button asks the presenter to send a code, and a successful send starts
 * a 60-second countdown. A successful set or cancel posts EventBus event 70003 carrying the
 * inverted open flag, then closes the screen.
 */
package com.lordatix.plat_data_lib.page

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.lordatix.basekit.bean.EventBusBean
import com.lordatix.basekit.mvp.BaseMvpActivity
import com.lordatix.basekit.string.FormatUtils
import com.lordatix.basekit.utinity.UserManager
import com.lordatix.plat_data_lib.R
import com.lordatix.plat_data_lib.page.presenter.PwdPresenter
import contract.PwdContract
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.data_activity_set_pwd.*
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class DataSetPwdActivity : BaseMvpActivity<PwdPresenter>(), PwdContract.View {
    companion object {
        /**
         * The extra is read back in initView, where true selects cancel mode rather than set mode.
         */
        fun createIntent(context: Context, isForgot: Boolean): Intent {
            return Intent(context, DataSetPwdActivity::class.java).apply {
                putExtra("isForgot", isForgot)
            }
        }
    }

    private var isForgot: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.data_activity_set_pwd
    }

    override fun initView() {
        top_bar.setTitle("推广收益")
        top_bar.addLeftImageButton(R.mipmap.icon_sign_back, R.id.qmui_topbar_item_left_menu1).setOnClickListener {
            finish()
        }
        // The phone is only shown, formatted and disabled. sendCode takes no argument, so editing
        // this field could not change where the code is sent.
        val userPhone = UserManager.getInstance().getUserInfo().phone
        ed_tel.setText(FormatUtils.formatPhone(userPhone))
        ed_tel.isEnabled = false

        // If the extra is missing, the default is false, so a plain launch opens set-password
        // mode.
        isForgot = intent.getBooleanExtra("isForgot", false)
        setMode(isForgot)
        tv_get_code.setOnClickListener {
            presenter.sendCode()
        }
    }

    /**
     * Both branches hide tv_forget_pwd and rebind btn_submit. Cancel mode also hides ed_pwd,
     * because removing the password only needs the code.
     */
    private fun setMode(isCancelMode: Boolean) {
        if (isCancelMode) {
            top_bar.setTitle("取消加密")
            tv_forget_pwd.visibility = View.GONE
            tv_auth_text.text = "取消后，所有数据信息将完全展示"
            ed_pwd.visibility = View.GONE
            btn_submit.text = "确定取消访问密码"
            btn_submit.setOnClickListener {
                onCancelPwdSubmit(it)
            }
        } else {
            top_bar.setTitle("密码设置")
            tv_auth_text.text = "设置密码后，您每次进入到数据模块都需要输入密码"
            tv_forget_pwd.visibility = View.GONE
            ed_pwd.visibility = View.VISIBLE
            btn_submit.text = "确定设置访问密码"
            btn_submit.setOnClickListener {
                onSetPwdSubmit(it)
            }
        }
    }

    /**
     * Cancel calls setPwd with isOpen false and an empty password, so only the verification code
     * is checked here.
     */
    private fun onCancelPwdSubmit(it: View) {
        val inputCode = ed_code.editableText.toString()
        if (TextUtils.isEmpty(inputCode)) {
            showToast("请输入验证码")
            return
        }
        presenter.setPwd(inputCode, false, "")
    }

    /**
     * The code is checked before the password, so if both are empty only the code prompt is shown.
     */
    private fun onSetPwdSubmit(it: View) {
        val inputCode = ed_code.editableText.toString()
        if (TextUtils.isEmpty(inputCode)) {
            showToast("请输入验证码")
            return
        }
        val inputPwd = ed_pwd.editableText.toString()
        if (TextUtils.isEmpty(inputPwd)) {
            showToast("请输入密码")
            return
        }

        presenter.setPwd(inputCode, true, inputPwd)
    }

    override fun createPresenter(): PwdPresenter {
        return PwdPresenter()
    }

    /**
     * interval emits 0,1,2… each second starting at once, and take(count+1) keeps count+1 ticks.
     * The map turns them into count down to 0, so with 60 the label shows 60 through 0 over 60
     * seconds, then onComplete runs.
     */
    private fun startCountdown(count: Int) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count + 1L)
                .map {
                    (count - it).toInt()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Int> {
                    // Registering the disposable lets clearDisposables in onDestroy stop the ticks
                    // before they touch destroyed views.
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    // Clicks are blocked on every tick, so no second code can be requested until
                    // the stream ends.
                    override fun onNext(t: Int) {
                        tv_get_code.isClickable = false
                        tv_get_code.text = "${t}后重新获取"
                    }

                    // Errors and completion both re-enable the button with the original label.
                    override fun onError(e: Throwable) {
                        tv_get_code.isClickable = true
                        tv_get_code.text = "获取验证码"
                    }

                    override fun onComplete() {
                        tv_get_code.isClickable = true
                        tv_get_code.text = "获取验证码"
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        clearDisposables()
    }

    @Override
    override fun onVerifyResult(success: Boolean) {

    }

    @Override
    override fun onPwdSetResult(success: Boolean, isOpen: Boolean) {
        if (success) {
            showToast("设置成功")
            val eventBusBean = EventBusBean(70003)
            // The posted value is the opposite of isOpen: setting a password posts false and
            // cancelling posts true. On failure nothing is posted and the screen stays open.
            eventBusBean.setBoolValue(!isOpen)
            EventBus.getDefault().post(eventBusBean)
            finish()
        }
    }

    @Override
    override fun onSendCodeResult(success: Boolean) {
        if (success) {
            showToast("发送成功")
            // The countdown starts only after a successful send. On failure the button stays
            // clickable for another try.
            startCountdown(60)
        }

    }

}
