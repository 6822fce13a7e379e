/*
 * Binds each marketing entry's name, or blank if null, and loads its picture with Glide.
 */
package com.lordatix.plat_tools_lib.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordatix.basekit.entity.ToolsMarkingListBean
import com.lordatix.plat_tools_lib.R

/**
 * 营销活动列表：活动图与名称
 */
class ToolsMarkingListAdapter(data: MutableList<ToolsMarkingListBean>) :
    BaseQuickAdapter<ToolsMarkingListBean, BaseViewHolder>(R.layout.tools_item_marking, data) {

    override fun convert(helper: BaseViewHolder, item: ToolsMarkingListBean) {
        helper.setText(R.id.tv_name, item.name ?: "")
        val pic = helper.getView<ImageView>(R.id.img_pic)
        // The load is scoped to the view, so a recycled cell drops its previous image request.
        Glide.with(pic).load(item.pic).into(pic)
    }
}
