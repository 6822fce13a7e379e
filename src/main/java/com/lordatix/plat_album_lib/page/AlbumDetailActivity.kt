/*
 * Shows one album's goods list with its curator's name, avatar and follow button, and turns the
 * album into a promotion link or card for sharing. initView reads the intent, wires the clicks and
 * asks AlbumDetailPresenter for the album; the presenter then calls back into the View2 methods
 * here (showAlbumDetail, showUserAlbumUrl, the clipboard dialogs, follow results, loading and
 * error). albumDetailBean builds up state across calls: the album fields come from showAlbumDetail
 * and the user-album id and link from showUserAlbumUrl, and createPromotionLink reads that id to
 * choose between creating a user album and fetching its link. The authorization tip above the list
 * is refreshed on every onResume, from UserManager's stored state or the user service.
 */
package com.lordatix.plat_album_lib.page

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lordatix.basekit.bean.EventBusBean
import com.lordatix.basekit.callback.AuthCallback
import com.lordatix.basekit.dialog.ClipBoardTextDialogFragment
import com.lordatix.basekit.dialog.NormalTipDialogFragment2
import com.lordatix.basekit.entity.AlbumDetailBean
import com.lordatix.basekit.entity.AlbumDetailListBean
import com.lordatix.basekit.entity.AlbumUrlBean
import com.lordatix.basekit.entity.GoodsDetailsEntity
import com.lordatix.basekit.entity.ParseClipboardEntity
import com.lordatix.basekit.entity.RecommendGoodsBaseBean
import com.lordatix.basekit.imageloader.ImageLoader
import com.lordatix.basekit.imageloader.SuperDraweeView
import com.lordatix.basekit.mvp.BaseMvpActivity
import com.lordatix.basekit.util.TrackUtil
import com.lordatix.basekit.utinity.DecimalUtil
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.basekit.utinity.UserManager
import com.lordatix.netkit.ex.ApiClientHolder
import com.lordatix.plat_album_lib.R
import com.lordatix.plat_album_lib.adapter.AlbumDetailAdapter
import com.lordatix.plat_album_lib.page.presenter.AlbumDetailPresenter
import com.lordatix.routerkit.component.IGoodsDetailService
import com.lordatix.routerkit.component.IUserService
import com.lordatix.routerkit.component.RouterRegister
import com.lordatix.uikit.FocusStatusView1
import com.lordatix.uikit.LoadingHelper
import com.lordatix.uikit.dialog.ClipBoardGoodsDialogFragment
import com.lordatix.uikit.loadstatusview.LoadStatusView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import constants.BundleKeys
import contract.AlbumDetailContract
import model.AlbumDetailItem
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

@Route(path = "/album/detail")
open class AlbumDetailActivity : BaseMvpActivity<AlbumDetailPresenter>(), AlbumDetailContract.View2, ScreenAutoTracker {

    /**
     * Read from the intent extra "albumId", falling back to "", and passed unchanged to every
     * load, preview, comment and tracking call.
     */
    private var albumId = ""

    /**
     * Starts as the intent value and is replaced by the loaded title in showAlbumDetail, so
     * previews and cards after a load use the loaded title.
     */
    private var albumTitle: String? = ""
    private var groupIcon: String? = ""
    private var groupName: String? = ""
    /**
     * Only set from the intent and used as the card image in showUserAlbumUrl.
     */
    private var firstImg: String? = ""
    /**
     * Only set from the intent; bindGroupInfo shows the official badge when this is 1 and hides it
     * for any other value.
     */
    private var isOfficial: Int = 0
    /**
     * Never reassigned, so it collects fields across calls: album data from showAlbumDetail, then
     * the user-album id, link and preview URL from showUserAlbumUrl. It is passed whole to
     * AlbumPlanActivity.
     */
    private var albumDetailBean: AlbumDetailBean? = AlbumDetailBean()
    /**
     * Stays "" until showAlbumDetail gets user info, so an avatar tap before the first load passes
     * an empty id to toUserCenter.
     */
    private var userInfoId: String = ""
    private var adapter: AlbumDetailAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * 1 means the current user follows the curator. It is set from the load response and then kept
     * in step by onFollowSuccess and onUnfollowSuccess, and the focus view's click handler reads
     * it to choose between following and unfollowing.
     */
    private var followStatus: Int = 0


