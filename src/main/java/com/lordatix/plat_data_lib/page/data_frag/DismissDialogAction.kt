/*
 * Callback that reports dialog option "4" through NavigationUtils, then dismisses the wrapped
 * dialog.
 */
package com.lordatix.plat_data_lib.page.data_frag

import com.lordatix.basekit.utinity.NavigationUtils
import com.lordatix.uikit.qmuidialog.CommonDialog

class DismissDialogAction(private val dialog: CommonDialog) : () -> Unit {
    override fun invoke() {
        NavigationUtils.handleDialogOption("4")
        dialog.dismiss()
    }
}
