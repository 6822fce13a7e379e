/*
 * The index in the follow callbacks is the one given to the presenter's follow or cancelFollow, so
 * the view can update that one row.
 */
package com.lordatix.plat_search_lib.search.searchuser

import com.lordatix.basekit.entity.UserIdentityBaseBean
import com.lordatix.kotlinbase.basemvp.BaseContract

/**
 * 搜用户：按关键词（可只看团长 / 群主）分页的用户，关注与取消关注
 */
interface SearchUserContract {

    interface View : BaseContract.BaseView {
        fun showUserList(list: ArrayList<UserIdentityBaseBean>, page: Int)
        fun onFollowSuccess(index: Int)
        fun onUnfollowSuccess(index: Int)
    }
}
