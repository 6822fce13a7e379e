/*
 * Zero-argument factory that builds a new JdIncomeFrag on each call.
 */
package com.lordatix.plat_data_lib.page.data_frag

import com.lordatix.plat_data_lib.page.data_frag.data_jd.JdIncomeFrag

object JdFragFactory : () -> JdIncomeFrag {
    override fun invoke(): JdIncomeFrag = JdIncomeFrag()
}
