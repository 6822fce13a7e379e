/*
 * Runs the detail screen for one live-stream entry passed in the intent. initData fills the
 * header, price, follow state and media lists from that bean. setInfo then shows its materials
 * between opening and closing entries, and onInfoList feeds a second list one item per second
 * before asking the presenter for more. The presenter answers through the View overrides here,
 * which update fields and views for user info, following, privilege, share link and like results.
 * privilegeBean is fetched once and then reused by the card and share-link buttons, and
 * followStatus, isZan and isCloudUser likewise carry presenter results between taps. Material
 * downloads resume from the bytes already on disk, and their subscriptions, like the info stream,
 * are disposed in onDestroy.
 */
package com.lordatix.plat_home_lib.ddq.ac.ddqlivedetail

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import com.lordatix.basekit.bean.EventBusBean
import com.lordatix.basekit.callback.AuthCallback
import com.lordatix.basekit.dialog.LoginTipDialogFragment
import com.lordatix.basekit.dialog.NormalTipDialogFragment2
import com.lordatix.basekit.entity.DdqLiveInfoListBean
import com.lordatix.basekit.entity.DdqLiveListBean
import com.lordatix.basekit.entity.DdqShareLinkBean
import com.lordatix.basekit.entity.LocalGoodsResourceBean
import com.lordatix.basekit.entity.PrivilegeBean
import com.lordatix.basekit.entity.RecommendGoodsBaseBean
import com.lordatix.basekit.entity.TklConfigBean
import com.lordatix.basekit.entity.UserInfoResponseEntity
import com.lordatix.basekit.imageloader.ImageLoaderHelper
import com.lordatix.basekit.string.FormatUtils
import com.lordatix.basekit.file.FileUtils
import com.lordatix.basekit.util.PermissionInterceptor2
import com.lordatix.basekit.util.TrackUtil
import com.lordatix.basekit.utinity.ClipboardUtils
import com.lordatix.basekit.utinity.DecimalUtil
import com.lordatix.basekit.utinity.DensityUtil
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.basekit.utinity.PriceUtils
import com.lordatix.basekit.utinity.ServerTimeUtils
import com.lordatix.basekit.utinity.TimeUtils
import com.lordatix.basekit.utinity.UserManager
import com.lordatix.basekit.view.clickzanview.DivergeView
import com.lordatix.kotlinbase.base.MvpBaseActivity
import com.lordatix.kotlinbase.observer.download.DownResult
import com.lordatix.kotlinbase.observer.download.FileDownloadObserver
import com.lordatix.kotlinbase.observer.download.RetrofitDownLoadManager
import com.lordatix.kotlinbase.observer.download.RetrofitManagement
import com.lordatix.netkit.ex.ApiClientHolder
import com.lordatix.plat_home_lib.R
import com.lordatix.plat_home_lib.adapter.InfoAdapter
import com.lordatix.plat_home_lib.adapter.MaterialAdapter
import com.lordatix.plat_home_lib.ddq.dialog.DownloadDdqResDialog
import com.lordatix.routerkit.component.ICloudService
import com.lordatix.routerkit.component.IGoodsDetailService
import com.lordatix.routerkit.component.IUserService
import com.lordatix.routerkit.component.RouterRegister
import com.lordatix.uikit.LoadingHelper
import com.lordatix.uikit.SharePopup
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import constants.BundleKeys
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_ddq_live_detail.*
import kotlinx.android.synthetic.main.base_title_layout1.*
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus

/**
 * 咚咚抢直播间详情
 */
class DdqLiveDetailActivity : MvpBaseActivity<DdqLiveDetailPresenter>(), DdqLiveDetailContract.View {

    /**
     * Cached result of the first privilege request; while null, the card and share-link buttons
     * fetch it first, and afterwards they go straight to its tpwd.
     */
    private var privilegeBean: PrivilegeBean? = null
    /**
     * Index of the next like bitmap to animate; the like button keeps it within 0 to 5.
     */
    private var clickZanCount = 0
    /**
     * True once a like request has been sent; onZanRequested overwrites it with the request's
     * success, so a failed like lets the next tap try again.
     */
    private var isZan = false
    /**
     * Subscription of the timed info feed in onInfoList, replaced on each new batch and disposed
     * in onDestroy.
     */
    private var infoDis: Disposable? = null
    private var sourceDis: Disposable? = null
    /**
     * 1 means the current user follows this entry's zs_uid; any other value is treated as not
     * followed.
     */
    private var followStatus = 0
    /**
     * Set from onUserInfo; until that response arrives it stays false, so trackSpreadEvent posts
     * nothing.
     */
    private var isCloudUser = false

