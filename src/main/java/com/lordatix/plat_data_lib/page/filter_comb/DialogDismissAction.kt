/*
 * A callback with no arguments that closes the given hint dialog, then submits the activity's
 * customId, keyed "custom_id", with its source through the presenter; nothing is submitted if the
 * presenter is null.
 */
package com.lordatix.plat_data_lib.page.filter_comb

import com.lordatix.basekit.dialog.NormalHintVerticalDialog

class DialogDismissAction(private val mNormalHintVerticalDialog: NormalHintVerticalDialog, private val mActivity1: FilterCombActivity) :
    Function0<Unit> {


    override fun invoke() {
        mNormalHintVerticalDialog.dismiss()
        val mMap = HashMap<String, String>()
        mMap["custom_id"] = mActivity1.customId
        mActivity1.presenter?.submit(mMap, mActivity1.source)
    }

}
