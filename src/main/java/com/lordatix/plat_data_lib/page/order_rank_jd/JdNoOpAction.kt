package com.lordatix.plat_data_lib.page.order_rank_jd

/**
 * A single callback with no arguments whose invoke does nothing and returns at once.
 */
object JdNoOpAction: () -> Unit {
    override fun invoke() {
        // 不做任何事
    }
}
