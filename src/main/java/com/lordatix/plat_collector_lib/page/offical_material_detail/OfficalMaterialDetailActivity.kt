/*
 * Shows one official material from a collector group and lets the user download its pictures,
 * share a converted promotion link, or send it to a group through a cloud service. getNetworkData
 * reads the group and material ids from the intent and asks the presenter for the group;
 * showGroupInfo fills the header and only then requests the material, so the two loads always run
 * in that order. showMaterialDetail turns the material into the shared materialList that the
 * adapter renders. Results from the presenter come back through the contract's View callbacks, and
 * buildShareText caches the finished link on materialEntity so later link taps skip the request.
 */
package com.lordatix.plat_collector_lib.page.offical_material_detail

import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.CircleCropTransformation
import com.alibaba.android.arouter.facade.annotation.Route
import com.lordatix.basekit.entity.CloudTurnEntity
import com.lordatix.basekit.entity.FocusListBean
import com.lordatix.basekit.entity.MatericalCircleEntity
import com.lordatix.basekit.entity.PrivilegeBean
import com.lordatix.basekit.entity.SpecialMaterialEntity
import com.lordatix.basekit.entity.TklConfigBean
import com.lordatix.basekit.imageloader.ImageLoaderHelper
import com.lordatix.basekit.sp.SpHelper
import com.lordatix.basekit.string.FormatUtils
import com.lordatix.basekit.toast.ToastUtils
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.basekit.utinity.ServerTimeUtils
import com.lordatix.basekit.utinity.UserManager
import com.lordatix.kotlinbase.base.MvpBaseActivity
import com.lordatix.netkit.ex.ApiClientHolder
import com.lordatix.plat_collector_lib.R
import com.lordatix.plat_collector_lib.adapter.MaterialAdapter
import com.lordatix.plat_collector_lib.bean.GroupMaterialMultiEntity
import com.lordatix.plat_collector_lib.dialog.DownloadMetrialResDialog
import com.lordatix.routerkit.component.ICloudService
import com.lordatix.routerkit.component.IGoodsDetailService
import com.lordatix.routerkit.component.RouterRegister
import com.lordatix.uikit.LoadingHelper
import constants.BundleKeys
import json.GsonHelper
import kotlinx.android.synthetic.main.activity_offical_material_detail.*

@Route(path = "/collect/group/offical/material/detail")
class OfficalMaterialDetailActivity : MvpBaseActivity<OfficalMaterialDetailPresenter>(), OfficalMaterialDetailContract.View {
    // Stays null until showMaterialDetail runs; the click handlers read it with safe calls, so
    // taps before loading send empty strings or take the non-goods branches.
    private var materialEntity: MatericalCircleEntity? = null
    private var groupId = ""
    private var materialId = ""

    // Rows are text when type is "0" and images when type is "1"; the adapter is built over this
    // list, so changes must be followed by notifyDataSetChanged.
    private val materialList by lazy { mutableListOf<SpecialMaterialEntity>() }
    private val materialAdapter by lazy { MaterialAdapter(materialList) }

