/*
 * Binds each tools menu cell's name, or blank if null, and loads its icon with Glide.
 */
package com.lordatix.plat_tools_lib.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordatix.basekit.entity.ToolsMenuEntity
import com.lordatix.plat_tools_lib.R

/**
 * 工具 tab 的菜单格子：图标与名称
 */
class ToolsMenuAdapter(data: List<ToolsMenuEntity>) :
    BaseQuickAdapter<ToolsMenuEntity, BaseViewHolder>(R.layout.tools_item_menu, data) {

    override fun convert(helper: BaseViewHolder, item: ToolsMenuEntity) {
        helper.setText(R.id.tv_name, item.name ?: "")
        val icon = helper.getView<ImageView>(R.id.img_icon)
        // The load is scoped to the view, so a recycled cell replaces its earlier request.
        Glide.with(icon).load(item.icon).into(icon)
    }
}
