/*
 * Owns its own list of Taobao goods. setParseResult replaces the contents and notifies a full
 * refresh. Binding reads goods_info, which the filter guarantees is present.
 */
package com.lordatix.plat_tools_lib.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lordatix.basekit.entity.ParseClipboardEntity
import com.lordatix.plat_tools_lib.R

/**
 * 解析转链结果里的淘宝商品：标题、券后价与优惠券
 */
class CouponAdapter(private val context: Context) : RecyclerView.Adapter<CouponAdapter.Holder>() {

    private val list = ArrayList<ParseClipboardEntity.TaoBaoDataBean.TaoBaoBean>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_goods_title)
        val price: TextView = view.findViewById(R.id.tv_price)
        val coupon: TextView = view.findViewById(R.id.tv_coupon)
    }

    /** Shows the result's Taobao goods (none when it has no Taobao block). */
    fun setParseResult(result: ParseClipboardEntity) {
        list.clear()
        // A null at any step leaves the list empty. Entries without goods_info are dropped so that
        // onBindViewHolder can read goods_info directly.
        result.data?.tb?.data?.filter { it.goods_info != null }?.let { list.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.tools_item_coupon, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val goods = list[position].goods_info
        holder.title.text = goods.title ?: ""
        // A null price shows blank. Otherwise ¥ is prefixed.
        holder.price.text = if (goods.price == null) "" else "¥" + goods.price
        // "5" becomes "5元券". Null or empty shows blank.
        holder.coupon.text = if (goods.coupon_amount.isNullOrEmpty()) "" else goods.coupon_amount + "元券"
    }
}