    override fun initView() {
        super.initView()
        // The user info request goes out first so isCloudUser can be set while the rest of the
        // screen is built.
        presenter?.getUserInfo()
        // initData reads the intent bean and, through setInfo, may already ask the presenter for
        // the first info batch.
        initData()
        presenter?.reportEvent(eventTypeEntry)
        initInfoList()
        initClickImg()
        showContent()

        // The auth tip button; openAuthPage picks bind or authorize from the stored auth state.
        tv_to_auth.setOnClickListener {
            openAuthPage()
        }
        focus_view.setOnClickListener {
            if (UserManager.getInstance().isLogin()) {
                // Already followed: unfollow only after the confirm dialog, which shows the title
                // text as the name. Not followed: follow at once, with loading shown until
                // onFollowed dismisses it.
                if (followStatus == 1) {
                    showUnfollowDialog(UserManager.getInstance().userInfo.token, zsId, base_title_text.text.toString())
                } else {
                    LoadingHelper.show(this, "")
                    presenter?.follow(UserManager.getInstance().userInfo.token, zsId, "1", "")
                }
                //埋点
                val eventBean = EventBusBean(100000)
                val extra = HashMap<String, String>()
                extra["personid"] = zsId
                // The label is chosen from followStatus before the request returns, so it names
                // the action being attempted.
                eventBean.objects = TrackUtil.TrackEvents.buildEvent("ddqZbDetailClick",
                        if (followStatus == 1) "取消关注选品官" else "关注选品官", extra)
                EventBus.getDefault().post(eventBean)
            } else {
                // Logged-out taps go to login and post no tracking event.
                navigateToLogin()
            }
        }
    }

    override fun titleString(): String {
        return "咚咚抢-爆款直播"
    }

    override fun setTitleId(): Int {
        return R.layout.base_title_layout1
    }

    override fun setContentId(): Int {
        return R.layout.activity_ddq_live_detail
    }

    override fun initPresenter(): DdqLiveDetailPresenter {
        return DdqLiveDetailPresenter()
    }

    private val mInfoList = ArrayList<DdqLiveInfoListBean>()
    /**
     * Adapter for the info feed; onInfoList adds to it one item at a time.
     */
    private val mInfoAdapter: InfoAdapter by lazy { InfoAdapter(this, mInfoList) }

    private fun initInfoList() {
        val linearLayoutManager = LinearLayoutManager(this)
        // stackFromEnd keeps the newest info items at the bottom of the list, where onInfoList
        // scrolls.
        linearLayoutManager.stackFromEnd = true
        linearLayoutManager.scrollToPositionWithOffset(mInfoAdapter.itemCount - 1, Int.MIN_VALUE)
        val animator = DefaultItemAnimator()
        // A one-second add animation matches the one-second spacing between info items in
        // onInfoList.
        animator.addDuration = 1000
        info_rv.itemAnimator = animator

        info_rv.layoutManager = linearLayoutManager
        info_rv.adapter = mInfoAdapter
    }

    private fun getLiveBean():DdqLiveListBean.Data{
        // Reads the entry passed under "bean"; a missing or differently typed extra makes the cast
        // throw, and every caller here depends on it.
        return intent.getSerializableExtra("bean") as DdqLiveListBean.Data
    }

    val eventTypeEntry = 1//进入页面事件类型
    val eventTypeCopy = 2//复制口令事件类型
    val eventTypeExtend = 3//生成链接扩词事件类型
    val eventTypeGenTui = 4//一键跟推事件类型
    /**
     * Uid of the entry's owner, used by follow, unfollow and tracking; empty until initData runs.
     */
    private var zsId = ""

