/*
 * Same shape as SendOrderManageDialog, but with its own GroupListCallback type, so a listener for
 * one does not fit the other.
 */
package com.lordatix.plat_cloud_lib.dialog

import androidx.fragment.app.DialogFragment
import com.lordatix.plat_cloud_lib.bean.CloudGroupListResponse

/**
 * 发单分组管理：分组里的群变动后通过 GroupListCallback 告知打开它的一方
 */
class SendOrderManageDialogV3 : DialogFragment() {

    interface GroupListCallback {
        fun onGroupListChanged(groupList: List<CloudGroupListResponse.UserGroupListBean>)
    }

    var groupListCallback: GroupListCallback? = null
}
