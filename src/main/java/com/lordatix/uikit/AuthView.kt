package com.lordatix.uikit

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One platform's card on the authorization page: icon, name and hint, a button to add an
 * authorization and one to manage them, the summary of the authorizations set (with an error tip),
 * and, for Taobao in the high-commission plan, the plan's account with a button to leave the plan.
 */
class AuthView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val icon = ImageView(context)
    private val title = TextView(context)
    private val hint = TextView(context)
    private val highCommIntro = TextView(context).apply { text = "高佣计划" }
    private val summary = TextView(context)
    private val errorTip = TextView(context).apply { setTextColor(Color.parseColor("#ED4113")) }
    private val highCommInfo = TextView(context)
    private val quitHighComm = TextView(context).apply { text = "退出高佣" }
    private val addAuth = TextView(context).apply { text = "添加授权" }
    private val manageAuth = TextView(context).apply { text = "管理授权" }
    private val infoRow = LinearLayout(context)
    private val highCommRow = LinearLayout(context)

    init {
        orientation = VERTICAL
        val head = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        head.addView(icon, LayoutParams(dp(24), dp(24)))
        head.addView(title)
        head.addView(highCommIntro)
        addView(head)
        addView(hint)
        infoRow.addView(summary)
        infoRow.addView(errorTip)
        addView(infoRow)
        highCommRow.addView(highCommInfo)
        highCommRow.addView(quitHighComm)
        addView(highCommRow)
        val buttons = LinearLayout(context)
        buttons.addView(addAuth)
        buttons.addView(manageAuth)
        addView(buttons)
        listOf(title, hint, highCommIntro, summary, errorTip, highCommInfo, quitHighComm, addAuth, manageAuth)
            .forEach { it.setPadding(dp(6), dp(4), dp(6), dp(4)) }
        highCommIntro.visibility = View.GONE
        infoRow.visibility = View.GONE
        highCommRow.visibility = View.GONE
    }

    private fun dp(v: Int): Int = (v * resources.displayMetrics.density).toInt()

    /** Icon, name and hint; showHighComm offers the plan's intro (onHighCommIntro). */
    fun setupAuth(iconRes: Int, name: String, hintText: String, showHighComm: Boolean, onHighCommIntro: (() -> Unit)? = null) {
        icon.setImageResource(iconRes)
        title.text = name
        hint.text = hintText
        highCommIntro.visibility = if (showHighComm) View.VISIBLE else View.GONE
        highCommIntro.setOnClickListener { onHighCommIntro?.invoke() }
    }

    /** onAdd: the add button; onManage: the manage button. */
    fun setAuthListeners(onAdd: () -> Unit, onManage: () -> Unit) {
        addAuth.setOnClickListener { onAdd() }
        manageAuth.setOnClickListener { onManage() }
    }

    fun setQuitHighCommListener(onQuit: () -> Unit) {
        quitHighComm.setOnClickListener { onQuit() }
    }

    fun setShowAuthInfo(show: Boolean) {
        infoRow.visibility = if (show) View.VISIBLE else View.GONE
        highCommRow.visibility = View.GONE
        addAuth.visibility = View.VISIBLE
    }

    /** The summary ("已设置2个授权") and the error tip, hidden when empty. */
    fun setAuthSummary(text: String, error: String) {
        summary.text = text
        errorTip.text = error
        errorTip.visibility = if (error.isEmpty()) View.GONE else View.VISIBLE
    }

    /** In the high-commission plan: the plan's Taobao account instead of the summary. */
    fun showHighCommInfo(headImg: String, nick: String, relationId: String) {
        infoRow.visibility = View.GONE
        highCommRow.visibility = View.VISIBLE
        highCommInfo.text = "$nick（$relationId）"
        addAuth.visibility = View.GONE
    }
}