    /**
     * 初始化直播详情数据
     */
    private fun initData() {
        val bean = getLiveBean()
        // followStatus starts from the intent bean and is later changed only by onFollowed and
        // onUnfollowed.
        followStatus = bean.follow_status
        zsId = bean.zs_uid
        if (bean.team_name!=null)
            base_title_text.text = bean.team_name

        img_avater.load(ImageLoaderHelper.getImageUrl(bean.media_head)) {
            crossfade(true)
            transformations(CircleCropTransformation())
        }
        // The follow button is hidden when the owner is the current user.
        if (UserManager.getInstance().isCurrentUser(zsId)){
            focus_view.visibility = View.GONE
        }else{
            focus_view.visibility = View.VISIBLE
        }
        img_avater.setOnClickListener {
            if (bean.zs_uid!=null){
                NavigationUtils.toUserCenter(this@DdqLiveDetailActivity,bean.zs_uid)
                //埋点
                val eventBean = EventBusBean(100000)
                val extra = HashMap<String, String>()
                extra["personid"] = bean.zs_uid
                eventBean.objects = TrackUtil.TrackEvents.buildEvent("ddqZbDetailClick",
                        "选品官头像", extra)
                EventBus.getDefault().post(eventBean)
            }
        }

        if (followStatus == 1) {
            focus_view.setFocusState(true)
        } else {
            focus_view.setFocusState(false)
        }


        title_text.text = bean.d_title
        high_light_text.text = bean.highlights
        price_text.text = "¥ ${PriceUtils.formatPrice(bean.price)}"
        quan_text.text = "${PriceUtils.formatAmount(bean.coupon_amount)}元"

        // watchNum arrives as a string; a missing or non-numeric value shows as 0 people.
        look_num_text.text = "${DecimalUtil.formatCount((intent.getStringExtra("watchNum") ?: "").toIntOrNull() ?: 0)}人"

        //商品主图
        main_img.load(ImageLoaderHelper.getImageUrl(bean.main_pic)) {
            crossfade(true)
            transformations(RoundedCornersTransformation(DensityUtil.dp2px(this@DdqLiveDetailActivity, 4.0).toFloat()))
        }

        // Builds two lists from the materials. materialList keeps every type except "1" for the
        // download dialog. previewList keeps only types "2" and "3" in order, which is the order
        // onPreviewClick searches.
        val materials = bean.live_material
        if (materials != null) {
            for (liveMaterial in materials) {
                if (!liveMaterial.type.equals("1")) {
                    materialList.add(liveMaterial)
                    if (liveMaterial.type.equals("2")) {//商品图片预览
                        // Image entries get type 1, content (or text_content when content is
                        // empty) as the url, and an empty video.
                        previewList.add(
                            LocalGoodsResourceBean(
                                1, if (!TextUtils.isEmpty(
                                        liveMaterial.content
                                    )
                                ) liveMaterial.content else liveMaterial.text_content, ""
                            )
                        )
                    } else if (liveMaterial.type.equals("3")) {//商品视频预览
                        // Video entries get type 0, the thumbnail (empty when missing), and
                        // content (or url_content when content is empty) as the video.
                        previewList.add(
                            LocalGoodsResourceBean(
                                0, if (TextUtils.isEmpty(
                                        liveMaterial.thumb_url
                                    )
                                ) "" else liveMaterial.thumb_url, if (!TextUtils.isEmpty(
                                        liveMaterial.content
                                    )
                                ) liveMaterial.content else liveMaterial.url_content
                            )
                        )
                    }
                }
            }
        }

        // The status extra defaults to 0, so an intent without it shows the live state with the
        // animated loading image.
        when (intent.getIntExtra("status", 0)) {
//            0-直播中、1-即将直播
            0 -> {//直播中
                status_text.text = "直播中"
                // The cast assumes loading_img's background is a frame animation; it is only
                // started in the live case.
                val frameAnimation = loading_img.background as AnimationDrawable//设置loading 动画
                frameAnimation.start()
            }
            1 -> {//即将直播
                no_start_layout.visibility = View.VISIBLE
                loading_img.visibility = View.GONE
                status_text.text = TimeUtils.formatStartTime(bean.start_time)
            }
            else -> {
                loading_img.visibility = View.GONE
                status_text.text = TimeUtils.formatStartTime(bean.start_time)
            }
        }
        // setInfo receives the same list object after materialList and previewList were built, so
        // the opening and closing entries it inserts never reach those two lists.
        setInfo(bean.live_material, bean.media_head, bean.opening_words)
    }

    /**
     * Handed whole to DownloadDdqResDialog as a serializable argument.
     */
    private val materialList = ArrayList<DdqLiveListBean.LiveMaterial>()
    private val previewList = ArrayList<LocalGoodsResourceBean>()

    /**
     * 设置直播素材列表
     */
    private fun setInfo(book: ArrayList<DdqLiveListBean.LiveMaterial>?, logo: String?, name: String?) {
        // A null or empty list shows the not-started layout and never starts the info feed, since
        // getLiveInfoList is only called in this branch.
        if (book != null && book.size > 0) {
            val openWords = DdqLiveListBean.LiveMaterial()
            openWords.setOpenWord(true)//开场白
            // The list itself is changed: an opening entry goes to index 0 and a closing entry to
            // the end. For three materials the adapter sees five items, and positions 1 to 3 are
            // the real ones.
            book.add(0, openWords)
            //结束语
            val endWords = DdqLiveListBean.LiveMaterial()
            endWords.setEndWord(true)//结束语
            book.add(book.size, endWords)
            val mAdapter = MaterialAdapter(this, logo, name, object : MaterialAdapter.Listener {
                override fun onActionClick(eventType: Int, position: Int, v: View) {
                    // position indexes book directly, because the adapter was filled with this
                    // same list, including both extra entries.
                    val m = book[position]
                    if (m.isEndWord || m.isOpenWord )return
                    if (eventType == 1) {//复制文案
                        presenter?.reportEvent(eventTypeCopy)

                        ClipboardUtils.copyText(this@DdqLiveDetailActivity, m.content)
                        t("复制成功")

                    } else {//下载文案内容

                        // Any eventType other than 1 opens the download popup anchored on the
                        // tapped view, for m.content.
                        showDownloadMenu(position,m.content,v)

                    }
                }

                override fun onPreviewClick(bean: DdqLiveListBean.LiveMaterial) {
                    if (bean.isOpenWord||bean.isEndWord)return
                    // Finds this material in previewList by comparing the same URL choice initData
                    // used. If nothing matches, for example a type with no preview, the preview
                    // opens at index 0.
                    var clickIndex = 0
                    val size: Int = previewList.size
                    for (i in 0 until size) {
                        if (bean.type.equals("2") && previewList[i].url.equals(if (TextUtils.isEmpty(bean.content)) bean.text_content else bean.content)) {//图片
                            clickIndex = i
                            break
                        } else if (bean.type.equals("3") && previewList[i].video.equals(if (TextUtils.isEmpty(bean.content)) bean.url_content else bean.content)) {//视频
                            clickIndex = i
                            break
                        }
                    }
                    NavigationUtils.openImagePreview(this@DdqLiveDetailActivity, clickIndex, previewList)
                }
            })
            val linearLayoutManager = LinearLayoutManager(this)
            linearLayoutManager.stackFromEnd = true
            val animator = DefaultItemAnimator()
            animator.addDuration = 1000
            detail_rv.itemAnimator = animator
            detail_rv.layoutManager = linearLayoutManager
            detail_rv.adapter = mAdapter
            // Items are added before scrolling to the last position, so the list opens on the
            // closing entry.
            mAdapter.addItems(book)
            linearLayoutManager.scrollToPositionWithOffset(mAdapter.itemCount - 1, Int.MIN_VALUE)
            // Starts the info feed; each finished batch in onInfoList asks again.
            presenter?.getLiveInfoList()
        }else{
            no_start_layout.visibility = View.VISIBLE
        }

    }

