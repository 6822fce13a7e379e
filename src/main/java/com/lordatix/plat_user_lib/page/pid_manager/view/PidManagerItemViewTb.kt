/*
 * Custom LinearLayout that inflates its authorization layout into itself, caches the child views
 * in init and sends clicks on three action texts to ClickFilterUtil. bindAuthInfo uses token_time
 * to choose between the unauthorized and authorized panels. When authorized, it loads the stored
 * tb avatar with Glide, sets the nickname and writes an expiry label computed from nowTime against
 * the due time.
 */
package com.lordatix.plat_user_lib.page.pid_manager.view

import android.content.Context
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lordatix.basekit.entity.AuthBean
import com.lordatix.basekit.util.ClickFilterUtil
import com.lordatix.basekit.utinity.ServerTimeUtils
import com.lordatix.basekit.utinity.UserManager
import com.lordatix.plat_user_lib.R

/**
 * pid管理授权的自定义View（tb）
 */
class PidManagerItemViewTb(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private var noAuthParent: LinearLayout
    private var tvAuthHint:TextView
    private var tvAuth: TextView
    private var tvTiro:TextView
    private var authParent:LinearLayout
    private var imgHeader: ImageView
    private var tvName: TextView
    private var tvAuthDueTime: TextView
    private var tvUpdate: TextView
    private var tvChange: TextView
    init {
        // With this as root, the layout is attached to this view, so view is this and every id
        // looked up below must exist in the inflated layout.
        val view = LayoutInflater.from(context).inflate(R.layout.user_layout_pid_manager_home_tb,this)
        noAuthParent =view.findViewById(R.id.no_auth_parent)
        tvAuthHint = view.findViewById(R.id.tv_auth_hint)
        tvAuth =view.findViewById(R.id.tv_auth)
        tvTiro =view.findViewById(R.id.tv_tiro)
        authParent = view.findViewById(R.id.auth_parent)
        imgHeader =view.findViewById(R.id.img_header)
        tvName =view.findViewById(R.id.tv_name)
        tvAuthDueTime =view.findViewById(R.id.tv_auth_due_time)
        tvUpdate =view.findViewById(R.id.tv_update)
        tvChange = view.findViewById(R.id.tv_change)
        // Needed so that link spans in tvTiro's text respond to taps.
        tvTiro.movementMethod = LinkMovementMethod.getInstance() //设置文本滚动
        setClickListeners()
    }

    private fun setClickListeners() {
        // All three texts pass the clicked view to the same handler.
        tvAuth.setOnClickListener {
            ClickFilterUtil.handleClick(it)
        }
        tvChange.setOnClickListener {
            ClickFilterUtil.handleClick(it)
        }
        tvUpdate.setOnClickListener {
            ClickFilterUtil.handleClick(it)
        }
    }

    /**
     * A null or zero token_time shows only the unauthorized panel, and any other value shows the
     * authorized one; a non-numeric token_time throws NumberFormatException from toLong.
     */
    fun bindAuthInfo(tbAuthBean: AuthBean.TBAuthBean, nowTime: Long) {
        val token_time: String? = tbAuthBean.token_time
        val dueTime = if(token_time == null) 0L else token_time.toLong()
        if(dueTime == 0L){
            noAuthParent.visibility = View.VISIBLE
            authParent.visibility = View.GONE
        }else{
            noAuthParent.visibility = View.GONE
            authParent.visibility = View.VISIBLE
            //设置已授权样式
            authParent.visibility=View.VISIBLE
            tvUpdate.visibility=View.GONE
            val tbAvatar = UserManager.getInstance().getUserInfo(context).tbAvatar
            // Because these are set as default options, the circle crop and the fallback head
            // picture apply to both branches below and also cover failed loads.
            val options = RequestOptions()
            options.circleCrop()
            options.error(R.mipmap.pic_mine_head)
            if(TextUtils.isEmpty(tbAvatar)){
                Glide.with(this).applyDefaultRequestOptions(options).load(R.mipmap.pic_mine_head).into(imgHeader)
            }else{
                Glide.with(this).applyDefaultRequestOptions(options).load(tbAvatar).into(imgHeader)
            }
            // An empty nickname leaves the previous text in place, so the view may keep a name
            // from an earlier bind.
            if(!TextUtils.isEmpty(tbAuthBean.taobao_user_nick)){
                tvName.text = tbAuthBean.taobao_user_nick
            }

            // getDistanceDays returns a string. "0" to "3" get fixed labels, and any other value
            // is parsed as Int: negative means expired, larger shows the formatted date. For
            // example, "-2" gives 已到期 and "10" gives formatDate(dueTime * 1000).
            val t = ServerTimeUtils.getDistanceDays(nowTime, dueTime)
            val time = when (t) {
                "0" -> "今日到期"
                "1" -> "明日到期"
                "2" -> "2天后到期"
                "3" -> "3天后到期"
                else -> {
                    // A non-integer string, such as a decimal, throws NumberFormatException here.
                    val i = t.toInt()
                    if(i < 0) {
                        "已到期"
                    }else{
                        ServerTimeUtils.formatDate(dueTime * 1000)//到期时间
                    }
                }
            }
            tvAuthDueTime.text = time.toString()
        }
    }


}
