/*
 * Holds integer codes for tagging event bus messages, where each constant is a distinct value
 * grouped into blocks by its leading digits, so a receiver can tell events apart by comparing
 * codes.
 */
package com.lordatix.kotlinbase.util

object EventBusCodeConstants {
    const val CHOOSE_GOODS_SURE_CONDITION = 10000
    const val FIRST_ORDER_ZIP_DELETE_GOODS = 10001
    const val FIRST_ORDER_SHARE_SINGLE_PAGE = 10002
    const val FIRST_ORDER_PREVIEW_SINGLE_PAGE = 10003
    const val FIRST_ORDER_CREATE_SINGLE_PAGE = 10004

    const val GOODS_CHOOSE_SUCCESS = 20000

    const val LOGIN_STATUS_CAHNGED = 30000

    const val ALBUM_INDEX = 40000
    const val ALBUM_DETAIL = 40001
    const val ALBUM_DETAIL_PREVIEW = 40002
    const val ALBUM_DETAIL_PLAN = 40003

    /**
     * This 11001–11003 block falls between 10004 and 20000 in value, so new codes in the 10000
     * block must stay below 11001.
     */
    const val DDQ_REFRESH_YESTERDAY_LIVE = 11001
    const val DDQ_REFRESH_TODAY_LIVE = 11002
    const val DDQ_REFRESH_TOMORROW_LIVE = 11003

    const val DETAILS_COVERT = 50000

    const val REGIST = 60000
    const val DETAIL_CANCEL_REC_SUCCESS = 60001
    const val DETAIL_REC_SUCCESS = 60002

    /**
     * Six-digit codes start a separate block from 100000 upward.
     */
    const val BI_MAIDIAN = 100000

    const val SEND_RECOMEND_BI_MAIDIAN = 100001
    const val BI_MAIDIAN_ARRAY = 100002
    const val BI_MAIDIAN_SEARCH = 100003
}