    override fun getLayoutId(): Int = R.layout.album_activity_detail_list
    override fun createPresenter(): AlbumDetailPresenter = AlbumDetailPresenter()


    /**
     * readIntentExtras must run first, because bindGroupInfo and the first load both read the
     * fields it fills.
     */
    override fun initView() {
        readIntentExtras()
        findViewById<AppCompatImageView>(R.id.icon_back).setOnClickListener {
            finish()
        }
        bindGroupInfo()
        findViewById<LinearLayout>(R.id.linear_album_preview)!!.setOnClickListener {
            previewAlbum()
        }
        findViewById<LinearLayout>(R.id.linear_album_plan)!!.setOnClickListener {
            createPromotionLink(false)
        }
        setupRecyclerView()
        findViewById<AppCompatTextView>(R.id.tv_to_auth).setOnClickListener { openAuthPage() }
        // The first load is started here. Its result comes back through showAlbumDetail, or
        // through onError on failure.
        presenter.loadAlbumDetail(applicationContext, AlbumDetailPresenter.getLoadTypeFirst(), albumId)
        findViewById<LinearLayout>(R.id.linear_album_wechat_card)!!.setOnClickListener {
            // Posts a tracking event on the default EventBus before asking for the link. The true
            // flag makes showUserAlbumUrl show a card rather than open the plan page.
            val eventBean = EventBusBean(100000)
            eventBean.objects = TrackUtil.TrackEvents.buildEvent("albumDetail","生成微信卡片","gid",albumId)
            EventBus.getDefault().post(eventBean)
            createPromotionLink(true)
        }
        // Opens the comment page with the album id in a bundle and then posts a click tracking
        // event.
        findViewById<AppCompatTextView>(R.id.tv_publish)!!.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("albumId", albumId)
            NavigationUtils.toComment(
                this,
                bundle,
                1
            )

            val eventBean = EventBusBean(100000)
            eventBean.objects = TrackUtil.TrackEvents.buildEvent("albumDetailClick","点评")
            EventBus.getDefault().post(eventBean)
        }
        // The avatar opens the curator's user centre using userInfoId, which exists only after a
        // load.
        findViewById<SuperDraweeView>(R.id.img_group_icon).setOnClickListener {
            NavigationUtils.toUserCenter(this,userInfoId)

            val eventBean = EventBusBean(100000)
            eventBean.objects = TrackUtil.TrackEvents.buildEvent("albumDetailClick","选品官头像",hashMapOf("personid" to  userInfoId))
            EventBus.getDefault().post(eventBean)
        }
        findViewById<AppCompatImageView>(R.id.img_back_top).setOnClickListener {
            findViewById<RecyclerView>(R.id.rec_album_detail)?.scrollToPosition(0)
        }
    }

    /**
     * Every missing string extra becomes "", and a missing isOfficial becomes 0, so none of these
     * fields is null after this runs.
     */
    private fun readIntentExtras() {
        albumId = intent?.getStringExtra("albumId") ?: ""
        albumTitle = intent?.getStringExtra("albumTitle") ?: ""
        groupIcon = intent?.getStringExtra("groupIcon") ?: ""
        groupName = intent?.getStringExtra("groupName") ?: ""
        firstImg= intent?.getStringExtra("firstImg") ?: ""
        isOfficial = intent?.getIntExtra("isOfficial", 0) ?: 0

    }

    /**
     * The adapter starts empty and is filled by setNewData in showAlbumDetail.
     */
    private fun setupRecyclerView() {
        adapter = AlbumDetailAdapter(arrayListOf())
        layoutManager = LinearLayoutManager(applicationContext)
        findViewById<RecyclerView>(R.id.rec_album_detail)?.layoutManager = layoutManager

        findViewById<RecyclerView>(R.id.rec_album_detail).adapter = adapter
        // Load-more ends the list straight away, so no further pages are requested and the whole
        // album arrives in one load.
        adapter!!.setOnLoadMoreListener({ adapter?.loadMoreEnd() }, findViewById<RecyclerView>(R.id.rec_album_detail))
        // Only rows whose item has goods react to a tap; other rows, such as titles, do nothing.
        adapter!!.setOnItemClickListener { _, _, position ->
            (adapter?.getItem(position) as AlbumDetailItem?)?.let { item ->
                item.getGoods()?.let { openGoods(it) }
            }
        }

        // Pull-to-refresh reloads with the refresh load type; hideLoading finishes the refresh
        // animation.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.setOnRefreshListener {
            presenter.loadAlbumDetail(applicationContext, AlbumDetailPresenter.getLoadTypeRefresh(), albumId)
        }
        // Retry after a failure repeats the first-load type, the same request initView sends.
        findViewById<LoadStatusView>(R.id.load_status_view)!!.setRetryClickListener {
            presenter.loadAlbumDetail(applicationContext, AlbumDetailPresenter.getLoadTypeFirst(), albumId)
        }
    }

    /**
     * Chooses between the in-app detail page and link parsing based on whether the goods has a
     * usable gid.
     */
    private fun openGoods(goods: AlbumDetailListBean.Goods) {
        // For example, gid "12345" opens the detail page directly, while gid "0" parses to 0 and
        // falls through to the link branch.
        if (DecimalUtil.parseNumber(goods.getGid()).toInt() != 0) {
            NavigationUtils.openGoodsDetail(this, goods.getGid(), "", false, "album")
        } else {
            // Builds an item-page URL from goodsid and hands it to the same parseGoodsLink call
            // that the clipboard dialog's retry button uses.
            val fullUrl =
                "https://item.taobao.com/item.htm?id=" + goods.getGoodsid()
            presenter.parseGoodsLink(applicationContext, fullUrl)
        }
    }

    /**
     * Shows the status view's loading state; hideLoading removes it again.
     */
    override fun showLoading(currentPage: String?) {
        findViewById<LoadStatusView>(R.id.load_status_view).showLoading()
    }

    /**
     * Shows or hides the authorization tip from UserManager's stored state. The button text
     * changes with the state, but the button always calls openAuthPage. When the user is not
     * logged in nothing is touched, so the tip keeps whatever state it had.
     */
    @SuppressLint("SetTextI18n")
    fun updateAuthTip() {
        if (UserManager.getInstance().isLogin()) {
            // With valid authorization the tip hides only if a PID is stored; an empty PID shows
            // the set-PID prompt instead.
            if (UserManager.getInstance().getAuthState() == BundleKeys.AuthState.VALID) {
                if(!TextUtils.isEmpty(UserManager.getInstance().getPid())){
                    findViewById<View>(R.id.home_layout_auth_tip).visibility = View.GONE
                    return
                }else{
                    findViewById<View>(R.id.home_layout_auth_tip).visibility = View.VISIBLE
                    findViewById<AppCompatTextView>(R.id.tv_auth_text).setText("您尚未设置PID，推广将不能获得佣金")
                    findViewById<AppCompatTextView>(R.id.tv_to_auth).setText("立即设置")

                }
            } else if (UserManager.getInstance().getAuthState() == BundleKeys.AuthState.INVALID) {
                // An expired authorization shows the update prompt.
                findViewById<View>(R.id.home_layout_auth_tip).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.tv_auth_text).setText("您的淘宝授权已过期，将影响您的推广佣金，请立即更新")
                findViewById<AppCompatTextView>(R.id.tv_to_auth).setText("立即更新")
            } else if (UserManager.getInstance().getAuthState() == BundleKeys.AuthState.EXPIRING_SOON) {
                // Authorization that is expiring soon shows the 24-hour warning.
                findViewById<View>(R.id.home_layout_auth_tip).visibility = View.VISIBLE

                findViewById<AppCompatTextView>(R.id.tv_auth_text).setText("您的淘宝授权将在24小时内到期，请及时更新")
                findViewById<AppCompatTextView>(R.id.tv_to_auth).setText("立即更新")
            } else {
                // Any other state, including no authorization, shows the authorize prompt.
                findViewById<View>(R.id.home_layout_auth_tip).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.tv_auth_text).setText("您尚未进行淘宝授权，推广将不能获得佣金")
                findViewById<AppCompatTextView>(R.id.tv_to_auth).setText("立即设置")

            }
        }
    }

    /**
     * Text that is empty or only whitespace is ignored. Otherwise a dialog offers to search for
     * the text, and its search button opens search and closes the dialog.
     */
    override fun showClipboardText(clipboardStrNow: String) {
        if (TextUtils.isEmpty(clipboardStrNow) || TextUtils.isEmpty(clipboardStrNow.trim())) {
            return
        }
        val clipBoardTextDialogFragment = ClipBoardTextDialogFragment.newInstance(clipboardStrNow)
        clipBoardTextDialogFragment.setSearchClickListener(View.OnClickListener {
            NavigationUtils.openSearch(this, clipboardStrNow)
            clipBoardTextDialogFragment.dismiss()
        })
        clipBoardTextDialogFragment.showDialog(supportFragmentManager, "clipBoardTextDialogFragment")

    }

    /**
     * Builds the parsed-goods dialog. Every button handler reads parseInfoEntity and clipText as
     * they were when the dialog was built.
     */
    override fun showClipboardGoods(clipText: String, parseInfoEntity: ParseClipboardEntity.TaoBaoDataBean) {
        if (TextUtils.isEmpty(clipText)) return
        // Taken once from the first parsed goods; the detail, action and buy handlers all use this
        // same object.
        val goodsInfo =
            parseInfoEntity.firstGoods().getGoods_info()
        val clipBoardGoodsDialogFragment = ClipBoardGoodsDialogFragment.newInstance(
            parseInfoEntity,
            ApiClientHolder.getInstance().getUserId(),
            clipText
        )
        // Detail and action both open the goods page by gid. They differ only in the fourth
        // argument, false here and true below.
        clipBoardGoodsDialogFragment.setOnDetailClickListener {
            clipBoardGoodsDialogFragment.dismiss()
            NavigationUtils.openGoodsDetail(
                this,
                goodsInfo.getGid(),
                "",
                false,
                "album"
            )
           
        }
        clipBoardGoodsDialogFragment.setOnDetailActionClickListener {
            clipBoardGoodsDialogFragment.dismiss()
            NavigationUtils.openGoodsDetail(
                this,
                goodsInfo.getGid(),
                "",
                true,
                "album"
            )
           
        }
        // Retry closes the dialog and parses the same clipboard text again.
        clipBoardGoodsDialogFragment.setOnRetryClickListener {
            clipBoardGoodsDialogFragment.dismiss()
            presenter.parseGoodsLink(applicationContext, clipText)
            
        }
        clipBoardGoodsDialogFragment.setOnShareClickListener {
            NavigationUtils.toLinkParse()
            clipBoardGoodsDialogFragment.dismiss()
            
        }
        // Maps the parse result code to a fix-up page: not-authorized and auth-expired both go to
        // authorize, auth-not-set goes to bind, login-required goes to login, and any other code
        // does nothing.
        clipBoardGoodsDialogFragment.setOnStatusClickListener {
            val code: String? = parseInfoEntity.getCode()
            if (TextUtils.equals(BundleKeys.CODE_NOT_AUTHORIZED, code)) {
                NavigationUtils.toAuthorize(this)
            } else if (TextUtils.equals(BundleKeys.CODE_AUTH_EXPIRED, code)) {
                NavigationUtils.toAuthorize(this)
            } else if (TextUtils.equals(BundleKeys.CODE_AUTH_NOT_SET, code)) {
                NavigationUtils.toBind(this)
            } else if (TextUtils.equals(BundleKeys.CODE_LOGIN_REQUIRED, code)) {
                NavigationUtils.toLogin(this, null)
            }
           
        }
        // Buy opens the detail page with a GoodsDetailsEntity built from the parsed fields,
        // including the first goods' material id.
        clipBoardGoodsDialogFragment.setBuyClickListener {
            NavigationUtils.openGoodsDetail(
                this,
                false,
                GoodsDetailsEntity(
                    RecommendGoodsBaseBean(
                        goodsInfo.getGid(),
                        parseInfoEntity.firstGoods()
                            .getMaterial_id(),
                        goodsInfo.getTitle(),
                        goodsInfo.getMain_pic(),
                        goodsInfo.getPrice(),
                        goodsInfo.getRate(),
                        goodsInfo.getCoupon_end_time()
                    )
                )
            )
            clipBoardGoodsDialogFragment.dismiss()
           
        }
        clipBoardGoodsDialogFragment.showDialog(supportFragmentManager, "ClipBoardGoodsDialogFragment")

    }

    /**
     * With valid authorization this only acts when the PID is empty, sending the user to bind;
     * with a PID set the tap does nothing. Every other state goes to authorize.
     */
    fun openAuthPage() {
        if (UserManager.getInstance().getAuthState() == BundleKeys.AuthState.VALID) {
            if(TextUtils.isEmpty(UserManager.getInstance().getPid())){
                NavigationUtils.toBind(this)
            }
            
        }else{
            NavigationUtils.toAuthorize(this)
        }
    }

    /**
     * Login is the only hard requirement. Authorization problems only show a toast, and the link
     * request still goes ahead.
     */
    fun createPromotionLink(shouldCard: Boolean) {
        if (!UserManager.getInstance().isLogin()) {
            NavigationUtils.toLogin(this, null)
            return
        }
        // These toasts are reached only when authorization is not valid or the PID is empty.
        if (UserManager.getInstance().getAuthState() != BundleKeys.AuthState.VALID || TextUtils.isEmpty(UserManager.getInstance().getPid())) {
            // Valid or expiring-soon authorization warns only about a missing PID, so
            // expiring-soon with a PID set shows no toast at all.
            if (UserManager.getInstance().getAuthState()== BundleKeys.AuthState.VALID || UserManager.getInstance().getAuthState()== BundleKeys.AuthState.EXPIRING_SOON) {
                if(TextUtils.isEmpty(UserManager.getInstance().getPid())){
                    showToast("您尚未绑定PID，无法转链获得佣金")
                }
            } else if (UserManager.getInstance().getAuthState()== BundleKeys.AuthState.INVALID) {
                showToast("您的淘宝授权已过期，请及时更新")
            } else {
                showToast("您需要进行淘宝授权才能获得佣金")
            }
        }
        // No user-album id yet means one is created; otherwise its link is fetched. Both calls
        // carry shouldCard, the same flag showUserAlbumUrl branches on.
        if (albumDetailBean?.getUserAlbumId().isNullOrEmpty()) {
            presenter.createUserAlbum(
                applicationContext,
                albumId,
                shouldCard
            )
        } else {
            albumDetailBean?.getUserAlbumId()?.let {
                presenter.fetchUserAlbumUrl(applicationContext, it, shouldCard)
            }
        }
    }

    /**
     * Fills albumDetailBean and the curator header from the response, sets up the follow button,
     * fills the list and finally syncs followStatus.
     */
    override fun showAlbumDetail(
        albumDetailListBean: AlbumDetailListBean,
        albumDetailListMul: List<AlbumDetailItem>
    ) {
        findViewById<AppCompatImageView>(R.id.img_back_top).visibility = View.VISIBLE
        // These copies feed AlbumPlanActivity later, through the bean passed in showUserAlbumUrl.
        albumDetailBean?.setAlbumId(albumDetailListBean.getId())
        albumDetailBean?.setAlbumTitle(albumDetailListBean.getTitle())
        albumDetailBean?.setCreateTime(albumDetailListBean.getAdd_time())
        albumDetailBean?.setGoodsTotal(albumDetailListBean.getAll_num())
        // Collects one picture per goods row. For example, rows typed goods, title, null with an
        // empty pic, and banner give two pictures, from the goods row and the banner row.
        albumDetailBean?.setGoodsPicList(mutableListOf<String>()!!.apply {
            for (i in albumDetailListBean.getGoods_list()) {
                when {
                    i.getItem_type() == "goods" -> this.add(i.getPic())
                    // Rows with no type count only when their pic is non-empty.
                    i.getItem_type() == null -> {
                        if (!i.getPic().isNullOrEmpty()) {
                            this.add(i.getPic()!!)
                        }
                    }
                    // Navigate and title rows never add a picture.
                    i.getItem_type() == "navigate" -> {}
                    i.getItem_type() == "title" -> {}
                    else ->  this.add(i.getPic())
                }
            }
        })
        albumTitle = albumDetailListBean.getTitle()
        val userInfoBean: AlbumDetailListBean.UserInfo? = albumDetailListBean.getUser_info()
        if (userInfoBean != null) {
            // Curator name and icon from the response are used only when the intent gave no group
            // name, so intent values win.
            if (groupName.isNullOrEmpty()) {
                groupName = userInfoBean.getNickname()
                groupIcon = userInfoBean.getHead_img()
                bindGroupInfo()
            }
            userInfoId = userInfoBean.getId().toString()
            // The follow button is hidden on the user's own album, judged by comparing the curator
            // id with the logged-in user's id.
            if (TextUtils.equals(userInfoId, UserManager.getInstance().getUserInfo(this).getUser_id())) {
                findViewById<FocusStatusView1>(R.id.focus_view).setVisibility(View.GONE)
            } else {
                findViewById<FocusStatusView1>(R.id.focus_view).setVisibility(View.VISIBLE)
                findViewById<FocusStatusView1>(R.id.focus_view).setOnClickListener {
                    if (UserManager.getInstance().isLogin()) {
                        // Reads followStatus when tapped: 1 asks for confirmation before
                        // unfollowing, any other value follows at once behind the loading overlay.
                        if (followStatus == 1) {
                            showUnfollowDialog(
                                UserManager.getInstance().getUserInfo().token,
                                userInfoId,
                                findViewById<AppCompatTextView>(R.id.tv_group_name).getText()
                                    .toString()
                            )
                        } else {
                            LoadingHelper.show(this, "")
                            getPresenter().followUser(
                                UserManager.getInstance().getUserInfo().token,
                                userInfoId,
                                "1",
                                ""
                            )
                        }
                        // The tracking label is chosen after the request is started. followStatus
                        // changes only in onFollowSuccess and onUnfollowSuccess.
                        val eventBean = EventBusBean(100000)
                        eventBean.objects = TrackUtil.TrackEvents.buildEvent(
                            "albumDetailClick",
                            if (followStatus == 1) "取消关注选品官" else "关注选品官",
                            hashMapOf("personid" to userInfoId)
                            
                        )
                        EventBus.getDefault()
                            .post(eventBean)
                    } else {
                        goToLogin()
                    }
                    
                }
            }
        }
        // An empty list does not clear the adapter: rows from an earlier load stay, and the empty
        // state is shown over them.
        if (albumDetailListMul.isNotEmpty()) {
            adapter?.setNewData(albumDetailListMul)
        } else {
            findViewById<LoadStatusView>(R.id.load_status_view).empty()
        }
        // Runs after the click listener is set up. 1 shows the followed state; every other value
        // shows not followed.
        followStatus = albumDetailListBean.getFollow_status()
        if (followStatus == 1) {
            findViewById<FocusStatusView1>(R.id.focus_view).setFocusState(true)
        } else {
            findViewById<FocusStatusView1>(R.id.focus_view).setFocusState(false)
        }
    }

    /**
     * Storing the user-album id here means later createPromotionLink calls fetch the link instead
     * of creating another album.
     */
    override fun showUserAlbumUrl(albumUserId: String, albumUserUrl: AlbumUrlBean, shouldCard: Boolean) {
        albumDetailBean?.setUserAlbumId(albumUserId)
        albumDetailBean?.setUserAlbumUrl(albumUserUrl.link_url)
        // The preview URL is keyed by the user-album id. previewAlbum builds its URL from albumId
        // instead.
        albumDetailBean?.setPreViewUrl(
            "http://www.album.example/tg?footer=1#/albumView?album_id=" + albumUserId
        )
        // true shows the share card built from albumTitle, the link and firstImg. false tracks the
        // event and opens AlbumPlanActivity.
        if (shouldCard) {
            showWechatCard(
                "粉丝内购清单",
                albumTitle!!,
                albumUserUrl.link_url!!,
                firstImg!!
            )
        } else {
            val eventBean = EventBusBean(100000)
            eventBean.objects = TrackUtil.TrackEvents.buildEvent("albumDetail","一键推广","gid",albumId)
            EventBus.getDefault().post(eventBean)
            // The bean travels as a Parcelable inside a Bundle stored under KEY_BUNDLE, so the
            // receiving page has to unwrap both levels.
            val intent = Intent(applicationContext, AlbumPlanActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable(BundleKeys.KEY_ALBUM_DETAIL_BEAN, albumDetailBean)
            intent.putExtra(BundleKeys.KEY_BUNDLE, bundle)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_bottom_in1, 0)
        }
    }

    /**
     * Clears all three loading indicators: the status view, the pull-to-refresh animation and the
     * overlay shown for follow actions.
     */
    override fun hideLoading() {
        findViewById<LoadStatusView>(R.id.load_status_view).removeStatusViews()
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
        LoadingHelper.dismiss()
    }

    /**
     * Clears loading first, so the failed view with its retry button is the only status shown.
     */
    override fun onError(e: Throwable?) {
        hideLoading()
        findViewById<LoadStatusView>(R.id.load_status_view)!!.showFailed()
        LoadingHelper.dismiss()
    }

    /**
     * Only local state and the button change here; the server call was made in showUnfollowDialog.
     */
    override fun onUnfollowSuccess() {
        followStatus = 0
        LoadingHelper.dismiss()
        findViewById<FocusStatusView1>(R.id.focus_view).setFocusState(false)
    }

    override fun onFollowSuccess() {
        followStatus = 1
        LoadingHelper.dismiss()
        findViewById<FocusStatusView1>(R.id.focus_view).setFocusState(true)
    }

    /**
     * Re-checks authorization every time the page comes back into view, so returning from the
     * authorize or bind pages refreshes the tip.
     */
    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        checkTbAuth2()
    }

    fun checkTbAuth2() {
        // When logged in with valid auth, the tip follows the stored PID without asking the user service.
        if (UserManager.getInstance().isLogin() && UserManager.getInstance().getAuthState() == BundleKeys.AuthState.VALID) {
            updateAuthTip()
            return
        }

        // The service is looked up by the interface's simple name. If it is missing, no check runs
        // and the tip keeps its current state.
        val userservice =
            RouterRegister.getInstance().getService(IUserService::class.java.simpleName)
        if (userservice != null) {
            // Each callback writes the new state into UserManager as well as the tip, so
            // updateAuthTip and createPromotionLink see it later.
            try {
                (userservice as IUserService).checkTbAuth(object : AuthCallback {
                    // onAuthUrl, onError and onValidDayShow are left empty, so those results leave
                    // both the tip and the stored state unchanged.
                    override fun onAuthUrl(str: String) {
                    }

                    override fun onError() {
                    }

                    @SuppressLint("SetTextI18n")
                    override fun onInvalid() {
                        findViewById<View>(R.id.home_layout_auth_tip).visibility = View.VISIBLE
                        UserManager.getInstance().setAuthState(BundleKeys.AuthState.INVALID)
                        findViewById<AppCompatTextView>(R.id.tv_auth_text).setText("您的淘宝已过期，将影响您的推广佣金，请立即更新 ")
                        findViewById<AppCompatTextView>(R.id.tv_to_auth).setText("立即更新")
                    }

                    @SuppressLint("SetTextI18n")
                    override fun onNoAuth() {
                        UserManager.getInstance().setAuthState(BundleKeys.AuthState.NO_AUTH)
                        findViewById<View>(R.id.home_layout_auth_tip).visibility = View.VISIBLE
                        findViewById<AppCompatTextView>(R.id.tv_auth_text).setText("您尚未进行淘宝授权，推广将不能获得佣金 ")
                        findViewById<AppCompatTextView>(R.id.tv_to_auth).setText("立即授权")
                    }

                    // Hides the tip, then lets updateAuthTip show it again if the PID is still
                    // empty and the user is logged in.
                    @SuppressLint("SetTextI18n")
                    override fun onValid() {
                        findViewById<View>(R.id.home_layout_auth_tip).visibility = View.GONE
                        UserManager.getInstance().setAuthState(BundleKeys.AuthState.VALID)
                        updateAuthTip()
                    }

                    override fun onValidDayShow(i: Int) {
                    }

                    // Sets the warning directly and stores expiring-soon. When logged in,
                    // updateAuthTip then writes the same text again from that state.
                    @SuppressLint("SetTextI18n")
                    override fun onValidOneDayShow(i: Int) {
                        findViewById<View>(R.id.home_layout_auth_tip).visibility = View.VISIBLE
                        findViewById<AppCompatTextView>(R.id.tv_auth_text).setText("您的淘宝授权将在24小时内到期，请及时更新")
                        findViewById<AppCompatTextView>(R.id.tv_to_auth).setText("立即更新")
                        UserManager.getInstance().setAuthState(BundleKeys.AuthState.EXPIRING_SOON)
                        updateAuthTip()
                    }
                })
            } catch (e: Exception) {
                // Any exception from the cast or the check is printed, and the tip stays as it
                // was.
                e.printStackTrace()
            }
        }
    }

    /**
     * Gets the card fragment from the goods-detail service and shows it. Any exception, including
     * a missing service, is swallowed, so the card simply does not appear.
     */
    fun showWechatCard(
        title: String,
        desc: String,
        link: String,
        img: String
    ) {
        try {
            val goodsDetailsService =
                RouterRegister.getInstance().getService(IGoodsDetailService::class.java.simpleName)
            (goodsDetailsService as com.lordatix.routerkit.component.IGoodsDetailService).getWechatCardFragment(
                title,
                desc,
                link,
                img
            ).show(supportFragmentManager, "WechatCardFragment")
        } catch (e: Exception) {
        }
    }

    fun goToLogin() {
        NavigationUtils.toLogin(this, null)
    }

    /**
     * Fixed screen name reported through ScreenAutoTracker for automatic page tracking.
     */
    override fun getScreenUrl(): String {
        return "bi_albumDetails"
    }

    /**
     * No extra tracking properties are attached to this screen.
     */
    override fun getTrackProperties(): JSONObject? {
        return null
    }

    /**
     * Runs from initView with intent values and again from showAlbumDetail when the response fills
     * in a missing name and icon.
     */
    private fun bindGroupInfo() {
        ImageLoader.loadImage(
            groupIcon,
            findViewById<SuperDraweeView>(R.id.img_group_icon)
        )
        findViewById<AppCompatTextView>(R.id.tv_group_name).setText(groupName)
        if(isOfficial==1){
            findViewById<AppCompatImageView>(R.id.img_is_official).visibility =View.VISIBLE
        }else{

            findViewById<AppCompatImageView>(R.id.img_is_official).visibility =View.GONE
        }
    }

    /**
     * Tracks the tap, then opens the preview keyed by albumId with the preview flag set.
     */
    private fun previewAlbum() {
        
        val eventBean = EventBusBean(100000)
        eventBean.objects = TrackUtil.TrackEvents.buildEvent("albumDetail","预览","gid",albumId)
        EventBus.getDefault().post(eventBean)
        NavigationUtils.openAlbumPreview(this, albumTitle, "http://www.album.example/tg?footer=1#/albumView?album_id=" + albumId +"&is_preview=1")
    }

    /**
     * Only the confirm button sends the unfollow request; the outcome arrives in
     * onUnfollowSuccess, or in onError, which both dismiss the loading overlay.
     */
    private fun showUnfollowDialog(
        token: String?,
        personId: String?,
        groupName: String?
    ) {
        val normalTipDialogFragment = NormalTipDialogFragment2.newInstance(groupName)
        normalTipDialogFragment.setConfirmClickListener {
            LoadingHelper.show(this, "")
            getPresenter().unfollowUser(
                token,
                personId
            )
            normalTipDialogFragment.dismiss()
           
        }
        normalTipDialogFragment.show(supportFragmentManager, "NormalTipDialogFragment2")
    }

}
