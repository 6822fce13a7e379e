/*
 * Acts on EventBus codes sent from elsewhere on the page rather than on its own buttons. preview
 * fetches the preview url and opens it as a web page. create fetches the user's page url for their
 * pid, shows it in page_img and opens the share dialog. share sends the stored url to the chosen
 * target. share works only after create has succeeded, because pageUrl is set nowhere else.
 */
package com.lordatix.plat_firstorder_lib.ui.frag.firstorder.singlepage

import android.os.Bundle
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lordatix.basekit.bean.EventBusBean
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.basekit.utinity.UserManager
import com.lordatix.kotlinbase.api.ApiController
import com.lordatix.kotlinbase.api.RxSchedulers
import com.lordatix.kotlinbase.base.BaseFragment
import com.lordatix.kotlinbase.util.EventBusCodeConstants
import com.lordatix.lib_share.ShareHelper
import com.lordatix.plat_firstorder_lib.R
import com.lordatix.plat_firstorder_lib.ui.frag.dialog.sharesinglepage.ShareSinglePageDialogFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 单页：把礼金合集生成一张带二维码的推广单页。预览（10003）打开官方单页，生成（10004）取回本人的
 * 单页并选择分享去处（10002：1 微信、2 朋友圈、3 微博、4 QQ，-1 保存图片）
 */
class SinglePageFragment : BaseFragment() {

    /** The user's page made last, null before one is made. */
    private var pageUrl: String? = null

    override fun contentLayoutId(): Int = R.layout.single_page_fragment_layout

    override fun initEventBus(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventBusBean) {
        when (event.code) {
            EventBusCodeConstants.FIRST_ORDER_PREVIEW_SINGLE_PAGE -> preview()
            EventBusCodeConstants.FIRST_ORDER_CREATE_SINGLE_PAGE -> create()
            EventBusCodeConstants.FIRST_ORDER_SHARE_SINGLE_PAGE -> share(event.intValue)
        }
    }

    private fun preview() {
        // Needs no login and no pid, unlike create.
        ApiController.service.getSinglePagePreviewUrl()
            .compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData())
            .subscribe({ url ->
                val bundle = Bundle()
                bundle.putString("x5_jump_title", "单页预览")
                bundle.putString("x5_jump_url", url)
                NavigationUtils.toWebPage(activity, NavigationUtils.TYPE_WEB, bundle)
            }, { t(it.message) })
    }

    private fun create() {
        if (!isLogin("请先登录")) return
        // A missing pid is sent as an empty string, and the key is kept.
        val params = mapOf<String, Any>("pid" to (UserManager.getInstance().pid ?: ""))
        ApiController.service.getSinglePageQRCodeUrl(params)
            .compose(RxSchedulers.io_main())
            .flatMap(ApiController.judgeData())
            .subscribe({ url ->
                pageUrl = url
                // pageUrl is kept even when the fragment is no longer added, so a later share can
                // still use it; only the view work is skipped.
                if (!isAdded) return@subscribe
                // The image load is skipped when the fragment has no view.
                view?.findViewById<ImageView>(R.id.page_img)?.let { Glide.with(this).load(url).into(it) }
                ShareSinglePageDialogFragment().show(childFragmentManager, "ShareSinglePageDialogFragment")
            }, { t(it.message) })
    }

    private fun share(shareType: Int) {
        // Does nothing before a page has been created, or when the fragment has no activity.
        val url = pageUrl ?: return
        val activity = activity ?: return
        if (shareType == -1) {
            // the page is a picture: the browser downloads it
            NavigationUtils.openBrowser(activity, url)
        } else {
            // Any other code, including one outside the listed targets, goes to ShareHelper
            // unchanged.
            ShareHelper.getInstance().shareText(activity, shareType, url)
        }
    }
}
