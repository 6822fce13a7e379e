/*
 * Presents a filter dialog in which the user picks categories, market groups, brands, stores,
 * sources, specials and remote areas as toggleable tags, enters price, commission, coupon and
 * sales values, and chooses a day/hour pair, then publishes the result as a string map over
 * EventBus and through a callback. Each tag section owns a list of beans whose selection flags are
 * the only state; adapters just render those flags, and click listeners flip them and then call
 * setSaveStatusClick to compare the screen against the active saved preset. Saved "common use"
 * presets arrive from the presenter as JSON filter strings; picking one decodes it with Gson and
 * writes it back into the lists and fields through setCommonSelectedData, while saving goes the
 * other way through saveSelectedStatus. dismiss only hides the dialog, so the fragment, its lists
 * and its selections survive until the next show, which re-runs onResume by hand.
 */
package com.lordatix.kotlinbase.dialog

import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import cn.addapp.pickers.picker.LinkagePicker

import com.bumptech.glide.Glide
import com.lordatix.basekit.bean.EventBusBean
import com.lordatix.basekit.dialog.NormalDialogFragment
import com.lordatix.basekit.dialog.NormalEditDialogFragment
import com.lordatix.basekit.entity.CommonUseFilterEntity
import com.lordatix.basekit.entity.FilterBrandBean
import com.lordatix.basekit.entity.FilterEntity
import com.lordatix.basekit.entity.FilterRemoteBean
import com.lordatix.basekit.entity.FilterSourceBean
import com.lordatix.basekit.entity.FilterSpecialBean
import com.lordatix.basekit.entity.FilterStoreBean
import com.lordatix.basekit.entity.GoodsCategoryBean
import com.lordatix.basekit.entity.GoodsMarketBean
import com.lordatix.basekit.imageloader.SuperDraweeView
import com.lordatix.basekit.sp.SpHelper
import com.lordatix.basekit.string.FormatUtils
import com.lordatix.basekit.toast.ToastUtils
import com.lordatix.basekit.util.ClickFilterUtil
import com.lordatix.basekit.util.MapUtils
import com.lordatix.basekit.util.TrackUtil
import com.lordatix.basekit.utinity.DecimalUtil
import com.lordatix.basekit.utinity.DensityUtil
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.basekit.utinity.ServerTimeUtils
import com.lordatix.basekit.utinity.UserManager
import com.lordatix.kotlinbase.R
import com.lordatix.kotlinbase.base.MvpBaseDialogFragment
import com.lordatix.kotlinbase.dialog.initdata.InitDataUtil
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import dateformat.DateFormatter

import java.math.BigDecimal
import java.util.Date

import kotlinx.android.synthetic.main.choose_dialog_fragment_layout.*

import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements the contract's View so the presenter can hand category, market and preset results
 * back through the success and result callbacks further down.
 */
