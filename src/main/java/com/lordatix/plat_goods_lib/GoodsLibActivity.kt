package com.lordatix.plat_goods_lib

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.lordatix.basekit.entity.TklConfigBean
import com.lordatix.basekit.entity.UnReadMsgBean
import com.lordatix.basekit.util.ClickFilterUtil
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.basekit.utinity.UserManager
import com.lordatix.kotlinbase.base.MvpBaseActivity
import com.lordatix.netkit.ex.ApiClientHolder
import com.lordatix.plat_goods_lib.presenter.GoodsLibPresenter
import com.lordatix.uikit.LoadingHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sunfusheng.marqueeview.MarqueeView
import contract.GoodsLibContract
import kotlinx.android.synthetic.main.activity_goods_lib.*
import org.json.JSONObject

@Route(path = "/goodslib/home")
class GoodsLibActivity : MvpBaseActivity<GoodsLibPresenter>(), GoodsLibContract.GoodsLibView,
        ScreenAutoTracker {
    override fun showUnreadMsgCount(unReadMsgBean: UnReadMsgBean) {
        val msg_counts = unReadMsgBean.total
        // A total of zero hides the badge, and any total above 99 is shown as "99".
        msg_view.setVisibility(if (msg_counts == 0) View.GONE else View.VISIBLE)
        msg_view.setText(if (msg_counts > 99) "99" else msg_counts.toString() + "")
    }

    override fun initPresenter(): GoodsLibPresenter {
        return GoodsLibPresenter()
    }

    override fun setContentId(): Int {
        return R.layout.activity_goods_lib
    }

    override fun setTitleId(): Int {
        return 0
    }

    override fun titleString(): String {
        return ""
    }

    private var marqueeView: MarqueeView<String>? = null
    override fun initView() {
        super.initView()
        showContent()
        marqueeView = findViewById<MarqueeView<*>>(R.id.marqueeView) as MarqueeView<String>?
        marqueeView?.startWithList(listOf(""))
        keywordsParent.setOnClickListener {
            if (!ClickFilterUtil.isFastClick(it)) {
                // Searches the keyword currently scrolled into view. A blank or missing keyword
                // falls back to "口罩", so the search always has a term.
                val position = marqueeView?.position ?: 0
                val s = marqueeView?.messages?.get(position) ?: ""
                val key = if (s.isEmpty()) "口罩" else s
                NavigationUtils.openSearch(this, key)
            }
        }
        // Same fallback as the parent click, but uses the index of the tapped item instead of the
        // current scroll position.
        marqueeView?.setOnItemClickListener{ postion,textView ->
            run {
                val s = marqueeView?.messages?.get(postion) ?: ""
                val key = if (s.isEmpty()) "口罩" else s
                NavigationUtils.openSearch(this, key)
            }
        }

        //收到配置后更新轮播的关键词
        ApiClientHolder.getInstance().fetchTklConfig(object :ApiClientHolder.TklConfigCallback{
            override fun onConfig(bean: TklConfigBean) {
                // A null keyword list keeps whatever the marquee already shows.
                if (bean.keyword != null){
                    marqueeView?.startWithList(bean.keyword)
                }
            }

        })

        layout_home_msg.setOnClickListener {
            if (!ClickFilterUtil.isFastClick(it)) {
                // Users who are not logged in go to login instead of the message center.
                if (UserManager.getInstance().isLogin) {
                    NavigationUtils.toMessageCenter(this)
                } else {
                    NavigationUtils.toLogin(this, null)
                }
            }
        }

        base_back_img.setOnClickListener {
            finish()
        }
        supportFragmentManager.beginTransaction().replace(R.id.content,IndexGoodsFragment.newInstance(false)).commitAllowingStateLoss()
    }


    override fun getScreenUrl(): String {
        // Screen name reported to Sensors Data auto-tracking; no extra properties are sent.
        return "bi_goodsstore"
    }

    override fun getTrackProperties(): JSONObject? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        LoadingHelper.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume, so the badge updates when the user comes back. Skipped while
        // logged out.
        if (UserManager.getInstance().isLogin){
            presenter?.requestAllUnreadMsgCount()
        }
    }

}
