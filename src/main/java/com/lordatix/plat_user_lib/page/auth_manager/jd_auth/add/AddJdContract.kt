package com.lordatix.plat_user_lib.page.auth_manager.jd_auth.add

import com.lordatix.kotlinbase.basemvp.BaseContract

interface AddJdContract {

    interface View2 : BaseContract.BaseView {
        /** The JD authorization the PID belongs to. */
        fun getAuthId(): String

        /** The id of the PID being edited, empty when adding one. */
        fun getPidId(): String

        /** success with the message to show, or the reason it failed. */
        fun onSaveResult(success: Boolean, failStr: String)
    }
}
