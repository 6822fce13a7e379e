/*
 * Groups the view interfaces of the authorization screens. Each screen implements one of them, and
 * AuthPresenter tells them apart with safe casts, so a screen receives only the callbacks of the
 * interface it implements. Every interface declares its own showLoading and hideLoading beside
 * BaseView, which lets the presenters toggle loading through whichever one the view implements.
 */
package com.lordatix.plat_user_lib.page.auth_manager

import com.lordatix.basekit.entity.AllAuthBean
import com.lordatix.basekit.entity.JdAuthEntity
import com.lordatix.basekit.entity.PidEntity
import com.lordatix.kotlinbase.basemvp.BaseContract

/**
 * Serves only as a namespace and declares no members of its own.
 */
interface AuthManagerContract {

    /** The authorization overview. */
    interface AuthManagerContractView : BaseContract.BaseView {
        fun showLoading()
        fun hideLoading()
        fun onAuthDataLoaded(bean: AllAuthBean)
        fun onTbAuthUrlReceived(url: String)
        fun onPddAuthUrlReceived(url: String)
    }

    /** The Taobao authorization list. */
    interface View : BaseContract.BaseView {
        fun showLoading()
        fun hideLoading()
        fun onAuthListLoaded(data: List<Any?>)
        fun onAuthUpdated()
        fun onAuthDeleted()
        fun startTaobaoAuth(authUrl: String)
    }

    /** The PDD authorization list. */
    interface AuthView : BaseContract.BaseView {
        fun showLoading()
        fun hideLoading()
        fun onAuthUrlResult(authUrl: String)
        fun onAuthListResult(data: List<Any>)
        fun onDefaultAuthSet()
        fun onAuthStateChanged()
    }

    /** The JD authorization list. */
    interface JdView : BaseContract.BaseView {
        fun showLoading()
        fun hideLoading()
        fun onJdAuthListResult(data: List<JdAuthEntity>)
    }

    /** An authorization's detail: its PIDs. */
    interface PidView : BaseContract.BaseView {
        fun showLoading()
        fun hideLoading()
        fun onPidsLoaded(data: List<PidEntity>)
        fun onPidsChanged()
    }
}
