/*
 * Shows a goods item's share material: the user's avatar and nickname, an editable text, a
 * formatted tpwd line, a link line and a three-column grid of selectable pictures built from the
 * fragment arguments. initView parses the arguments into resourceList first, then asks the
 * presenter for privilege and material, whose ShareView callbacks rewrite the text or the list.
 * resourceList is the shared state: argument parsing, EventBus events, the image browser result
 * and material loading all replace or reorder it and then call refreshAdapter to push it into the
 * grid. Buttons copy text, open download dialogs with the adapter's selected resources, or start
 * auto sharing, which uploads device files first and reopens once their URLs return.
 */
package com.lordatix.plat_details_lib.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.lordatix.basekit.bean.EventBusBean
import com.lordatix.basekit.entity.EventModifyTempletePoster
import com.lordatix.basekit.entity.GoodsContentsMetrialBean
import com.lordatix.basekit.entity.GoodsDetailsEntity
import com.lordatix.basekit.entity.LocalGoodsResourceBean
import com.lordatix.basekit.entity.PrivilegeBean
import com.lordatix.basekit.entity.PurePushBean
import com.lordatix.basekit.entity.TklConfigBean
import com.lordatix.basekit.imageloader.ImageLoaderHelper
import com.lordatix.basekit.statuebar.ScreenUtils
import com.lordatix.basekit.string.FormatUtils
import com.lordatix.basekit.toast.ToastUtils
import com.lordatix.basekit.util.ClickFilterUtil
import com.lordatix.basekit.utinity.DensityUtil
import com.lordatix.basekit.utinity.GridSpacingItemDecoration
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.basekit.utinity.UserManager
import com.lordatix.basekit.utinity.ClipboardUtils
import com.lordatix.kotlinbase.base.LazyLoadByKTFragment
import com.lordatix.lib_alibc.AlibcCallback
import com.lordatix.lib_alibc.AlibcHelper
import com.lordatix.netkit.ex.ApiClientHolder
import com.lordatix.plat_details_lib.R
import com.lordatix.plat_details_lib.activity.ImageBroserActivity
import com.lordatix.plat_details_lib.adapter.FriendsCircleAdapter
import com.lordatix.plat_details_lib.dialog.MetrialDownloadDialogFragment
import com.lordatix.plat_details_lib.presenter.FriendsCirclePresenter
import com.lordatix.uikit.LoadingHelper
import constants.BundleKeys
import contract.ShareContract
import kotlinx.android.synthetic.main.frag_friend_circle.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FriendsCircleFragment : LazyLoadByKTFragment<FriendsCirclePresenter>(),
    ShareContract.ShareView {

    companion object {
        /**
         * parseArguments reads the goods entity and "tbPics" back with !!, so a fragment built
         * without these arguments fails when its view is set up; privilegeBean may be stored as
         * null.
         */
        fun newInstance(
            goodsDetailsEntity: GoodsDetailsEntity,
            privilegeBean: PrivilegeBean?,
            tbPics: ArrayList<String>
        ): FriendsCircleFragment {
            val fragment = FriendsCircleFragment()
            val args = Bundle()
            args.putParcelable(BundleKeys.KEY_GOODS_DETAILS, goodsDetailsEntity)
            args.putParcelable(BundleKeys.KEY_PRIVILEGE, privilegeBean)
            args.putStringArrayList("tbPics", tbPics)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in parseArguments; reading it before initView has parsed the arguments throws.
     */
    private lateinit var goodsDetailsEntity: GoodsDetailsEntity
    private var privilegeBean: PrivilegeBean? = null
    /**
     * The tpwd as first received, set only while still null; the template event strips this value
     * rather than the current tpwd, which that event overwrites.
     */
    private var rawTpwd: String? = null
    /**
     * True when is_material is "1"; it chooses how onMaterialLoaded fills the grid and blocks
     * long-picture insertion.
     */
    private var isMaterial: Boolean = false
    private var tbPics = ArrayList<String>()
    /**
     * Every grid picture in display order; each bean's section holds its index, and refreshAdapter
     * hands this same list to the adapter.
     */
    private var resourceList = ArrayList<LocalGoodsResourceBean>()
    /**
     * Created empty on first use; parseArguments attaches it to the RecyclerView and fills it
     * through refreshAdapter.
     */
    private val adapter: FriendsCircleAdapter by lazy {
        FriendsCircleAdapter(
            ArrayList()
        )
    }

    override fun contentLayoutId(): Int {
        return R.layout.frag_friend_circle
    }

    override fun initView() {
        super.initView()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Must run before anything below reads goodsDetailsEntity or privilegeBean.
        parseArguments(arguments)
        showContent()

        //======= 加载头像 =======
        val avatar = UserManager.getInstance().userInfo?.avatar
        // A null or empty avatar becomes "", so load always gets a String; placeholder and error
        // use the same drawable, so a missing and a failed avatar look alike.
        val avatarUrl = if (TextUtils.isEmpty(avatar)) "" else avatar
        img_header.load(avatarUrl) {
            placeholder(R.mipmap.ic_goods_placeholder)
            error(R.mipmap.ic_goods_placeholder)
        }

        //======= 昵称 =======
        val userNickname = UserManager.getInstance()?.userInfo?.nickname ?: ""
        tv_nickname.text = if (userNickname.isBlank()) "朋友圈文案" else userNickname

        //======= 固定文案 =======
        tv_name1.text = "评论: "
        tv_name2.text = "评论: "

        //======= 填充文案 =======
        edt_content.setText(goodsDetailsEntity.goods_info.circle_text)

        //======= 填充淘口令 =======
        privilegeBean?.let { bean ->
            val pid = ApiClientHolder.getInstance().getPid()
            // Runs only when a privilege bean was passed; otherwise tv_label keeps its layout
            // text.
            tv_label.setText(FormatUtils.formatTpwd(bean.tpwd, pid))
        }

        // With the literal on the left, a null is_material compares false and the selector stays
        // hidden.
        if ("1" == goodsDetailsEntity.is_material) {
            isMaterial = true;
            layout_selctor.setVisibility(
                View.VISIBLE
            )
        } else {
            isMaterial = false;
            layout_selctor.setVisibility(
                View.GONE
            )
        }

        // A missing tpwd is sent as ""; with no presenter neither request is made.
        presenter?.loadPrivilege(goodsDetailsEntity.goods_info.id, privilegeBean?.tpwd ?: "")
        presenter?.loadMaterial(goodsDetailsEntity.goods_info.id)
    }

    override fun initPresenter(): FriendsCirclePresenter {
        return FriendsCirclePresenter()
    }

    /**
     * Empty because all loading happens in initView.
     */
    override fun lazyLoad() {
    }

    override fun setListener() {
        super.setListener()
        // Valid auth without a pid opens binding, no valid auth opens the auth page, and both then
        // finish the activity; valid auth with a pid does nothing.
        layoutAuthTips.setAuthAndPidOnClick { view ->
            if (UserManager.getInstance().authState == BundleKeys.AuthState.VALID) {
                //是否拦截
                if (UserManager.getInstance().pid.isNullOrEmpty()) { // 是否拦截
                    NavigationUtils.toBind(activity)
                    activity?.finish()
                }
            } else {
                NavigationUtils.openAuthPage(activity)
                activity?.finish()
            }
        }

        btn_copy_tkl.setOnClickListener {
            // isFastClick drops rapid repeat taps on the same view, so one copy and one toast per
            // tap.
            if (!ClickFilterUtil.isFastClick(it)) {
                copyToClipboard(tv_label.text.toString())
            }
        }

        btn_copy_link.setOnClickListener {
            if (!ClickFilterUtil.isFastClick(it)) {
                copyToClipboard(tv_label_link.text.toString())
            }
        }

        btn_copy_content.setOnClickListener {
            if (!ClickFilterUtil.isFastClick(it)) {
                copyToClipboard(edt_content.text.toString())
            }
        }

        //修改推广内容
        layout_modify.setOnClickListener {
            NavigationUtils.toModifyTemplate(
                goodsDetailsEntity.goods_info.id,
                "",
                1
            )
            // Called right after navigating so the slide animations apply to the transition just
            // started.
            activity!!.overridePendingTransition(
                R.anim.slide_bottom_in,
                R.anim.slide_bottom_out
            )
        }

        // 自动发微信朋友圈
        layout_auto_share_wechat_circle.setOnClickListener {
            if (!ClickFilterUtil.isFastClick(it)) {
                // The user's robot count is asked each time (the cached config is filled only by
                // other screens); a null robot counts as zero, so the assistant page is opened.
                ApiClientHolder.getInstance().fetchTklConfig { config ->
                    if ((config.robot?.all_total ?: 0) > 0) {
                        showAutoSendCircleDialog()
                    } else {
                        ToastUtils.show("该功能需要发单助手支持")
                        NavigationUtils.openRobotPage(activity)
                    }
                }
            }
        }

        //手动转发朋友圈
        layout_handle_wechat_circle.setOnClickListener {
            // Passes the current edited text and tpwd line with the adapter's selection; the Weibo
            // button below does the same with mode 3 instead of 2.
            val mAdapterList = adapter.getSelectedResources()
            MetrialDownloadDialogFragment.newInstance(
                2,
                edt_content.text.toString(), tv_label.text.toString(), mAdapterList
            ).show(
                childFragmentManager, "MetrialDownloadDialogFragment"
            )
        }

        //转发微博
        layout_share_weibo.setOnClickListener {
            val mAdapterList = adapter.getSelectedResources()
            MetrialDownloadDialogFragment.newInstance(
                3,
                edt_content.text.toString(), tv_label.text.toString(), mAdapterList
            ).show(
                childFragmentManager, "MetrialDownloadDialogFragment"
            )
        }

        // Only taps on the child view with id layout open the browser, with the full list and the
        // tapped position; request code 100 is matched in onActivityResult.
        adapter.setOnItemClickListener { _, view, position ->
            if (view.id == R.id.layout) {
                startActivityForResult(
                    ImageBroserActivity.newIntent(
                        activity,
                        "全部",
                        position,
                        true,
                        this.resourceList
                    ), 100
                )
            }
        }

        //去授权
        layoutAuthTips3.setAuthAndPidOnClick {
            // Logged-in users ask the presenter for auth; others are sent to login first.
            if (UserManager.getInstance().isLogin()) {
                presenter?.requestAuth()
            } else {
                NavigationUtils.toLogin(activity, null)
            }
        }

        //立即加入
        layoutAuthTips3.setJoinHighCommissionOnClick { view ->
            NavigationUtils.openMainPage(activity, null)
            activity?.finish()
        }
    }

    // 复制到剪切板
    private fun copyToClipboard(content: String) {
        // The toast shows after every copy call, whatever the content.
        ClipboardUtils.copyText(activity, content)
        ToastUtils.show("复制成功")
    }

    /**
     * Builds resourceList in a fixed order: main_pic under "主图", each pic_group entry under its
     * own key, tb_img under "淘宝图", then tbPics under "评价图". Nothing runs when arguments is null.
     */
    private fun parseArguments(arguments: Bundle?) {
        arguments?.run {
            goodsDetailsEntity = getParcelable(BundleKeys.KEY_GOODS_DETAILS)!!
            privilegeBean = getParcelable(BundleKeys.KEY_PRIVILEGE)
            // Keeps the first tpwd if this runs again, so template replacement always starts from
            // the original.
            if (rawTpwd == null) rawTpwd = privilegeBean?.tpwd
            tbPics = getStringArrayList("tbPics")!!
            resourceList.clear()

            Log.e("=====", "发圈处理耗时开始" + System.currentTimeMillis())
            val goodsInfo = goodsDetailsEntity.goods_info

            if (!goodsInfo.main_pic.isNullOrEmpty()) {
                goodsInfo.main_pic?.let {
                    val bean = LocalGoodsResourceBean(1, it)
                    bean.group = "主图"
                    resourceList.add(bean)
                }
            }

            goodsInfo.pic_group?.let {
                // Destructures each map entry into its group label and picture list, so grid order
                // follows the map's iteration order.
                it.forEach { (group, pics) ->
                    if (pics.isNotEmpty()) {
                        for (url in pics) {
                            val bean = LocalGoodsResourceBean(1, url)
                            bean.group = group
                            resourceList.add(bean)
                        }
                    }
                }
            }

            if (!goodsInfo.tb_img.isNullOrEmpty()) {
                goodsInfo.tb_img?.let {
                    for (url in it) {
                        val bean =
                            LocalGoodsResourceBean(1, ImageLoaderHelper.getImageUrl(url))
                        bean.setGroup("淘宝图")
                        resourceList.add(bean)
                    }
                }
            }

            // Review pictures are collected apart and appended last, after every other group.
            val commentList = ArrayList<LocalGoodsResourceBean>()
            if (tbPics.isNotEmpty()) {
                for (url in tbPics) {
                    val bean =
                        LocalGoodsResourceBean(1, ImageLoaderHelper.getImageUrl(url))
                    bean.setGroup("评价图")
                    commentList.add(bean)
                }
            }

            resourceList.addAll(commentList)

            // 默认选中前三张图片
            var size = 0
            for (i in resourceList.indices) {
                val bean = resourceList[i]
                bean.section = i
                if (size < 3 && bean.type == 1) {
                    bean.isSelected = true
                    size++
                }
            }

            //页面加载
            recyclerview.layoutManager = GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false)
            recyclerview.addItemDecoration(GridSpacingItemDecoration(activity, 12))
            recyclerview.adapter = adapter
            refreshAdapter()
        }

    }

    /**
     * The same list feeds adapter data and selection state; img_desc appears only with 9 or more
     * pictures, and the height is recomputed for the new count.
     */
    private fun refreshAdapter() {
        adapter.setNewData(resourceList)
        adapter.setSelectedData(resourceList)
        adapter.notifyDataSetChanged()
        img_desc.visibility = if (resourceList.size < 9) View.GONE else View.VISIBLE
        adjustRecyclerHeight()
        foldParent.visibility = View.GONE
    }

    /**
     * Up to 6 pictures (two rows of three) wrap content; more get a fixed height of 5/6 of the
     * screen width minus 60dp, e.g. 1080px wide at density 3 gives (1080 − 180) × 5/6 = 750px.
     */
    private fun adjustRecyclerHeight() {
        val screenWidth = (ScreenUtils.getScreenWidth(context) - DensityUtil.dp2px(60))
        val imgWidth = screenWidth * 5.0f / 6
        if (resourceList.size <= 6) {
            recyclerview.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            recyclerview.layoutParams.height = imgWidth.toInt()
        }
    }

    /**
     * Each local picture's address on the image cloud, kept for the fragment's lifetime, so a
     * picture is uploaded at most once; later auto-share calls reuse its URL.
     */
    private val uploadedUrls = HashMap<String, String>()
    /**
     * Path of the local file whose upload is in flight; onLocalImageSelected stores the returned
     * URL under it.
     */
    private var uploadingPath = ""
    /**
     * Builds the picture list from the adapter's selected items, swapping in any URL already
     * uploaded. If a device file remains, it uploads the first one and returns;
     * onLocalImageSelected records the result and calls this again, so N local files take N round
     * trips before the dialog opens. Example: [remote URL, /sdcard/a.jpg] uploads a.jpg, then the
     * second call sends two remote URLs.
     */
    private fun showAutoSendCircleDialog() {
        val list = ArrayList<String>()
        val selectList = adapter.data.filter {
            it.isSelected
        }
        selectList.forEach {
            // A local picture (a file on the device, such as the poster tab's long image) is sent
            // by its uploaded URL.
            list.add(uploadedUrls[it.url] ?: it.url)
        }
        // 本地图片需先上传，上传完成后再次进入
        val localUrl = list.find { java.io.File(it).isFile }
        if (localUrl != null) {
            uploadingPath = localUrl
            presenter?.uploadImage(localUrl)
            return
        }
        val content = edt_content.text.toString()
        // Collects the tpwd line then the link line, skipping whichever is empty.
        val textList = ArrayList<String>()

        val tklContent = tv_label.text.toString()
        if (tklContent.isNotEmpty()) {
            textList.add(tklContent)
        }
        val linkContent = tv_label_link.text.toString()
        if (linkContent.isNotEmpty()) {
            textList.add(linkContent)
        }

        // Without a privilege bean the three tpwd fields are sent as "" and kzAddress as null.
        val tkl = privilegeBean?.tpwd ?: ""
        val tkl_zk = privilegeBean?.tpwdNew ?: ""
        val shortLink = privilegeBean?.shortLink ?: ""
        val divideContent = textList
        NavigationUtils.newAutoSendCircleDialog(
            "1",
            content,
            tkl,
            tkl_zk,
            shortLink,
            privilegeBean?.kzAddress,
            "0",
            list,
            divideContent
        ).show(childFragmentManager, "AutoSendCircleDialog")
    }

    override fun onLocalImageSelected(imgUrl: String) {
        // Maps the pending local path to its uploaded URL before retrying, so the retry's lookup
        // replaces that file and moves on to the next one.
        uploadedUrls[uploadingPath] = imgUrl
        showAutoSendCircleDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Event(poster: EventModifyTempletePoster?) { // 修改口令模板后更新淘口令
        privilegeBean?.let {
            // Acts only with a privilege bean whose tpwd is longer than 2 characters and a
            // template symbol of at least 2 characters; otherwise the event is ignored.
            if (!TextUtils.isEmpty(it.tpwd) && it.tpwd.length > 2 && poster != null && poster.symbol != null && poster.symbol.length >= 2) {
                // Strips the first and last character of the original tpwd (e.g. "¥abc¥" becomes
                // "abc") and puts it where the template has "淘口令". The length > 2 check keeps the
                // stripped part non-empty. The result overwrites tpwd, so the next template event
                // strips the original kept in rawTpwd, not the templated string.
                val raw = rawTpwd ?: it.tpwd
                val res = poster.symbol.replace("淘口令", raw.substring(1, raw.length - 1))
                privilegeBean?.tpwd = res

                // The fetched config itself is not read; the label is rewritten with the new tpwd
                // once the fetch calls back.
                ApiClientHolder.getInstance().fetchTklConfig(object : ApiClientHolder.TklConfigCallback{
                    override fun onConfig(data: TklConfigBean) {
                        val pid = ApiClientHolder.getInstance().getPid()
                        tv_label.setText(FormatUtils.formatTpwd(res, pid))
                    }
                })
                // Reloads material so onMaterialLoaded rebuilds the non-material text from the now
                // templated tpwd.
                presenter?.loadMaterial(goodsDetailsEntity.goods_info.id)
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun postLongPicEventBus(eventBus: EventBusBean) {
        // Only for non-material goods and event code 98000. With fewer than 2 pictures the long
        // image is appended after a 200ms delay and every item is selected; otherwise it is
        // inserted at index 2 and only the first three are selected, e.g. with 4 pictures the old
        // indexes 2 and 3 move to 3 and 4 and lose their selection.
        if (!isMaterial && eventBus.code == 98000) {
            val bean = LocalGoodsResourceBean(1, eventBus.stringValue)
            if (resourceList.size < 2) {
                img_header.postDelayed({
                    resourceList.add(bean)
                    resourceList.forEachIndexed { index, item ->
                        item.isSelected = true
                        item.section = index
                    }
                    refreshAdapter()
                }, 200L)
            } else {
                // 长图插入到第三个位置，默认选中前三张
                resourceList.add(2, bean)
                resourceList.forEachIndexed { index, item ->
                    item.isSelected = index < 3
                    item.section = index
                }
                refreshAdapter()
            }
        }
    }


    /**
     * With material on, the text and the whole grid are replaced by the material, every image
     * selected; with material off, only the text changes, to diy_friend_circle formatted with the
     * tpwd; without a privilege bean diy_friend_circle is shown as is.
     */
    override fun onMaterialLoaded(bean: GoodsContentsMetrialBean) {
        if (privilegeBean != null) {
            if (isMaterial) { // 新版素材
                val content = if (bean.material_wenan != null) bean.material_wenan else ""
                edt_content.setText(content)

                resourceList.clear()
                if (bean.material_images != null && bean.material_images?.isNotEmpty() == true) {
                    bean.material_images?.forEach {
                        val resource = LocalGoodsResourceBean(1, it)
                        resource.isSelected = true
                        // The section is taken before adding, so sections run 0, 1, 2 in list
                        // order.
                        resource.section = resourceList.size
                        resourceList.add(resource)
                    }
                }


                refreshAdapter()

            } else { // 旧版素材，拼接淘口令
                val content = FormatUtils.formatTpwd(
                    privilegeBean?.tpwd,
                    bean.diy_friend_circle
                )
                edt_content.setText(content)
            }
        } else { //备用文案
            edt_content.setText(bean.diy_friend_circle)
        }
    }


    override fun onPurePushLoaded(data: PurePushBean) {
        // A null zk_template yields null, which setText shows as empty; a null buy_link replaces
        // the placeholder with "".
        val content = data.zk_template?.replace("#快站链接#", goodsDetailsEntity.buy_link ?: "")
        tv_label_link.setText(content)
    }

    override fun openAuthUrl(authUrl: String) {
        // On success it opens the auth URL in a web view with the success toast hidden, or toasts
        // when the URL is empty, and finishes the activity either way; errors are ignored and the
        // screen stays.
        AlibcHelper.getInstance().authorize(activity, object : AlibcCallback {
            override fun onSuccess() {
                if (TextUtils.isEmpty(authUrl)) {
                    ToastUtils.show("获取授权链接失败")
                } else {
                    val bundle = Bundle()
                    bundle.putString("bundle_key_address", authUrl)
                    bundle.putString(BundleKeys.TITLE, "淘宝授权")
                    bundle.putString("hiddenSuccessToast", "1")
                    NavigationUtils.toWebView(activity, bundle)
                }
                activity?.finish()
            }
            override fun onError(code: Int, msg: String) {}
            override fun onOtherError(code: Int, msg: String) {}
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // resultCode is not checked; any returned data replaces resourceList with the browser's
        // "all_list", or an empty list when that extra is missing.
        if (requestCode == 100 && data != null) {
            resourceList = data.getParcelableArrayListExtra("all_list") ?: ArrayList<LocalGoodsResourceBean>()
            refreshAdapter()
        }
    }

    override fun showLoading() {
        LoadingHelper.show(activity, "")
    }

    override fun hideLoading() {
        LoadingHelper.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any loading dialog still showing when the fragment goes away.
        LoadingHelper.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Mirrors the guarded registration in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so auth or pid changes made on other pages update
        // the tips.
        refreshAuthTips()
    }

    /**
     * Does nothing when logged out. Exempt users and valid users with a pid see neither tip; valid
     * users without a pid see both. Expired, soon-expiring or missing auth only reset and retext
     * layoutAuthTips, leaving layoutAuthTips3 as it was.
     */
    private fun refreshAuthTips() {
        if (UserManager.getInstance().isLogin) {
            if (ApiClientHolder.getInstance().isTbAuthExempt()) { //已经授权
                layoutAuthTips.hide()
                layoutAuthTips3.hide()
            } else {
                when(UserManager.getInstance().authState) {
                    BundleKeys.AuthState.VALID -> {
                        if (UserManager.getInstance().pid.isNullOrEmpty()) {
                            layoutAuthTips.reset()
                            layoutAuthTips.setTipText("您尚未设置PID，推广将不能获得佣金", true)
                            layoutAuthTips.setToAuthText("立即设置")

                            layoutAuthTips3.reset()
                            layoutAuthTips3.show()
                            layoutAuthTips3.setToAuthText("快速加入")
                        } else {
                            layoutAuthTips.hide()
                            layoutAuthTips3.hide()
                        }
                    }
                    BundleKeys.AuthState.EXPIRED -> {
                        layoutAuthTips.reset()
                        layoutAuthTips.setTipText("您的淘宝授权已过期，将影响您的推广佣金，请立即更新", true)
                        layoutAuthTips.setToAuthText("立即更新")
                    }
                    BundleKeys.AuthState.EXPIRING_SOON -> {
                        layoutAuthTips.reset()
                        layoutAuthTips.setTipText("您的淘宝授权将在24小时内到期，请及时更新", true)
                        layoutAuthTips.setToAuthText("立即更新")
                    }
                    else -> { // 未授权
                        layoutAuthTips.reset()
                        layoutAuthTips.setTipText("您尚未进行淘宝授权，推广将不能获得佣金", true)
                        layoutAuthTips.setToAuthText("立即设置")
                    }
                }
            }
        }
    }
}
