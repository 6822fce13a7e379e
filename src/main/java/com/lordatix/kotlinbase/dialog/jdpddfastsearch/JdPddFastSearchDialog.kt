/*
 * Shows the first parsed item from the JD or PDD argument, taking each field from JD first and PDD
 * second. Tapping the action text copies the item's short link.
 */
package com.lordatix.kotlinbase.dialog.jdpddfastsearch

import android.widget.TextView
import com.lordatix.basekit.entity.ParseClipboardEntity
import com.lordatix.basekit.utinity.ClipboardUtils
import com.lordatix.kotlinbase.R
import com.lordatix.kotlinbase.base.BaseDialogFragment

/**
 * 剪切板识别到的京东/拼多多商品：标题、价格与推广短链，可复制短链
 * (arguments: "jd_bean" or "pdd_bean", and "clipText")
 */
class JdPddFastSearchDialog : BaseDialogFragment() {

    override fun setContentId(): Int = R.layout.dialog_jd_pdd_fast_search

    override fun initView() {
        // A missing argument and an empty data list both give null here.
        val jd = arguments?.getParcelable<ParseClipboardEntity.JdDataBean>("jd_bean")?.data?.firstOrNull()
        val pdd = arguments?.getParcelable<ParseClipboardEntity.PddDataBean>("pdd_bean")?.data?.firstOrNull()
        val title = jd?.goods?.sku_name ?: pdd?.goods?.goods_name ?: ""
        val price = jd?.goods?.price ?: pdd?.goods?.min_group_price ?: ""
        val link = jd?.short_url ?: pdd?.short_url ?: ""
        // The header checks only jd, so with neither argument it shows the PDD text.
        requireView().findViewById<TextView>(R.id.top_title_text).text = if (jd != null) "识别到京东商品" else "识别到拼多多商品"
        requireView().findViewById<TextView>(R.id.goods_title_text).text = title
        // With no price the text is just "¥".
        requireView().findViewById<TextView>(R.id.price_text).text = "¥$price"
        requireView().findViewById<TextView>(R.id.tv_handle_msg).setOnClickListener {
            ClipboardUtils.copyText(requireContext(), link)
            dismiss()
        }
        requireView().findViewById<android.view.View>(R.id.img_close).setOnClickListener { dismiss() }
    }
}
