/*
 * Shows a goods item's share material: a row of images and videos that can be filtered by tag, and
 * a share text with copy and WeChat/QQ share actions. initView registers for EventBus, builds the
 * flat resourceList and its tag filters from the fragment arguments, and asks the presenter for
 * push data. lazyLoad then requests the material, which comes back through showMaterial into
 * tv_label. The shared state is resourceList, privilegeBean and rawTpwd: a template event rewrites
 * the tpwd and reloads the material, and the image viewer's result replaces resourceList.
 * Authorization banners are re-evaluated on every onResume.
 */
package com.lordatix.plat_details_lib.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordatix.basekit.entity.EventModifyTempletePoster
import com.lordatix.basekit.entity.GoodsContentsMetrialBean
import com.lordatix.basekit.entity.GoodsDetailsEntity
import com.lordatix.basekit.entity.LocalGoodsResourceBean
import com.lordatix.basekit.entity.LocalMetrialFliterBean
import com.lordatix.basekit.entity.PrivilegeBean
import com.lordatix.basekit.entity.PurePushBean
import com.lordatix.basekit.file.FileSaver
import com.lordatix.basekit.file.StorageManager
import com.lordatix.basekit.imageloader.ImageLoaderHelper
import com.lordatix.basekit.string.FormatUtils
import com.lordatix.basekit.toast.ToastUtils
import com.lordatix.basekit.util.PermissionInterceptor2
import com.lordatix.basekit.utinity.ClipboardUtils
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.basekit.string.ShareTextUtils
import com.lordatix.basekit.utinity.SpacingItemDecoration
import com.lordatix.basekit.utinity.UserManager
import com.lordatix.kotlinbase.base.LazyLoadByKTFragment
import com.lordatix.lib_alibc.AlibcCallback
import com.lordatix.lib_alibc.AlibcHelper
import com.lordatix.netkit.ex.ApiClientHolder
import com.lordatix.plat_details_lib.R
import com.lordatix.plat_details_lib.activity.ImageBroserActivity
import com.lordatix.plat_details_lib.adapter.MetrialHeaderAdapter
import com.lordatix.plat_details_lib.dialog.MetrialDownloadDialogFragment
import com.lordatix.plat_details_lib.presenter.MaterialPresenter
import com.lordatix.uikit.LoadingHelper
import com.lordatix.uikit.Tag2Adapter
import com.hjq.permissions.XXPermissions
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadLargeFileListener
import com.liulishuo.filedownloader.FileDownloader
import constants.BundleKeys
import contract.MaterialContract
import kotlinx.android.synthetic.main.frag_wechat_qq_group.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The presenter built in initPresenter reports back through the MaterialContract.View overrides:
 * showMaterial, setPurePushBean, authorize, showLoading and hideLoading.
 */
class WeChatQQGroupFragment : LazyLoadByKTFragment<MaterialPresenter>(), MaterialContract.View {

    /**
     * Assigned only in setPurePushBean, so it stays uninitialised until the presenter delivers
     * data.
     */
    private lateinit var purePushBean: PurePushBean
    /**
     * Assigned in loadArguments; initView, lazyLoad, the event handler and the modify click all
     * read it, so loadArguments must run before any of them.
     */
    private lateinit var goodsDetailsEntity: GoodsDetailsEntity
    /**
     * Mutated in place: modifyTempleteEvent rewrites its tpwd and showMaterial sets its kzAddress
     * before formatting the share text.
     */
    private var privilegeBean: PrivilegeBean? = null
    /**
     * The first tpwd seen, captured once in loadArguments, so every template edit is derived from
     * the original tpwd and not from the previous replacement.
     */
    private var rawTpwd: String? = null

