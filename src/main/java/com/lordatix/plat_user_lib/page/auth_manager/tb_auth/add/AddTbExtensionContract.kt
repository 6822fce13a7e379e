package com.lordatix.plat_user_lib.page.auth_manager.tb_auth.add

import com.lordatix.kotlinbase.basemvp.BaseContract

interface AddTbExtensionContract {

    interface View : BaseContract.BaseView {
        /** The id of the PID being edited, empty when adding one. */
        fun getSavePidId(): String

        /** The Taobao authorization the PID belongs to. */
        fun getAuthId(): String

        fun onSaveSuccess()
    }
}
