/*
 * The view hears of a successful add; the presenter takes the grouping's numeric id and the chats'
 * ids as one string.
 */
package com.lordatix.plat_cloud_lib.dialog.group.add_group_chat

import com.lordatix.kotlinbase.basemvp.BaseContract

/**
 * 向机器人分组添加群聊（insert-grouping）
 */
interface AddGroupChatContract {

    interface View : BaseContract.BaseView {
        fun onAddGroupChatSuccess()
    }

    interface Presenter : BaseContract.BasePresenter {
        fun addGroups(groupingId: Int, groupIds: String)
    }
}
