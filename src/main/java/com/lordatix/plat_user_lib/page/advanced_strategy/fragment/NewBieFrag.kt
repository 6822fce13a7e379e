/*
 * A fragment that shows the frag_newbie layout and wires its buttons and inline text links to
 * in-app routes. setListener attaches the click handlers and turns one fixed phrase in each of
 * tv_rank, tv_material_circle and tv_robot into a blue, non-underlined clickable span. onResume
 * re-reads the advanced_strategy config to show or hide a picture block, and the public
 * updateCommissionViews chooses which commission layouts are visible. Every view lookup goes
 * through requireView, so these methods must run only while the fragment's view exists.
 */
package com.lordatix.plat_user_lib.page.advanced_strategy.fragment

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lordatix.basekit.entity.PushMsgBean
import com.lordatix.basekit.entity.RedEnvelopeEntity
import com.lordatix.basekit.entity.TklConfigBean
import com.lordatix.basekit.imageloader.ImageLoaderHelper
import com.lordatix.basekit.util.ClickFilterUtil
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.basekit.utinity.RouteHelper
import com.lordatix.kotlinbase.base.BaseFragment
import com.lordatix.netkit.ex.ApiClientHolder
import com.lordatix.plat_user_lib.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 新人引导栏目
 * */
class NewBieFrag : BaseFragment() {
    override fun contentLayoutId(): Int = R.layout.frag_newbie

