/*
 * Shows a dialog explaining why copied clipboard text could not be turned into a goods link, built
 * from a ClipGoodsErrorEntity passed in the arguments under "bean". initView calls setData, which
 * fills the title, price, coupon, sales, commission, image, original text, error message and
 * action button. The action button's click handler reads goodsInfo, which setData assigns, so
 * setData must have run before the user can tap it. show adds the dialog with showNow and then
 * installs a dismiss listener that forwards to the registered WindowDismissListener. onStart sizes
 * the window after the dialog exists.
 */
package com.lordatix.kotlinbase.dialog.jdpddfastsearch

import android.app.Activity
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.lordatix.basekit.entity.ClipGoodsErrorEntity
import com.lordatix.basekit.imageloader.ImageLoaderHelper
import com.lordatix.basekit.statuebar.ScreenUtils
import com.lordatix.basekit.util.ClickFilterUtil
import com.lordatix.basekit.utinity.DecimalUtil
import com.lordatix.basekit.utinity.DensityUtil
import com.lordatix.basekit.utinity.FormatUtil
import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.basekit.toast.ToastUtils
import com.lordatix.basekit.window_manager.ManagedDialog
import com.lordatix.basekit.window_manager.WindowDismissListener
import com.lordatix.kotlinbase.R
import com.lordatix.kotlinbase.base.BaseDialogFragment
import com.lordatix.uikit.PLEditText

class ClipBoradErrorDialog : BaseDialogFragment(), ManagedDialog {

    /*****
    *
     *  剪切板无链接文案等UI
    *
    *****/

    private lateinit var goodsInfo: ClipGoodsErrorEntity


    /**
     * Set through setOnWindowDismissListener and called from the dismiss listener that show
     * installs; while null, nobody outside hears of a dismiss.
     */
    private var onWindowDismissListener: WindowDismissListener? = null
    /**
     * Holds originText, or empty when that is null; setData writes it into the edit box as its
     * last step.
     */
    private var clipText = ""

    override fun setContentId(): Int {

        return R.layout.dialog_clipborad_error
    }

    /**
     * Returns a fixed string that does not come from the class itself.
     */
    override fun getClassName(): String {

        return "SearchGoodDialog"
    }

    override fun initView() {

        super.initView()
        setData()
    }

    override fun setListener() {
        super.setListener()
        // Taps outside the dialog do not close it, so it closes only through the close icon or the
        // action button.
        dialog?.setCanceledOnTouchOutside(false)
        requireView().findViewById<AppCompatImageView>(R.id.img_close).setOnClickListener {

            dismiss()

        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_handle_msg).setOnClickListener {
            // When ClickFilterUtil reports a fast click, the tap is ignored and the dialog stays
            // open.
            if (ClickFilterUtil.isFastClick(it)) {
                return@setOnClickListener
            }
            // Routing by error code: 0 shows an empty toast and opens the web target. 1, 2, 3 and
            // 4 open the auth page for type 0 or 1 and the login page for any other type. For
            // example, errorCode 3 with type 2 goes to login. Any other code, such as 5, only
            // dismisses.
            when (goodsInfo.errorCode) {
                0 -> {
                    ToastUtils.show(context, "")
                    NavigationUtils.navigateTo(context, NavigationUtils.TYPE_WEB, null)
                }
                1, 2, 4 -> {
                    if (arrayListOf(0, 1).contains(goodsInfo.type)) {
                        NavigationUtils.openAuthPage(activity)
                    } else {
                        NavigationUtils.toLogin(activity, null)
                    }
                }

                3 -> {
                    if (arrayListOf(0, 1).contains(goodsInfo.type)) {
                        NavigationUtils.openAuthPage(activity)
                    } else {
                        NavigationUtils.toLogin(activity, null)
                    }
                }
            }
            // Runs after every branch, including codes that matched none.
            dismiss()

        }

    }

