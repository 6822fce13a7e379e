/*
 * Loads a general-settings entity through the presenter, fills the screen with it, checks the
 * user's edits and sends them back as a map of strings. The flow is: getNetworkData asks the
 * presenter to load, showSettingData fills the views, the user edits through time pickers and tag
 * chips, and the save button runs submitSettings, which ends in presenter.saveSettings. initView
 * fills the four selectors with their option lists before any data arrives, and showSettingData
 * fills them again with the chosen index. Selector labels are read back as text and mapped to 0 or
 * 1, so the option strings here must match exactly in every place they appear.
 */
package com.lordatix.plat_cloud_lib.page.fragment.general_set

import android.widget.TextView
import cn.addapp.pickers.picker.DateTimePicker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordatix.basekit.entity.cloud_send_order.GeneralSettingEntity
import com.lordatix.basekit.toast.ToastUtils
import com.lordatix.basekit.util.ClickFilterUtil
import com.lordatix.basekit.utinity.ConverToTimeStamp
import com.lordatix.basekit.utinity.InputTextUtil
import com.lordatix.basekit.utinity.MyFlexboxLayoutManager
import com.lordatix.kotlinbase.base.MvpBaseFragment
import com.lordatix.plat_cloud_lib.R
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent
import kotlinx.android.synthetic.main.frag_send_circle.*

