/*
 * Lists an account's apply state for one goods item, with the status text chosen from apply_status
 * and isSelect.
 */
package com.lordatix.plat_tools_lib.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordatix.basekit.entity.CheckApplyGoodsInfoEntity
import com.lordatix.plat_tools_lib.R

/**
 * 定向计划：一个账号对商品的申请状态（"1" 可申请），选中的一行打勾
 */
class CheckGoodsAdapter(data: MutableList<CheckApplyGoodsInfoEntity>) :
    BaseQuickAdapter<CheckApplyGoodsInfoEntity, BaseViewHolder>(R.layout.tools_item_check_account, data) {

    override fun convert(helper: BaseViewHolder, item: CheckApplyGoodsInfoEntity) {
        // Shows name, else member_id, else an empty text.
        helper.setText(R.id.tv_name, item.name ?: item.member_id ?: "")
        // "1" with isSelect shows "✓ 已选" and "1" without it shows "可申请". Any other value, null
        // included, shows "已申请".
        helper.setText(R.id.tv_status, if (item.apply_status == "1") (if (item.isSelect) "✓ 已选" else "可申请") else "已申请")
    }
}