    override fun setListener() {
        super.setListener()
        tv_into_group.setOnClickListener {
            if (!isDoubleClick()) {
                finish()
            }
        }

        // Passing 0 and 0 right after finish turns off the exit animation for this close button
        // only.
        btn_close.setOnClickListener {
            if (!isDoubleClick()) {
                finish()
                overridePendingTransition(0, 0)
            }
        }

        // Needs a login and a robot config with all_total above zero; otherwise the user goes to
        // login or to the robot page. Only circle types "1" and "2" send the request, and any
        // other type does nothing.
        menu_could.setOnClickListener {
            if (UserManager.getInstance().isLogin()) {
                ApiClientHolder.getInstance()
                    .fetchConfig(object : ApiClientHolder.ConfigCallback {
                        override fun onConfig(bean: TklConfigBean) {
                            if ((bean.robot?.all_total ?: 0) > 0) {
                                if (listOf("1", "2").contains(materialEntity?.circle_type)) {
                                    val params = HashMap<String, String>().apply {
                                        put("content", materialEntity?.goodsid ?: "")
                                        put("location", "18")
                                    }
                                    presenter?.fetchRobotContent(params)
                                }
                            } else {
                                NavigationUtils.openRobotPage(this@OfficalMaterialDetailActivity)
                            }
                        }
                    })
            } else {
                NavigationUtils.toLogin(this, null)
            }
        }

        // Only circle type "1" opens goods detail, using gid; every other type, including a null
        // entity, shows the toast.
        menu_detail.setOnClickListener {
            //商品详情
            if (materialEntity?.circle_type == "1") {
                NavigationUtils.openGoodsDetail(this, materialEntity?.gid ?: "", "", false, "")
            } else {
                ToastUtils.show("商品已下架")
            }
        }

        tv_download_res.setOnClickListener {
            if (!isDoubleClick()) {
                downloadMaterialResources()
            }
        }

        // A link already cached by buildShareText is shown again without a new request; otherwise
        // the parameters below are built and sent to convertTkl.
        ll_build_url.setOnClickListener {
            if (!isDoubleClick()) {
                if (UserManager.getInstance().isLogin()) {
                    //生成转链
                    if (!materialEntity?.link.isNullOrEmpty()) {
                        // 查看转链
                        showShareDialog(materialEntity?.link ?: "")
                    } else {
                        val params = HashMap<String, String>()
                        // The high-commission plan's values win; otherwise the user id and pid
                        // come from UserManager and relationId is sent empty.
                        params["site_id"] = if (ApiClientHolder.getInstance().isHighCommission()) ApiClientHolder.getInstance().getSiteId() else UserManager.getInstance().getUserInfo(this@OfficalMaterialDetailActivity).user_id
                        params["pid"] = if (ApiClientHolder.getInstance().isHighCommission()) ApiClientHolder.getInstance().getPid() else UserManager.getInstance().getPid() ?: ""
                        params["relationId"] = if (ApiClientHolder.getInstance().isHighCommission()) ApiClientHolder.getInstance().getRelationId() else ""
                        params["need_tpwd"] = "1"
                        // Server time in whole seconds, for example 1700000000123 ms becomes
                        // 1700000000.
                        params["time"] = "${ServerTimeUtils.now().time / 1000}"
                        params["need_short_link"] = "1"
                        params["tkl_tpl_app"] = "1"

                        if (ApiClientHolder.getInstance().isHighCommission()) {
                            params["auth_id"] = ApiClientHolder.getInstance().getAuthInfo().auth_id ?: ""
                        } else {
                            // The stored tbAuthId is used only outside the high-commission plan,
                            // whose own authorization is sent otherwise.
                            params["auth_id"] = SpHelper.get(this@OfficalMaterialDetailActivity, "appName", "tbAuthId", "") as String
                        }

                        // need_item_link is "1" only when has_coupon is exactly "0"; a missing
                        // has_coupon becomes "" and so gives "0", the same as "1".
                        if (listOf("1", "2").contains(materialEntity?.circle_type ?: "")) {
                            params["need_item_link"] = if ((materialEntity?.has_coupon
                                    ?: "") != "0"
                            ) "0" else "1"
                            params["goodsid"] = materialEntity?.goodsid ?: ""
                            params["d_title"] = materialEntity?.title ?: ""
                            params["quan_id"] = materialEntity?.quan_id ?: ""
                        }
                        presenter?.convertTkl(params)
                    }
                } else {
                    NavigationUtils.toLogin(this, null)
                }
            }
        }
    }

    // Collects every non-text row, which means the picture rows, and passes them to the download
    // dialog as type 2 entries of kind "img".
    private fun downloadMaterialResources() {
        //筛选
        val selectedList = ArrayList<GroupMaterialMultiEntity>()
        materialAdapter.items.forEach {
            if (it.type != "0") {
                selectedList.add(GroupMaterialMultiEntity(2, FocusListBean.MaterialContent(it.content, "img", "", "")))
            }
        }
        // Text-only material, for example content with no pictures, shows the toast and opens no
        // dialog.
        if (selectedList.size == 0) {
            ToastUtils.show("没有图片或视频素材")
            return
        }
        val downloadDdqResDialog = DownloadMetrialResDialog()
        val bundle = Bundle()
        bundle.putParcelableArrayList("list", selectedList)
        downloadDdqResDialog.arguments = bundle
        downloadDdqResDialog.show(supportFragmentManager, "DownloadDdqResDialog")
    }

