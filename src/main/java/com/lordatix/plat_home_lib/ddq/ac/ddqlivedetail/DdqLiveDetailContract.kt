package com.lordatix.plat_home_lib.ddq.ac.ddqlivedetail

import com.lordatix.basekit.entity.DdqLiveInfoListBean
import com.lordatix.basekit.entity.DdqShareLinkBean
import com.lordatix.basekit.entity.PrivilegeBean
import com.lordatix.basekit.entity.UserInfoResponseEntity
import com.lordatix.kotlinbase.basemvp.BaseContract

/**
 * 咚咚抢直播间
 */
interface DdqLiveDetailContract {

    interface View : BaseContract.BaseView {
        /** The live's ddq id, which every room request names. */
        fun getDdqId(): String

        fun onUserInfo(userInfo: UserInfoResponseEntity)

        /** New messages of the feed, oldest first. */
        fun onInfoList(list: ArrayList<DdqLiveInfoListBean>)

        fun onZanRequested(success: Boolean)

        fun onFollowed()

        fun onUnfollowed()

        /** The privilege asked for the WeChat card. */
        fun onPrivilegeSelected(bean: PrivilegeBean)

        /** The privilege asked for the web link (isShare) or the robot push. */
        fun onPrivilegeShare(bean: PrivilegeBean, isShare: Boolean)

        fun showWechatCard(bean: DdqShareLinkBean)

        fun showShareDialog(bean: DdqShareLinkBean)
    }
}
