/*
 * Zero-argument callback that does nothing when invoked and returns Unit.
 */
package com.lordatix.plat_data_lib.page.data_frag.data_tb

object TbNoopAction : () -> Unit {
    override fun invoke() = Unit
}
