/*
 * Declares the view side of the single-goods token page, which receives the list of words.
 */
package com.lordatix.plat_firstorder_lib.ui.frag.firstorder.singlegoods

import com.lordatix.kotlinbase.basemvp.BaseContract

/**
 * 单品口令页：服务器给出的口令文案
 */
interface DdqLiveListContract {
    interface DdqLiveListView : BaseContract.BaseView {
        fun showWords(list: ArrayList<String>)
    }
}