    /**
     * 根据识别结果设置UI
     */
    fun setData() {
        // The !! throws if the fragment was created without a ClipGoodsErrorEntity under "bean",
        // so callers must always supply it.
        val argument = arguments?.getParcelable<ClipGoodsErrorEntity>("bean")
        goodsInfo = argument!!
        clipText = goodsInfo.originText ?: ""
        var type_name = "" //商品名字
        var topLogo = 0//标题图标
        // Nothing later in this method makes this block visible again; types 4 and 5 only hide it
        // again.
        requireView().findViewById<LinearLayout>(R.id.goods_info_parent).visibility = View.GONE//默认隐藏商品信息
        // Types -2 to 5 each get a name, and 0 to 5 also get a logo. Any other type keeps an empty
        // name and a logo id of 0.
        if (goodsInfo.type == -2) {//多平台
            type_name = "识别到多平台"
        } else if (goodsInfo.type == -1) {//登录
            type_name = "登录"
        } else if (goodsInfo.type == 0) {
            topLogo = R.mipmap.icon_taobao//tb logo
            type_name = "淘宝商品"
        } else if (goodsInfo.type == 1) {
            topLogo = R.mipmap.icon_taobao//tb logo
            type_name = "淘宝"
        } else if (goodsInfo.type == 2) {

            topLogo = R.mipmap.jd_icon//jd logo
            type_name = "京东商品"
        } else if (goodsInfo.type == 3) {
            topLogo = R.mipmap.pdd_icon//pdd logo
            type_name = "拼多多商品"
        } else if (goodsInfo.type == 4) {//jd
            topLogo = R.mipmap.jd_icon//jd logo
            type_name = "京东"
        } else if (goodsInfo.type == 5) {//pdd
            topLogo = R.mipmap.pdd_icon//pdd logo
            type_name = "拼多多"
        }
        //title 标题 ui
        if (goodsInfo.type == -1 || goodsInfo.type == -2) {
            requireView().findViewById<TextView>(R.id.top_title_text).text = type_name
        } else {
            requireView().findViewById<TextView>(R.id.top_title_text).text = "识别到${type_name}"
            requireView().findViewById<ImageView>(R.id.top_logo_img).setImageResource(topLogo)
        }
        //商品title
        requireView().findViewById<TextView>(R.id.goods_title_text).text = goodsInfo.goodName
        //商品价格，没有价格不显示
        if ((goodsInfo.actualPrice ?: 0.0) > 0) {
            requireView().findViewById<LinearLayout>(R.id.price_normal_layout).visibility = View.VISIBLE//显示正常的ui
            requireView().findViewById<TextView>(R.id.price_fail_text).visibility = View.GONE//隐藏提示窗口
            //商品支付价
            requireView().findViewById<TextView>(R.id.price_text).text =
                " ${FormatUtil.formatPrice("${goodsInfo.actualPrice}")} "
            // 优惠券ui
            requireView().findViewById<TextView>(R.id.quan_text).text =
                "${FormatUtil.formatCoupon("${goodsInfo.couponPrice}")}元券"
            //券额为0时隐藏
            requireView().findViewById<TextView>(R.id.quan_text)
                .setVisibility(if (goodsInfo.couponPrice == 0.0) View.GONE else View.VISIBLE)

        } else {
            requireView().findViewById<LinearLayout>(R.id.price_normal_layout).visibility = View.GONE//隐藏正常的ui
            requireView().findViewById<TextView>(R.id.price_fail_text).visibility = View.VISIBLE//显示提示窗口
        }
        //月销
        requireView().findViewById<TextView>(R.id.sale_num_text).text =
            DecimalUtil.formatSales(goodsInfo.monthSales ?: 0).toString()
        //返利的ui
        try {
            // Price and rate are passed as strings, with null read as 0.0. Any exception from
            // formatting or spanning leaves the label as "0".
            val backRatePrice =
                "(约${FormatUtil.calcCommission(
                    "${goodsInfo.actualPrice ?: 0.0}",
                    "${goodsInfo.commissionRate ?: 0.0}"
                )}元)"
            val yongjinStr =
                FormatUtil.formatCommission("${goodsInfo.commissionRate}") + ' ' + backRatePrice
            val stingBuilder = SpannableString(yongjinStr)
            //设置局部颜色
            val start = yongjinStr.indexOf(backRatePrice, 0)
            if (start >= 0) {
                stingBuilder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#808695")),
                    start,
                    start + backRatePrice.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            requireView().findViewById<TextView>(R.id.yongjin_text).text = stingBuilder

        } catch (e: Exception) {
            requireView().findViewById<TextView>(R.id.yongjin_text).text = "0"
        }
        //商品图
        Glide.with(requireContext())
            .load(ImageLoaderHelper.getImageUrl(goodsInfo.imagePath)).apply(
                RequestOptions().transforms(
                    CenterCrop(),
                    RoundedCorners(DensityUtil.dp2px(context, 4.0))
                ).placeholder(R.mipmap.ic_goods_placeholder)
                    .error(R.mipmap.ic_goods_placeholder)
            )
            .into(requireView().findViewById<ImageView>(R.id.goods_img))
        //京东 拼多多不显示商品内容
        when {
            goodsInfo.type == 4 -> {
                requireView().findViewById<LinearLayout>(R.id.goods_info_parent).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.img_ohter).visibility = View.GONE

            }
            goodsInfo.type == 5 -> {

                requireView().findViewById<LinearLayout>(R.id.goods_info_parent).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.img_ohter).visibility = View.GONE
            }
        }

        // This value is replaced at the end of setData by clipText, which is the same text, or
        // empty when originText is null.
        requireView().findViewById<PLEditText>(R.id.edt_origin_text).setText(goodsInfo.originText)
        requireView().findViewById<AppCompatTextView>(R.id.tv_error_msg).text = goodsInfo.errorMsg

        //错误码
        when (goodsInfo.errorCode) {
            3 -> {//配置
                requireView().findViewById<AppCompatTextView>(R.id.tv_handle_msg).text = "立即配置>"
            }
            1, 2 -> {//授权
                requireView().findViewById<AppCompatTextView>(R.id.tv_handle_msg).text = "立即授权>"
            }
            0 -> {//登录
                requireView().findViewById<AppCompatTextView>(R.id.tv_handle_msg).text = "立即登录>"
            }
            5 -> {
                requireView().findViewById<AppCompatTextView>(R.id.tv_handle_msg).visibility = View.GONE
            }
            4 -> {
                requireView().findViewById<AppCompatTextView>(R.id.tv_handle_msg).text = "检查授权>"
            }
        }


        requireView().findViewById<PLEditText>(R.id.edt_origin_text).setText(clipText)

    }

    override fun onStart() {

        super.onStart()
        // The !! operators require a created dialog with a window, which holds once the
        // DialogFragment has started.
        val window = dialog!!.window!!
        val layoutParams = window.attributes
        // Width is screen width minus 26dp on each side. For example, a 1080px screen at density 3
        // gives 1080 - 2×78 = 924px.
        layoutParams.width =
            (ScreenUtils.getScreenWidth(context) - 2 * DensityUtil.dp2px(
                context,
                26
            ))// 左右各留 26dp 边距
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER// 设置位置
        window.attributes = layoutParams
    }

    /**
     * Nothing is shown if the activity is null, finishing or destroyed. A null manager throws at
     * the !!. showNow commits synchronously, so dialog is set when the listener is attached just
     * after.
     */
    override fun show(activity: Activity?, manager: FragmentManager?) {
        activity?.let {
            if (!activity.isFinishing && !activity.isDestroyed) {
                this.showNow(manager!!, "HomeAdDialogFragment")
                dialog?.setOnDismissListener {
                    // Passes the event to the fragment's own onDismiss first, so its normal
                    // teardown still runs before the outside listener is told.
                    onDismiss(it)
                    onWindowDismissListener?.onDismiss()
                }
            }
        }
    }

    override fun isShowing(): Boolean {
        // Reports false when no dialog has been created yet.
        return dialog?.isShowing ?: false
    }

    override fun setOnWindowDismissListener(onWindowDismissListener: WindowDismissListener?) {
        this.onWindowDismissListener = onWindowDismissListener
    }

    /**
     * The window listener hears of a dismiss call once, through the dialog's dismiss listener.
     */
    override fun dismiss() {
        super.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
