/*
 * Shows promotion items loaded by a presenter, in morning, afternoon and night slots plus a list
 * of all items, and turns the items the user ticks into a summary screen or a shared album.
 * getNetworkData asks for the list for dayType and selectedStatus. The presenter answers through
 * onFilterResult, which refills one cached list per status. The radio group and rb_all then point
 * currentList at a cache, and refreshSelection either asks for that cache again or resets its tick
 * marks. openSummary, createAlbum and shareAlbum all read the isSelect flags from the adapter's
 * data, and a createAlbum request comes back through shareAlbum.
 */
package com.lordatix.plat_tools_lib.page.promotion

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordatix.basekit.bean.EventBusBean
import com.lordatix.basekit.entity.AlbumShareEntity
import com.lordatix.basekit.entity.AlbumUrlBean
import com.lordatix.basekit.entity.AppProfile
import com.lordatix.basekit.entity.PromotionEntity
import com.lordatix.basekit.toast.ToastUtils
import com.lordatix.basekit.util.TrackUtil
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.basekit.utinity.UserManager
import com.lordatix.dialog.ShareAlbumDialog
import com.lordatix.kotlinbase.base.MvpBaseFragment
import com.lordatix.plat_tools_lib.R
import com.lordatix.plat_tools_lib.adapter.PromotionAdapter
import com.lordatix.uikit.LoadingHelper
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import constants.BundleKeys
import kotlinx.android.synthetic.main.frag_promotion.*
import org.greenrobot.eventbus.EventBus
import com.lordatix.basekit.utinity.DateUtils
import java.util.Date

class PromotionFragment : MvpBaseFragment<PromotionPresenter>(), PromotionContract.PromotionView {

    private lateinit var layoutManager: LinearLayoutManager
    /**
     * The list the adapter shows. It is reassigned by reference to one of the four caches below,
     * so changes to currentList also change that cache.
     */
    private var currentList: MutableList<PromotionEntity> = ArrayList()
    private val adapter: PromotionAdapter by lazy {
        PromotionAdapter(currentList)
    }

    /**
     * Status codes passed to the presenter and compared with filterType: "-1" shows the full list
     * with nothing ticked, "0" shows it with everything ticked, and "1" to "3" pick a time slot.
     */
    private val selectNoneValue = "-1"
    private val selectAllValue = "0"
    private val amValue = "1"
    private val pmValue = "2"
    private val nightValue = "3"

    /**
     * Starts at selectAllValue, so the first response fills allList and is shown.
     */
    private var selectedStatus = "0"

    /**
     * One cache per status, filled by onFilterResult and reused when the user switches back, so no
     * new request is needed.
     */
    private var amList: MutableList<PromotionEntity> = ArrayList()
    private var pmList: MutableList<PromotionEntity> = ArrayList()
    private var nightList: MutableList<PromotionEntity> = ArrayList()
    private var allList: MutableList<PromotionEntity> = ArrayList()

    /**
     * Read from arguments in getNetworkData and sent with every list request.
     */
    private var dayType = ""


