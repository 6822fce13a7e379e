package com.lordatix.plat_user_lib.page.msgcenter

import com.lordatix.basekit.entity.UserMsgListBean
import com.lordatix.kotlinbase.basemvp.BaseContract

/**
 * 消息中心
 */
interface MsgCenterContract {

    interface MsgCenterView : BaseContract.BaseView {
        /** A further page; empty at the end, null when it failed. */
        fun onMsgListLoaded(list: java.util.ArrayList<UserMsgListBean>?)

        /** The first page again; null when it failed. */
        fun onMsgListRefreshed(list: java.util.ArrayList<UserMsgListBean>?)

        fun onClearReadResult(isSuccess: Boolean)
    }
}