    // The share dialog comes from a service found by its interface's simple name; when no service
    // is registered nothing is shown, and a failing cast or show is only printed.
    private fun showShareDialog(url: String) {
        val service = RouterRegister.getInstance().getService(IGoodsDetailService::class.java.simpleName)
        if (service != null) {
            try {
                val shareDialog = (service as IGoodsDetailService).metrialShareDialogFragment
                val bundle = Bundle()
                bundle.putString("url", url)
                bundle.putString("title", "转链推广")
                bundle.putBoolean("isddq", true)
                shareDialog.arguments = bundle
                shareDialog.show(supportFragmentManager, "ShareDialogFragment")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Sends the prepared items to the cloud dialog in a bundle; js_data carries msg_id and goodsid
    // as a JSON object, and nothing happens if no ICloudService is registered.
    private fun sendToGroupCloud(gid: String, msgId: String, goodsId: String, turnData: List<CloudTurnEntity>) {
        val t = RouterRegister.getInstance().getService(ICloudService::class.java.simpleName)
        if (t != null) {
            try {
                val bundle = Bundle()
                bundle.putString("gid", gid)
                bundle.putString("goodsid", goodsId)
                bundle.putParcelableArrayList(BundleKeys.TURN_DATA, turnData as ArrayList<out Parcelable>)
                val map = HashMap<String, String>()
                map["msg_id"] = msgId
                map["goodsid"] = goodsId
                bundle.putString("js_data", GsonHelper.getGson().toJson(map))
                (t as ICloudService).getSendToGroupCloudDialog(bundle, 12)
                    .show(supportFragmentManager, "SendToGroupCloudDialog")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Builds one cloud item per material row, in list order, so the text, pictures and trailing
    // placeholder keep their places.
    override fun sendConvertedMaterials(link: String) {
        val turnDataList = mutableListOf<CloudTurnEntity>()
        materialList.forEach {
            val type = if (it.type == "0") "text" else "img"
            // Rows holding either placeholder get it replaced with the converted link by
            // FormatUtils.replaceLink; all other rows are sent unchanged.
            if (it.content.contains("[请转换淘口令]") || it.content.contains("[请转换二合一链接]")) {
                val linkString = FormatUtils.replaceLink(it.content, link)
                turnDataList.add(CloudTurnEntity(type, linkString))
            } else {
                turnDataList.add(CloudTurnEntity(type, it.content))
            }
        }
        // materialId from the intent is used as msg_id, not the entity's own id.
        sendToGroupCloud(materialEntity?.gid ?: "", materialId, materialEntity?.goodsid?:"", turnDataList)
    }

    // Appends rows rather than replacing them, so a second call would add a second full set.
    override fun showMaterialDetail(data: MatericalCircleEntity) {
        this.materialEntity = data

        // The material text comes first, carrying msg_time; a null content becomes an empty text
        // row.
        materialList.add(SpecialMaterialEntity(data.content ?: "", "0", "", groupId, data.id ?: "", data.msg_time
                ?: "", "", ""))
        // Each picture gets its own image row, with its URL resolved by ImageLoaderHelper.
        data.pictures?.forEach {
            materialList.add(SpecialMaterialEntity(ImageLoaderHelper.getImageUrl(it), "1", "", groupId, data.id
                    ?: "", "", "", ""))
        }
        // A trailing text row holding the placeholder that sendConvertedMaterials later swaps for
        // the converted link.
        materialList.add(SpecialMaterialEntity("[请转换淘口令]", "0", "", groupId, data.id ?: "", "", "", ""))
        materialAdapter.notifyDataSetChanged()
    }

    // Builds the share text from the material title and the returned tpwd, then caches it on
    // materialEntity.link so the next link tap reuses it.
    override fun buildShareText(data: PrivilegeBean) {
        val sb = StringBuilder()
        val url = sb.append("0✅").append(materialEntity?.title ?: "").append("\nfu至(").append(data.tpwd
                ?: "").append("(大开Ta0寶")

        materialEntity?.link = url.toString()
        showShareDialog(url.toString())
    }

    // Missing extras become empty strings, and the group request goes out with whatever groupId
    // was read.
    override fun getNetworkData() {
        super.getNetworkData()
        groupId = intent.getStringExtra("groupId") ?: ""
        materialId = intent.getStringExtra("materialId") ?: ""
        presenter?.loadGroupInfo(groupId)
    }

    // showContent is called at once, since loading is shown by LoadingHelper rather than by the
    // base page state.
    override fun initView() {
        super.initView()
        showContent()
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.adapter = materialAdapter
        menu_detail.setItem("详情", R.mipmap.collector_ic_details)
        menu_could.setItem("智能发单", R.drawable.ic_goodsdetails_bots)
    }

    override fun showLoading() {
        LoadingHelper.show(this, "")
    }

    override fun hideLoading() {
        LoadingHelper.dismiss()
    }

    override fun titleString(): String {
        return ""
    }

    // The avatar is cropped to a circle and falls back to the default head image while loading or
    // on error; the same URL goes to the adapter for its rows.
    override fun showGroupInfo(data: FocusListBean.CollectGroup) {
        img_group.load(ImageLoaderHelper.getImageUrl(data.head_img)) {
            transformations(CircleCropTransformation())
            placeholder(R.mipmap.ic_head_defalut)
            error(R.mipmap.ic_head_defalut)
        }
        materialAdapter.setHeadImage(ImageLoaderHelper.getImageUrl(data.head_img))
        tv_title.text = data.group_name ?: ""
        // A null push count is shown as "0".
        tv_sub_title.text = "${data.group_push_count ?: "0"}人跟推"
        // An empty or null intro shows the fixed placeholder text instead.
        if (data.content.isNullOrEmpty()) {
            expand_text_view.setContent("暂无简介")
        } else {
            expand_text_view.setContent(data.content ?: "")
        }
        // The material is requested only here, after the group has arrived, so rows are built once
        // the header is filled.
        presenter?.loadMaterialDetail(materialId)
    }

    override fun initPresenter(): OfficalMaterialDetailPresenter {
        return OfficalMaterialDetailPresenter()
    }

    override fun setContentId(): Int {
        return R.layout.activity_offical_material_detail
    }

    override fun setTitleId(): Int {
        return 0
    }
}
