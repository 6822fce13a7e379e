package com.lordatix.plat_data_lib.page.order_rank

/**
 * A single callback with no arguments whose invoke returns at once and does nothing.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
        // No operation
    }
}