    /**
     * 初始化点赞动画图片
     */
    private fun initClickImg() {
        val pics: MutableList<Bitmap> = ArrayList()
        // Six drawables are loaded in a fixed order; a drawable that is not a BitmapDrawable makes
        // the !! throw.
        val p1 = ResourcesCompat.getDrawable(resources, R.drawable.ic_praise_sm1, null) as BitmapDrawable?
        pics.add(p1!!.bitmap)
        val p2 = ResourcesCompat.getDrawable(resources, R.drawable.ic_praise_sm2, null) as BitmapDrawable?
        pics.add(p2!!.bitmap)
        val p3 = ResourcesCompat.getDrawable(resources, R.drawable.ic_praise_sm3, null) as BitmapDrawable?
        pics.add(p3!!.bitmap)
        val p4 = ResourcesCompat.getDrawable(resources, R.drawable.ic_praise_sm4, null) as BitmapDrawable?
        pics.add(p4!!.bitmap)
        val p5 = ResourcesCompat.getDrawable(resources, R.drawable.ic_praise_sm5, null) as BitmapDrawable?
        pics.add(p5!!.bitmap)
        val p6 = ResourcesCompat.getDrawable(resources, R.drawable.ic_praise_sm6, null) as BitmapDrawable?
        pics.add(p6!!.bitmap)
        // Posted so that measuredWidth is known. The end point is the top centre of divergeView,
        // so a width of 600 px gives (300, 0).
        divergeView.post {
            divergeView.setEndPoint(PointF((divergeView.measuredWidth / 2).toFloat(), 0f))
            divergeView.setDivergeViewProvider(object : DivergeView.DivergeViewProvider {
                override fun getBitmap(position: Any?): Bitmap {
                    // The position is the like counter, so it must be an Int from 0 to 5.
                    return pics[position as Int]
                }
            })
        }
    }

    override fun onZanRequested(success: Boolean) {
        // Receives the like request's outcome; false lets the next tap send a request again.
        isZan = success
    }

    override fun clickBack() {
        trackClickEvent("咚咚抢爆品直播")
        finish()
    }

    override fun setListener() {
        super.setListener()
        // An empty listener makes the not-started overlay consume taps, so they do not reach the
        // views beneath it.
        no_start_layout.setOnClickListener {

        }
        tv_wechat_card.setOnClickListener {
            if (isDoubleClick()) {
                return@setOnClickListener
            }

            if (UserManager.getInstance().isLogin()) {
                // The first tap fetches the privilege, and onPrivilegeSelected caches such a
                // result and requests the card link. Later taps reuse the cached tpwd.
                if (privilegeBean == null) {
                    presenter?.getPrivilege(buildTkParams())
                } else {
                    presenter?.getWechatCardLink(privilegeBean?.tpwd)
                }
            } else {
                showLoginTip()
            }
        }
        download_res_text.setOnClickListener {
            if (isDoubleClick()) {
                return@setOnClickListener
            }
            trackSpreadEvent("下载所有素材")
            trackClickEvent("下载所有素材")

            // The dialog gets materialList, which excludes type "1" and the opening and closing
            // entries.
            var downloadDdqResDialog = DownloadDdqResDialog()
            val argument = Bundle()
            argument.putSerializable("list", materialList)
            downloadDdqResDialog.arguments = argument
            downloadDdqResDialog.show(supportFragmentManager, "DownloadDdqResDialog")
        }
        click_zan_img.setOnClickListener {
            // The counter cycles 0 to 5, and each value picks that bitmap from the list of six
            // built in initClickImg.
            if (clickZanCount == 6) {
                clickZanCount = 0
            }
            divergeView.diverge(clickZanCount)
            clickZanCount++
            if (!isZan) {
                // A like is sent only while isZan is false. isZan is set before the reply, so
                // rapid taps send one request.
                presenter?.clickZan()
                isZan = true
            }
        }
        top_layout.setOnClickListener {
            // Opens goods detail with the entry's id and the source tag "ddq".
            NavigationUtils.openGoodsDetail(this, getLiveBean().id, "", false, "ddq")
        }

        get_share_url_text.setOnClickListener {
            if (isDoubleClick()) {
                return@setOnClickListener
            }
            trackSpreadEvent("生成网页推广")
            trackClickEvent("生成网页推广")
            if (UserManager.getInstance().isLogin()) {
                if (privilegeBean == null) {
                    // onPrivilegeShare, given isShare true, goes on to getShareLink rather than
                    // the promotion dialog.
                    presenter?.getSharePrivilege(buildTkParams(), true)
                } else {
                    presenter?.getShareLink(privilegeBean?.tpwd)
                }
                // The extend event is reported on every logged-in tap, whether or not the
                // privilege was cached.
                presenter?.reportEvent(eventTypeExtend)
            } else {
                showLoginTip()
            }
        }
        gen_tui_layout.setOnClickListener {
            if (isDoubleClick()) return@setOnClickListener
            trackSpreadEvent("自动跟推")
            trackClickEvent("自动跟推")
            if (UserManager.getInstance().isLogin()) {
                // The config decides the path. A robot with all_total above 0 opens the group-send
                // dialog for this ddq_id; otherwise the robot setup page opens.
                ApiClientHolder.getInstance().fetchConfig(object : ApiClientHolder.ConfigCallback{
                    override fun onConfig(config: TklConfigBean) {
                        if (config.robot != null && config.robot.all_total > 0) {
                            sendToGroupCloud("", "", getDdqId())
                        } else {
                            NavigationUtils.openRobotPage(this@DdqLiveDetailActivity)
                        }
                    }
                })

            } else {
                navigateToLogin()
            }
        }
    }