class ChooseDialogFragment : MvpBaseDialogFragment<ChooseDialogPresenter>(),
    ChooseDialogContract.View {

    /**
     * One-shot request consumed by onResume, which clears every selection, reselects the category
     * matching selectTabId and then sets this back to false.
     */
    private var isResetData = false

    /**
     * Takes effect on the next onResume, including the manual onResume call that show makes when
     * the fragment is already added.
     */
    fun setIsResetData(isreset: Boolean) {
        this.isResetData = isreset
    }

    //选中的日期
    private var day = ""
    //日期数据
    private var dayList = ArrayList<String>()
    //时间数据
    private var hour = ""

    /**
     * Kept parallel to dayList: hourList[i] holds the hour labels offered for dayList[i], which is
     * what provideSecondData in showTimePicker relies on.
     */
    private var hourList = ArrayList<ArrayList<String>>()

    /**
     * The adapter built in setCommonUseAdapter keeps this same list instance, so presets are
     * replaced by clear/addAll and remove; reassigning the field would leave the adapter showing
     * the old list.
     */
    private var commonUseFilterData: ArrayList<CommonUseFilterEntity> = ArrayList()

    /**
     * Adapters are nullable because each is created by its init method; the category and activity
     * adapters exist only after the presenter answers, hence the safe calls used when notifying
     * them.
     */
    private var brandTagAdapter: TagAdapter<FilterBrandBean>? = null
    private var specailTagAdapter: TagAdapter<FilterSpecialBean>? = null
    private var storeTagAdapter: TagAdapter<FilterStoreBean>? = null
    private var sourceTagAdapter: TagAdapter<FilterSourceBean>? = null
    private var remoteTagAdapter: TagAdapter<FilterRemoteBean>? = null
    private var commonUseAdapter: TagAdapter<CommonUseFilterEntity>? = null

    //分类数据
    private var categoryAdapter: TagAdapter<GoodsCategoryBean>? = null

    /**
     * Read once by initCategoryAdapter, which clears it afterwards, and again by onResume when
     * isResetData is set.
     */
    fun setSelectTabId(id: String) {
        selectTabId = id
    }

    /**
     * Empty means no category should be preselected.
     */
    private var selectTabId = ""
    /**
     * Filled only from the first category response, so selection flags set by the user survive
     * later reloads.
     */
    private var categoryList = ArrayList<GoodsCategoryBean>()
    //圈子数据
    private var activityAdapter: TagAdapter<GoodsMarketBean>? = null

    private var activityList = ArrayList<GoodsMarketBean>()

    //品牌数据
    private var brandList = ArrayList<FilterBrandBean>()

    //店铺数据
    private var storeList = ArrayList<FilterStoreBean>()

    //远程数据
    private var remoteList = ArrayList<FilterRemoteBean>()

    //来源数据
    private var sourceList = ArrayList<FilterSourceBean>()

    //特色数据
    private var specailList = ArrayList<FilterSpecialBean>()

    /**
     * Recomputed by getChooseMap and sent as the event's stringValue: the id of the single
     * selected category, "0" when several are selected, "-1" when none is.
     */
    private var categoryId = "0"

    /**
     * Toggled by tv_edit_tag; while true, preset tags show a delete button, and tapping a preset
     * applies it to the fields without submitting.
     */
    private var isEdit = false

    /**
     * Comes from the "isSearch" argument and gates whether the keyword field is shown, compared in
     * checkSaveClick, restored from a preset and saved into one.
     */
    private var isSearch = false

    /**
     * Copies the response only while categoryList is empty, so a second call with a different list
     * keeps the existing beans and their flags; the adapter is still rebuilt against that same
     * list.
     */
    private fun initCategoryAdapter(goodsEntity: ArrayList<GoodsCategoryBean>) {
        if (categoryList.size == 0) {
            categoryList.addAll(goodsEntity)
        }
        // Applies a pending tab preselection once: every category is cleared and only the one
        // whose id matches is selected, then the request is dropped.
        if (selectTabId.isNotEmpty()) {
            categoryList.forEach {
                it.isSelect = false
                if (it.id == selectTabId) {
                    it.isSelect = true
                }
            }
            selectTabId = ""
        }
        categoryAdapter = object : TagAdapter<GoodsCategoryBean>(categoryList) {
            override fun getView(parent: FlowLayout?, position: Int, t: GoodsCategoryBean): View {
                val view = LayoutInflater.from(context)
                        .inflate(R.layout.choose_dialog_item_layout_base, category_tag, false)
                val contentText = view.findViewById<TextView>(R.id.content_text)
                contentText.text = t.name
                contentText.isSelected = t.isSelect
                return view
            }
        }
        category_tag.adapter = categoryAdapter
        // Categories allow several selections; each tap flips one bean, redraws, and re-evaluates
        // the save button, and returning true marks the tap as handled.
        category_tag.setOnTagClickListener { view, position, parent ->

            val goodsCategoryBean = categoryList[position]
            goodsCategoryBean.isSelect = !goodsCategoryBean.isSelect

            categoryAdapter?.notifyDataChanged()
            setSaveStatusClick()
            true
        }
    }

    /**
     * Builds the mixed tag section holding items with mapKey "activityType", "active_group" and
     * "marketGroup"; the beans are loaded and post-processed by InitDataUtil only once.
     */
    private fun initActivityAdapter(goodsEntity: ArrayList<GoodsMarketBean>) {
        //圈子数据没有才需要加载，否则重复加载
        if (activityList.size == 0) {
            activityList.addAll(goodsEntity)
            InitDataUtil.initActivityList(activityList)
        }
        activityAdapter = object : TagAdapter<GoodsMarketBean>(activityList) {
            override fun getView(parent: FlowLayout?, position: Int, t: GoodsMarketBean): View {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.choose_dialog_item_layout_base, activity_tag, false)
                val contentText = view.findViewById<TextView>(R.id.content_text)
                val imgFilterContent = view.findViewById<SuperDraweeView>(R.id.img_filter_content)

                // When fc_screen_label_switch_app is "1" the tag is drawn as a picture instead of
                // text, with the aspect ratio and image chosen by selection state, so a selected
                // tag shows its "after" image and an unselected one its "before" image.
                if (t.fc_screen_label_switch_app == "1") {
                    contentText.visibility = View.GONE
                    imgFilterContent.visibility = View.VISIBLE

                    val aspectRatio =
                        if (t.isSelect) t.fc_screen_label_img_app_after_ratio else t.fc_screen_label_img_app_before_ratio

                    // The ratio arrives as a string and is converted with DecimalUtil.parseNumber
                    // before being handed to the view.
                    imgFilterContent.setAspectRatio(DecimalUtil.parseNumber(aspectRatio).toFloat())

                    val img = if (t.isSelect) t.fc_screen_label_img_app_after else t.fc_screen_label_img_app_before

                    // getcontext() can be null once the fragment is detached, and Glide is only
                    // started when it is not.
                    getcontext()?.let {
                        Glide.with(it).load(img).into(imgFilterContent)
                    }

                } else {
                    contentText.visibility = View.VISIBLE
                    imgFilterContent.visibility = View.GONE

                    contentText.text = t.name
                    contentText.isSelected = t.isSelect
                }
                return view
            }
        }

        activity_tag.adapter = activityAdapter
        activity_tag.setOnTagClickListener { view, position, parent ->
            val goodsEntityBean = activityList[position]
            goodsEntityBean.isSelect = !goodsEntityBean.isSelect
            // Items with id "2" and "3" exclude each other only on selection: with "2" selected,
            // tapping "3" turns "3" on and "2" off, while deselecting either leaves the other
            // untouched.
            if (goodsEntityBean.isSelect) {
                when (goodsEntityBean.id) {
                    "3" -> {
                        activityList.forEach {
                            if (it.id == "2") {
                                it.isSelect = false
                            }
                        }
                    }
                    "2" -> {
                        activityList.forEach {
                            if (it.id == "3") {
                                it.isSelect = false
                            }
                        }
                    }
                }
            }

            activityAdapter?.notifyDataChanged()
            setSaveStatusClick()
            true
        }
    }

    /**
     * Brands, like the sections below, are filled by InitDataUtil only while the list is empty, so
     * reopening the dialog keeps the user's picks.
     */
    private fun initBrandAdapter() {
        if (brandList.size == 0) {
            InitDataUtil.initBrandList(brandList)

        }
        brandTagAdapter = object : TagAdapter<FilterBrandBean>(brandList) {
            override fun getView(parent: FlowLayout?, position: Int, t: FilterBrandBean): View {
                val view = LayoutInflater.from(context)
                        .inflate(
                            R.layout.choose_dialog_item_layout_base,
                            category_tag,
                            false
                        )
                val contentText = view.findViewById<TextView>(R.id.content_text)
                contentText.text = t.name
                contentText.isSelected = t.isSelected
                return view
            }
        }

        brand_tag.adapter = brandTagAdapter
        brand_tag.setOnTagClickListener { view, position, parent ->

            val filterBrandBean = brandList[position]
            filterBrandBean.isSelected = !filterBrandBean.isSelected
            brandTagAdapter?.notifyDataChanged()
            setSaveStatusClick()
            true
        }
    }

    /**
     * Builds the special-feature tags, which carry mutual exclusions and a persisted badge flag.
     */
    private fun initSpecialAdapter() {
        if (specailList.size == 0) {
            InitDataUtil.initSpecialList(specailList)
        }

        specailTagAdapter = object : TagAdapter<FilterSpecialBean>(specailList) {
            override fun getView(parent: FlowLayout?, position: Int, t: FilterSpecialBean): View {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.choose_dialog_item_layout_base, category_tag, false)
                val contentText = view.findViewById<TextView>(R.id.content_text)
                val tv_new = view.findViewById<TextView>(R.id.tv_new)
                val s1 = view.findViewById<View>(R.id.s1)

                contentText.text = t.name
                contentText.isSelected = t.isSelected
                // The "officical_check_good" preference defaults to true; while it is true every
                // special tag gets a 6dp top margin and the tag named "官方验货" shows tv_new and s1.
                val officicalCheckGood = SpHelper.get(
                    context,
                    "appName",
                    "officical_check_good",
                    true
                ) as Boolean
                val rLayoutParams = contentText.layoutParams as RelativeLayout.LayoutParams
                if (officicalCheckGood) {
                    rLayoutParams.topMargin = DensityUtil.dp2px(context, 6)
                } else {
                    rLayoutParams.topMargin = DensityUtil.dp2px(context, 0)
                }
                contentText.layoutParams = rLayoutParams
                if (t.name == "官方验货" && officicalCheckGood) {
                    tv_new.visibility = View.VISIBLE
                    s1.visibility = View.VISIBLE
                } else {
                    tv_new.visibility = View.GONE
                    s1.visibility = View.GONE
                }

                return view
            }
        }

        special_tag.adapter = specailTagAdapter
        special_tag.setOnTagClickListener { view, position, parent ->

            val filterSpecialBean = specailList[position]
            filterSpecialBean.isSelected = !filterSpecialBean.isSelected
            // Items with mapKey "lowest" and "fresh" exclude each other when one is being
            // selected; the repeated isSelected test in the else-if is already implied by the
            // enclosing if.
            if (filterSpecialBean.isSelected) {
                if (filterSpecialBean.mapKey == "lowest") {
                    specailList.filter { bean ->
                        bean.mapKey == "fresh"
                    }.forEach { bean ->
                        bean.isSelected = false
                    }
                } else if (filterSpecialBean.isSelected && filterSpecialBean.mapKey == "fresh") {
                    specailList.filter { bean ->
                        bean.mapKey == "lowest"
                    }.forEach { bean ->
                        bean.isSelected = false
                    }
                }
            }
            // Any tap on the "yanhuo" item, selecting or deselecting, stores false in the
            // preference and posts EventBusBean(20001); the notifyDataChanged below then redraws
            // every special tag with a 0dp margin and without the badge.
            if (filterSpecialBean.mapKey == "yanhuo") {
                SpHelper.put(
                    context,
                    "appName",
                    "officical_check_good",
                    false
                )
                EventBus.getDefault().post(EventBusBean(20001))
            }
            specailTagAdapter?.notifyDataChanged()
            setSaveStatusClick()
            true
        }
    }

    /**
     * Store tags use their own layout and show selection on choose_img rather than on the text.
     */
    private fun initStoreAdapter() {
        if (storeList.size == 0) {
            InitDataUtil.initStoreList(storeList)
        }
        storeTagAdapter = object : TagAdapter<FilterStoreBean>(storeList) {
            override fun getView(parent: FlowLayout?, position: Int, t: FilterStoreBean): View {
                val view = LayoutInflater.from(context)
                        .inflate(
                            R.layout.choose_condition_store_item_layout,
                            category_tag,
                            false
                        )
                val contentText = view.findViewById<TextView>(R.id.content_text)
                contentText.text = t.name
                val chooseImg = view.findViewById<ImageView>(R.id.choose_img)
                chooseImg.isSelected = t.isSelected
                return view
            }
        }

        store_tag.adapter = storeTagAdapter
        store_tag.setOnTagClickListener { view, position, parent ->

            val filterStoreBean = storeList[position]
            // "天猫" is exclusive: tapping it always leaves it as the only selected store and never
            // toggles it off, while tapping any other store clears "天猫" and toggles the tapped
            // one. Example: A and B selected, tap "天猫" gives only "天猫"; then tap A gives only A.
            if (filterStoreBean.name.equals("天猫")) {
                storeList.forEach {
                    it.isSelected = false
                }
                filterStoreBean.isSelected = true
            } else {
                storeList.forEach {
                    if (it.name.equals("天猫")) {
                        it.isSelected = false
                    }
                }
                filterStoreBean.isSelected = !filterStoreBean.isSelected
            }
            storeTagAdapter?.notifyDataChanged()
            setSaveStatusClick()
            true
        }
    }

    /**
     * Sources allow several selections with no exclusions.
     */
    private fun initSourceAdapter() {
        if (sourceList.size == 0) {
            InitDataUtil.initSourceList(sourceList)
        }
        sourceTagAdapter = object : TagAdapter<FilterSourceBean>(sourceList) {
            override fun getView(parent: FlowLayout?, position: Int, t: FilterSourceBean): View {
                val view = LayoutInflater.from(context)
                        .inflate(
                            R.layout.choose_dialog_item_layout_base,
                            category_tag,
                            false
                        )
                val contentText = view.findViewById<TextView>(R.id.content_text)
                contentText.text = t.name
                contentText.isSelected = t.isSelected
                return view
            }
        }

        source_tag.adapter = sourceTagAdapter
        source_tag.setOnTagClickListener { view, position, parent ->

            val filterSourceBean = sourceList[position]
            filterSourceBean.isSelected = !filterSourceBean.isSelected

            sourceTagAdapter?.notifyDataChanged()
            setSaveStatusClick()
            true
        }
    }

    /**
     * Unlike the other sections, the remote list is replaced by FilterRemoteBean.newList() rather
     * than filled in place; this happens before the adapter is created, so the adapter binds to
     * the new list.
     */
    private fun initRemoteAdapter() {
        if (remoteList.size == 0) {
            remoteList = FilterRemoteBean.newList()
        }
        remoteTagAdapter = object : TagAdapter<FilterRemoteBean>(remoteList) {
            override fun getView(parent: FlowLayout?, position: Int, t: FilterRemoteBean): View {
                val view = LayoutInflater.from(context)
                        .inflate(
                            R.layout.choose_dialog_item_layout_base,
                            category_tag,
                            false
                        )
                val contentText = view.findViewById<TextView>(R.id.content_text)
                contentText.text = t.name
                contentText.isSelected = t.isSelected
                return view
            }
        }

        remote_tag.adapter = remoteTagAdapter
        remote_tag.setOnTagClickListener { view, position, parent ->

            val filterRemoteBean = remoteList[position]
            filterRemoteBean.isSelected = !filterRemoteBean.isSelected

            remoteTagAdapter?.notifyDataChanged()
            setSaveStatusClick()
            true
        }
    }

    /**
     * Builds the saved-preset tags; each shows a delete button or a placeholder according to
     * isEdit at render time.
     */
    private fun setCommonUseAdapter() {
        commonUseAdapter = object : TagAdapter<CommonUseFilterEntity>(commonUseFilterData) {
            override fun getView(parent: FlowLayout?, position: Int, t: CommonUseFilterEntity): View {
                val view = LayoutInflater.from(context)
                        .inflate(
                            R.layout.choose_dialog_item_layout_common_use,
                            common_use_tag,
                            false
                        )
                val contentText = view.findViewById<TextView>(R.id.content_text)
                val tvDelete = view.findViewById<TextView>(R.id.tv_delete)
                val placeHolder = view.findViewById<View>(R.id.placeHolder)
                val parentLl = view.findViewById<LinearLayout>(R.id.ll_parent)
                contentText.text = t.title

                // isEdit is read only when a tag is drawn, which is why the edit toggle calls
                // notifyDataChanged to swap the delete button and the placeholder.
                if (isEdit) {
                    tvDelete.visibility = View.VISIBLE
                    placeHolder.visibility = View.GONE
                } else {
                    tvDelete.visibility = View.GONE
                    placeHolder.visibility = View.VISIBLE
                }
                // Deletion first asks for confirmation; the preset is picked by the position
                // captured when this view was bound, and the list itself only shrinks when
                // deleteCommonFilterResult arrives.
                tvDelete.setOnClickListener {
                    val deleteDialog = NormalDialogFragment()
                    deleteDialog.setTexts("确定要删除该常用组合吗？", "")

                    deleteDialog.setShowSubContent(false)
                    deleteDialog.setCheckClickListener {
                        deleteDialog.dismiss()
                    }
                    deleteDialog.setBackgroundRes(R.drawable.view_shape_delete_red)
                    deleteDialog.setSearchClickListener {
                        // isFastClick filters repeated taps on the confirm button so one tap sends
                        // one delete request.
                        if (!ClickFilterUtil.isFastClick(it)) {
                            presenter?.deleteCommonFilterLable(commonUseFilterData[position].id)
                            deleteDialog.dismiss()
                        }
                    }
                    deleteDialog.show(childFragmentManager, "delet")
                }

                parentLl.isSelected = t.isSelected
                // The row is made non-clickable so taps fall through to the FlowLayout tag
                // listener below instead of being consumed by the row.
                parentLl.isClickable = false

                return view
            }
        }


        common_use_tag.adapter = commonUseAdapter
        common_use_tag.setOnTagClickListener { view, position, parent ->
            if (ClickFilterUtil.isFastClick(view)) return@setOnTagClickListener true
            // Only one preset can be highlighted, so all are cleared before the tapped one is
            // processed.
            commonUseFilterData.forEach {
                it.isSelected = false
            }

            val filterEntity = commonUseFilterData[position]

            // Remembered in both modes; from here on setSaveStatusClick compares against this
            // preset and tv_save updates it instead of creating a new one.
            clickCommonFilter = filterEntity
            // Outside edit mode the preset is applied and submitted at once, exactly as sure_text
            // does, except that the callback gets the preset's own keywords; then the dialog
            // hides.
            if (!isEdit) {
                filterEntity.isSelected = true
                commonUseAdapter?.notifyDataChanged()
                val entity = Gson().fromJson(filterEntity.filter, FilterEntity::class.java)
                setCommonSelectedData(entity)
                //上报所选中的数据，然后隐藏弹框
                val eventBusBean = EventBusBean(getEventCode())
                val chooseMap = getChooseMap()
                eventBusBean.objects = chooseMap
                eventBusBean.stringValue = categoryId
                EventBus.getDefault().post(eventBusBean)
                val entityBean = Gson().fromJson(filterEntity.filter, FilterEntity::class.java)
                chooseDataCallBack(chooseMap, entityBean.keywords ?: "")
                dismiss()
            } else {
                // In edit mode the preset is only previewed: since all flags were cleared above,
                // this always sets it selected, and its filter is written into the fields without
                // publishing anything.
                filterEntity.isSelected = !filterEntity.isSelected
                commonUseAdapter?.notifyDataChanged()
                val entity = Gson().fromJson(filterEntity.filter, FilterEntity::class.java)
                setCommonSelectedData(entity)
            }

            true
        }
    }

    /**
     * The header row and the preset tags are shown only when at least one preset exists.
     */
    private fun setCommonUseFilterStatus(filterList: List<CommonUseFilterEntity>) {
        if (filterList.isNotEmpty()) {
            edt_tag_parent.visibility = View.VISIBLE
            common_use_tag.visibility = View.VISIBLE
        } else {
            edt_tag_parent.visibility = View.GONE
            common_use_tag.visibility = View.GONE
        }
    }

    /**
     * The same button reads "完成" while editing and "编辑" otherwise, with a matching colour.
     */
    private fun setEditStatus() {
        tv_edit_tag.text = if (isEdit) "完成" else "编辑"
        tv_edit_tag.setTextColor(if (isEdit) Color.parseColor("#00A5FF") else Color.parseColor("#17233d"))
    }

    /**
     * 保存状态修改
     */
    private fun setSaveStatusClick() {
        if (clickCommonFilter != null) {
            val entity = Gson().fromJson(clickCommonFilter?.filter, FilterEntity::class.java)
            if (checkSaveClick(entity)) {
                setSaveStatus("保存", true)
            } else {
                setSaveStatus("保存", false)
            }
        } else {
            if (checkSaveClick()) {
                setSaveStatus("保存为常用", true)
            } else {
                setSaveStatus("保存为常用", false)
            }
        }
    }

    /**
     * A null or empty label keeps the current text; only the clickable state and background are
     * always updated.
     */
    private fun setSaveStatus(content: String?, isClick: Boolean) {
        if (!content.isNullOrEmpty())
            tv_save.text = content
        if (isClick) {
            tv_save.isClickable = true
            tv_save.background = resources.getDrawable(R.drawable.view_search_bac_pos)
        } else {
            tv_save.isClickable = false
            tv_save.background = resources.getDrawable(R.drawable.view_search_pos_not_cilck)
        }
    }

    /**
     * Walks the fields, the day/hour pair and every tag list and returns true at the first
     * difference from filterEntity, false only when everything matches. The default argument is
     * what the no-preset branch of setSaveStatusClick compares against.
     */
    private fun checkSaveClick(
        filterEntity: FilterEntity = FilterEntity(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            "不限"
        )
    ): Boolean {

        // Keywords count only in search mode, since the field is hidden otherwise.
        if (isSearch && filterEntity.keywords != edt_keywords.text.toString()) {
            return true
        }

        if (filterEntity.priceLow != lowest_price_edit.text.toString()) {
            return true
        }
        if (filterEntity.priceHigh != high_price_edit.text.toString()) {
            return true
        }
        if (filterEntity.commissionLow != low_brokerage_edit.text.toString()) {
            return true
        }
        if (filterEntity.commissionHigh != high_brokerage_edit.text.toString()) {
            return true
        }
        if (filterEntity.couponLow != edt_coupon_low.text.toString()) {
            return true
        }
        if (filterEntity.couponHigh != edt_coupon_high.text.toString()) {
            return true
        }
        if (filterEntity.sales != sell_num_edit.text.toString()) {
            return true
        }

        // Rebuilds the labels the picker would have produced: dt "2", "3" and "4" become fixed day
        // labels, any other value becomes the current server date formatted "MM月dd日"; ti "a"
        // becomes "全部", otherwise ti plus "点", so "10" becomes "10点".
        if (!(filterEntity.dt.isNullOrEmpty() || filterEntity.ti.isNullOrEmpty())) {
            val selectDay = when (filterEntity.dt) {
                "2" -> "今天"
                "3" -> "明天"
                "4" -> "后天"
                else -> DateFormatter.format(ServerTimeUtils.getCurrentTime(), "MM月dd日")
            }
            val selectHour = if (filterEntity.ti == "a") "全部" else "${filterEntity.ti}点"
            if (!(selectDay == day && selectHour == hour)) {
                return true
            }
        } else {
            if (day.isNotEmpty()) {
                return true
            }
            if (hour.isNotEmpty()) {
                return true
            }
        }

        // A category differs when its membership in cids disagrees with its flag, so both an extra
        // pick and a missing pick return true.
        categoryList.forEach {
            val anyCategory = (filterEntity.cids!!.contains(it.id) != it.isSelect)
            if (anyCategory) {
                return true
            }
        }

        // activityType and active_group are single values compared by name, while marketGroup is a
        // collection compared by id, mirroring how saveSelectedStatus writes them.
        activityList.forEach {
            if (it.mapKey == "activityType") {
                if ((filterEntity.activityType == it.name) != it.isSelect) {
                    return true
                }
            }

            if (it.mapKey == "active_group") {
                if ((filterEntity.activityGroup == it.name) != it.isSelect) {
                    return true
                }
            }

            if (it.mapKey == "marketGroup") {
                if ((filterEntity.marketGroup!!.contains(it.id)) != it.isSelect) {
                    return true
                }
            }
        }

        brandList.forEach {
            val anyBrand = (filterEntity.brand!!.contains(it.name)) != it.isSelected
            if (anyBrand) {
                return true
            }
        }
        // shop_new is one comma-joined string; a null value becomes an empty list, so any selected
        // store then counts as a difference.
        val selectShop = filterEntity.shop_new?.split(",") ?: ArrayList<String>()


        storeList.forEach {
            val anyStore = selectShop.contains(it.name) != it.isSelected
            if (anyStore) {
                return true
            }
        }

        sourceList.forEach {
            val anySource = (filterEntity.material!!.contains(it.name)) != it.isSelected
            if (anySource) {
                return true
            }
        }

        specailList.forEach {
            val anySpecial = (filterEntity.remark!!.contains(it.name)) != it.isSelected
            if (anySpecial) {
                return true
            }
        }

        remoteList.forEach {
            val anyRemote = (filterEntity.area!!.contains(it.name)) != it.isSelected
            if (anyRemote) {
                return true
            }
        }
        return false
    }

    /**
     * Starts from resetData and then reselects every list by membership in the preset; resetData's
     * default pick of specailList[0] is overwritten by the specials loop further down.
     */
    private fun setCommonSelectedData(filterEntity: FilterEntity) {

        resetData()
        categoryList.forEach {
            val anyCategory = filterEntity.cids!!.contains(it.id)
            it.isSelect = anyCategory
        }
        categoryAdapter?.notifyDataChanged()

        // An activity item ends up selected if its name equals either single value or its id is in
        // marketGroup.
        activityList.forEach {
            it.isSelect = false
            if (filterEntity.activityType == it.name) {
                it.isSelect = true
            }

            if (filterEntity.activityGroup == it.name) {
                it.isSelect = true
            }

            val anyMarket = filterEntity.marketGroup!!.contains(it.id)
            if (anyMarket) {
                it.isSelect = true
            }
        }
        activityAdapter?.notifyDataChanged()

        brandList.forEach {
            val anyBrand = filterEntity.brand!!.contains(it.name)
            it.isSelected = anyBrand
        }
        brandTagAdapter?.notifyDataChanged()

        val selectShop = filterEntity.shop_new?.split(",")
        storeList.forEach {
            val anyStore = selectShop?.contains(it.name) ?: false
            it.isSelected = anyStore
        }
        storeTagAdapter?.notifyDataChanged()

        sourceList.forEach {
            val anySource = filterEntity.material!!.contains(it.name)
            it.isSelected = anySource
        }
        sourceTagAdapter?.notifyDataChanged()

        specailList.forEach {
            val anySpecial = filterEntity.remark!!.contains(it.name)
            it.isSelected = anySpecial
        }
        specailTagAdapter?.notifyDataChanged()

        remoteList.forEach {
            val anyRemote = filterEntity.area!!.contains(it.name)
            it.isSelected = anyRemote
        }
        remoteTagAdapter?.notifyDataChanged()

        // Each setText fires that field's text watcher, which in turn calls setSaveStatusClick.
        lowest_price_edit.setText(filterEntity.priceLow)
        high_price_edit.setText(filterEntity.priceHigh)
        low_brokerage_edit.setText(filterEntity.commissionLow)
        high_brokerage_edit.setText(filterEntity.commissionHigh)
        edt_coupon_low.setText(filterEntity.couponLow)
        edt_coupon_high.setText(filterEntity.couponHigh)
        sell_num_edit.setText(filterEntity.sales)
        // Keywords are restored only in search mode, matching what checkSaveClick compares.
        if (isSearch) {
            edt_keywords.setText(filterEntity.keywords ?: "")
        }

        // Uses the same dt/ti mapping as checkSaveClick, with the fallback date formatted from the
        // server-adjusted current time.
        if (!(filterEntity.dt.isNullOrEmpty() || filterEntity.ti.isNullOrEmpty())) {
            val selectDay = when (filterEntity.dt) {
                "2" -> "今天"
                "3" -> "明天"
                "4" -> "后天"
                else -> DateFormatter.formatDate(
                    ServerTimeUtils.toDate(ServerTimeUtils.toServerTime(Date())),
                    "MM月dd日"
                )
            }
            val selectHour = if (filterEntity.ti == "a") "全部" else "${filterEntity.ti}点"
            // day and hour are set only when the preset has both; otherwise they keep the empty
            // values from resetData and the label is cleared.
            day = selectDay
            hour = selectHour
            choose_time_text.text = "$selectDay  $selectHour"
        } else {
            choose_time_text.text = ""
        }
    }

    /**
     * Builds the presets and the five locally filled sections; categories and activities wait for
     * the presenter calls made in initView.
     */
    private fun setAdapter() {
        setCommonUseAdapter()
        initBrandAdapter()
        initStoreAdapter()
        initSourceAdapter()
        initSpecialAdapter()
        initRemoteAdapter()
    }

    /**
     * An event code of 0 hides the dialog and returns before any data is requested or any listener
     * is wired.
     */
    override fun initView() {
        super.initView()
        if (getEventCode() == 0) {
            dismiss()
            return
        }
        // Missing arguments fall back to a non-search dialog with an empty keyword.
        isSearch = arguments?.getBoolean("isSearch", false) ?: false
        val keyword = arguments?.getString("keywords", "") ?: ""
        edt_keywords.setText(keyword)

        if (!isSearch) ll_keywords_parent.visibility = View.GONE

        //分类数据
        presenter?.getAllCategory()
        //圈子数据
        presenter?.getAllMarket()
        setAdapter()
        parent.isClickable = true
        parent.isFocusable = true
        // Touching the content or the scroll view hides the guide text; returning false lets the
        // touch carry on to scrolling and clicks.
        parent.setOnTouchListener { v, event ->
            tv_guide.visibility = View.GONE
            false
        }
        scrollView.setOnTouchListener { v, event ->
            tv_guide.visibility = View.GONE
            false
        }

        // Entering edit mode clears every preset highlight but leaves clickCommonFilter as it is.
        tv_edit_tag.setOnClickListener {
            if (ClickFilterUtil.isFastClick(it)) return@setOnClickListener
            isEdit = !isEdit
            setEditStatus()
            if (isEdit) {
                commonUseFilterData.forEach { filter ->
                    filter.isSelected = false
                }
            }
            commonUseAdapter?.notifyDataChanged()
        }

        // Saving requires login; logged-out users are sent to the login screen and nothing is
        // saved.
        tv_save.setOnClickListener {

            if (!UserManager.getInstance().isLogin()) {
                NavigationUtils.toLogin(activity, null)
                return@setOnClickListener
            }

            // With an active preset, the current state is saved under its existing title and
            // package_id, passing false to the presenter; the new-preset path passes true. Either
            // result triggers addOrUpdateCommonFilterResult, which reloads the presets.
            if (clickCommonFilter != null) {

                val map = saveSelectedStatus()
                val requestMap: MutableMap<String, Any> = HashMap()
                requestMap["title"] = clickCommonFilter!!.title
                requestMap["package_id"] = clickCommonFilter!!.id
                // The Gson string is parsed back into a JsonObject so "filter" is stored in the
                // request map as a JSON object rather than as text.
                val json = Gson().toJson(map)
                val jsonElement: JsonElement = JsonParser().parse(json).asJsonObject
                requestMap["filter"] = jsonElement
                presenter?.addOrUpdateCommonFilterLable(requestMap, false)

            } else {
                // A new preset needs a name: an empty entry shows a toast and keeps the naming
                // dialog open.
                val fragment = NormalEditDialogFragment.newInstance("保存为常用筛选", "")

                fragment.setCheckClickListener {
                    fragment.dismiss()
                }

                fragment.setSearchClickListener {
                    val tag = fragment.getContent()
                    if (tag.isNullOrEmpty()) {
                        ToastUtils.show("请先填写筛选名称")
                        return@setSearchClickListener
                    }

                    val map = saveSelectedStatus()
                    val requestMap: MutableMap<String, Any> = HashMap()
                    requestMap["title"] = tag
                    val json = Gson().toJson(map)
                    val jsonElement: JsonElement = JsonParser().parse(json).asJsonObject
                    requestMap["filter"] = jsonElement
                    presenter?.addOrUpdateCommonFilterLable(requestMap, true)
                    fragment.dismiss()
                }
                fragment.show(childFragmentManager, "editDialogFragment")
            }
        }
    }

    /**
     * 保存已选筛选条件
     */
    private fun saveSelectedStatus(): Map<String, Any> {

        val map: MutableMap<String, Any> = HashMap()

        //分类id
        val selectList = categoryList.filter {
            it.isSelect
        }.map {
            it.id
        }
        map["cids"] = selectList.toTypedArray()

        //最低价

        var priceLow = lowest_price_edit.text.toString()
        var priceHigh = high_price_edit.text.toString()

        //校正最低价和最高价
        if (priceLow.isNotEmpty() && priceHigh.isNotEmpty() &&
            BigDecimal(priceLow) > BigDecimal(priceHigh)
        ) {
            lowest_price_edit.setText(priceHigh)
            high_price_edit.setText(priceLow)
            //互换值
            val tem = priceLow;
            priceLow = priceHigh;
            priceHigh = tem;
        }

        map["priceLow"] = priceLow
        map["priceHigh"] = priceHigh

        var commissionLow = low_brokerage_edit.text.toString()
        var commissionHigh = high_brokerage_edit.text.toString()
        // Commission is compared with DecimalUtil.parseNumber, while price and coupon use
        // BigDecimal.
        if (commissionLow.isNotEmpty() && commissionHigh.isNotEmpty() &&
            DecimalUtil.parseNumber(commissionLow) > DecimalUtil.parseNumber(commissionHigh)
        ) {
            low_brokerage_edit.setText(commissionHigh)
            high_brokerage_edit.setText(commissionLow)
            //互换值
            val tem = commissionLow;
            commissionLow = commissionHigh;
            commissionHigh = tem;
        }

        map["commissionLow"] = commissionLow
        map["commissionHigh"] = commissionHigh

        var couponLow = edt_coupon_low.text.toString()
        var couponHigh = edt_coupon_high.text.toString()
        if (couponLow.isNotEmpty() && couponHigh.isNotEmpty() &&
            couponLow.toBigDecimal() > couponHigh.toBigDecimal()
        ) {
            edt_coupon_low.setText(couponHigh)
            edt_coupon_high.setText(couponLow)
            val tem = couponLow
            couponLow = couponHigh
            couponHigh = tem
        }

        //券后价格
        map["couponLow"] = couponLow
        map["couponHigh"] = couponHigh

        //销量
        map["sales"] = sell_num_edit.text.toString()

        //品牌
        val brandSelect = brandList.filter {
            it.isSelected
        }

        val brandData = brandSelect.map {
            it.name
        }
        map["brand"] = brandData.toTypedArray()

        //店铺
        val selectNew = storeList.filter {
            it.isSelected
        }.map {
            it
        }

        // Store names are joined with trailing commas and the last comma is cut off, so "A,B,"
        // becomes "A,B" and no selection gives "".
        var sbShop = StringBuffer()

        selectNew.forEach {
            sbShop.append(it.name + ",")
        }
        val storeData = if (TextUtils.isEmpty(sbShop)) "" else sbShop.substring(0, sbShop.length - 1)


        map["shop_new"] = storeData

        //来源
        val selectSource = sourceList.filter {
            it.isSelected
        }

        val sourceData = selectSource.map {
            it.name
        }

        map["material"] = sourceData.toTypedArray()
        //特色
        val selectSpecial = specailList.filter {
            it.isSelected
        }

        val specialData = selectSpecial.map {
            it.name
        }
        map["remark"] = specialData.toTypedArray()
        //远程
        val selectRemote = remoteList.filter {
            it.isSelected
        }

        val remoteData = selectRemote.map {
            it.name
        }
        map["area"] = remoteData.toTypedArray()

        //公告时间
        if (day.isNotEmpty() && hour.isNotEmpty()) {
            val dt = when (day) {
                "今天" -> "2"
                "明天" -> "3"
                "后天" -> "4"
                else -> "5"
            }
            val ti = if (hour == "全部") "a" else hour.substring(0, hour.length - 1)
            map["dt"] = dt
            map["ti"] = ti
        } else {

            map["dt"] = ""
            map["ti"] = ""
        }

        //活动类型
        val activityType = activityList.firstOrNull {
            it.mapKey == "activityType" && it.isSelect
        }

        map["activityType"] = activityType?.name ?: ""

        //社群活动类型
        val activityGroup = activityList.firstOrNull {
            it.mapKey == "active_group" && it.isSelect
        }

        map["activityGroup"] = activityGroup?.name ?: ""

        //圈子
        val marketFrom = activityList.filter {
            it.mapKey == "marketGroup" && it.isSelect
        }
        val marketData = marketFrom?.map {
            it.id
        }

        map["marketGroup"] = marketData?.toTypedArray() ?: arrayOf<String>()

        //关键字

        if (isSearch) {
            map["keywords"] = edt_keywords.text.toString()
        } else {
            if (clickCommonFilter == null) {
                map["keywords"] = ""
            } else {
                val filterEntity =
                    Gson().fromJson(clickCommonFilter?.filter, FilterEntity::class.java)
                map["keywords"] = filterEntity.keywords ?: ""
            }
        }

        return map
    }

    override fun setContentId(): Int {
        return R.layout.choose_dialog_fragment_layout
    }

    /**
     * Wires closing, time picking, submitting, resetting and the input watchers.
     */
    override fun setListener() {
        super.setListener()
        close_img.setOnClickListener {
            dismiss()
        }

        // Tapping the area outside the panel hides the dialog too.
        other_view.setOnClickListener {
            dismiss()
        }

        choose_time_text.setOnClickListener {
            if (isDoubleClick()) return@setOnClickListener
            showTimePicker()
        }

        // getChooseMap must run before stringValue is read because it is what recomputes
        // categoryId for the current selection.
        sure_text.setOnClickListener {
            val eventBusBean = EventBusBean(getEventCode())
            val chooseMap = getChooseMap()
            eventBusBean.objects = chooseMap
            eventBusBean.stringValue = categoryId
            EventBus.getDefault().post(eventBusBean)
            chooseDataCallBack(chooseMap, edt_keywords.text.toString())
            dismiss()
        }

        // Reset is tracked, then drops the active preset as well as all selections.
        reset_text.setOnClickListener {
            if (isDoubleClick()) return@setOnClickListener
            TrackUtil.TrackEvents.track(
                "multipleconFilterClick",
                "重置筛选条件"
            )
            resetDataAndCommmonFilter()
        }

        // Plain fields only need the save button re-evaluated after each edit.
        val secondErpTextWatch = object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                setSaveStatusClick()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        }

        // Money fields are normalised in afterTextChanged; each edit made to p0 here fires this
        // watcher again, until the text no longer needs changing.
        val amountTextWatcher = object : TextWatcher {

            //限制只能输入两位小数
            private val digitsLength = 2
            override fun afterTextChanged(p0: Editable?) {
                if (p0 == null || p0.isEmpty()) return

                val string = p0.toString().trim()
                val length = p0.toString().length
                // Cuts anything past two decimals. Example: "12.345" has length 6 and the dot at
                // 2, 6-1-2=3 > 2, so the text from index 5 is deleted, giving "12.34".
                if (string.contains(".") && length - 1 - string.indexOf(".") > digitsLength) {
                    p0.delete(string.indexOf(".") + digitsLength + 1, length)
                }
                // substring(0) is the whole string, so this fires only when the text is exactly
                // ".", turning it into "0.".
                if (string.substring(0) == ".") { //"."不能开头
                    p0.insert(0, "0") //为"0."
                }

                // A leading zero must be followed by a dot; otherwise the whole text is replaced
                // with "0.", so typing "05" gives "0.".
                if (string.startsWith("0") && string.length > 1) {
                    val secondChar = p0.toString().substring(1, 2)
                    if (secondChar != ".") {
                        p0.replace(0, length, "0.")
                    }
                }
                setSaveStatusClick()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        }
        // Prices and coupons get the money watcher; commission, sales and keywords only refresh
        // the save button.
        lowest_price_edit.addTextChangedListener(amountTextWatcher)
        high_price_edit.addTextChangedListener(amountTextWatcher)
        low_brokerage_edit.addTextChangedListener(secondErpTextWatch)
        high_brokerage_edit.addTextChangedListener(secondErpTextWatch)
        edt_coupon_high.addTextChangedListener(amountTextWatcher)
        edt_coupon_low.addTextChangedListener(amountTextWatcher)
        sell_num_edit.addTextChangedListener(secondErpTextWatch)
        edt_keywords.addTextChangedListener(secondErpTextWatch)

    }

    /**
     * 展示时间选择器
     */
    private fun showTimePicker() {

        if (dayList.size == 0 || hourList.size == 0) {
            dayList.clear()
            hourList.clear()
            InitDataUtil.initTimePicker(dayList, hourList)
        }
        val picker =
            LinkagePicker(activity, object : LinkagePicker.DataProvider {

                // Two linked columns, day and then hour; the third column is never used, hence the
                // null below.
                override fun isOnlyTwo(): Boolean {
                    return true
                }
                override fun provideFirstData(): ArrayList<String>? {
                    return dayList

                }

                override fun provideSecondData(firstIndex: Int): ArrayList<String>? {

                    // Indexes the hour list by the chosen day, which relies on hourList holding
                    // one entry for each dayList item.
                    return hourList[firstIndex]

                }

                override fun provideThirdData(
                    firstIndex: Int,
                    secondIndex: Int
                ): MutableList<String>? {
                    return null
                }
            })
        picker.setCanLoop(false)
        picker.setWheelModeEnable(true)
        picker.setCanLinkage(true)
        picker.setTopPadding(15)
        picker.setPressedTextColor(resources.getColor(R.color.t_10))
        picker.setSubmitTextColor(resources.getColor(R.color.t_10))
        picker.setSelectedTextColor(resources.getColor(R.color.t_10))
        picker.setUnSelectedTextColor(resources.getColor(R.color.t_12))
        picker.setBackgroundColor(resources.getColor(R.color.b_17))

        picker.setLabel("", "")
        // The picked labels are stored as they are; saveSelectedStatus and
        // InitDataUtil.addChooseTimeMap later turn them back into request values.
        picker.setOnMoreItemPickListener { firstData, secondData, thirdData ->
            day = firstData as String
            hour = secondData as String
            setSaveStatusClick()
            choose_time_text.text = "$firstData  $secondData"
        }
        picker.show()
    }

    /**
     * 重置筛选条件
     */
    private fun resetData() {

        categoryList.forEach {
            it.isSelect = false
        }
        categoryAdapter?.notifyDataChanged()

        activityList.forEach {
            it.isSelect = false
        }
        activityAdapter?.notifyDataChanged()

        brandList.forEach {
            it.isSelected = false
        }
        brandTagAdapter?.notifyDataChanged()

        storeList.forEach {
            it.isSelected = false
        }
        storeTagAdapter?.notifyDataChanged()

        sourceList.forEach {
            it.isSelected = false
        }
        sourceTagAdapter?.notifyDataChanged()

        specailList.forEach {
            it.isSelected = false
        }
        specailList[0].isSelected = true
        specailTagAdapter?.notifyDataChanged()

        remoteList.forEach {
            it.isSelected = false
        }
        remoteTagAdapter?.notifyDataChanged()

        high_price_edit.setText("")
        lowest_price_edit.setText("")

        low_brokerage_edit.setText("")
        high_brokerage_edit.setText("")

        edt_coupon_low.setText("")
        edt_coupon_high.setText("")

        sell_num_edit.setText("")

        day = ""
        hour = ""

        choose_time_text.text = ""

    }

    /**
     * The button state is set after resetData so it overrides what the watchers computed during
     * the reset.
     */
    private fun resetDataAndCommmonFilter() {
        clickCommonFilter = null
        commonUseFilterData.forEach {
            it.isSelected = false
        }
        commonUseAdapter?.notifyDataChanged()
        resetData()
        setSaveStatus("保存为常用", false)
    }

    /**
     * The preset currently being applied or edited; null means the save button creates a new
     * preset.
     */
    private var clickCommonFilter: CommonUseFilterEntity? = null

    /**
     * 获取事件代号
     */
    private fun getEventCode(): Int {

        var event = 0
        try {
            if (!(TextUtils.isEmpty(day) || TextUtils.isEmpty(hour))) {
                choose_time_text.text = "$day  $hour"
            }
            event = arguments!!.getInt("code", 0)
        } catch (e: Exception) {
        }
        return event
    }

    /**
     * Defaults to a no-op, so submitting works even if no callback was registered.
     */
    private var chooseDataCallBack: (Map<String, String>, String) -> Unit = { _, _ -> }

    fun setChooseDataCallBack(callBack: (Map<String, String>, String) -> Unit) {
        chooseDataCallBack = callBack
    }

    /**
     * Builds the request parameters, a schema separate from the preset map: ids and flags keyed by
     * each bean's mapKey. It also swaps reversed ranges on screen and sends a tracking event built
     * from the display names.
     */
    private fun getChooseMap(): HashMap<String, String> {

        val map = HashMap<String, String>()

        //分类id
        var selectList = ArrayList<String>()
        var cids = ""
        val categoryArray = JSONArray()
        categoryList.forEach {
            if (it.isSelect) {
                categoryArray.put(it.name)
                selectList.add(it.id)
            }
            // The key variable becomes "cids" once categoryList has at least one item, whether or
            // not anything is selected.
            cids = "cids"
        }

        // Category ids are comma-joined by FormatUtils, and categoryId follows the count: one pick
        // "12" gives "12", two picks give "0", none gives "-1" with an empty value.
        val categoryData =
                if (selectList.size > 0) {
                    categoryId = when (selectList.size) {
                        1 -> selectList[0]
                        else -> "0"
                    }
                    FormatUtils.covertListToStr(
                        selectList,
                        ","
                    )
                } else {
                    categoryId = "-1"
                    ""
                }
        MapUtils.put(map, cids, categoryData)

        val priceLow = lowest_price_edit.text.toString()
        val priceHigh = high_price_edit.text.toString()

        //校正最低价和最高价
        if (priceLow.isNotEmpty() && priceHigh.isNotEmpty() &&
            BigDecimal(priceLow) > BigDecimal(priceHigh)
        ) {
            lowest_price_edit.setText(priceHigh)
            high_price_edit.setText(priceLow)
        }

        //最低价
        MapUtils.put(
            map,
            "priceLow",
            lowest_price_edit.text.toString()
        )

        //最高价
        MapUtils.put(
            map,
            "priceHigh",
            high_price_edit.text.toString()
        )

        // The time parameters are added only when both a day and an hour are chosen.
        if (!TextUtils.isEmpty(day) && !TextUtils.isEmpty(hour)) {
            InitDataUtil.addChooseTimeMap(map, day, hour)
        }

        val brokerageLow = low_brokerage_edit.text.toString()
        val brokerageHigh = high_brokerage_edit.text.toString()

        if (brokerageLow.isNotEmpty() && brokerageHigh.isNotEmpty() &&
            DecimalUtil.parseNumber(brokerageLow) > DecimalUtil.parseNumber(brokerageHigh)
        ) {
            low_brokerage_edit.setText(brokerageHigh)
            high_brokerage_edit.setText(brokerageLow)
        }

        //佣金
        MapUtils.put(
            map,
            "commissionLow",
            low_brokerage_edit.text.toString()
        )

        MapUtils.put(
            map,
            "commissionHigh",
            high_brokerage_edit.text.toString()
        )

        // These locals shadow the synthetic view properties of the same name, which is why the
        // views are reached through this. below.
        val edt_coupon_low = edt_coupon_low.text.toString()
        val edt_coupon_high = edt_coupon_high.text.toString()

        if (edt_coupon_low.isNotEmpty() && edt_coupon_high.isNotEmpty() &&
            edt_coupon_low.toBigDecimal() > edt_coupon_high.toBigDecimal()
        ) {
            this.edt_coupon_low.setText(edt_coupon_high)
            this.edt_coupon_high.setText(edt_coupon_low)
        }

        //优惠券
        MapUtils.put(
                map, "couponAmountLow", this.edt_coupon_low.text.toString()
        )

        MapUtils.put(
                map, "couponAmountHigh", this.edt_coupon_high.text.toString()
        )

        //销量
        MapUtils.put(
            map, "sales", sell_num_edit.text.toString()
        )

        var marketType = ""
        //圈子数据
        val marketList = ArrayList<String>()
        val marketArray = JSONArray()
        // Market-group ids are collected into one comma list under the "marketGroup" key, while
        // each selected activityType or active_group item puts its id under its own mapKey; every
        // selected name also goes into the tracking array.
        activityList.forEach {
            if (it.mapKey.equals("marketGroup")) {
                marketType = it.mapKey
                if (it.isSelect) {
                    marketList.add(it.id)
                    marketArray.put(it.name)
                }
            }

            if (it.mapKey.equals("activityType")) {
                if (it.isSelect) {
                    marketArray.put(it.name)
                    MapUtils.put(
                        map, it.mapKey, it.id
                    )
                }
            }

            if (it.mapKey.equals("active_group")) {
                if (it.isSelect) {
                    marketArray.put(it.name)
                    MapUtils.put(
                        map, it.mapKey, it.id
                    )
                }
            }
        }

        if (marketList.size > 0) {
            MapUtils.put(map, marketType, FormatUtils.covertListToStr(marketList, ","))
        }

        //品牌数据
        val brandArray = JSONArray()
        // Each selected brand, source and special adds its own mapKey with "1" rather than a list
        // of names.
        brandList.forEach {
            if (it.isSelected) {
                brandArray.put(it.name)
                MapUtils.put(
                    map, it.mapKey, "1"
                )
            }
        }

        //店铺数据
        val shopType = StringBuffer()
        val shopName = StringBuffer()
        storeList.forEach {
            if (it.isSelected) {
                // Stores whose type is "-100" add nothing to the shop parameter or the tracked
                // names; the others contribute their type to "shop" and their name to the tracking
                // field only.
                if ("-100" != it.type) {
                    shopName.append(it.name + ",")
                    shopType.append(it.type + ",")
                }

            }
        }
        val storeName = if (shopName.isNotEmpty()) shopName.substring(0, shopName.length - 1) else ""
        val storeData = if (shopType.isNullOrEmpty()) "" else shopType.substring(0, shopType.length - 1)
        MapUtils.put(
            map, "shop", storeData
        )

        //来源数据
        val sourceArray = JSONArray()
        sourceList.forEach {
            if (it.isSelected) {
                sourceArray.put(it.name)
                MapUtils.put(
                    map, it.mapKey, "1"
                )
            }
        }

        //特色数据
        val specaiArray = JSONArray()

        specailList.forEach {
            if (it.isSelected) {
                specaiArray.put(it.name)
                MapUtils.put(
                    map, it.mapKey, "1"
                )
            }
        }
        //远程数据
        var remoteType = ""
        // This local list shadows the field, so the beans are reached as this.remoteList; it
        // collects each selected area, and any selection also sets freeshipRemoteDistrict to "1".
        val remoteList = ArrayList<String>()
        val remoteArray = JSONArray()
        this.remoteList.forEach {
            if (it.isSelected) {
                remoteArray.put(it.name)
                remoteList.add(it.area)
            }
            remoteType = "area"
        }
        val remoteData = if (remoteList.size > 0) {
            MapUtils.put(
                map, "freeshipRemoteDistrict", "1"
            )
            FormatUtils.covertListToStr(
                remoteList,
                ","
            )
        } else {
            ""
        }
        MapUtils.put(map, remoteType, remoteData)

        // The tracking payload uses display names and raw field text, not the ids sent in the map.
        val selectJsonObject = JSONObject()

        selectJsonObject.put("cid", categoryArray)

        selectJsonObject.put("price", JSONArray().apply {
            put(lowest_price_edit.text.toString())
            put(high_price_edit.text.toString())
        })

        selectJsonObject.put("commission", JSONArray().apply {
            put(low_brokerage_edit.text.toString())
            put(high_brokerage_edit.text.toString())
        })

        selectJsonObject.put("salesNum", sell_num_edit.text.toString())

        selectJsonObject.put("activityType", marketArray)

        selectJsonObject.put("brand", brandArray)

        selectJsonObject.put("shop", storeName)

        selectJsonObject.put("material", sourceArray)

        selectJsonObject.put("remark", specaiArray)

        selectJsonObject.put("address", remoteArray)

        selectJsonObject.put("noticeTime", choose_time_text.text.toString())

        TrackUtil.TrackEvents.track(
            "multipleconFilterClick",
            "提交筛选条件",
            selectJsonObject
        )

        return map
    }

    /**
     * The presenter calls these when the category and market requests made in initView succeed.
     */
    override fun getAllCategorySuccess(list: ArrayList<GoodsCategoryBean>) {
        initCategoryAdapter(list)
    }

    override fun getAllMarketSuccess(list: ArrayList<GoodsMarketBean>) {
        initActivityAdapter(list)
    }

    /**
     * An empty response is ignored rather than clearing the list. Otherwise the active preset is
     * matched by id among the fresh objects and re-highlighted, or dropped if it no longer exists.
     */
    override fun getCommonFilterEntityResult(data: List<CommonUseFilterEntity>) {
        if (data.isNotEmpty()) {
            commonUseFilterData.clear()
            commonUseFilterData.addAll(data)

            val clickEntity = clickCommonFilter
            if (clickEntity != null) {
                val commonUseFilterEntity =
                    commonUseFilterData.firstOrNull { it.id == clickEntity.id }
                commonUseFilterEntity?.isSelected = true
                clickCommonFilter = commonUseFilterEntity
            }
            setCommonUseFilterStatus(commonUseFilterData)
            commonUseAdapter?.notifyDataChanged()
        }

    }

    /**
     * Deleting the active preset also resets the filters and returns the save button to new-preset
     * mode; leaving edit mode when none remain keeps the toggle label consistent with a hidden
     * section.
     */
    override fun deleteCommonFilterResult(id: String) {
        val deleteFilter = commonUseFilterData.firstOrNull {
            it.id == id
        }
        if (deleteFilter != null) {
            val cLickEntity = clickCommonFilter
            if (id == cLickEntity?.id) {
                clickCommonFilter = null
                resetData()
                setSaveStatus("保存为常用", false)
            }
            commonUseFilterData.remove(deleteFilter)
            if (commonUseFilterData.isEmpty()) {
                isEdit = false
                setEditStatus()
            }
            commonUseAdapter?.notifyDataChanged()
        }
    }

    /**
     * Reloads the preset list so the added or updated preset appears.
     */
    override fun addOrUpdateCommonFilterResult() {
        presenter?.getCommonFilterLable()
    }

    override fun initPresenter(): ChooseDialogPresenter {
        return ChooseDialogPresenter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Presets are fetched only for a logged-in user and only while none are loaded. The guide
     * counter defaults to 3 and drops by one per resume, so the guide shows on the first three
     * resumes: 3→2, 2→1, 1→0, then stays hidden.
     */
    override fun onResume() {
        super.onResume()
        if (UserManager.getInstance().isLogin()) {
            if (commonUseFilterData.isEmpty()) {
                presenter?.getCommonFilterLable()
            }
        }
        setCommonUseFilterStatus(commonUseFilterData)
        var hasGuideCount = SpHelper.get(
            getcontext(),
            "appName",
            "guideGoodFilter",
            3
        ) as Int
        if (hasGuideCount > 0) {
            hasGuideCount--

            SpHelper.put(
                getcontext(),
                "appName",
                "guideGoodFilter",
                hasGuideCount
            )

            tv_guide.visibility = View.VISIBLE
        } else {
            tv_guide.visibility = View.GONE
        }

        // Handles the reset requested through setIsResetData, reselecting the category whose id
        // equals selectTabId.
        if (isResetData) {
            resetData()
            categoryList.forEach {
                it.isSelect = false
                if (it.id == selectTabId) {
                    it.isSelect = true
                }
            }
            categoryAdapter?.notifyDataChanged()
            setSaveStatusClick()
            isResetData = false
        }
    }

    override fun onStart() {
        super.onStart()
        val window = window
        window?.setWindowAnimations(R.style.RightAnimation)
    }

    /**
     * The first show adds the fragment with commitAllowingStateLoss; later ones only re-show the
     * hidden dialog and call onResume by hand to refresh presets, the guide and any pending reset.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded) {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } else {
            dialog?.show()
            onResume()
        }
    }

    /**
     * Hides instead of removing, so the fragment, its lists and selections stay in place for the
     * next show.
     */
    override fun dismiss() {
        dialog?.hide()
    }
}
