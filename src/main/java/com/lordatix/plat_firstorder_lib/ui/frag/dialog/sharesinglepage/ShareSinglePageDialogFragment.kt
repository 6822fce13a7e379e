/*
 * Lists share targets for a page but shares nothing itself. Each tap becomes an integer code
 * posted on the default EventBus inside an EventBusBean built with 10002. The codes are 1 to 4 for
 * the four share targets and -1 for saving the picture. Every handler posts or dismisses first and
 * tracks the click afterward, and the share handlers never call dismiss. Whatever receives the
 * event has to act on the code.
 */
package com.lordatix.plat_firstorder_lib.ui.frag.dialog.sharesinglepage

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.lordatix.basekit.bean.EventBusBean
import com.lordatix.kotlinbase.base.BaseDialogFragment
import com.lordatix.plat_firstorder_lib.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus

class ShareSinglePageDialogFragment : BaseDialogFragment() {

    override fun setContentId(): Int {
        return R.layout.share_single_page_dialog_fragment_layout
    }

    /**
     * Each listener depends on an id in share_single_page_dialog_fragment_layout, and a missing id
     * makes the setOnClickListener call throw.
     */
    override fun setListener() {
        super.setListener()
        requireView().findViewById<ImageView>(R.id.close_img).setOnClickListener {
            dismissClick(it)
        }

        requireView().findViewById<LinearLayout>(R.id.share_wx_layout).setOnClickListener {
            shareWechatClick(it)
        }
        requireView().findViewById<LinearLayout>(R.id.share_circle_layout).setOnClickListener {
            shareMomentsClick(it)
        }
        requireView().findViewById<LinearLayout>(R.id.share_wb_layout).setOnClickListener {
            shareWeiboClick(it)
        }
        requireView().findViewById<LinearLayout>(R.id.share_qq_layout).setOnClickListener {
            shareQqClick(it)
        }
        requireView().findViewById<LinearLayout>(R.id.save_pic_layout).setOnClickListener {
            savePicClick(it)
        }
    }

    private fun dismissClick(view: View) {
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun shareWechatClick(view: View) {
        // The numeric code is all that receivers of the event learn about the tap, so each
        // handler's value must stay distinct.
        postShareType(1)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    private fun shareMomentsClick(view: View) {
        postShareType(2)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun shareWeiboClick(view: View) {
        postShareType(3)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun shareQqClick(view: View) {
        postShareType(4)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun savePicClick(view: View) {
        postShareType(-1)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    // Posts the chosen share target (-1 = save picture) to the event bus
    private fun postShareType(shareType:Int){
        // The constructor value 10002 is the only thing that marks this event, and the chosen code
        // travels in intValue.
        val eventBus = EventBusBean(10002)
        eventBus.intValue = shareType
        // Subscribers using the default posting thread mode run during this call, before the click
        // is tracked.
        EventBus.getDefault().post(eventBus)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
