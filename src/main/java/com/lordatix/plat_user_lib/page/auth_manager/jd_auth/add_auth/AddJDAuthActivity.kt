/*
 * Screen for adding or editing a JD authorization. It reads an optional JdAuthEntity from the
 * intent extra "jd_auth". In edit mode it prefills the form and locks the union id. On save it
 * hands the three field texts to the presenter. When the presenter calls onAuthSaved, the screen
 * posts an EventBus event and closes.
 */
package com.lordatix.plat_user_lib.page.auth_manager.jd_auth.add_auth

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.lordatix.basekit.bean.EventBusBean
import com.lordatix.basekit.entity.JdAuthEntity
import com.lordatix.kotlinbase.base.MvpBaseActivity
import com.lordatix.plat_user_lib.R
import com.lordatix.plat_user_lib.dialog.JdHintAuthDialog
import kotlinx.android.synthetic.main.add_jd_auth_layout.*
import org.greenrobot.eventbus.EventBus
import util.TimeUtil

@Route(path = "/user/auth/add_jd_auth")
class AddJDAuthActivity : MvpBaseActivity<AddJDAuthPresenter>(), AddJDAuthContract.View {

    /**
     * Null means add mode and non-null means edit mode; this choice drives the title, the success
     * message and getEntityId.
     */
    private var jdAuthEntity: JdAuthEntity? = null

    override fun setTitleId(): Int = R.layout.base_title_layout

    override fun setContentId(): Int = R.layout.add_jd_auth_layout

    override fun initPresenter(): AddJDAuthPresenter {
        return AddJDAuthPresenter()
    }

    override fun getEntityId(): String {
        // In add mode this returns an empty string.
        return jdAuthEntity?.id ?: ""
    }

    override fun titleString(): String {
        return ""
    }

    override fun setListener() {
        super.setListener()
        save_text.setOnClickListener {
            onSaveClick(it)
        }
        get_jd_auth_img.setOnClickListener {
            onHintClick(it)
        }

    }

    override fun initView() {
        super.initView()
        jdAuthEntity = intent.getSerializableExtra("jd_auth") as JdAuthEntity?
        if (jdAuthEntity != null) {
            fillForm()
        }
        setTitle(if (jdAuthEntity == null) "新增京东授权" else "修改京东授权")
        // Colors two parts of the hint text already in the layout: the sentence requiring key and
        // expiry together, and the first "* " marker. Each span is set only when indexOf finds its
        // text.
        tv_jd_hint.text = SpannableString(tv_jd_hint.text.toString()).apply {
            val t1 = "授权key和授权key到期时间必须同时填写或同时不填"
            val i1 = indexOf(t1, 0)
            if (i1 >= 0) {
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#ED4113")),
                    i1,
                    i1 + t1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            val t2 = "* "
            indexOf(t2, 0).apply {
                // This returns only from apply, not from initView, so showContent still runs.
                if (this < 0) return@apply
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#ED4113")),
                    this,
                    this + t2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        showContent()
    }

    private fun fillForm() {
        union_id_edit.setText(jdAuthEntity?.union_id)
        // The expiry is filled only when a key exists. expire_time is read as seconds and turned
        // into milliseconds, so "1700000000" becomes 1700000000000, and an unparsable value
        // becomes 0.
        if (!TextUtils.isEmpty(jdAuthEntity?.key)) {
            api_key_edit.setText(jdAuthEntity?.key)
            key_expire_time_edit.setText(
                TimeUtil.formatTime(
                    (jdAuthEntity?.expire_time?.toLongOrNull() ?: 0L) * 1000
                )
            )
        }
        // The union id cannot be changed once the record exists.
        union_id_edit.isEnabled = false
    }

    private fun onSaveClick(view: View) {
        // The raw text is passed on without checks, and the call is skipped if presenter is null.
        presenter?.saveJdAuth(
            union_id_edit.text.toString(),
            api_key_edit.text.toString(),
            key_expire_time_edit.text.toString()
        )
    }

    private fun onHintClick(view: View) {
        JdHintAuthDialog().show(supportFragmentManager, "JdHintAuthDialog")
    }

    override fun onAuthSaved() {
        t(if (jdAuthEntity == null) "新增京东授权成功" else "修改京东授权成功")
        EventBus.getDefault().post(EventBusBean(99997))
        finish()
    }
}
