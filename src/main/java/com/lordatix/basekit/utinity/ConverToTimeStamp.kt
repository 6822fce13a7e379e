package com.lordatix.basekit.utinity

/**
 * A time of day "HH:mm" as minutes since midnight, for comparing periods; "" or a malformed time is 0.
 */
fun String.ConverToTimeStamp(): Long {
    val parts = split(":")
    return (parts.getOrNull(0)?.trim()?.toLongOrNull() ?: 0L) * 60 + (parts.getOrNull(1)?.trim()?.toLongOrNull() ?: 0L)
}