    override fun setListener() {
        super.setListener()

        requireView().findViewById<View>(R.id.btn_high_intr).setOnClickListener {
            if (!ClickFilterUtil.isFastClick(it)) {
                NavigationUtils.openHighIntro()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        requireView().findViewById<View>(R.id.ll_is_high_comm_old).setOnClickListener {
            if (!ClickFilterUtil.isFastClick(it)) {
                // A new bean is built on each click, and only its path is set before it is handed
                // to RouteHelper.route.
                val bean = PushMsgBean()
                bean.setPath("data")
                RouteHelper.getInstance().route(requireContext(), bean)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        requireView().findViewById<TextView>(R.id.tv_is_high_comm_red).setOnClickListener {
            if (!ClickFilterUtil.isFastClick(it)) {
                val bean = PushMsgBean()
                bean.setPath("follow")
                // Unlike the path-only beans in the other handlers, this route also carries a
                // Parameters object with a title set.
                val parameters = PushMsgBean.Parameters()
                parameters.setTitle("red_envelope1111")
                bean.setParameters(parameters)
                RouteHelper.getInstance().route(requireContext(), bean)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        val tvRank = requireView().findViewById<TextView>(R.id.tv_rank)
        // The span is built over a plain-string copy of the layout text, so any styling already in
        // that text is dropped before the link is added.
        val spannableRank =SpannableString(tvRank.text.toString())
        // indexOf returns only the first occurrence; if the phrase is absent, startIndexRank is -1
        // and the text is set back with no link.
        val startIndexRank = spannableRank.indexOf("使用实时榜单栏目",0, false)
        if(startIndexRank >= 0) {
            val clickableSpan = object : ClickableSpan() {
                @SensorsDataInstrumented
                override fun onClick(widget: View) {
                    if (!ClickFilterUtil.isFastClick(widget)) {
                        val bean = PushMsgBean()
                        bean.setPath("top2h")
                        RouteHelper.getInstance().route(requireContext(), bean)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false // 取消下划线
                }
            }
            // The clickable span and the colour span cover the same range [start, start + phrase
            // length): with a 10-character prefix and this 8-character phrase, that is 10 to 18.
            // EXCLUSIVE_EXCLUSIVE keeps both spans from growing when text is inserted at either
            // edge.
            spannableRank.setSpan(
                clickableSpan,
                startIndexRank,
                startIndexRank + "使用实时榜单栏目".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // 设置文字颜色为蓝色
            spannableRank.setSpan(
                ForegroundColorSpan(Color.parseColor("#1E6FFF")),
                startIndexRank,
                startIndexRank + "使用实时榜单栏目".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // The text is assigned even when there is no match; LinkMovementMethod is what lets
        // touches on the TextView reach the span's onClick.
        tvRank.text = spannableRank
        tvRank.movementMethod = LinkMovementMethod.getInstance() // 设置可点击

        val tvMaterialCircle = requireView().findViewById<TextView>(R.id.tv_material_circle)
        val spannableMaterialCircle =SpannableString(tvMaterialCircle.text.toString())
        val startIndexMaterialCircle = spannableMaterialCircle.indexOf("使用素材圈栏目",0, false)
        if(startIndexMaterialCircle >= 0) {
            // Unlike the other two links, this one uses the standalone MaterialCircleSpan, which
            // navigates through ARouter instead of RouteHelper.
            val clickableSpan = MaterialCircleSpan()
            spannableMaterialCircle.setSpan(
                clickableSpan,
                startIndexMaterialCircle,
                startIndexMaterialCircle + "使用素材圈栏目".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // 设置文字颜色为蓝色
            spannableMaterialCircle.setSpan(
                ForegroundColorSpan(Color.parseColor("#1E6FFF")),
                startIndexMaterialCircle,
                startIndexMaterialCircle + "使用素材圈栏目".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        tvMaterialCircle.text = spannableMaterialCircle
        tvMaterialCircle.movementMethod = LinkMovementMethod.getInstance() // 设置可点击

        val tvRobot = requireView().findViewById<TextView>(R.id.tv_robot)
        val spannableRobot =SpannableString(tvRobot.text.toString())
        val startIndexRobot = spannableRobot.indexOf("使用发单小助手",0, false)
        if(startIndexRobot >= 0) {
            val clickableSpan = object : ClickableSpan() {
                @SensorsDataInstrumented
                override fun onClick(widget: View) {
                    if (!ClickFilterUtil.isFastClick(widget)) {
                        // A signed-out user is sent to login. A signed-in user reaches the robot
                        // list only when a Robot config exists with all_total above zero; a null
                        // config or an all_total of 0 or less goes to toBuyAgain.
                        if (isUserLoggedIn(this@NewBieFrag)) {
                            val robotBean: TklConfigBean.Robot? = ApiClientHolder.getInstance().getRobot()
                            if (robotBean != null) {
                                if (robotBean.all_total <= 0) {
                                    NavigationUtils.toBuyAgain(activity)
                                } else {
                                    NavigationUtils.toRobotList(activity)
                                }
                            } else {
                                NavigationUtils.toBuyAgain(activity)
                            }
                        } else {
                            NavigationUtils.toLogin(activity, null)
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false // 取消下划线
                }
            }
            spannableRobot.setSpan(
                clickableSpan,
                startIndexRobot,
                startIndexRobot + "使用发单小助手".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // 设置文字颜色为蓝色
            spannableRobot.setSpan(
                ForegroundColorSpan(Color.parseColor("#1E6FFF")),
                startIndexRobot,
                startIndexRobot + "使用发单小助手".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        tvRobot.text = spannableRobot
        tvRobot.movementMethod = LinkMovementMethod.getInstance() // 设置可点击
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, a changed switch value takes effect the next time the
        // fragment resumes.
        val advanced_strategy = ApiClientHolder.getInstance().getTklConfig().getAdvanced_strategy()
        // A null config leaves ll_service_pic at whatever visibility it already had, and only the
        // exact string "1" shows it.
        if (advanced_strategy != null) {
            if (advanced_strategy.getSwitch() == "1") {
                requireView().findViewById<View>(R.id.ll_service_pic).setVisibility(View.VISIBLE)
                com.bumptech.glide.Glide.with(requireContext())
                    .load(ImageLoaderHelper.getImageUrl(advanced_strategy.getPic()))
                    .into((requireView().findViewById<View>(R.id.img_wechat) as ImageView))
                (requireView().findViewById<View>(R.id.tv_wechat_content) as TextView).setText(advanced_strategy.getText())
            } else {
                requireView().findViewById<View>(R.id.ll_service_pic).setVisibility(View.GONE)
            }
        }
    }

    /**
     * The fragment is passed explicitly because the caller sits inside an anonymous ClickableSpan,
     * where this refers to the span.
     */
    private fun isUserLoggedIn(frag: NewBieFrag): Boolean {
        return frag.isLogin()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Every path leaves exactly one of ll_no_high_comm, ll_is_high_comm_old and
     * ll_is_high_comm_new visible. The flags are compared as strings, so only "1" counts as on;
     * for example, join_commission_plan "1", activity_switch "1" and is_new_user "0" show the old
     * block.
     */
    fun updateCommissionViews(data: RedEnvelopeEntity) {
        if (data.join_commission_plan == "1") {
            requireView().findViewById<View>(R.id.ll_no_high_comm).visibility = View.GONE
            if (data.activity_switch == "1" && data.is_new_user == "1") {
                requireView().findViewById<View>(R.id.ll_is_high_comm_old).visibility = View.GONE
                requireView().findViewById<View>(R.id.ll_is_high_comm_new).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.ll_is_high_comm_old).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.ll_is_high_comm_new).visibility = View.GONE
            }
        } else {
            requireView().findViewById<View>(R.id.ll_no_high_comm).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.ll_is_high_comm_old).visibility = View.GONE
            requireView().findViewById<View>(R.id.ll_is_high_comm_new).visibility = View.GONE
            // tv_tip is set only in this not-joined branch; when the plan is joined, it keeps its
            // previous visibility.
            if (data.activity_switch == "1" && data.is_new_user == "1") {
                requireView().findViewById<View>(R.id.tv_tip).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.tv_tip).visibility = View.GONE
            }
        }
    }
}
