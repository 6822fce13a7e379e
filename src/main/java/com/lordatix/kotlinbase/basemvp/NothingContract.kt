/*
 * Its View only inherits BaseView, and its Presenter declares no members.
 */
package com.lordatix.kotlinbase.basemvp

interface NothingContract {
    interface View : BaseContract.BaseView

    interface Presenter
}
