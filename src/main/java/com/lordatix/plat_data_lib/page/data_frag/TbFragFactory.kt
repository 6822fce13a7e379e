/*
 * Zero-argument factory that builds a new TbIncomeFrag on each call.
 */
package com.lordatix.plat_data_lib.page.data_frag

import com.lordatix.plat_data_lib.page.data_frag.data_tb.TbIncomeFrag

object TbFragFactory : () -> TbIncomeFrag {
    override fun invoke(): TbIncomeFrag = TbIncomeFrag()
}
