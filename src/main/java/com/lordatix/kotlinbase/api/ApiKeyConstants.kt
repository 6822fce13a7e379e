/*
 * Holds string keys as compile-time constants, so any code that builds or reads request parameters
 * shares one spelling of each key.
 */
package com.lordatix.kotlinbase.api

object ApiKeyConstants {

    const val GOODS_ID = "goodsid"
    const val ACTIVE_GROUP = "active_group"
    const val ID = "id"
    const val DID = "did"
    const val QUAN_ID = "quan_id"
    const val NEED_ITEM_LINK = "need_item_link"
    const val NEED_TPWD = "need_tpwd"
    const val IS_APP = "is_app"
    const val PID = "pid"
    const val KZ = "kz"
    const val SITE_ID = "site_id"
    const val CID = "cid"
    const val NEED_SHORT_LINK = "need_short_link"
    const val TKL = "tkl"
    const val TYPE = "type"
    const val TPWD = "tpwd"
    const val LIMIT = "limit"
    const val D_TITLE = "d_title"
    const val PAGE = "page"
    const val KW = "kw"
    const val JAW_UID = "jaw_uid"
    const val SIZE = "size"
    const val DDQ_ID = "ddq_id"
    const val TIME = "time"
    const val RELATION_ID = "relationId"
    const val TKL_TPL_APP = "tkl_tpl_app"
    const val MSG_ID = "msg_id"
    const val MSG_SOURCE = "msg_source"
    const val SORT_TYPE = "sortType"
    const val LOCATION = "location"
    const val GID = "gid"

    /**
     * These four constants are named exactly as their string values, unlike the upper-case names
     * above.
     */
    const val setting_id = "setting_id"
    const val achievement_push_setting = "achievement_push_setting"
    const val hot_order_push_open = "hot_order_push_open"
    const val achievement_push_open = "achievement_push_open"
}
