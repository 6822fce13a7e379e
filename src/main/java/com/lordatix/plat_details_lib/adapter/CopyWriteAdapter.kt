/*
 * Shows each copy text as is in one text view.
 */
package com.lordatix.plat_details_lib.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordatix.plat_details_lib.R

/**
 * 素材库的文案
 */
class CopyWriteAdapter(data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.details_item_material_copy, data) {

    /**
     * Replaces the whole list through setNewData, so earlier texts are dropped, not appended to.
     */
    fun setData(data: MutableList<String>) {
        setNewData(data)
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_content, item)
    }
}