class SendCircleSettingFrag : MvpBaseFragment<SendCirclePresenter>(),
    SendCircleContract.ContractView {
    override fun contentLayoutId() = R.layout.frag_send_circle

    override fun initPresenter() = SendCirclePresenter()
    override fun getNetworkData() {
        super.getNetworkData()
        // showContent is called only from showSettingData, so the content view appears only after
        // the presenter returns data.
        presenter?.loadSettings()
    }

    override fun showSettingData(data: GeneralSettingEntity) {
        showContent()
        // Null fields become empty strings, and submitSettings treats an empty time as meaning
        // that end of the period is unset.
        tv_start_time1.text = data.follow_start_time1 ?: ""
        tv_start_time2.text = data.follow_start_time2 ?: ""
        tv_end_time1.text = data.follow_end_time1 ?: ""
        tv_end_time2.text = data.follow_end_time2 ?: ""
        // A period from 00:00 to 00:00 means the period is not set
        if (data.follow_start_time1 == "00:00"&&data.follow_end_time1 == "00:00")
        {
            tv_start_time1.text =""
            tv_end_time1.text = ""

        }
        // Period two follows the same rule; a period with only one end at 00:00 is still shown as
        // it is.
        if (data.follow_start_time2 == "00:00"&&data.follow_end_time2 == "00:00")
        {
            tv_start_time2.text =""
            tv_end_time2.text = ""

        }
        tv_send_interval.setText(data.follow_limit_time ?: "")
        // Any value other than "0", including null, selects index 1, so a follow_link_type of "2"
        // shows 原文转发.
        singleSelectView1.populate("转链失败时：", listOf("留空", "原文转发"), if (data.follow_link_type == "0") 0 else 1)
        singleSelectView2.populate(
            "跟推遇到淘礼金：",
            listOf("留空", "原文转发"),
            if (data.follow_other_tlj == "0") 0 else 1
        )
        singleSelectView3.populate(
            "只跟推有商品的朋友圈：",
            listOf("否", "是"),
            if (data.follow_need_goods == "0") 0 else 1
        )
        singleSelectView4.populate(
            "", listOf("转链并仅替换口令/链接", "使用跟推模版"),
            if (data.circle_follow_tpl_type == "0") 0 else 1, ""
        )
        // When the follow template is null or empty, the default template is shown, and saving
        // later sends whatever text is displayed as circle_follow_tpl.
        ed_comment_format.setText(
            if (data.circle_follow_tpl.isNullOrEmpty()) data.circle_default_tpl else data.circle_follow_tpl
        )
        ed_key_shield.setText(data.follow_screen_word ?: "")
        ed_key_replace.setText(data.follow_word_replace ?: "")
    }

    override fun finishActivity() {
        activity?.finish()
    }

    override fun initView() {
        super.initView()
        // The option lists are set up here without a selection index, except the fourth selector,
        // which starts at index 0.
        singleSelectView1.populate("转链失败时：", listOf("留空", "原文转发"))
        singleSelectView2.populate("跟推遇到淘礼金：", listOf("留空", "原文转发"))
        singleSelectView3.populate("只跟推有商品的朋友圈：", listOf("否", "是"))
        singleSelectView4.populate("", listOf("转链并仅替换口令/链接", "使用跟推模版"), 0, "")
        tv_hint.text = "发圈间隔："
        setupTagList(
            listOf(
                "#微信淘口令#",
                "#微信无符号淘口令#",
                "#微信长淘口令#",
                "#快站#",
                "#二合一短链#"
            )
        )
    }

    // A flexbox row with wrapping lets the tag chips flow onto new lines instead of scrolling
    // sideways.
    private fun setupTagList(items: List<String>) {
        val manager = MyFlexboxLayoutManager(context)
        manager.flexDirection = FlexDirection.ROW
        manager.flexWrap = FlexWrap.WRAP
        manager.justifyContent = JustifyContent.FLEX_START
        comment_format_recycler.layoutManager = manager
        val adapter = TagAdapter(items)
        comment_format_recycler.adapter = adapter
        // Clicking a tag inserts it into the comment template
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // The tag text is placed at the cursor of the template field, so the user can build a
            // template from these placeholders.
            InputTextUtil.insertAtCursor(ed_comment_format, item)
        }
    }

    class TagAdapter(data: List<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_templete_tag, data) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.label_name, item)
        }

    }

    override fun onMessage(tmp: String) {
    }

    override fun setListener() {
        super.setListener()
        // The fast-click filter stops a double tap from opening two pickers for the same field.
        tv_start_time1.setOnClickListener {
            if (!ClickFilterUtil.isFastClick(it)) {
                showTimePicker(tv_start_time1)
            }
        }
        tv_start_time2.setOnClickListener {
            if (!ClickFilterUtil.isFastClick(it)) {
                showTimePicker(tv_start_time2)
            }
        }

        tv_end_time1.setOnClickListener {
            if (!ClickFilterUtil.isFastClick(it)) {
                showTimePicker(tv_end_time1)
            }
        }
        tv_end_time2.setOnClickListener {
            if (!ClickFilterUtil.isFastClick(it)) {
                showTimePicker(tv_end_time2)
            }
        }
        tv_save.setOnClickListener {
            if (!ClickFilterUtil.isFastClick(it)) {
                submitSettings()
            }
        }
    }

    // The same picker setup serves all four time fields; TimeSelectListener writes the chosen time
    // back into the TextView it was given.
    private fun showTimePicker(textView: TextView) {
        val timePicker = DateTimePicker(activity, -1, 3)
        timePicker.setCanLoop(true)
        timePicker.setWheelModeEnable(true)
        timePicker.setCanLinkage(true)
        timePicker.setTopPadding(15)
        timePicker.setPressedTextColor(resources.getColor(R.color.t_10))
        timePicker.setSubmitTextColor(resources.getColor(R.color.t_10))
        timePicker.setSelectedTextColor(resources.getColor(R.color.t_10))
        timePicker.setUnSelectedTextColor(resources.getColor(R.color.t_12))
        timePicker.setBackgroundColor(resources.getColor(R.color.b_17))
        timePicker.setOnDateTimePickListener(TimeSelectListener(textView))
        timePicker.show()
    }

    private fun submitSettings() {
        val startTime1 = tv_start_time1.text.toString()
        val startTime2 = tv_start_time2.text.toString()
        val endTime1 = tv_end_time1.text.toString()
        val endTime2 = tv_end_time2.text.toString()
        // These four checks reject a period with only one end filled. A period with both ends
        // empty counts as unused and is sent as empty strings.
        if (startTime1.isEmpty() && endTime1.isNotEmpty()) {
            ToastUtils.show("请选择时段一的开始时间")
            return
        }
        if (endTime1.isEmpty() && startTime1.isNotEmpty()) {
            ToastUtils.show("请选择时段一的结束时间")
            return
        }
        if (startTime2.isEmpty() && endTime2.isNotEmpty()) {
            ToastUtils.show("请选择时段二的开始时间")
            return
        }
        if (endTime2.isEmpty() && startTime2.isNotEmpty()) {
            ToastUtils.show("请选择时段二的结束时间")
            return
        }
        if (startTime1.isNotEmpty() && endTime1.isNotEmpty()) {
            // ConverToTimeStamp turns each time string into a number, and all of the ordering and
            // overlap checks compare these numbers.
            val startTimeStamp = startTime1.ConverToTimeStamp()
            val endTimeStamp = endTime1.ConverToTimeStamp()
            // A start later than or equal to the end is rejected here.
            if (startTimeStamp - endTimeStamp >= 0) {
                ToastUtils.show("时段一的开始时间不能大于等于结束时间")
                return
            }
            // An overlap counts when an end of period two falls inside period one, with the bounds
            // included. For example, period one from 08:00 to 10:00 and period two from 10:00 to
            // 12:00 are refused, because start2 equals end1.
            if (startTime2.isNotEmpty() && (startTimeStamp <= startTime2.ConverToTimeStamp() && startTime2.ConverToTimeStamp() <= endTimeStamp)) {
                ToastUtils.show("时段二的开始时间不能和时段一的时间重复")
                return
            }
            if (endTime2.isNotEmpty() && (startTimeStamp <= endTime2.ConverToTimeStamp() && endTime2.ConverToTimeStamp() <= endTimeStamp)) {
                ToastUtils.show("时段二的结束时间不能和时段一的时间重复")
                return
            }
        }
        if (startTime2.isNotEmpty() && endTime2.isNotEmpty()) {
            val startTimeStamp = startTime2.ConverToTimeStamp()
            val endTimeStamp = endTime2.ConverToTimeStamp()
            if (startTimeStamp - endTimeStamp >= 0) {
                ToastUtils.show("时段二的开始时间不能大于等于结束时间")
                return
            }
            // This mirrors the checks above so that a period two that fully contains period one is
            // also caught, since none of period two's ends would lie inside period one.
            if (startTime1.isNotEmpty() && (startTimeStamp <= startTime1.ConverToTimeStamp() && startTime1.ConverToTimeStamp() <= endTimeStamp)) {
                ToastUtils.show("时段一的开始时间不能和时段二的时间重复")
                return
            }
            if (endTime1.isNotEmpty() && (startTimeStamp <= endTime1.ConverToTimeStamp() && endTime1.ConverToTimeStamp() <= endTimeStamp)) {
                ToastUtils.show("时段一的结束时间不能和时段二的时间重复")
                return
            }
        }
        // The interval is required, even though the hint text calls it optional.
        val followLimitTime = tv_send_interval.text.toString()
        if (followLimitTime.isEmpty()) {
            ToastUtils.show("请选填写间隔时间")
            return
        }
        // The range includes both ends, so 180 and 7200 pass and 179 is refused.
        if (followLimitTime.toInt() !in 180..7200) {
            ToastUtils.show("间隔时间请设置在180s-7200s内")
            return
        }
        // The selected labels are turned back into 0 or 1 by comparing them with the exact option
        // strings from initView. Any other text, including no selection, gives 0.
        val followLinkType = if (singleSelectView1.getSelectText() == "原文转发") 1 else 0
        val followOtherTlj = if (singleSelectView2.getSelectText() == "原文转发") 1 else 0
        val followNeedGoods = if (singleSelectView3.getSelectText() == "是") 1 else 0
        val replaceType = if (singleSelectView4.getSelectText() == "使用跟推模版") 1 else 0
        val followScreenWord = ed_key_shield.text.toString()
        val followWordReplace = ed_key_replace.text.toString()
        val cirT = ed_comment_format.text.toString()

        // Every value is sent as a string, type is always "1", and the keys match the entity
        // fields that showSettingData reads.
        val commentParams = hashMapOf<String, String>();
        commentParams["type"] = "1"
        commentParams["follow_start_time1"] = startTime1
        commentParams["follow_start_time2"] = startTime2
        commentParams["follow_end_time1"] = endTime1
        commentParams["follow_end_time2"] = endTime2
        commentParams["follow_limit_time"] = followLimitTime
        commentParams["follow_link_type"] = followLinkType.toString()
        commentParams["follow_other_tlj"] = followOtherTlj.toString()
        commentParams["follow_need_goods"] = followNeedGoods.toString()
        commentParams["follow_screen_word"] = followScreenWord
        commentParams["follow_word_replace"] = followWordReplace
        commentParams["circle_follow_tpl"] = cirT
        commentParams["circle_follow_tpl_type"] = replaceType.toString()
        // If the presenter is null, nothing is sent and the user sees no message.
        presenter?.saveSettings(commentParams)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
