package com.lordatix.plat_user_lib.page.auth_manager.jd_auth.add_auth

import com.lordatix.kotlinbase.basemvp.BaseContract

interface AddJDAuthContract {

    interface View : BaseContract.BaseView {
        /** The id of the authorization being edited, empty when adding one. */
        fun getEntityId(): String

        fun onAuthSaved()
    }
}
