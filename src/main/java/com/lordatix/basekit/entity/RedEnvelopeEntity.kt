package com.lordatix.basekit.entity

/**
 * 新人红包活动状态：red_pack_state "1" 时活动进行中
 */
data class RedEnvelopeEntity(
    val red_pack_state: String?,
    val activity_end_date: String?,
    val activity_begin_date: String?,
    val activity_end_date_desc: String?,
    /** "1" while the user is in the high-commission plan */
    val join_commission_plan: String? = null,
    /** "1" while the newcomer activity runs */
    val activity_switch: String? = null,
    /** "1" for a newcomer */
    val is_new_user: String? = null
)
