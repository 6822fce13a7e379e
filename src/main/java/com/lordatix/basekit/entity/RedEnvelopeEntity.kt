package com.lordatix.basekit.entity

/**
 * Red envelope activity status. A data class because callers destructure it by position; the
 * first four properties are the components they read.
 */
data class RedEnvelopeEntity(
    val red_pack_state: String?,
    val activity_end_date: String?,
    val activity_begin_date: String?,
    val activity_end_date_desc: String?,
    val join_commission_plan: String?,
    val activity_switch: String?,
    val is_new_user: String?
)
