/*
 * Shows a fixed layout under the title 查优惠券 and adds no behavior beyond the BaseActivity setup.
 */
package com.lordatix.plat_tools_lib.page.queryCoupon

import com.lordatix.kotlinbase.base.BaseActivity
import com.lordatix.plat_tools_lib.R

/**
 * 查优惠券（工具 tab 的入口）
 */
class QueryCouponActivity : BaseActivity() {

    override fun setContentId(): Int = R.layout.tools_ac_eleme

    override fun setTitleId(): Int = R.layout.base_title_layout

    override fun titleString(): String = "查优惠券"
}