    companion object {
        /**
         * The bundle keys, including the literal "tbPics", must match the ones read back in
         * loadArguments.
         */
        fun newInstance(goodsDetailsEntity: GoodsDetailsEntity, bean: PrivilegeBean?,tbPics:ArrayList<String>): WeChatQQGroupFragment {
            val bundle = Bundle()
            val fragment = WeChatQQGroupFragment()
            bundle.putParcelable(BundleKeys.KEY_GOODS_DETAILS, goodsDetailsEntity)
            bundle.putParcelable(BundleKeys.KEY_PRIVILEGE, bean)
            bundle.putStringArrayList("tbPics",tbPics)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var tbPics=ArrayList<String>()

    /**
     * Flat list of every resource in this order: main picture, pic_group images, Taobao images,
     * review pictures, videos. The "全部" tag and the image viewer both use it, and onActivityResult
     * replaces it.
     */
    private var resourceList = ArrayList<LocalGoodsResourceBean>()
    /**
     * Holds the visible subset as its data and the full list through setAllResources; the share
     * buttons read its current selection.
     */
    private val metrialHeaderAdapter by lazy {
        MetrialHeaderAdapter(arrayListOf())
    }
    /**
     * Filled in loadArguments with the tag filters; index 0 is always the "全部" entry.
     */
    private val tag2Adapter by lazy {
        Tag2Adapter(arrayListOf())
    }


    override fun initView() {
        super.initView()
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        loadArguments(arguments)
        // Falls back to an empty tpwd when no privilege bean was passed.
        presenter?.loadPurePush(goodsDetailsEntity.goods_info.id, privilegeBean?.tpwd ?: "")

        //标签页
        rv_tag.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        rv_tag.adapter = tag2Adapter
        // Each tag click selects the tag, scrolls to the start and clears the list before filling
        // it again.
        tag2Adapter.setOnItemClickListener { adapter, view, position ->
            tag2Adapter.setSelectedPosition(position)
            rv_meterial.scrollToPosition(0)
            metrialHeaderAdapter.setNewData(null)
            val tagName = (tag2Adapter.getItem(position) as LocalMetrialFliterBean).tagName

            // "全部" is the tag name inserted at index 0 in loadArguments, so this branch shows the
            // whole list.
            if (TextUtils.equals("全部", tagName)) {
                metrialHeaderAdapter.setAllResources(resourceList)
                metrialHeaderAdapter.setNewData(resourceList)
            } else {
                //区分资源明细
                val select = ArrayList<LocalGoodsResourceBean>()
                resourceList.forEach {
                    if (TextUtils.equals(tagName, it.group)) {
                        select.add(it)
                    }
                }
                // The full list is always passed as well, so the adapter still knows every
                // resource while it shows only a subset.
                metrialHeaderAdapter.setAllResources(resourceList)
                metrialHeaderAdapter.setNewData(select)
            }
        }
        rv_meterial.apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            // Checking the count keeps a second initView on the same RecyclerView from stacking
            // another spacing decoration.
            if (itemDecorationCount == 0) {
                addItemDecoration(SpacingItemDecoration(12))
            }
            adapter = metrialHeaderAdapter
            metrialHeaderAdapter.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.layout -> {
                        //素材

                        if (tag2Adapter.getSelectedPosition() == 0) {
                            // Request code 100 is the one onActivityResult checks. With the first
                            // tag selected, position indexes straight into resourceList.
                            startActivityForResult(ImageBroserActivity.newIntent(activity, "全部", position,
                                    true, resourceList), 100)

                        } else {
                            // Under a filter, the item's group is passed with its position inside
                            // the filtered list, while the viewer still receives the full
                            // resourceList.
                            val group = (metrialHeaderAdapter.getItem(position) as LocalGoodsResourceBean).group
                            startActivityForResult(ImageBroserActivity.newIntent(activity, group, position, true,
                                    resourceList), 100)
                        }
                    }
                    R.id.img_download -> {
                        //视频
                        val item = metrialHeaderAdapter.getItem(position) as LocalGoodsResourceBean
                        // Passes the clicked item's video field to the download.
                        val video = item.video

                            requestVideoDownload(video)
                    }
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun requestVideoDownload(url: String) {
        // Asks for both storage permissions; the download starts only when all are granted, and a
        // denial does nothing further.
        XXPermissions.with(this).interceptor(PermissionInterceptor2())
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request { _, all ->
                    if (all) {
                        LoadingHelper.show(activity, "下载中...")
                        //存储的文件夹
                        val dir = StorageManager.getInstance().getUserDir(UserManager.getInstance().getUserInfo(activity!!.applicationContext).user_id)
                        // Plain concatenation with no separator added; for example a timestamp of
                        // 1700000000000 gives dir + "dtk1700000000000_video.mp4", so dir must
                        // already end with a separator for the file to land inside it.
                        val path = dir + "dtk" + System.currentTimeMillis() + "_video.mp4"
                        //开始下载
                        FileDownloader.getImpl().create(url).setPath(path).setListener(object : FileDownloadLargeFileListener() {
                            // The loading dialog shown before the download is dismissed only in
                            // this override and in error; the other overrides leave it as is.
                            override fun completed(task: BaseDownloadTask) {
                                ToastUtils.show("视频已保存。")
                                //通知相册
                                activity?.let { FileSaver.notifyGallery(path, it.applicationContext, dir) }
                                LoadingHelper.dismiss()
                            }

                            override fun error(task: BaseDownloadTask, e: Throwable) {
                                ToastUtils.show("视频下载失败。")
                                LoadingHelper.dismiss()
                            }

                            override fun warn(task: BaseDownloadTask) {
                            }

                            override fun paused(task: BaseDownloadTask, soFarBytes: Long, totalBytes: Long) {
                            }

                            override fun pending(task: BaseDownloadTask, soFarBytes: Long, totalBytes: Long) {
                            }

                            override fun progress(task: BaseDownloadTask, soFarBytes: Long, totalBytes: Long) {
                            }
                        }).start()
                    }
                }
    }

    override fun contentLayoutId(): Int {
        return R.layout.frag_wechat_qq_group
    }

    /**
     * Runs on first visibility; the material arrives later in showMaterial.
     */
    override fun lazyLoad() {
        presenter?.loadMaterial(goodsDetailsEntity.goods_info.id)
    }

    override fun initPresenter(): MaterialPresenter {
        return MaterialPresenter()
    }

    /**
     * Delivered on the main thread, so it can update views. It is registered in initView and
     * unregistered in onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun modifyTempleteEvent(event: EventModifyTempletePoster) {
        if (goodsDetailsEntity.goods_info != null) {
            event.symbol?.let {
                // A symbol of two characters or fewer skips the tpwd replacement, but the material
                // is still reloaded below.
                if (it.length > 2) {
                    //替换淘口令
                    privilegeBean?.let {
                        // Drops the first and last characters of the original tpwd, so "(ab)" becomes "ab";
                        // shorter values are used as they are.
                        // That inner text then replaces "淘口令" in the symbol, and the whole result
                        // becomes the new tpwd.
                        val raw = rawTpwd ?: it.tpwd
                        val substring = if (raw.length >= 2) raw.substring(1, raw.length - 1) else raw
                        // Example: symbol "复制淘口令打开" with an original tpwd "(ab)" gives "复制ab打开".
                        // Without the placeholder, the symbol itself becomes the tpwd.
                        it.tpwd = event.symbol!!.replace("淘口令", substring, false)
                    }
                }
            }
            // Reloading makes showMaterial format the share text again with the updated tpwd.
            presenter?.loadMaterial(goodsDetailsEntity.goods_info.id)
        }
    }

    override fun authorize(authUrl: String) {
        // Only a successful login does anything. With a URL it opens the web view, with an empty
        // URL it shows a toast, and in both cases it finishes the host activity. Both error
        // callbacks are ignored.
        AlibcHelper.getInstance().login(activity, object : AlibcCallback {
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

    override fun showMaterial(bean: GoodsContentsMetrialBean) {
        showContent()
        // Without a privilege bean the raw diy text stays as the share text; with one it is
        // overwritten below.
        tv_label.setText(bean.diy)
        privilegeBean?.let {
            // kzAddress is set before formatting so formatShareText can use the buy link, or an
            // empty string when the link is null.
            it.kzAddress = goodsDetailsEntity.buy_link ?: ""
            tv_label.setText(FormatUtils.formatShareText(ShareTextUtils.formatText(bean.diy), it, ""))
        }
    }

    override fun setPurePushBean(data: PurePushBean) {
        purePushBean = data
    }

    /**
     * Decides which authorization banners show. When the user is not logged in, it changes nothing
     * and the banners keep their current state.
     */
    private fun refreshAuthTips() {
        //授权
        if (UserManager.getInstance().isLogin()) {
            if (ApiClientHolder.getInstance().isTbAuthExempt()) {
                layoutAuthTips.hide()
                layoutAuthTips2.hide()
            } else {
                // Valid authorization with a PID hides both banners; without a PID, both show,
                // with the second offering to join the high-commission group.
                if (UserManager.getInstance().getAuthState() == BundleKeys.AuthState.VALID) {
                    //通用PID不存在 引导加入高佣群
                    if (!TextUtils.isEmpty(UserManager.getInstance().getPid())) {
                        layoutAuthTips.hide()
                        layoutAuthTips2.hide()
                    } else {
                        layoutAuthTips.show()
                        layoutAuthTips.setTipText("您尚未设置PID，推广将不能获得佣金", true)
                        layoutAuthTips.setToAuthText("立即设置")

                        layoutAuthTips2.show()
                        layoutAuthTips2.showJoinHighCommission()
                        layoutAuthTips2.setToAuthText("快速加入")
                    }

                } else {
                    // Covers the expired, expiring-soon and missing states. Only the first banner
                    // is updated here, and layoutAuthTips2 keeps whatever visibility it had
                    // before.
                    val authState = UserManager.getInstance().getAuthState()
                    if (authState == BundleKeys.AuthState.EXPIRED) {
                        layoutAuthTips.show()
                        layoutAuthTips.setTipText("您的淘宝授权已过期，将影响您的推广佣金，请立即更新", true)
                        layoutAuthTips.setToAuthText("立即更新")
                    } else if (authState == BundleKeys.AuthState.EXPIRING_SOON) {
                        layoutAuthTips.show()
                        layoutAuthTips.setTipText("您的淘宝授权将在24小时内到期，请及时更新", true)
                        layoutAuthTips.setToAuthText("立即更新")
                    } else {
                        layoutAuthTips.show()
                        layoutAuthTips.setTipText("您尚未进行淘宝授权，推广将不能获得佣金", true)
                        layoutAuthTips.setToAuthText("立即设置")
                    }
                }
            }

        }
    }

    override fun showLoading() {
        LoadingHelper.show(activity, "")
    }

    override fun hideLoading() {
        LoadingHelper.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result code is not checked, so any return from the viewer that carries data replaces
        // the list. A missing "all_list" gives an empty list.
        if (requestCode == 100 && data != null) {
            resourceList = data.getParcelableArrayListExtra("all_list") ?: ArrayList()
            metrialHeaderAdapter.setAllResources(resourceList)
            // Shows the viewer's "data" list, but the selected tag in tag2Adapter is not reset to
            // match it.
            metrialHeaderAdapter.setNewData(data.getParcelableArrayListExtra("data"))
            metrialHeaderAdapter.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checks the banners each time the screen returns, for example after the authorization
        // or binding pages.
        refreshAuthTips()
    }

    override fun setListener() {
        super.setListener()
        layout_modify.setOnClickListener {
            NavigationUtils.toModifyTemplate(goodsDetailsEntity.goods_info.id,"",2)


            // The slide transition is applied after the template screen has been launched.
            activity!!.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out)
        }

        //分享到微信
        layout_share_wechat.setOnClickListener {

            // Shares the adapter's selected resources with the current label text; the QQ button
            // below differs only in passing 4 instead of 1.
            val bean = metrialHeaderAdapter.getSelectedResources()
            MetrialDownloadDialogFragment.newInstance(1, tv_label.text.toString(), "", bean).show(childFragmentManager, "MetrialDownloadDialogFragment")
        }

        //分享到QQ
        layout_share_qq.setOnClickListener {

            val bean = metrialHeaderAdapter.getSelectedResources()
            MetrialDownloadDialogFragment.newInstance(4, tv_label.text.toString(), "", bean).show(childFragmentManager, "MetrialDownloadDialogFragment")
        }


        //复制文字
        btn_copy.setOnClickListener {
            // Copies whatever the label shows, which is the formatted text once showMaterial has
            // run.
            ClipboardUtils.copyText(activity, tv_label.text.toString())

            ToastUtils.show("复制成功")
        }

        layoutAuthTips.setAuthAndPidOnClick {
            // Valid authorization with a PID does nothing here. A missing PID opens binding, and a
            // non-valid state opens authorization; both finish the activity.
            if (UserManager.getInstance().getAuthState() == BundleKeys.AuthState.VALID) {
                if (TextUtils.isEmpty(UserManager.getInstance().getPid())) {
                    NavigationUtils.toBind(activity)
                    activity?.finish()
                }
            } else {
                NavigationUtils.toAuthorize(activity)
                activity?.finish()
            }
        }

        layoutAuthTips2.setAuthAndPidOnClick {
            // A logged-in user gets a request to the presenter for an authorization URL; anyone
            // else is sent to login.
            if (UserManager.getInstance().isLogin()) {
                presenter?.requestAuthUrl()
            } else {
                NavigationUtils.toLogin(activity, null)
            }
        }
        // Opens the high-commission introduction and closes the current activity.
        layoutAuthTips2.setJoinHighCommissionOnClick {
            NavigationUtils.openHighIntro()
            activity?.finish()
        }
    }

    /**
     * Builds resourceList, the tag filters and the initial selection from the arguments. With null
     * arguments nothing is assigned, so goodsDetailsEntity stays uninitialised.
     */
    private fun loadArguments(args: Bundle?) {
        if (args != null) {
            goodsDetailsEntity = args.getParcelable<GoodsDetailsEntity>(BundleKeys.KEY_GOODS_DETAILS)!!
            privilegeBean = args.getParcelable(BundleKeys.KEY_PRIVILEGE)
            // Captured only once, so later calls keep the first tpwd even if privilegeBean has
            // changed.
            if (rawTpwd == null) rawTpwd = privilegeBean?.tpwd
            resourceList = ArrayList()
            tbPics = args.getStringArrayList("tbPics") as ArrayList<String>

            val goods_info = goodsDetailsEntity.goods_info

            val commitList=ArrayList<LocalGoodsResourceBean>()
            // Review pictures are collected here but appended to resourceList only after the
            // Taobao images, which keeps the final ordering.
            if (tbPics.isNotEmpty()){
                tbPics.forEach {
                    val bean1 = LocalGoodsResourceBean(1,ImageLoaderHelper.getImageUrl(it))
                    bean1.group="评价图"
                    commitList.add(bean1)
                }
            }


            //构建资源
            val mainPic = goods_info.main_pic
            val filterList = arrayListOf<LocalMetrialFliterBean>()
            // The main picture gets its own tag with a count of 1, and only when it is non-empty.
            if (!TextUtils.isEmpty(mainPic)) {
                val bean1 = LocalGoodsResourceBean(1, mainPic)
                bean1.group = "主图"
                val subList = arrayListOf<LocalGoodsResourceBean>()
                subList.add(bean1)
                filterList.add(LocalMetrialFliterBean(subList, 1, "主图"))
                resourceList.add(bean1)
            }


            // Each pic_group entry becomes a tag named by its key, even when its list is empty,
            // which gives a tag with a count of 0.
            var rs = goods_info.pic_group

            rs?.run {
                rs.entries.forEach {
                    val key = it.key
                    val value = it.value
                    val subList = arrayListOf<LocalGoodsResourceBean>()
                    if (value.isNotEmpty()) {
                        value.forEach { url ->
                            val germentBean = LocalGoodsResourceBean(1, url)
                            germentBean.group = key
                            resourceList.add(germentBean)
                            subList.add(germentBean)
                        }

                    }
                    filterList.add(LocalMetrialFliterBean(subList, subList.size, key))

                }
            }

            //淘宝图

            goods_info.tb_img?.run {
                // An empty tb_img list adds no tag.
                if (this.isNotEmpty()) {
                    val alibcPicList = arrayListOf<LocalGoodsResourceBean>()
                    this.forEach {
                        val alibcPicBean = LocalGoodsResourceBean(1, ImageLoaderHelper.getImageUrl(it))
                        alibcPicBean.group = "淘宝图"
                        alibcPicList.add(alibcPicBean)
                        resourceList.add(alibcPicBean)
                    }
                    filterList.add(LocalMetrialFliterBean(alibcPicList, alibcPicList.size, "淘宝图"))
                }

            }
            // The review tag is added only when there is at least one review picture.
            if (commitList.size>0){
                filterList.add(LocalMetrialFliterBean(commitList, commitList.size, "评价图"))
            }

            resourceList.addAll(commitList)

            //视频
            val videoMap = goods_info.video_group
            // Each video becomes a type-0 bean that uses the main picture as its image plus the
            // video URL; all of them share one "视频" tag.
            if (videoMap != null && videoMap.size > 0) {
                var size = 0
                val videoList = arrayListOf<LocalGoodsResourceBean>()
                videoMap.entries.forEach {
                    // The count sums every list, empty ones included, which here equals the number
                    // of video beans added.
                    size += it.value.size
                    if (it.value.isNotEmpty()) {
                        it.value.forEach { video ->
                            //视频信息处理
                            val videoBean = LocalGoodsResourceBean(0, goods_info.main_pic, video)
                            videoBean.group = "视频"
                            resourceList.add(videoBean)
                            videoList.add(videoBean)
                        }
                    }

                }
                filterList.add(LocalMetrialFliterBean(videoList, size, "视频"))

            }

            //默认选中前3张图片
            var selectedCount = 0
            // section records each bean's index in the full list, and the first three type-1 beans
            // are pre-selected. For example, a main picture plus one group image followed by
            // videos selects just two.
            resourceList.forEachIndexed { index, bean ->
                bean.section = index
                if (selectedCount < 3 && bean.type == 1) {
                    bean.isSelected = true
                    selectedCount++
                }
            }


            // Inserting "全部" at index 0 is what makes selected position 0 mean the unfiltered list
            // elsewhere in this class.
            filterList.add(0, LocalMetrialFliterBean(resourceList, resourceList.size, "全部"))
            tag2Adapter.setNewData(filterList)


            metrialHeaderAdapter.setAllResources(resourceList)
            metrialHeaderAdapter.setNewData(resourceList)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The check avoids unregistering when registration never happened, for example if initView
        // did not run.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        }
    }












}