    fun navigateToLogin() {
        NavigationUtils.toLogin(this, null)
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume, so returning from the authorize or bind pages refreshes the
        // tip.
        checkTbAuth4()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Downloads, the info stream and sourceDis are disposed here so they stop delivering to
        // this activity.
        cancelAllDownloads()
        infoDis?.dispose()
        infoDis = null
        sourceDis?.dispose()
        sourceDis = null
    }

    fun openAuthPage() {
        // Valid auth without a pid leads to binding, valid auth with a pid does nothing, and any
        // other state leads to authorize.
        if (UserManager.getInstance().authState == BundleKeys.AuthState.VALID) {
            if (TextUtils.isEmpty(UserManager.getInstance().pid)) {
                NavigationUtils.toBind(this)
            }
        } else {
            NavigationUtils.toAuthorize(this)
        }
    }

    /**
     * 检测是否淘宝授权，且更新提示语
     */
    fun checkTbAuth4() {
        // Logged-in site-mode users never see the tip. Everyone else gets it from the user
        // service's auth check, and without that service the tip stays as it was.
        if (UserManager.getInstance().isLogin() && ApiClientHolder.getInstance().isSiteMode()) {
            home_layout_auth_tip.visibility = View.GONE

        } else {
            val serviceProvider = RouterRegister.getInstance().getService(IUserService::class.java.simpleName)
            if (serviceProvider != null) {
                val iUserService = serviceProvider as IUserService
                try {
                    iUserService.checkTbAuth(object : AuthCallback {
                        override fun onAuthUrl(authUrl: String) {
                        }

                        override fun onInvalid() {
                            home_layout_auth_tip.visibility = View.VISIBLE
                            // Each callback stores the new state in UserManager, so refreshAuthTip
                            // and openAuthPage read the same value.
                            UserManager.getInstance().authState = BundleKeys.AuthState.EXPIRED
                            tv_auth_text.text = "您的淘宝已过期，将影响您的推广佣金，请立即更新 "
                            tv_to_auth.text = "立即更新"
                        }

                        override fun onValidOneDayShow(show: Int) {
                            home_layout_auth_tip.visibility = View.VISIBLE
                            tv_auth_text.text = "您的淘宝授权将在24小时内到期，请及时更新"
                            tv_to_auth.text = "立即更新"
                            UserManager.getInstance().authState = BundleKeys.AuthState.EXPIRING_SOON
                            // refreshAuthTip then redraws from EXPIRING_SOON, which gives the same
                            // text set just above.
                            refreshAuthTip()
                        }

                        override fun onValidDayShow(day: Int) {
                        }

                        override fun onNoAuth() {
                            UserManager.getInstance().authState = BundleKeys.AuthState.NO_AUTH
                            home_layout_auth_tip.visibility = View.VISIBLE
                            tv_auth_text.text = "您尚未进行淘宝授权，推广将不能获得佣金 "
                            tv_to_auth.text = "立即授权"
                        }

                        override fun onError() {
                        }

                        override fun onValid() {
                            home_layout_auth_tip.visibility = View.GONE
                            UserManager.getInstance().authState = BundleKeys.AuthState.VALID
                            // With VALID stored, refreshAuthTip shows the PID prompt if no pid is
                            // set, so the tip can reappear right after being hidden.
                            refreshAuthTip()
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Redraws the tip only from the stored authState; for logged-out users it is left unchanged.
     */
    fun refreshAuthTip() {
        if (UserManager.getInstance().isLogin()) {
            if (UserManager.getInstance().authState == BundleKeys.AuthState.VALID) {
                if (TextUtils.isEmpty(UserManager.getInstance().pid)) {
                    home_layout_auth_tip.visibility = View.VISIBLE
                    tv_auth_text.text = "您尚未设置PID，推广将不能获得佣金"
                    tv_to_auth.text = "立即设置"
                } else {
                    home_layout_auth_tip.visibility = View.GONE
                }
            } else if (UserManager.getInstance().authState == BundleKeys.AuthState.EXPIRED) {
                home_layout_auth_tip.visibility = View.VISIBLE
                tv_auth_text.text = "您的淘宝授权已过期，将影响您的推广佣金，请立即更新"
                tv_to_auth.text = "立即更新"
            } else if (UserManager.getInstance().authState == BundleKeys.AuthState.EXPIRING_SOON) {
                home_layout_auth_tip.visibility = View.VISIBLE
                tv_auth_text.text = "您的淘宝授权将在24小时内到期，请及时更新"
                tv_to_auth.text = "立即更新"
            } else {
                home_layout_auth_tip.visibility = View.VISIBLE
                tv_auth_text.text = "您尚未进行淘宝授权，推广将不能获得佣金"
                tv_to_auth.text = "立即设置"
            }
        }
    }

    /**
     * 分享
     */
    fun shareWechatCard(title: String, desc: String, link: String, imageUrl: String) {
        // A missing service makes the cast throw; the catch means no card appears and nothing else
        // changes.
        try {
            val iGoodsDetailService = RouterRegister.getInstance().getService(IGoodsDetailService::class.java.simpleName) as IGoodsDetailService
            // An empty description becomes a single space before it reaches the card fragment.
            val wechatCardFragment = iGoodsDetailService.getWechatCardFragment(title, if (desc.isEmpty()) " " else desc, link, imageUrl)
            wechatCardFragment.show(supportFragmentManager, "WechatCardFragment")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showLoginTip() {
        // Both buttons of the tip go to login and close it.
        val f = LoginTipDialogFragment.newInstance()
        f.setCheckClickListener {
            NavigationUtils.toLogin(this@DdqLiveDetailActivity, null)
            f.dismiss()
        }
        f.setSearchClickListener {
            NavigationUtils.toLogin(this@DdqLiveDetailActivity, null)
            f.dismiss()
        }
        f.show(supportFragmentManager, "LoginTipDialogFragment")
    }

    /**
     * 取消关注前的确认弹窗
     */
    private fun showUnfollowDialog(token: String?, uid: String?, name: String?) {
        val dialog = NormalTipDialogFragment2.newInstance(name)
        // The loading shown here is dismissed by onUnfollowed.
        dialog.setConfirmClickListener {
            LoadingHelper.show(this@DdqLiveDetailActivity, "")
            presenter?.unfollow(token, uid)
            dialog.dismiss()
        }
        dialog.show(supportFragmentManager, "NormalTipDialogFragment2")
    }

    /**
     * Caches the privilege for later taps; isShare picks either the share-link request or the
     * promotion dialog.
     */
    override fun onPrivilegeShare(bean: PrivilegeBean, isShare: Boolean) {
        this.privilegeBean = bean
        if (isShare) {
            presenter?.getShareLink(bean.tpwd)
        } else {
            showPromotionDialog()
        }
    }

    override fun showWechatCard(bean: DdqShareLinkBean) {
        // An empty content in the link answer shows nothing. Otherwise the card title is the
        // formatted price, then 元, then d_title, which must not be null.
        if (!TextUtils.isEmpty(bean.content)) {
            val bean2 = getLiveBean()
            val privilege_price = PriceUtils.formatAmount(bean2.price)
            val title = FormatUtils.format("%s元 %s", privilege_price, bean2.d_title!!)
            val desc = if (bean2.desc!=null && bean2.desc.isNotEmpty()) bean2.desc else " "
            shareWechatCard(title, desc, bean.link, bean2.main_pic)
        }
    }

    override fun showShareDialog(bean: DdqShareLinkBean) {
        // Builds a goods entity from the intent bean and opens the material share dialog with the
        // link content as its url; a missing service returns silently.
        if (!TextUtils.isEmpty(bean.content)) {
            var entity = RecommendGoodsBaseBean()
            val bean2 = getLiveBean()
            entity.d_title = bean2.d_title
            entity.price = bean2.price
            entity.setMain_pic(bean2.main_pic)
            val goodsDetailService = RouterRegister.getInstance().getService(IGoodsDetailService::class.java.simpleName) as? IGoodsDetailService ?: return
            val shareDialog: DialogFragment = goodsDetailService.getMetrialShareDialogFragment()
            val args = Bundle()
            args.putString("url", bean.content)
            args.putString("title", "分享网页")
            args.putBoolean("isddq", true)
            args.putParcelable("goods", entity)
            shareDialog.arguments = args
            shareDialog.show(supportFragmentManager, "metrialShareDialogFragment")
        }
    }

    private fun buildTkParams(): HashMap<String, Any?> {
        val bean  = getLiveBean()
        val params = HashMap<String, Any?>()

        val siteMode = ApiClientHolder.getInstance().isSiteMode()
        // Site mode takes the site id, relation id and pid from the client. Otherwise it uses the
        // user id, an empty relation id and the user's pid.
        val siteId = if (siteMode) ApiClientHolder.getInstance().getSiteId() else UserManager.getInstance().userInfo.user_id
        val spaceId = if (siteMode) ApiClientHolder.getInstance().getRelationId() else ""
        val pid = if (siteMode) ApiClientHolder.getInstance().getPid() else UserManager.getInstance().pid

        params["site_id"] = siteId
        params["relationId"] = spaceId
        params["goodsid"] = bean.goodsid
        params["gid"] = bean.id
        params["pid"] = pid
        params["need_tpwd"] = "1"
        params["d_title"] = bean.d_title
        // Server time in whole seconds, so 12,345 ms becomes "12".
        params["time"] = (ServerTimeUtils.now().time / 1000).toString() + ""
        params["need_short_link"] = "1"
        params["need_item_link"] = "0"
        params["tkl_tpl_app"] = "1"
        params["quan_id"] = bean.coupon_id
        return params
    }

    private fun showPromotionDialog() {
        // Appends the user id, entry id and goods id as uid, gid and goodsid after the kzAddress
        // base.
        val url = (privilegeBean?.kzAddress + "/#/xq?uid=" + UserManager.getInstance().userInfo.user_id
                + "&gid=" + getLiveBean().id
                + "&goodsid=" + getLiveBean().goodsid)
        if (UserManager.getInstance().isLogin()) {
            // The same robot check as the follow-push button, reached only after a privilege has
            // been cached.
            ApiClientHolder.getInstance().fetchConfig(object : ApiClientHolder.ConfigCallback{
                override fun onConfig(config: TklConfigBean) {
                    if (config.robot != null && config.robot.all_total > 0) {
                        sendToGroupCloud(url, privilegeBean?.tpwd, getDdqId())
                    } else {
                        NavigationUtils.openRobotPage(this@DdqLiveDetailActivity)
                    }
                }
            })

        } else {
            navigateToLogin()
        }
    }

    private fun sendToGroupCloud(url: String?, pwd: String?, did: String?) {
        // Opens the service's group-send dialog with ddqId in its bundle; no service or any
        // exception leaves the screen unchanged.
        val serviceProvider = RouterRegister.getInstance().getService(ICloudService::class.java.simpleName)
        if (serviceProvider != null) {
            try {
                val iCloudService = serviceProvider as ICloudService
                val bundle = Bundle()
                bundle.putString("ddqId", did)
                iCloudService.getSendToGroupCloudDialog(bundle, 10).show(supportFragmentManager, "SendToGroupCloudDialog")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Download subscriptions keyed by target file name, so cancelDownload and cancelAllDownloads
     * can reach them; a repeat of the same name replaces the earlier entry.
     */
    private val downloadDisposables = ConcurrentHashMap<String, Disposable>()

    private fun downloadFile(url: String) {
        // An empty url shows a failure toast and starts nothing.
        if (TextUtils.isEmpty(url)) {
            t("地址为空，下载失败")
            return
        }
        // The local name is the last path part of the url inside the ddq directory, so
        // ".../a/b.jpg" is saved as b.jpg.
        val apkFile = File(
            FileUtils.getDir(
                "ddq",
                "DTK"
            ) + "/" + File(url).name
        )

        val mRetrofitDownLoadManager = RetrofitDownLoadManager(this@DdqLiveDetailActivity)

        // 已下载的长度，用于断点续传
        val downloadLength = mRetrofitDownLoadManager.getFileStart(apkFile)
        // The write offset equals the bytes already on disk, which matches the range requested
        // below.
        val contentLength = downloadLength

        val observer: FileDownloadObserver<ResponseBody> = object : FileDownloadObserver<ResponseBody>(this) {

            override fun onAddSubscribe(d: Disposable) {
                // Stored as soon as the download subscribes, so it can be cancelled by file name.
                downloadDisposables[apkFile.name] = d
            }

            override fun onResult(result: DownResult) {
                // The success toast and a media-scan broadcast for the saved file run on the UI
                // thread.
                runOnUiThread {
                    t("下载成功")
                    //更新媒体库
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    val contentUri: Uri = Uri.fromFile(apkFile)
                    intent.data = contentUri
                    sendBroadcast(intent)
                }
            }

            override fun onProgress(fileName: String, progress: Int) {

            }

            override fun onError(error: String) {
                runOnUiThread {
                    t("下载失败，原因：$error")
                }
            }

            override fun onSuccess(result: ResponseBody) {
                // Writes the body starting at contentLength; on success the subscription for this
                // file is disposed.
                val sucess = mRetrofitDownLoadManager.writeStream(contentLength, result, this) //下载写入本地
                if (sucess) {
                    cancelDownload(apkFile.name)
                }
            }
        }
        // Asks only for the missing bytes: 2048 bytes on disk sends "bytes=2048-", and 0 sends
        // "bytes=0-" for the whole file.
        RetrofitManagement.instance.onDownload("bytes=$downloadLength-", url, observer)
    }

    private fun cancelDownload(flieName: String) {
        val dis: Disposable? = downloadDisposables[flieName]
        // Names that are unknown or already disposed are ignored.
        if (dis != null && !dis.isDisposed()) {
            dis.dispose()
        }
    }

    private fun cancelAllDownloads() {
        for (disposable in downloadDisposables.values) {
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }
    }

     /**
      * Popup listener that downloads one material url once storage permissions are granted; it
      * does not check which menu item was tapped.
      */
     class DownloadMenuListener internal constructor(
        private val activity: DdqLiveDetailActivity, private val url: String
    ) : SharePopup.SharePopupListener {
        override fun onItemClick(itemView: View, position: Int, resId: Int) {
            XXPermissions.with(activity)
                    .interceptor(PermissionInterceptor2())
                    .permission(Permission.READ_EXTERNAL_STORAGE)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .request { _, all ->
                        if (all) {
                            activity.downloadFile(url)
                        }
                    }
        }

        /**
         * Returning true lets the tapped menu item go on to onItemClick.
         */
        override fun onMenuItemSelected(adapterView: View, resourceId: View, position: Int): Boolean {
            return true
        }
    }

    /**
     * Anchors the one-item download popup at the horizontal centre of the tapped view's top edge,
     * in screen coordinates. A view at x 100, y 400 and 200 wide gives (200, 400).
     */
    private fun showDownloadMenu(position: Int,content:String,view: View) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)

        val xStart: Float = location[0] + view.getWidth() / 2F
        val yStart: Float = location[1].toFloat()

        SharePopup(this@DdqLiveDetailActivity)
                .show(view, position, xStart.toInt(), yStart.toInt(), listOf("下载"), DownloadMenuListener(this@DdqLiveDetailActivity,content))
    }


    override fun onPrivilegeSelected(bean: PrivilegeBean) {
        // Caches the privilege, then requests the card link for its tpwd.
        this.privilegeBean = bean
        presenter?.getWechatCardLink(bean.tpwd)
    }

    override fun onInfoList(list: ArrayList<DdqLiveInfoListBean>) {
        if (list.isNotEmpty()) {
            // Clears the list at 100 items before a batch is added, so the feed stays near 100
            // entries plus one batch.
            if (mInfoList.size >= 100) {//当前集合达到100条，清空数据
                mInfoList.clear()
                mInfoAdapter.notifyDataSetChanged()
            }

            // Any running feed is disposed first, so two batches never interleave.
            infoDis?.dispose()
            // Emits 1 to n one second apart, starting at once, and each value minus 1 indexes the
            // batch. So 3 items arrive at 0, 1 and 2 s, and after the last the presenter is asked
            // for the next batch, which keeps the feed polling.
            infoDis = Observable.intervalRange(1, list.size.toLong(), 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    try {
                        // Errors while adding or scrolling are swallowed, so one bad item does not
                        // stop the feed.
                        mInfoAdapter.addItem(list[(it - 1).toInt()])
                        info_rv.scrollToPosition(mInfoList.size - 1)
                    } catch (e:Exception) {

                    }
                }
                .doOnComplete {
                    presenter?.getLiveInfoList()
                }
                .subscribe()
        }
    }

    override fun onUnfollowed() {//取消关注
        // Both follow callbacks store the new state, close the loading shown by the tap, and
        // redraw the button.
        followStatus = 0
        LoadingHelper.dismiss()
        focus_view.setFocusState(false)
    }

    override fun onFollowed() {//关注
        followStatus = 1
        LoadingHelper.dismiss()
        focus_view.setFocusState(true)
    }

    override fun getDdqId(): String {
        // The ddq_id of the intent bean, also passed to the group-send dialog.
        return getLiveBean().ddq_id
    }

    private fun trackClickEvent(view: String) {
        val eventBean = EventBusBean(100000)
        // Click events carry the entry id under the "id" key.
        eventBean.objects = TrackUtil.TrackEvents.buildEvent("ddqZbDetail",
            view, "id", getLiveBean().id)
        EventBus.getDefault().post(eventBean)
    }

    private fun trackSpreadEvent(view: String) {
        // Spread events are posted only for users whose is_group is "1".
        if (isCloudUser) {
            val eventBean = EventBusBean(100000)
            eventBean.objects = TrackUtil.TrackEvents.buildEvent(
                    "spread", view, "id", getLiveBean().id)
            EventBus.getDefault().post(eventBean)
        }
    }

    override fun onUserInfo(userInfo: UserInfoResponseEntity) {
        // Only the exact string "1" marks a cloud user; null or any other value gives false.
        isCloudUser = userInfo.is_group.equals("1")
    }
}