    companion object {
        /**
         * Arguments should come through here. getNetworkData falls
         * back to "0" when dayType is missing.
         */
        fun newInstance(dayType: String): PromotionFragment {
            val fragment = PromotionFragment()
            val bundle = Bundle()
            bundle.putString("dayType", dayType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun contentLayoutId(): Int {
        return R.layout.frag_promotion
    }

    override fun initView() {
        super.initView()
        //创建默认的线性LayoutManager
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        recyclerView.run {
            layoutManager =this@PromotionFragment.layoutManager
            adapter = this@PromotionFragment.adapter
        }

        val emptyView = LayoutInflater.from(context)
            .inflate(com.lordatix.uikit.R.layout.empty_list_no_data, null)
        adapter.setEmptyView(emptyView)
    }


    override fun initPresenter(): PromotionPresenter {
        return PromotionPresenter()
    }

    override fun setListener() {
        super.setListener()
        // Picking a slot points currentList at that slot's cache and unticks rb_all, because a
        // slot and select-all are never active together.
        rg_select_parent.setOnCheckedChangeListener { radioGroup, chooseId ->
            if (isClearingRadioButton) {
                return@setOnCheckedChangeListener
            }

            when (chooseId) {
                R.id.rb_am -> {
                    selectedStatus = amValue
                    currentList = amList
                }
                R.id.rb_pm -> {
                    selectedStatus = pmValue
                    currentList = pmList
                }
                R.id.rb_night -> {
                    selectedStatus = nightValue
                    currentList = nightList
                }
                else -> {
                    return@setOnCheckedChangeListener
                }
            }

            rb_all.isChecked = false
            rb_all.text = "全选"

            refreshSelection()
        }

        img_back_top.setOnClickListener {
            recyclerView.scrollToPosition(0)
        }


        // Clears the slot group while the flag is set, so the group listener does nothing. The
        // checked state after the click then decides between ticking all and ticking none, and
        // both cases show allList.
        rb_all.setOnClickListener {

            isClearingRadioButton = true
            rg_select_parent.clearCheck()
            isClearingRadioButton = false

            if (rb_all.isChecked) {
                selectedStatus = selectAllValue
                rb_all.text = "取消全选"
            } else {
                selectedStatus = selectNoneValue
                rb_all.text = "全选"
            }
            currentList = allList


            refreshSelection()
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateBackTopButton()
            }
        })
        // The first callback asks the presenter to delete by id, and the result arrives in
        // onItemDeleted. The second callback handles taps on an item: an offline item or an empty
        // gid shows a toast, and any other item opens the goods detail.
        adapter.setItemListeners({ _, entity ->
            entity?.let {
                presenter?.deletePromotion(it.id)
            }
        }, {
            if (it.is_offline == "1") {
                ToastUtils.show("商品已下架")
            }else if(it.gid.isEmpty()){
                ToastUtils.show("非示例平台商品")
            }else{
                NavigationUtils.openGoodsDetail(activity, it.gid, "", "data")
            }
        })
    }

    /**
     * True only while rb_all clears the radio group.
     */
    private var isClearingRadioButton = false
    /**
     * If the chosen cache is empty and the status is not "none", the list is requested and shown
     * later by onFilterResult. Otherwise every item that is not offline gets ticked, unless the
     * status is none, and offline items are never ticked. For example, unticking rb_all while
     * allList is empty sets status "-1", so no request is sent and the empty view shows.
     */
    private fun refreshSelection() {
        if (currentList.isNullOrEmpty() && selectedStatus != selectNoneValue) {
            presenter?.getPromotionList(dayType, selectedStatus)
        } else {
            currentList.forEach {
                it.isSelect = (it.is_offline != "1" && selectedStatus != selectNoneValue)
            }
            adapter.setNewData(currentList)
            adapter.notifyDataSetChanged()
        }
    }

    private fun updateBackTopButton() {
        // The button appears once an item at position 8 or later is visible. A last visible
        // position of 8 shows it, and 7 hides it.
        if (layoutManager.findLastVisibleItemPosition() > 7) {
            img_back_top.visibility = View.VISIBLE
        } else {
            img_back_top.visibility = View.GONE
        }
    }

    /**
     * Wraps the event built by TrackUtil in an EventBusBean and posts it on the default EventBus.
     */
    private fun trackToolsUse(toolsName: String = "推广总结", eventName: String) {
        val bean = EventBusBean(100000)
        val map = HashMap<String, String>()
        map["toolsName"] = toolsName
        bean.objects = TrackUtil.TrackEvents.buildEvent("toolsUse", eventName, map)
        EventBus.getDefault().post(bean)
    }


    override fun getNetworkData() {
        super.getNetworkData()
        // Falls back to "0" when there are no arguments or the key is missing.
        dayType = arguments?.getString("dayType", "0") ?: "0"
        this.presenter?.getPromotionList(dayType, selectedStatus)
    }


    /**
     * The cache list for filterType is cleared and refilled in place. It is shown only when
     * filterType is still the selected status, or when it is the list on show.
     */
    override fun onFilterResult(filterType: String, data: List<PromotionEntity>) {
        //按时间段筛选返回的商品数据
        showContent()
        // Any type other than "1" to "3", including "0" and "-1", fills allList.
        val targetList = if (filterType == "1") {
            amList
        }else if(filterType == "2"){
            pmList
        }else if(filterType == "3"){
            nightList
        }else{
            allList
        }
        // The cache is cleared and refilled in place rather than replaced, so a currentList that
        // points at it sees the new items.
        targetList.clear()
        targetList.addAll(data)
        // Slot results arrive already ticked. Full-list results arrive unticked until
        // refreshSelection ticks them when rb_all is tapped.
        targetList.forEach {
            it.isSelect =
                (it.is_offline != "1" && filterType != selectAllValue && filterType != selectNoneValue)
        }

        // A response for a status the user has since left only updates its cache and does not
        // change what is on screen.
        if (filterType == selectedStatus || targetList === currentList) {
            currentList = targetList
            refreshAdapter(currentList)
        }
    }

    private  fun refreshAdapter(data: MutableList<PromotionEntity>) {
        adapter.setNewData(data)
        adapter.notifyDataSetChanged()
    }

    /**
     * removeIf needs API 24. Items are removed locally without a reload, and every cache is
     * filtered because an item can sit in allList and in a slot list. currentList is usually one
     * of the caches, so its removeIf then finds nothing more to remove.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun onItemDeleted(id: String) {
        //删除成功后完成删除动作 没有重新加载
        showMsg("删除成功")
        amList.removeIf {isSameIdInAm(id,it)}
        pmList.removeIf{isSameIdInPm(id,it)}
        nightList.removeIf {isSameIdInNight(id,it)}
        allList.removeIf {isSameIdInAll(id,it)}
        currentList.removeIf {isSameIdInCurrent(id,it)}
        adapter.notifyDataSetChanged()
    }

    /**
     * All five matchers compare ids in the same way.
     */
    private fun isSameIdInCurrent(id: String, it: PromotionEntity): Boolean {
        return it.id == id
    }

    private fun isSameIdInNight(id: String, it: PromotionEntity): Boolean {
        return it.id == id
    }

    private fun isSameIdInPm(id: String, it: PromotionEntity): Boolean {
        return it.id == id
    }

    private fun isSameIdInAm(id: String, it: PromotionEntity): Boolean {
        return it.id == id
    }

    private fun isSameIdInAll(id: String, it: PromotionEntity): Boolean {
        return it.id == id
    }

    /**
     * Ticked items come only from the adapter's current data, not from every cache, and with none
     * ticked the method shows a toast and returns.
     */
    fun openSummary(isSelectTlj: Boolean) {
        val inputList = adapter.getData()
        var selectedList = ArrayList<PromotionEntity>()

        for (it in inputList){
            if (it.isSelect){
                selectedList.add(it)
            }
        }
        if (selectedList.isNullOrEmpty()) {
            ToastUtils.show("请先选择推广的商品")
            return
        }

        trackToolsUse("推广总结","生成推广总结")

        // A none status is sent as all, and the field keeps this value afterwards. The tab index
        // maps am to 0, pm to 1, night to 2 and anything else to 3.
        if(selectedStatus == selectNoneValue){
            selectedStatus = selectAllValue
        }
        val intent = Intent(activity!!, PromotionSummaryActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelableArrayList(BundleKeys.PROMOTION_LIST, selectedList)
        val index = when (selectedStatus) {
            amValue -> {
                0
            }
            pmValue -> {
                1
            }
            nightValue -> {
                2
            }
            else -> {
                3
            }
        }

        bundle.putInt(BundleKeys.PROMOTION_TAB, index)
        bundle.putString(BundleKeys.USE_TLJ, if (isSelectTlj) "1" else "0")
        intent.putExtra(BundleKeys.BUNDLE, bundle)
        startActivity(intent)
    }

    /**
     * Builds the album request from the ticked items on screen. When it succeeds, the presenter
     * calls shareAlbum.
     */
    fun createAlbum(isSelectTlj: Boolean) {
        val inputList = adapter.getData()
        var selectedList = ArrayList<PromotionEntity>()

        for (it in inputList){
            if (it.isSelect){
                selectedList.add(it)
            }
        }
        if (selectedList.isNullOrEmpty()) {
            ToastUtils.show("请先选择推广的商品")
            return
        }

        trackToolsUse("推广总结","生成推广专辑")

        val paramsMap = HashMap<String, Any>()
        // The title comes from today's date in MM月dd日 form, and shareAlbum rebuilds the same text
        // as the share title.
        paramsMap["title"] = "${DateUtils.format(Date(), "MM月dd日")} 内购清单"
        paramsMap["sub_title"] = "粉丝内购福利，限时秒杀"
        paramsMap["album_type"] = "3"
        paramsMap["relation_id"] = ""
        paramsMap["topic_ids"] = ""
        paramsMap["is_share"] = "1"
        paramsMap["show_user"] = "1"
        paramsMap["buy_type"] = "1"
        paramsMap["invalid_show"] = "1"
        paramsMap["end_type"] = "0"
        paramsMap["use_tlj"] = if (isSelectTlj) "1" else "0"
        paramsMap["sort_type"] = "3"

        // pid is added only for a user who is not logged in.
        if (!UserManager.getInstance().isLogin) {
            val pid = UserManager.getInstance().pid
            paramsMap["pid"] = pid//未登录时使用本地保存的pid
        }

        // A non-empty temp token wins over appToken.
        if (TextUtils.isEmpty(AppProfile.getInstance().appTempToken)) {
            paramsMap["jaw_uid"] = AppProfile.getInstance().appToken
        } else {
            paramsMap["jaw_uid"] = AppProfile.getInstance().appTempToken
        }


        // One JSON object per ticked item. Note that "gid" carries entity.id, not entity.gid.
        val goodsListArray = JsonArray()
        for (entity in selectedList) {
            val goodsJsonObject = JsonObject()
            goodsJsonObject.addProperty("gid", entity.id)//商品ID
            goodsJsonObject.addProperty("goods_type", "0")
            goodsJsonObject.addProperty("goodsid", entity.goodsid)//商品ID
            goodsJsonObject.addProperty("title", entity.title)//商品标题
            goodsJsonObject.addProperty("yuanjia", entity.original_price)//商品原价
            goodsJsonObject.addProperty("pic", entity.main_pic)//商品图片
            goodsJsonObject.addProperty("sellnum", entity.sales_2h)//2小时销量
            goodsJsonObject.addProperty("today_sellnum", entity.sales_daily)//当日销量
            goodsJsonObject.addProperty("xiaoliang", entity.sales_daily)//按天销量
            goodsJsonObject.addProperty("quanhou", entity.price)//券后价
            goodsJsonObject.addProperty("quan_jine", entity.coupon_amount)//优惠券金额
            goodsJsonObject.addProperty("yongjin", entity.commission_rate)//佣金
            goodsJsonObject.addProperty("istmall", entity.is_tmall)//是否天猫
            goodsJsonObject.addProperty("flagship_store", entity.is_flagship)//是否旗舰店
            goodsJsonObject.addProperty("is_haitao", entity.is_haitao)//是否海淘
            goodsJsonObject.addProperty("is_online", entity.is_online)//是否在线
            val sellerId = entity.seller_id
            // Exactly these two seller ids give is_tmcs "1", and any other gives "0".
            val isTmcs =
                if ("725677994" == sellerId || "1910146537" == sellerId) "1" else "0"
            goodsJsonObject.addProperty("is_tmcs", isTmcs)//是否天猫超市 0-否 1-是
            goodsJsonObject.addProperty("seller_id", sellerId)//卖家ID

            goodsListArray.add(goodsJsonObject)
        }



        paramsMap["goods_list"] = goodsListArray
        this.presenter?.createAlbum(paramsMap)
    }

    override fun showLoading() {
        LoadingHelper.show(activity, "")

    }

    override fun hideLoading() {
        LoadingHelper.dismiss()

    }

    /**
     * Fills the placeholders in module_config with the link and the title, and removes the picture
     * placeholder. Then exactly one leading line break is stripped: "\n\nabc" becomes "\nabc". A
     * text starting with "\r\n" does not start with "\n", so it reaches the second branch.
     */
    override fun shareAlbum(shareEntity: AlbumShareEntity, albumUrlBean: AlbumUrlBean) {
        val moduleConfig = albumUrlBean.module_config

        val module_config =
            moduleConfig.replace("#推广链接#", albumUrlBean.link_url)

        val title =
            DateUtils.format(Date(), "MM月dd日") + " 内购清单"

        val text1 = module_config.replace("#专辑标题#", title)

        val text = text1.replace("#推广图#", "")


        val resultText = if (text.startsWith("\n")) {
            text.substring(1)
        } else if (text.startsWith("\r\n")) {
            text.substring(2)
        } else {
            text
        }

        shareEntity.shareTitle = title
        shareEntity.shareText = resultText

        val inputList = adapter.getData()
        var selectedList = ArrayList<PromotionEntity>()

        for (it in inputList){
            if (it.isSelect){
                selectedList.add(it)
            }
        }

        // Takes main_pic from the first four ticked items (indexes 0 to 3), so goodSize is the
        // number of pictures, at most 4, not the number of ticked items.
        val pics = ArrayList(
            selectedList.filterIndexed { index, _ -> index <= 3 }
                .map { it.main_pic })
        val size = pics.size

        shareEntity.sharePic = pics
        shareEntity.goodSize = size

        // The dialog is shown through childFragmentManager, so it belongs to this fragment.
        val mProgressDialogFragment =
            ShareAlbumDialog.newInstance(shareEntity, "推广专辑")

        mProgressDialogFragment.show(childFragmentManager, "推广专辑")

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
